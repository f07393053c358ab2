/*
 * Checks the clustered area map with three server areas: two about 0.001 degrees apart in Beijing
 * and one in Shanghai holding two devices, one of which has reported 01. Markers are counted as
 * ImageView children of the MapView. tapAt converts a LatLng to a screen point through the map
 * projection, and tap sends a down/up pair there. Tapping the Shanghai marker shows an info window
 * with its address and device counts, and tapping near the map's edge removes it. Tapping the
 * Beijing cluster zooms in, which leaves three markers.
 */
package com.example.administrator.alarmpanel.moudle.me;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The areas as clustered markers, the info window and a cluster zoom. */
public class RoomAreaMapActivityTest extends AppTestBase {

    /**
     * Both fields are set at the start of the test and read by the helpers.
     */
    private RoomAreaMapActivity activity;
    private MapView map;

    @Test
    public void areasClusterTapShowsCountsMapTapHidesClusterTapZooms() {
        BackendServer.User u = login(server.readyUser());
        server.addArea(u, "一号楼", "北京市朝阳区一号楼", "北京市", 39.900, 116.400);
        server.addArea(u, "二号楼", "北京市朝阳区二号楼", "北京市", 39.901, 116.401);
        BackendServer.Area far = server.addArea(u, "仓库", "上海市黄浦区仓库", "上海市", 31.23, 121.47);
        server.addDevice(u, "860000000000001", "烟感1", 1, far.addressId);
        server.addDevice(u, "860000000000002", "烟感2", 1, far.addressId);
        server.report("860000000000002", "01");

        activity = Robolectric.buildActivity(RoomAreaMapActivity.class).setup().get();
        map = activity.findViewById(R.id.mapview);
        // the two near areas share one marker
        waitFor(() -> markers() == 2);

        tapAt(new LatLng(31.23, 121.47));
        // The info window's views are looked up through the activity, so a non-null tv_total means
        // the window is showing.
        waitFor(() -> activity.findViewById(R.id.tv_total) != null);
        assertEquals("上海市黄浦区仓库", text(R.id.tv_adress));
        assertEquals("2", text(R.id.tv_total));
        assertEquals("1", text(R.id.tv_normal));
        // Of the two devices, the one that reported 01 is counted as abnormal.
        assertEquals("1", text(R.id.tv_unnormal));

        // A point 2 px from the top-right corner, away from both markers, is a tap on the map
        // itself.
        tap(map.getWidth() - 2, 2);
        assertNull(activity.findViewById(R.id.tv_total));

        // The zoom is taken before the cluster tap so it can be compared afterwards.
        float zoom = activity.mAMap.getCameraPosition().zoom;
        tapAt(new LatLng(39.900, 116.400));
        assertTrue(activity.mAMap.getCameraPosition().zoom > zoom);
        assertEquals(3, markers());
        assertNull(activity.findViewById(R.id.tv_total));
    }

    private int markers() {
        int n = 0;
        // Only ImageView children are counted; any other child of the MapView is ignored.
        for (int i = 0; i < map.getChildCount(); i++) if (map.getChildAt(i) instanceof ImageView) n++;
        return n;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void tapAt(LatLng latLng) {
        Point p = activity.mAMap.getProjection().toScreenLocation(latLng);
        tap(p.x, p.y);
    }

    private void tap(int x, int y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event comes 50 ms after the down, at the same point.
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        map.dispatchTouchEvent(down);
        map.dispatchTouchEvent(up);
        // Both events are recycled only after both have been dispatched.
        down.recycle();
        up.recycle();
    }
}
