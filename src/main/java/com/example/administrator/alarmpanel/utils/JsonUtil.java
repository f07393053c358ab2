/*
 * Helpers for reading server responses held in org.json objects, and for converting between JSON
 * text and Java objects with Gson. The success checks compare the value under
 * AppConstants.RES_CODE with an expected string. They read it through
 * getJSONValueByKey(JSONObject, String), which turns a missing key or a null object into an empty
 * string instead of an exception. The data accessors pull the "data" member as an array or an
 * object, and the list helpers pass each array element to JSONStrToObject, so each element is
 * decoded by a new Gson instance. Most methods swallow parse errors and return null, an empty
 * string or an empty list instead.
 */
package com.example.administrator.alarmpanel.utils;

import com.example.administrator.alarmpanel.constant.AppConstants;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * A null response gives false, and a missing code field reads as an empty string, which never
     * equals "0".
     */
    public static boolean isOKResJsonT(JSONObject json) {
        if(json == null){
            return false;
        }
        if ("0".equals(getJSONValueByKey(json, AppConstants.RES_CODE))) {
            return true;
        }
        return false;
    }

    /**
     * ok is the expected code text and must not be null, since equals is called on it; a missing
     * key never matches a non-empty ok.
     */
    public static boolean isOKResJson(String ok, JSONObject json) {
        if(json == null){
            return false;
        }
        if (ok.equals(getJSONValueByKey(json, AppConstants.RES_CODE))) {
            return true;
        }
        return false;
    }

    public static boolean isOKResJson(JSONObject json) {
        if(json == null){
            return false;
        }
        if (AppConstants.RES_CODE_SUCCESS.equals(getJSONValueByKey(json, AppConstants.RES_CODE))) {
            return true;
        }
        return false;
    }

    public static String getStatusFromJSON(JSONObject json) {
        return getJSONValueByKey(json, "status");
    }

    /**
     * Every square bracket anywhere in the text is removed, not just those at the ends: "[1,2]"
     * becomes "1,2". A missing key yields an empty string, so replace never sees null.
     */
    public static String getResultFromJSON(JSONObject json) {
        String result = getJSONValueByKey(json, "result");
         result =  result.replace("[", "");
         result =  result.replace("]", "");
        return result;
    }

    public static String getErrorMsgFromJSON2(JSONObject json,String key) {
        return getJSONValueByKey(json, key);
    }

    public static String getErrorMsgFromJSON(JSONObject json) {
        return getJSONValueByKey(json, AppConstants.ERRMSG);
    }

    public static String getSessionIdFromJSON(JSONObject json) {
        return getJSONValueByKey(json, AppConstants.SESSION_ID);
    }

    /**
     * The result is null both when "data" is absent and when it is not an array. json must not be
     * null, because only JSONException is caught here.
     */
    public static JSONArray getJSONArrayFromJSON(JSONObject json) {
        JSONArray jsonArray = null;
        try {
            jsonArray = json.getJSONArray("data");
        } catch (JSONException e) {
            return null;
        }
        return jsonArray;
    }

    /**
     * 获得JSONObject
     *
     * @param json
     * @return
     */
    public static JSONObject getJSONObjectFromJSON(JSONObject json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = json.getJSONObject("data");
        } catch (JSONException e) {
            return null;
        }
        return jsonObject;
    }

    /**
     * 解析JSONObject
     *
     * @param jsonArray
     * @param cls
     * @return
     */
    public static <T> List<T> getObjectListFromJSONArray(JSONArray jsonArray, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        try {
            // Any failure, such as a null array or an element Gson cannot map, stops the loop and
            // returns the elements decoded so far.
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(JSONStrToObject(jsonArray.getString(i), cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析JSONStr
     *
     * @param json
     * @param cls
     * @return
     */
    public static <T> List<T> getObjectListFromJSONArray(String json, Class<T> cls) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        JSONArray jsonArray = null;

        // A parse failure leaves jsonArray null, and the JSONArray overload then fails inside its
        // try and returns an empty list. Empty input returns null instead.
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {

        }

        return getObjectListFromJSONArray(jsonArray, cls);
    }

    /**
     * Unlike the JSONObject overload, this returns null rather than an empty string when the text
     * does not parse or the key is missing.
     */
    public static String getJSONValueByKey(String json, String key) {
        String value = null;
        try {
            JSONObject jObj = new JSONObject(json);
            value = jObj.getString(key);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * @param json 从JSONObject 中获得 key对应value
     * @return
     */
    public static String getJSONValueByKey(JSONObject json, String key) {
        String value = "";
        try {

            value = json.getString(key);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Text that is not a JSON object gives null instead of an exception.
     */
    public static JSONObject getJSONObject(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
        }
        return null;
    }

    public static String objectToJSONStr(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    /**
     * 将字符串记性转换
     *
     * @param json
     * @param cls
     * @return
     */
    public static <T> T JSONStrToObject(String json, Class<T> cls) {
        Gson gson = new Gson();
        return gson.fromJson(json, cls);
    }

    /**
     * 解析JSONObject
     *
     * @return
     */
    public static <T> T JSONStrToObject(JSONObject jsonObject, Class<T> cls) {
        // The object goes through its JSON text so that Gson, which works on text here, can bind
        // it to cls.
        Gson gson = new Gson();
        return gson.fromJson(jsonObject.toString(), cls);
    }

}
