/*
 * Wraps one private SharedPreferences file, opened by name through the application context. Each
 * put commits with apply: the change is in memory at once and written to disk in the background,
 * so a read right after a put sees the new value.
 */
package com.example.administrator.alarmpanel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.administrator.alarmpanel.base.BaseApplication;

/**
 * One SharedPreferences file by name. A missing key reads as "", 0 or false.
 */
public class SPUtils {

    private SharedPreferences sp;

    /**
     * Instances created with the same name read and write the same file.
     */
    public SPUtils(String spName) {
        sp = BaseApplication.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }
}
