package com.example.administrator.alarmpanel.moudle.alarm;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.moudle.main.MainActivity;
import com.example.administrator.alarmpanel.receiver.JPushReceiverTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlarmDetailActivityTest extends AppTestBase {

    static final String IMEI = "861234567890123";

    private AlarmDetailActivity open(String state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmDetailActivity.class)
                .putExtra("deviceName", "客厅烟感").putExtra("deviceState", state).putExtra("imei", IMEI);
        // setup takes the activity through create, start and resume, so its views are bound and
        // set from the extras before any check.
        return Robolectric.buildActivity(AlarmDetailActivity.class, intent).setup().get();
    }

    /** A tap, then the frame after it (ButterKnife takes no second tap before that). */
    private static void tap(AlarmDetailActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void titleAndTipFollowTheState() {
        login(server.readyUser());
        // state, title, update row shown, tip (null: hidden)
        String[][] cases = {
                {"01", "设备报警", "true", ""},
                {"02", "设备低电量", "false", "检测到设备电量过低，请现场确认是否需要处理！"},
                {"LX", "离线报警", "false", "检测到设备离线，请现场确认是否需要处理！"},
                {"00", "设备在线", "false", null}};
        // Each case gets a fresh activity, so it starts from its own intent and not from the
        // previous case's views.
        for (String[] c : cases) {
            AlarmDetailActivity a = open(c[0]);
            assertEquals(c[1], ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("客厅烟感", ((TextView) a.findViewById(R.id.tv_device_name)).getText().toString());
            assertEquals(Boolean.parseBoolean(c[2]), a.findViewById(R.id.ll_alarm_update).getVisibility() == View.VISIBLE);
            TextView tip = a.findViewById(R.id.tv_alarm_detail_tip);
            // A null tip means the tip view must be hidden. An empty one means it is shown but its
            // text goes unchecked, as for state 01.
            assertEquals(c[3] != null, tip.getVisibility() == View.VISIBLE);
            if (c[3] != null && !c[3].isEmpty()) {
                assertEquals(c[3], tip.getText().toString());
            }
        }
    }

    @Test
    public void falseAlarmStopsSoundAndVibrationAndReportsToTheServer() throws Exception {
        ShadowMediaPlayer[] player = JPushReceiverTest.freshPlayer();
        BackendServer.User u = login(server.readyUser());
        server.addDevice(u, IMEI, "客厅烟感", 1, 0);
        server.report(IMEI, "01");

        // nothing playing yet
        tap(open("01"), R.id.btn_error_alarm);
        waitFor(() -> "00".equals(server.device(IMEI).operation) && ShadowToast.getTextOfLatestToast() != null);

        // A second alarm, this time with a push that starts the sound and vibration, so the next
        // tap has something to stop.
        server.report(IMEI, "01");
        JPushReceiverTest.push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "火灾报警", "{}");
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        assertTrue(shadowOf(JPushReceiverTest.vibrator()).isVibrating());

        // Stopping happens inside the tap: the player and vibrator are checked right after it,
        // before the wait for the server.
        tap(open("01"), R.id.btn_error_alarm);
        assertEquals(ShadowMediaPlayer.State.STOPPED, player[0].getState());
        assertFalse(shadowOf(JPushReceiverTest.vibrator()).isVibrating());
        waitFor(() -> "00".equals(server.device(IMEI).operation));
    }

    @Test
    public void call119AsksForThePermissionThenDials() {
        login(server.readyUser());
        AlarmDetailActivity a = open("01");
        tap(a, R.id.btn_call_119);
        // Without the permission, the tap only requests it. Robolectric records the request and
        // the permission activity it starts.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());

        // Grants the permission and delivers the result by hand, as the system dialog would,
        // before the second tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.onRequestPermissionsResult(AlarmDetailActivity.REQUEST_CODE_ASK_CALL_PHONE, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        tap(a, R.id.btn_call_119);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:119", call.getDataString());
    }

    @Test
    public void backOpensMainActivityOnTheAlarmPage() {
        login(server.readyUser());
        AlarmDetailActivity a = open("01");
        tap(a, R.id.iv_back);
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The started intent is built into a real MainActivity to check which view pager page it
        // opens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
