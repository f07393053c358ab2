/*
 * Receives one location outcome: the fix itself, or an error code and message.
 */
package com.example.administrator.alarmpanel.base.baselocate;

import com.amap.api.location.AMapLocation;

/**
 * 高德定位结果回调
 */
public interface ILocationCallBack {
    void onSuccess(AMapLocation aMapLocation);

    void onFailure(int code, String msg);
}
