// Stand-in for AMap's MarkerOptions (a marker description for AMap's native map renderer, which can't
// run here).
package com.amap.api.maps.model;

public class MarkerOptions {
    private LatLng position = new LatLng(0, 0);
    private BitmapDescriptor icon;
    // By default the icon's bottom centre sits on the marker's point.
    private float anchorU = 0.5f;
    private float anchorV = 1f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }
}
