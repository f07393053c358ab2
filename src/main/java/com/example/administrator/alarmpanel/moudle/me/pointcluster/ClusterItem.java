/*
 * Defines what each clusterable map point must supply: its coordinates and an integer adressId.
 */
package com.example.administrator.alarmpanel.moudle.me.pointcluster;

import com.amap.api.maps.model.LatLng;

public interface ClusterItem {
    /**
     * 返回聚合元素的地理位置
     *
     * @return 聚合元素的坐标
     */
    LatLng getPosition();

    int getAdressId();
}
