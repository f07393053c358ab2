/*
 * Receives the outcome of one queued permission request: success or failure.
 */
package com.example.administrator.alarmpanel.base;

/**
 * 动态权限加载的回调函数
 */

public interface IPermissionCallback {
    void onSuccess();
    void onFailure();
}
