// Stand-in for AMap's MapView: AMap draws its map with a native renderer that can't run here. This is a
// plain FrameLayout holding a map model (AMap): no tiles are drawn; markers and the shown info window are
// laid out as child views at their screen points, and a tap is handed to the model.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Restores the camera kept by onSaveInstanceState. */
    public void onCreate(Bundle savedState) {
        double[] camera = savedState == null ? null : savedState.getDoubleArray("amap_camera");
        if (camera != null) {
            getMap().moveTo(camera[0], camera[1], (float) camera[2]);
        }
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            outState.putDoubleArray("amap_camera", new double[]{map.getCameraPosition().target.latitude,
                    map.getCameraPosition().target.longitude, map.getCameraPosition().zoom});
        }
    }

    // Nothing renders, so there is nothing to start, pause or free.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Children are re-placed after this layout pass, not inside it.
        post(new Runnable() {
            @Override
            public void run() {
                getMap().onLaidOut();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            getMap().onTap((int) event.getX(), (int) event.getY());
        }
        return true;
    }
}
