/*
 * Adds a queue for runtime permission requests to BaseActivity, so that only one system request is
 * outstanding at a time. getPermission answers granted permissions at once and queues missing
 * ones. onRequestPermissionsResult notifies the head entry, removes it and hands the next entry to
 * doPermission, which requests it or, if it was granted in the meantime, feeds a granted result
 * straight back. checkPermission only reports the current grant state and requests nothing.
 */
package com.example.administrator.alarmpanel.base;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import com.example.administrator.alarmpanel.constant.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 需要申请权限的Activity继承此类。申请权限前，需要先检测权限。
 */
public abstract class BaseFunctionActivity extends BaseActivity {

    /**
     * Parallel to requestPermissons: the same index holds the callback and the permission of one
     * getPermission call.
     */
    private List<IPermissionCallback> callbacks = new ArrayList<>();
    private List<String> requestPermissons = new ArrayList<>();
    /**
     * Set while a request sent by this class awaits its result, and cleared when the queue runs
     * empty.
     */
    private boolean isRequesting = false;

    /*
     *在申请权限前检查权限，permission为相应权限字符串常量
     */
    public boolean checkPermission(String permission) {
        // Below API 23 permissions are granted at install time, so this returns true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 判断是否缺少相应权限
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public void getPermission(String permission, IPermissionCallback callback) {
        // 如果当前应用系统版本不低于23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.v(TAG, "try to get permissions");
            String[] permissons = new String[1];
            permissons[0] = permission;
            // 判断是否缺少相应权限
            if (checkSelfPermission(permissons[0]) != PackageManager.PERMISSION_GRANTED) {
                // Only a permission still missing waits in the queue for its result.
                callbacks.add(callback);
                requestPermissons.add(permission);
                // A missing permission that arrives while another is pending is queued without
                // sending a new request.
                if (!isRequesting) {
                    isRequesting = true;
                    // 请求相应权限
                    requestPermissions(permissons, AppConstants.PERMISSION_REQUEST_CODE);
                }

            } else {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    /**
     * Sends the request for the next queued entry. An entry already granted by then is answered
     * at once as a granted result, which takes it off the queue and moves on to the next.
     */
    private void doPermission(String permission, IPermissionCallback callback) {
        String[] permissons;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissons = new String[1];
            permissons[0] = permission;
            if (checkSelfPermission(permissons[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissons, AppConstants.PERMISSION_REQUEST_CODE);
            } else {
                onRequestPermissionsResult(AppConstants.PERMISSION_REQUEST_CODE, permissons, new int[]{PackageManager.PERMISSION_GRANTED});
            }
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes, and results that arrive after onDestroy emptied the queues, fall
        // through untouched.
        if (AppConstants.PERMISSION_REQUEST_CODE == requestCode && callbacks.size() > 0 && requestPermissons.size() > 0) {
            // 判断权限请求结果
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (callbacks.get(0) != null) {
                    callbacks.get(0).onSuccess();
                }
            } else {
                if (callbacks.get(0) != null) {
                    callbacks.get(0).onFailure();
                }
            }
            // The head entry is removed only after its callback runs, so a callback that calls
            // getPermission appends its entry behind the pending ones.
            callbacks.remove(0);
            requestPermissons.remove(0);
            if (callbacks.size() > 0 && requestPermissons.size() > 0) {
                // doPermission may call back into this method for an entry that is already
                // granted, so several queued entries can be drained in one pass.
                doPermission(requestPermissons.get(0), callbacks.get(0));
            } else {
                isRequesting = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending callbacks, so a result delivered later finds empty queues.
        callbacks.clear();
        requestPermissons.clear();
    }
}
