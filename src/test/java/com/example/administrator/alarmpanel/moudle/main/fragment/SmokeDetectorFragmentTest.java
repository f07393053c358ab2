/*
 * Exercises the home tab's scene grid and device counters against the test server. The user starts
 * with one scene and three devices, one of which has reported 01. The test checks the totals, then
 * the grid, which lists the scenes followed by a trailing 添加 cell. It then adds a scene from the
 * five-entry catalogue and deletes one through the confirm dialog. Last, it checks that tapping a
 * scene starts DiffSenceListActivity with the scene id saved in spUtilsObject. cellName reads a
 * label from a fresh adapter view, not from the on-screen child.
 */
package com.example.administrator.alarmpanel.moudle.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.moudle.main.MainTabsTest;
import com.example.administrator.alarmpanel.moudle.main.MainActivity;
import com.example.administrator.alarmpanel.moudle.smokelist.DiffSenceListActivity;
import com.example.administrator.alarmpanel.net.dialog.ResultDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The home page of MainActivity. */
public class SmokeDetectorFragmentTest extends AppTestBase {

    @Test
    public void homeCountsScenesAddDeleteAndOpen() throws InterruptedException {
        BackendServer.User u = login(server.readyUser());
        server.addUserScene(u, 1);
        server.addDevice(u, "861234567890001", "客厅烟感", 1, 0);
        server.addDevice(u, "861234567890002", "厨房烟感", 1, 0);
        server.addDevice(u, "861234567890003", "卧室烟感", 1, 0);
        // The 01 report on the second device is what makes the alarm counter 1 and the normal
        // counter 2 below; three devices give the device count 3.
        server.report("861234567890002", "01");
        MainActivity main = MainTabsTest.openMain(0);
        GridView gv = main.findViewById(R.id.gv_house);
        TextView devices = main.findViewById(R.id.tv_device_count);
        // Two cells: the single scene plus the 添加 cell kept last.
        waitFor(() -> gv.getCount() == 2 && "3".equals(devices.getText().toString()));
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_alarm_count)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_normal_count)).getText().toString());
        assertEquals("家庭", cellName(gv, 0));
        assertEquals("添加", cellName(gv, 1));

        // 添加 opens the catalogue; picking 学校 adds it before 添加
        gv.performItemClick(gv.getChildAt(1), 1, 1);
        View picker = main.findViewById(R.id.ll_add_sence);
        assertEquals(View.VISIBLE, picker.getVisibility());
        ListView catalogue = main.findViewById(R.id.lv_add_sence);
        waitFor(() -> catalogue.getCount() == 5);
        // Catalogue position 1 is 学校, going by the cell name asserted afterwards.
        catalogue.performItemClick(null, 1, 1);
        assertEquals(View.GONE, picker.getVisibility());
        waitFor(() -> gv.getCount() == 3);
        assertEquals("学校", cellName(gv, 1));
        assertEquals("添加", cellName(gv, 2));
        assertEquals(2, server.userScenes(u).size());

        // a long press on 添加 asks nothing; on a scene it asks, and 确定 deletes it
        gv.getChildAt(2).performLongClick();
        // Only the absence of a ResultDialog is checked, since some earlier dialog may still be
        // the latest one recorded.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ResultDialog);
        gv.getChildAt(0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认删除该场景吗？", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
        // the delete is done on the server; its reply waits on the main looper, and the grid's
        // reload that it starts waits for the server: until then the cells still lead to scenes
        for (long end = System.currentTimeMillis() + 10000; server.userScenes(u).size() != 1; ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the delete did not reach the server");
            Thread.sleep(10);
        }
        // While this block holds the server's monitor, the grid's reload cannot be answered, so
        // the dialog closes and the stale cell at position 1 still leads to 学校, whose scene id is
        // 2.
        synchronized (server) {
            waitFor(() -> !dialog.isShowing());
            gv.performItemClick(gv.getChildAt(1), 1, 1);
            assertEquals(DiffSenceListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals(2, main.spUtilsObject.getInt("sence_id"));
        }
        // After the monitor is released, the reload lands and 家庭 drops out, leaving 学校 and 添加.
        waitFor(() -> gv.getCount() == 2);
        assertFalse(dialog.isShowing());
        assertEquals("学校", cellName(gv, 0));
        assertEquals(1, server.userScenes(u).size());
        assertEquals(2, server.userScenes(u).get(0).sid);

        // a tap on a scene opens its device list, the scene id handed on in the stored login
        gv.performItemClick(gv.getChildAt(0), 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DiffSenceListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, main.spUtilsObject.getInt("sence_id"));
    }

    /**
     * Builds a throwaway view from the adapter for the position, so the label follows the
     * adapter's current data even when the on-screen children lag behind.
     */
    private static String cellName(GridView gv, int position) {
        return ((TextView) gv.getAdapter().getView(position, null, gv).findViewById(R.id.tv_sence)).getText().toString();
    }
}
