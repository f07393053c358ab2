/*
 * Drives the area list only through synthesized touch events sent to the SwipeMenuListView, with
 * two areas on the server. A tap on the second row opens DiffAreaListActivity with that area's
 * addressId. A left swipe reveals two menu items, each 80 dp wide: the rightmost deletes through a
 * confirm dialog, and the other starts AddAreaActivity in edit mode with the row. swipeLeft and
 * tap build timed event sequences through send. Each then idles the main looper for 500 ms so that
 * animations and click handlers settle.
 */
package com.example.administrator.alarmpanel.moudle.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.moudle.me.bean.RoomAreaBean;
import com.example.administrator.alarmpanel.moudle.smokelist.DiffAreaListActivity;
import com.example.administrator.alarmpanel.swipemenulistview.SwipeMenuListView;
import com.example.administrator.alarmpanel.utils.ConvertUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My areas, driven by touch on the swipe-menu list. */
public class RoomAreaActivityTest extends AppTestBase {

    /**
     * Set by the test before any helper runs; rowY, send and address all read it.
     */
    private SwipeMenuListView lv;

    @Test
    public void areasListTapDeleteAndModifyThroughTheSwipeMenu() {
        BackendServer.User u = login(server.readyUser());
        server.addArea(u, "一号楼", "北京市朝阳区一号楼", "北京市", 39.9, 116.4);
        BackendServer.Area second = server.addArea(u, "二号楼", "北京市海淀区二号楼", "北京市", 39.8, 116.3);
        RoomAreaActivity activity = Robolectric.buildActivity(RoomAreaActivity.class).setup().get();
        lv = activity.findViewById(R.id.lv_room_area);
        waitFor(() -> lv.getChildCount() == 2);
        // Row 1 is 二号楼, the area added second.
        assertEquals("北京市海淀区二号楼", address(1));

        // a plain tap on a row opens the area's devices
        tap(lv.getWidth() / 2, 1);
        Intent devices = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiffAreaListActivity.class.getName(), devices.getComponent().getClassName());
        assertEquals(second.addressId, devices.getIntExtra("addressId", 0));

        // swipe left shows 修改 | 删除; 删除 asks, 取消 keeps the area, 确定 removes it
        int itemWidth = ConvertUtils.dp2px(80);
        swipeLeft(1);
        // An open menu scrolls the row by both item widths.
        assertEquals(2 * itemWidth, lv.getChildAt(1).getScrollX());
        // Half an item width in from the right edge is the middle of the rightmost item, 删除.
        tap(lv.getWidth() - itemWidth / 2, 1);
        // Tapping a menu item closes the menu again.
        assertEquals(0, lv.getChildAt(1).getScrollX());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认删除该防区吗？", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        swipeLeft(1);
        tap(lv.getWidth() - itemWidth / 2, 1);
        dialog.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> server.areas(u).size() == 1 && lv.getChildCount() == 1);
        assertEquals("北京市朝阳区一号楼", address(0));
        assertEquals("一号楼", server.areas(u).get(0).areaName);
        // Neither the cancel nor the delete started an activity.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);

        // 修改 opens the map form with the row, addType 1
        swipeLeft(0);
        // The right edge minus one and a half item widths is the middle of the second item from
        // the right, 修改.
        tap(lv.getWidth() - itemWidth - itemWidth / 2, 0);
        Intent modify = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddAreaActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals(1, modify.getIntExtra("addType", 0));
        RoomAreaBean.DataBean row = (RoomAreaBean.DataBean) modify.getSerializableExtra("dataRoomArea");
        assertEquals("北京市朝阳区一号楼", row.getAddress());
        // Starting the edit form also finishes the list.
        assertTrue(activity.isFinishing());
    }

    private String address(int row) {
        return ((TextView) lv.getChildAt(row).findViewById(R.id.tv_address)).getText().toString();
    }

    private int rowY(int row) {
        View v = lv.getChildAt(row);
        // The row's vertical centre in list coordinates.
        return (v.getTop() + v.getBottom()) / 2;
    }

    private void swipeLeft(int row) {
        long t = SystemClock.uptimeMillis();
        // Starts 10 px inside the right edge, so the whole drag stays on the row.
        float x = lv.getWidth() - 10;
        int y = rowY(row);
        send(t, t, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart, each 1/15 of the width further left; on a 300 px list the
            // finger travels 200 px, two-thirds of the width.
            send(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * lv.getWidth() / 15f, y);
        }
        // Lifts at the last move's position, 110 ms after the press.
        send(t, t + 110, MotionEvent.ACTION_UP, x - lv.getWidth() * 10 / 15f, y);
        // 500 ms of looper time lets the menu animation finish before its scroll is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void tap(float x, int row) {
        long t = SystemClock.uptimeMillis();
        send(t, t, MotionEvent.ACTION_DOWN, x, rowY(row));
        // A 50 ms press with no movement between down and up.
        send(t, t + 50, MotionEvent.ACTION_UP, x, rowY(row));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void send(long downTime, long time, int action, float x, float y) {
        // Metastate 0; each call obtains its own event and recycles it after dispatch.
        MotionEvent ev = MotionEvent.obtain(downTime, time, action, x, y, 0);
        lv.dispatchTouchEvent(ev);
        ev.recycle();
    }
}
