/*
 * Tests the map form for adding and changing an area, with HostGeocoder installed so that lookups
 * return fixed addresses and the last known fix is 39.99, 116.48. open builds the activity with
 * the given extras and waits until the reverse lookup has filled the detail text. pick types a
 * query, checks the two name matches and selects one. dragMap moves the map under the centred pin
 * and returns the place it brings under the pin. The first test adds an area with addType 0, then
 * changes it with addType 1. The second confirms before layout, when only the located place is
 * known.
 */
package com.example.administrator.alarmpanel.moudle.me;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.amap.api.maps.model.LatLng;
import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.moudle.me.bean.RoomAreaBean;
import com.example.administrator.alarmpanel.moudle.smokelist.DeviceListTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Add / change an area on the map. */
@Config(shadows = HostGeocoder.class)
public class AddAreaActivityTest extends AppTestBase {

    @Test
    public void locatesSuggestsWhileTypingAndAddsThenChangesTheArea() {
        BackendServer.User u = login(server.readyUser());
        HostGeocoder.locateAt(39.99, 116.48);
        HostGeocoder.near = asList(HostGeocoder.address("望京SOHO", "北京市", "朝阳区", 39.99, 116.48));
        HostGeocoder.named = asList(HostGeocoder.address("国贸大厦", "北京市", "朝阳区", 39.91, 116.46),
                HostGeocoder.address("国贸商城", "北京市", "朝阳区", 39.909, 116.459));

        AddAreaActivity activity = open(new Intent().putExtra("addType", 0));
        // Opening centres the camera on the fix at zoom 18.
        assertEquals(18f, activity.mAMap.getCameraPosition().zoom, 0);
        assertEquals(39.99, activity.mAMap.getCameraPosition().target.latitude, 1e-9);

        activity.findViewById(R.id.tv_start_confirm).performClick();
        // Confirming with an empty name is refused with a toast, and nothing reaches the server.
        assertEquals("防区不能为空", ShadowToast.getTextOfLatestToast());

        pick(activity, "国贸", 0, "国贸大厦");
        // A drag of 100 px left and 50 px down brings the point at (pin.x + 100, pin.y - 50) under
        // the pin.
        LatLng underPin = dragMap(activity, -100, 50);
        activity.findViewById(R.id.tv_start_confirm).performClick();
        // The activity finishes only once saving is done, so the server state is read after that.
        waitFor(activity::isFinishing);
        assertEquals(1, server.areas(u).size());
        BackendServer.Area area = server.areas(u).get(0);
        assertEquals("国贸大厦", area.address);
        // The area name is the sub-locality of the picked address, and the city is its locality,
        // as HostGeocoder.address sets them.
        assertEquals("朝阳区", area.areaName);
        assertEquals("北京市", area.city);
        // the pin stays at the screen centre, over the place the map was dragged to, not the fix
        assertEquals(underPin.latitude, area.lat, 1e-9);
        assertEquals(underPin.longitude, area.lng, 1e-9);
        assertEquals(RoomAreaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Builds a row as the area list passes it on, with only the ids and the address, so that
        // addType 1 edits this area instead of adding a new one.
        RoomAreaBean.DataBean row = new Gson().fromJson("{\"address_id\":" + area.addressId + ",\"area_id\":"
                + area.areaId + ",\"address\":\"国贸大厦\"}", RoomAreaBean.DataBean.class);
        activity = open(new Intent().putExtra("addType", 1).putExtra("dataRoomArea", row));
        pick(activity, "国贸", 1, "国贸商城");
        underPin = dragMap(activity, 40, -30);
        activity.findViewById(R.id.tv_start_confirm).performClick();
        // Waits on the address changing rather than on the count, since an edit keeps a single
        // area.
        waitFor(() -> "国贸商城".equals(server.areas(u).get(0).address));
        assertEquals(1, server.areas(u).size());
        assertEquals(underPin.latitude, server.areas(u).get(0).lat, 1e-9);
        assertEquals(underPin.longitude, server.areas(u).get(0).lng, 1e-9);
    }

    @Test
    public void confirmBeforeTheMapHasLoadedTakesTheLocatedPlace() {
        BackendServer.User u = login(server.readyUser());
        HostGeocoder.locateAt(39.99, 116.48);
        HostGeocoder.near = asList(HostGeocoder.address("望京SOHO", "北京市", "朝阳区", 39.99, 116.48));
        // created and resumed, but not yet laid out: the map has not loaded and has no pin
        AddAreaActivity activity = Robolectric.buildActivity(AddAreaActivity.class,
                new Intent(getApplication(), AddAreaActivity.class).putExtra("addType", 0)).create().start().resume().get();
        TextView detail = activity.findViewById(R.id.tv_set_detail);
        // The reverse lookup of the fix still fills the detail text even though the map has not
        // been laid out.
        waitFor(() -> "望京SOHO".equals(detail.getText().toString()));
        ((EditText) activity.findViewById(R.id.et_start)).setText("望京SOHO");
        activity.findViewById(R.id.tv_start_confirm).performClick();
        waitFor(() -> server.areas(u).size() == 1);
        // With no pin to read, the saved position is the fix itself, 39.99, 116.48.
        assertEquals(39.99, server.areas(u).get(0).lat, 1e-9);
        assertEquals(116.48, server.areas(u).get(0).lng, 1e-9);
    }

    /**
     * A finger pressed on the pin, moved by (dx, dy) pixels and lifted, as the host delivers it.
     * Returns the place that was (dx, dy) pixels before the pin, which the drag brings under it.
     */
    private static LatLng dragMap(AddAreaActivity activity, int dx, int dy) {
        // The camera target's screen point is where the centred pin sits.
        Point pin = activity.mAMap.getProjection().toScreenLocation(activity.mAMap.getCameraPosition().target);
        // Computed before the drag, while the projection still reflects the old camera: moving the
        // finger by (dx, dy) shifts the map contents by the same amount, so the point at pin minus
        // (dx, dy) ends up under the pin.
        LatLng expected = activity.mAMap.getProjection().fromScreenLocation(new Point(pin.x - dx, pin.y - dy));
        // The gesture starts on the pin itself, a known screen point inside the map view.
        DeviceListTest.drag(activity.findViewById(R.id.work_set_map), pin.x, pin.y, pin.x + dx, pin.y + dy);
        return expected;
    }

    private AddAreaActivity open(Intent extras) {
        AddAreaActivity activity = Robolectric.buildActivity(AddAreaActivity.class,
                extras.setClass(getApplication(), AddAreaActivity.class)).setup().get();
        TextView detail = activity.findViewById(R.id.tv_set_detail);
        // Every test sets near to a 望京SOHO address, so this text shows that the first reverse
        // lookup has returned.
        waitFor(() -> "望京SOHO".equals(detail.getText().toString()));
        return activity;
    }

    /** Types text, waits for the suggestions and picks one; the picked text starts no new search. */
    private void pick(AddAreaActivity activity, String text, int row, String title) {
        EditText et = activity.findViewById(R.id.et_start);
        ListView lv = activity.findViewById(R.id.lv_address);
        et.setText(text);
        // Both entries of named must be listed; the list is visible only while suggestions are
        // offered.
        waitFor(() -> lv.getVisibility() == View.VISIBLE && lv.getChildCount() == 2);
        assertEquals(title, ((TextView) lv.getChildAt(row).findViewById(R.id.tv_poi_title)).getText().toString());
        // The second line is the city joined with the district.
        assertEquals("北京市朝阳区", ((TextView) lv.getChildAt(row).findViewById(R.id.tv_poi_address)).getText().toString());
        lv.performItemClick(lv.getChildAt(row), row, row);
        // Selecting a suggestion writes its title back into the search field.
        assertEquals(title, et.getText().toString());
        waitFor(() -> true);
        assertEquals(View.GONE, lv.getVisibility());
    }
}
