package com.example.administrator.alarmpanel.moudle.me.pointcluster;

import android.graphics.drawable.Drawable;

/**
 * The icon may depend on the first item's adressId as well as on the cluster size.
 */
public interface ClusterRender {

    /**
     * 根据聚合点元素的个数返回对应的图标
     *
     * @param clusterNum 聚合元素的个数
     */
    Drawable getDrawAble(int clusterNum,int adressId);
}
