// Stand-in for AMap's AMapLocationListener (fixes of AMap's location service, which can't run here).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation aMapLocation);
}
