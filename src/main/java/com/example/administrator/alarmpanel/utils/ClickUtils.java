package com.example.administrator.alarmpanel.utils;

import android.os.SystemClock;

public class ClickUtils {

    private static final long MIN_DELAY_TIME = 1000;

    private static long lastClickTime = -MIN_DELAY_TIME;

    /**
     * True when the last accepted click was less than a second ago; otherwise this click is
     * accepted and false is returned.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
