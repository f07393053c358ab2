package com.example.administrator.alarmpanel.moudle.me.pointcluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * This receives the clicked cluster marker together with every item grouped under it.
 */
public interface ClusterClickListener {
    /**
     * 点击回调
     *
     * @param marker          当前marker
     * @param clusterItemList 该聚合点包含的元素
     */
    void onClick(Marker marker, List<ClusterItem> clusterItemList);
}
