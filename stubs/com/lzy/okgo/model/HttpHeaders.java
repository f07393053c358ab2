// Stand-in for OkGo's HttpHeaders (com.lzy.okgo, not served by any registry here): the headers
// of one request; NetHelper sends each entry of headersMap.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {

    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }
}
