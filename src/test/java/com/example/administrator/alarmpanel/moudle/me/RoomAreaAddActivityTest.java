/*
 * Fills the add-area form in two ways and saves it. The first way is the region picker dialog,
 * whose three list columns are found by walking its view tree. The second is the locate button,
 * which uses the fix and the reverse-lookup result from HostGeocoder. A picker choice alone leaves
 * the detail empty, so confirm is refused with a toast. After locating, the geocoded address fills
 * the detail and region, and confirm adds one area and opens RoomAreaActivity.
 */
package com.example.administrator.alarmpanel.moudle.me;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Add an area with the province/city/district picker and a location fix. */
@Config(shadows = HostGeocoder.class)
public class RoomAreaAddActivityTest extends AppTestBase {

    @Test
    public void pickerAndLocationFillTheFormAndConfirmAddsTheArea() {
        BackendServer.User u = login(server.readyUser());
        HostGeocoder.locateAt(39.99, 116.48);
        HostGeocoder.near = asList(HostGeocoder.address("望京SOHO塔一", "北京市", "朝阳区", 39.99, 116.48));

        RoomAreaAddActivity activity = Robolectric.buildActivity(RoomAreaAddActivity.class).setup().get();
        TextView area = activity.findViewById(R.id.tv_area);
        TextView detail = activity.findViewById(R.id.et_detail_area);

        // 浙江省 / 宁波市 / 鄞州区 from assets/province_data.json
        click(activity.findViewById(R.id.ll_area));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        // Walks the whole decor view; the ListViews come out in tree order and are used as the
        // province, city and district columns.
        collect(picker.getWindow().getDecorView(), views);
        List<ListView> columns = new ArrayList<>();
        View submit = null;
        for (View v : views) {
            if (v instanceof ListView) columns.add((ListView) v);
            // The submit button is found by its 确定 text; if several views match, the last one
            // wins.
            if (v instanceof TextView && "确定".equals(((TextView) v).getText().toString())) submit = v;
        }
        columns.get(0).performItemClick(null, 1, 1);
        columns.get(1).performItemClick(null, 1, 1);
        columns.get(2).performItemClick(null, 2, 2);
        click(submit);
        // The region text joins the chosen city and district and leaves out the province.
        assertEquals("宁波市鄞州区", area.getText().toString());
        assertEquals("", detail.getText().toString());

        click(activity.findViewById(R.id.btn_confirm_add_area));
        // An empty detail fails the length rule that the toast states.
        assertEquals("详细地址请输入超过四个字", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.iv_detail_area));
        waitFor(() -> "望京SOHO塔一".equals(detail.getText().toString()));
        // Locating replaces the picked region with the geocoded locality and sub-locality.
        assertEquals("北京市朝阳区", area.getText().toString());

        click(activity.findViewById(R.id.btn_confirm_add_area));
        waitFor(activity::isFinishing);
        assertEquals(1, server.areas(u).size());
        BackendServer.Area added = server.areas(u).get(0);
        assertEquals("望京SOHO塔一", added.address);
        // areaName is the district and city is the locality of the located address.
        assertEquals("朝阳区", added.areaName);
        assertEquals("北京市", added.city);
        assertEquals(RoomAreaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** ButterKnife's click debounce is reset on the main looper, so each click idles it. */
    private static void click(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Pre-order, depth-first walk: each view is added before its children.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
