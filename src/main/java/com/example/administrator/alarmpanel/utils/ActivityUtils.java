package com.example.administrator.alarmpanel.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityUtils {

    /**
     * The app's versionName, "" when it cannot be read.
     */
    public static String getLocalVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Ends the refresh and the load-more of the list.
     */
    public static void finishAnim(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
}
