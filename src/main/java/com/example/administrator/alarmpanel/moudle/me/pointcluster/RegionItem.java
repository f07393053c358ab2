/*
 * Stores one map point as a LatLng plus an adressId and returns both unchanged through the
 * ClusterItem methods.
 */
package com.example.administrator.alarmpanel.moudle.me.pointcluster;

import com.amap.api.maps.model.LatLng;

/**
 * 区域信息
 */
public class RegionItem implements ClusterItem {

    private int adressId;
    private LatLng mLatLng;//地点经纬度

    /**
     * This constructor leaves adressId at its default of 0.
     */
    public RegionItem(LatLng mLatLng) {
        this.mLatLng = mLatLng;
    }

    /**
     * @param mLatLng  地址
     * @param adressId 用于获取地址的id
     */
    public RegionItem(LatLng mLatLng, int adressId) {
        this.mLatLng = mLatLng;
        this.adressId = adressId;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    @Override
    public int getAdressId() {
        return adressId;
    }
}
