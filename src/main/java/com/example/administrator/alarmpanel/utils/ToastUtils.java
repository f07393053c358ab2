package com.example.administrator.alarmpanel.utils;

import android.widget.Toast;

import com.example.administrator.alarmpanel.base.BaseApplication;

public class ToastUtils {

    private static Toast toast;

    /**
     * A short toast. With isSingle the toast still showing from an earlier single call is
     * replaced rather than queued behind.
     */
    public static void showShortToast(CharSequence text, boolean isSingle) {
        if (isSingle) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
