package com.example.administrator.alarmpanel.base;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application (manifest). It keeps itself as the context for the helpers that have no
 * screen to ask, SPUtils and ToastUtils: activities build their SPUtils while they are
 * constructed, before they have a context of their own.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }
}
