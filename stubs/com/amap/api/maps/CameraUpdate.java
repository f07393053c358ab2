// Stand-in for AMap's CameraUpdate (a camera move of a native renderer that can't run here): a plain
// description of the move, turned into a camera position by the map model.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 19f;

    private final CameraPosition position;
    private final LatLng target;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position, LatLng target, LatLngBounds bounds, int padding) {
        this.position = position;
        this.target = target;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** Bounds are centred and get the largest zoom that fits them inside the view less padding. */
    CameraPosition resolve(CameraPosition current, int width, int height) {
        if (position != null) {
            return position;
        }
        if (target != null) {
            return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
        }
        if (bounds == null) {
            return current;
        }
        LatLng sw = bounds.southwest;
        LatLng ne = bounds.northeast;
        double fit = Math.min(Math.max(1, width - 2 * padding) / (ne.longitude - sw.longitude),
                Math.max(1, height - 2 * padding) / (ne.latitude - sw.latitude));
        float zoom = (float) (Math.log(fit / Projection.pixelsPerDegree(0)) / Math.log(2));
        return new CameraPosition(new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2),
                Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)), current.tilt, current.bearing);
    }
}
