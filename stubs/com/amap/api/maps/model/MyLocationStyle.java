// Stand-in for AMap's MyLocationStyle (the my-location dot of AMap's native map renderer, which can't
// run here): the stand-in draws no location dot, so the style is only kept.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private boolean showMyLocation = true;
    private int myLocationType;

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }
}
