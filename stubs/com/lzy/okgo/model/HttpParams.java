// Stand-in for OkGo's HttpParams (com.lzy.okgo, not served by any registry here): the named
// values of one request, as the app fills them; NetHelper sends them as a query or a form.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams {

    /** Name to value, in the order they were put; putting a name again replaces its value. */
    public LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void put(String key, int value) {
        urlParamsMap.put(key, String.valueOf(value));
    }

    public void put(String key, double value) {
        urlParamsMap.put(key, String.valueOf(value));
    }

    public void clear() {
        urlParamsMap.clear();
    }
}
