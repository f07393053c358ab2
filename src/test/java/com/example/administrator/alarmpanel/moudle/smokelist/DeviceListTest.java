package com.example.administrator.alarmpanel.moudle.smokelist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.moudle.smokedetail.SmokeDetailActivity;
import com.example.administrator.alarmpanel.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The devices of a scene and of an area, paged, refreshed, deleted and opened. */
public class DeviceListTest extends AppTestBase {

    @Test
    public void sceneDevicesPageRefreshDeleteAndOpen() {
        BackendServer.User u = login(server.readyUser());
        for (int i = 0; i < 25; i++) server.addDevice(u, "86000000000" + (10 + i), "烟感" + i, 2, 0);
        server.addDevice(u, "860000000009", "别的场景", 1, 0);
        // as SmokeDetectorFragment hands on the tapped scene
        new SPUtils("object_user").putInt("sence_id", 2);
        Activity a = Robolectric.buildActivity(DiffSenceListActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_diff_sence);
        View srl = a.findViewById(R.id.srl_smoke_list);
        waitForRows(lv, 10);

        pullUp(lv, srl);
        waitForRows(lv, 20);
        pullUp(lv, srl);
        waitForRows(lv, 25);
        pullUp(lv, srl); // past the last page: nothing more is asked for
        idle();
        assertEquals(25, lv.getAdapter().getCount());

        // until the reload answers, the list view knows the rows are gone
        synchronized (server) {
            pullDown(lv, srl);
            assertEquals(0, lv.getCount());
        }
        waitForRows(lv, 10);
        assertEquals("烟感0", rowText(lv, 0));
        // the reload takes pages again, up to the last
        pullUp(lv, srl);
        waitForRows(lv, 20);
        pullUp(lv, srl);
        waitForRows(lv, 25);

        deleteRow(lv, 0);
        waitFor(() -> server.device("8600000000010") == null);
        // the old page stays in the list until the delete's reply clears and reloads it
        waitFor(() -> lv.getAdapter().getCount() == 10 && "烟感1".equals(rowText(lv, 0)));

        tapRow(lv, 2);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SmokeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8600000000013", next.getStringExtra("imei"));
    }

    @Test
    public void areaDevicesPageRefreshDeleteAndOpen() {
        BackendServer.User u = login(server.readyUser());
        BackendServer.Area area = server.addArea(u, "一号楼", "一号楼三层", "北京市", null, null);
        for (int i = 0; i < 12; i++) server.addDevice(u, "87000000000" + (10 + i), "烟感" + i, 1, area.addressId);
        server.addDevice(u, "870000000009", "别的防区", 1, area.addressId + 1000);
        // as RoomAreaActivity opens a tapped area
        Intent intent = new Intent().putExtra("addressId", area.addressId);
        Activity a = Robolectric.buildActivity(DiffAreaListActivity.class, intent).setup().get();
        ListView lv = a.findViewById(R.id.lv_diff_sence);
        View srl = a.findViewById(R.id.srl_smoke_list);
        waitForRows(lv, 10);

        pullUp(lv, srl);
        waitForRows(lv, 12);
        pullUp(lv, srl);
        idle();
        assertEquals(12, lv.getAdapter().getCount());

        server.addDevice(u, "8700000000099", "新烟感", 1, area.addressId);
        pullDown(lv, srl);
        waitForRows(lv, 10);

        deleteRow(lv, 1);
        waitFor(() -> server.device("8700000000011") == null);
        waitFor(() -> lv.getAdapter().getCount() > 1 && "烟感2".equals(rowText(lv, 1)));

        tapRow(lv, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SmokeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8700000000010", next.getStringExtra("imei"));
        // back from the detail the list reloads, and the list view knows the rows are gone meanwhile
        synchronized (server) {
            shadowOf(a).receiveResult(next, Activity.RESULT_CANCELED, null);
            assertEquals(0, lv.getCount());
        }
        waitForRows(lv, 10);
    }

    private void waitForRows(ListView lv, int n) {
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == n);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rowText(ListView lv, int position) {
        View row = lv.getAdapter().getView(position, null, lv);
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    public static void pullDown(ListView lv, View srl) {
        lv.setSelection(0);
        idle();
        drag(srl, 50, 100, 50, 400);
    }

    /** Scrolls the list to its end and drags a finger up over the refresh layout. */
    public static void pullUp(ListView lv, View srl) {
        lv.setSelection(lv.getAdapter().getCount() - 1);
        idle();
        drag(srl, 50, 400, 50, 100);
    }

    /** A finger pressed at (x0, y0), moved to (x1, y1) and lifted. */
    public static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    /** Swipes the row left, taps 删除 in its menu and confirms the dialog. */
    private static void deleteRow(ListView lv, int position) {
        lv.setSelection(position);
        idle();
        View row = lv.getChildAt(position - lv.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        drag(lv, lv.getWidth() - 20, y, 20, y);
        ArrayList<View> menu = new ArrayList<>();
        row.findViewsWithText(menu, "删除", View.FIND_VIEWS_WITH_TEXT);
        menu.get(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认删除该烟感吗？", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    private static void tapRow(ListView lv, int position) {
        View row = lv.getChildAt(position - lv.getFirstVisiblePosition());
        lv.performItemClick(row, position, lv.getItemIdAtPosition(position));
    }
}
