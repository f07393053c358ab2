// Stand-in for AMap's Projection (screen/map conversion of a native renderer that can't run here): a
// plain linear mapping of latitude/longitude to the MapView's pixels around the camera target, at
// 256 * 2^zoom pixels per 360 degrees.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double scale = pixelsPerDegree(camera.zoom);
        return new Point((int) Math.round(map.mapView.getWidth() / 2.0 + (latLng.longitude - camera.target.longitude) * scale),
                (int) Math.round(map.mapView.getHeight() / 2.0 - (latLng.latitude - camera.target.latitude) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = pixelsPerDegree(camera.zoom);
        return new LatLng(camera.target.latitude - (point.y - map.mapView.getHeight() / 2.0) / scale,
                camera.target.longitude + (point.x - map.mapView.getWidth() / 2.0) / scale);
    }

    static double pixelsPerDegree(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }
}
