// Stand-in for AMap's MapView: AMap draws its map with a native renderer that can't run here. This is a
// plain FrameLayout holding a map model (AMap): no tiles are drawn; markers and the shown info window are
// laid out as child views at their screen points. A finger that moves past the touch slop drags the map
// (the model's camera follows it); one that doesn't is a tap, handed to the model.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;
    private Point down;
    private Point last;
    private boolean dragging;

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
        Point at = new Point((int) event.getX(), (int) event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down = at;
                last = at;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (down != null && !dragging) {
                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    dragging = Math.hypot(at.x - down.x, at.y - down.y) > slop;
                }
                if (dragging) {
                    getMap().onDrag(last, at);
                    last = at;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    getMap().onDragEnd();
                } else {
                    getMap().onTap(at.x, at.y);
                }
                down = null;
                dragging = false;
                break;
        }
        return true;
    }
}
