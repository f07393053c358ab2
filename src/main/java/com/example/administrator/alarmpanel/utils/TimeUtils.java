/*
 * Turns epoch milliseconds into a Date or into text, making a new SimpleDateFormat on each call
 * with the default locale.
 */
package com.example.administrator.alarmpanel.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times in the device's time zone.
 */
public class TimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static Date millis2Date(long millis) {
        return new Date(millis);
    }

    /**
     * The date as yyyy-MM-dd HH:mm:ss.
     */
    public static String date2String(Date date) {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).format(date);
    }

    /**
     * pattern uses SimpleDateFormat syntax. An invalid one makes the constructor throw
     * IllegalArgumentException.
     */
    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
