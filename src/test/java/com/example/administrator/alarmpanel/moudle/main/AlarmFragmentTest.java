/*
 * Checks MainActivity's alarm page and the permission handling around it. The push alias is set to
 * the user id only once phone-state permission is held. The alarm list loads ten records a page
 * from the server, with an unread badge that counts down when an unread row is tapped. A pull-down
 * or a push event reloads the list from the first page. Tests post EventBus messages and set the
 * top activity through JPushReceiverTest, so a push is acted on only while MainActivity is on top.
 */
package com.example.administrator.alarmpanel.moudle.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.constant.AppConstants;
import com.example.administrator.alarmpanel.moudle.alarm.AlarmDetailActivity;
import com.example.administrator.alarmpanel.receiver.JPushReceiverTest;
import com.example.administrator.alarmpanel.receiver.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.example.administrator.alarmpanel.moudle.smokelist.DeviceListTest.pullDown;
import static com.example.administrator.alarmpanel.moudle.smokelist.DeviceListTest.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AlarmFragmentTest extends AppTestBase {

    /**
     * The device is registered under this IMEI, and reports are sent against it.
     */
    static final String IMEI = "861234567890123";

    @Test
    public void pushAliasIsTheUserIdOnceThePhonePermissionIsGranted() {
        BackendServer.User u = login(server.readyUser());
        // Cleared so an alias left by an earlier test cannot pass the check below.
        JPushInterface.lastAlias = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the phone-state permission no alias is set while the activity starts.
        assertNull(JPushInterface.lastAlias);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Delivers the permission result by a direct call, as the platform would after its dialog.
        main.onRequestPermissionsResult(AppConstants.PERMISSION_REQUEST_CODE, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // The alias is the user id written as a decimal string.
        assertEquals("" + u.id, JPushInterface.lastAlias);
    }

    @Test
    public void aPermissionGrantedBeforeTakesNoOtherRequestsResult() {
        BackendServer.User u = login(server.readyUser());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Held from the start, the permission lets the alias be set during startup with no
        // request.
        assertEquals("" + u.id, JPushInterface.lastAlias);

        main.onRequestPermissionsResult(AppConstants.PERMISSION_REQUEST_CODE, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请授权write权限，用于下载更新安装包", ShadowToast.getTextOfLatestToast());
        // The denial is matched to the storage request only; it must not be mistaken for the alias
        // permission.
        assertFalse(ShadowToast.showedToast("设置alias权限获取失败"));
    }

    @Test
    public void aQueuedPermissionGrantedMeanwhileLetsLaterRequestsThrough() {
        login(server.readyUser());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // phone state is asked for; write storage waits behind it and is granted in the meantime
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Phone state is denied, so the alias fails; storage was granted meanwhile and needs no
        // dialog of its own.
        MainTabsTest.answer(main, PackageManager.PERMISSION_DENIED);
        assertEquals("设置alias权限获取失败", ShadowToast.getTextOfLatestToast());

        // logging out clears the alias, which asks for phone state again
        main.findViewById(R.id.ll_wo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared so the check below sees only a toast raised by logging out, and there should be
        // none.
        ShadowToast.reset();
        main.findViewById(R.id.btn_exit).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        // A new request object proves logout started a fresh phone-state request instead of
        // reusing the old one.
        assertNotSame(asked, shadowOf(main).getLastRequestedPermission());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void alarmListPagesServerRecordsAndTapMarksReadAndOpensDetail() throws Exception {
        BackendServer.User u = login(server.readyUser());
        server.addDevice(u, IMEI, "客厅烟感", 1, 0);
        // Eleven reports, the last one "02": one more than a page, and the newest row shows that
        // state.
        for (int i = 0; i < 11; i++) {
            server.report(IMEI, i == 10 ? "02" : "01");
        }
        MainActivity main = MainTabsTest.openMain(1);
        ListView lv = main.findViewById(R.id.lv_alarm);
        TextView badge = main.findViewById(R.id.tv_unred_num);
        // The first page holds 10 rows while the badge counts all 11 unread on the server.
        waitFor(() -> lv.getCount() == 10);
        assertEquals("11", badge.getText().toString());

        // Row 0 is the newest report, which is why the detail extras below carry "02".
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        assertEquals("10", badge.getText().toString());
        // the tapped row is redrawn as read; the others still show 未读
        waitFor(() -> lv.getChildAt(0).findViewById(R.id.tv_read).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, lv.getChildAt(1).findViewById(R.id.tv_read).getVisibility());
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(AlarmDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("客厅烟感", detail.getStringExtra("deviceName"));
        assertEquals("02", detail.getStringExtra("deviceState"));
        assertEquals(IMEI, detail.getStringExtra("imei"));
        // Marking a record read reaches the server asynchronously, so the count is polled.
        waitFor(() -> server.alarms(u).stream().filter(a -> a.isRead == 1).count() == 1);
        // a second unread record counts down again; the one already read does not
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        // 11 - 1 (first tap) - 1 (row 1) = 9; tapping row 0 again leaves the badge alone.
        assertEquals("9", badge.getText().toString());
        waitFor(() -> server.alarms(u).stream().filter(a -> a.isRead == 1).count() == 2);

        View srl = main.findViewById(R.id.alarm_smart_refresh);
        pullUp(lv, srl);
        // The second page adds the 11th record.
        waitFor(() -> lv.getCount() == 11);
        // the server now has a third page, but the app stops at the last page it was told of
        for (int i = 0; i < 10; i++) {
            server.report(IMEI, "01");
        }
        pullUp(lv, srl);
        // Gives a wrongly issued third-page request time to answer before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11, lv.getAdapter().getCount());

        // a pull-down reload, and then a push's, takes pages again; until the reply the list view
        // knows its rows are gone
        synchronized (server) {
            pullDown(lv, srl);
            assertEquals(0, lv.getCount());
        }
        // The reload starts again at page one, so paging now sees all 21 records: 10, then 20,
        // then 21.
        waitFor(() -> lv.getAdapter().getCount() == 10);
        pullUp(lv, srl);
        waitFor(() -> lv.getAdapter().getCount() == 20);
        pullUp(lv, srl);
        waitFor(() -> lv.getAdapter().getCount() == 21);
        pullUp(lv, srl); // past the last page: finished again
        // A push is handled only while MainActivity is on top, so it is put there first.
        JPushReceiverTest.onTop(MainActivity.class);
        synchronized (server) {
            // A push with true behaves like a pull-down: the list empties and reloads from page
            // one.
            EventBus.getDefault().post(new MessageEvent(true));
            assertEquals(0, lv.getCount());
        }
        waitFor(() -> lv.getAdapter().getCount() == 10);
        pullUp(lv, srl);
        waitFor(() -> lv.getAdapter().getCount() == 20);
        pullUp(lv, srl);
        waitFor(() -> lv.getAdapter().getCount() == 21);
    }

    @Test
    public void pushEventReloadsTheListOnlyWhileMainActivityIsOnTop() {
        BackendServer.User u = login(server.readyUser());
        server.addDevice(u, IMEI, "客厅烟感", 1, 0);
        server.report(IMEI, "01");
        MainActivity main = MainTabsTest.openMain(1);
        ListView lv = main.findViewById(R.id.lv_alarm);
        waitFor(() -> lv.getCount() == 1);
        server.report(IMEI, "01");

        // With another activity on top the event is ignored and the list keeps its one row.
        JPushReceiverTest.onTop(AlarmDetailActivity.class);
        EventBus.getDefault().post(new MessageEvent(true));
        assertEquals(1, lv.getAdapter().getCount());

        JPushReceiverTest.onTop(MainActivity.class);
        EventBus.getDefault().post(new MessageEvent(true));
        // Once MainActivity is on top the same event reloads and picks up the second report.
        waitFor(() -> lv.getCount() == 2);
    }
}
