package com.example.administrator.alarmpanel.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Pieces of the JSON texts the screens join by hand.
 */
public class StringHelper {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * One JSON pair, "key":"value", both escaped as JSON strings (a null value gives null).
     */
    public static String comBination(String key, String value) {
        return GSON.toJson(key) + ":" + GSON.toJson(value);
    }
}
