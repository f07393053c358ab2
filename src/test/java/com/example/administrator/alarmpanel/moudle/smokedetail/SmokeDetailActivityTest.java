/*
 * Checks the device detail screen against the test server. A device is seeded with an area, a
 * signal value and one report, then the screen is opened with only its imei. The test expects the
 * state, last alarm time and signal to come from the server. Tapping the settings icon must start
 * the settings screen for a result, passing the imei, room area and name. An OK result after a new
 * report must reload the state, and leaving must pass OK to the screen's own caller.
 */
package com.example.administrator.alarmpanel.moudle.smokedetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.moudle.smokemodify.SmokeModifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A device's state, last alarm, signal and address from the server; on to its settings. */
public class SmokeDetailActivityTest extends AppTestBase {

    @Test
    public void showsDeviceOpensSettingsAndReloadsAfterAChange() {
        BackendServer.User u = login(server.readyUser());
        BackendServer.Area area = server.addArea(u, "一号楼", "一号楼三层", "北京市", null, null);
        BackendServer.Device d = server.addDevice(u, "861234567890123", "厨房烟感", 1, area.addressId);
        // Set on the server's record before the screen is built, so the first load already carries
        // this signal value.
        d.rssi = "23";
        server.report(d.imei, "01");
        // as the device lists open a tapped row
        Intent intent = new Intent().putExtra("imei", d.imei);
        Activity a = Robolectric.buildActivity(SmokeDetailActivity.class, intent).setup().get();
        TextView state = a.findViewById(R.id.tv_device_state);
        waitFor(() -> "当前状态：设备报警".equals(state.getText().toString()));
        assertEquals("最近一次报警时间", text(a, R.id.tv_nearby_alarm_tip));
        // The server keeps the last alarm time as a millisecond string; SimpleDateFormat here uses
        // the JVM's default zone, so the screen must format in that same zone for the strings to
        // match.
        String when = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(d.zjycbj)));
        assertEquals(when, text(a, R.id.tv_nearby_alarm_time));
        assertEquals("23", text(a, R.id.tv_rssi));

        click(a.findViewById(R.id.iv_set_smoke_detail));
        // Only an activity started for a result is returned here, and this captured intent is what
        // receiveResult needs further down.
        ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SmokeModifyActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(d.imei, settings.intent.getStringExtra("imei"));
        assertEquals("一号楼三层", settings.intent.getStringExtra("roomArea"));
        assertEquals("厨房烟感", settings.intent.getStringExtra("deviceName"));

        // the settings screen reports a change: the detail reloads and tells its own caller
        server.report(d.imei, "02");
        // The new report is made before the result is delivered, so the reload that the result
        // triggers reads the changed state.
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_OK, null);
        waitFor(() -> "当前状态：设备低电量".equals(state.getText().toString()));
        click(a.findViewById(R.id.iv_back));
        // The result code the detail set before finishing, which its caller would receive.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run once. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
