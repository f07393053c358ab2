/*
 * Declares the app's custom JPUSH_MESSAGE permission name as a string constant.
 */
package com.example.administrator.alarmpanel;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.example.administrator.alarmpanel.permission.JPUSH_MESSAGE";
    }
}
