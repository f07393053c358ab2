/*
 * Checks how the app answers JPush broadcasts. A received notification, with the main screen on
 * top, must start the alarm sound and vibration and raise the unread badge from 1 to 2 after a
 * second report. An opened notification must start the alarm detail in a new task. Built from that
 * intent, the detail must show the push title, load the device name and mark the alarm read on the
 * server. The public static helpers reset the shared media player, fake the top task and send a
 * push the way the service does.
 */
package com.example.administrator.alarmpanel.receiver;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.moudle.alarm.AlarmDetailActivity;
import com.example.administrator.alarmpanel.moudle.main.MainTabsTest;
import com.example.administrator.alarmpanel.moudle.main.MainActivity;
import com.example.administrator.alarmpanel.utils.MediaPlayerUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JPushReceiverTest extends AppTestBase {

    /**
     * Package-private, so other tests in this package can use the same device.
     */
    static final String IMEI = "861234567890123";

    /** MediaPlayerUtils keeps one player for the process: start with none and catch the next one made. */
    public static ShadowMediaPlayer[] freshPlayer() throws Exception {
        Field f = MediaPlayerUtils.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        // Clearing the static singleton makes the next sound request create a new player, which
        // the create listener below can see.
        f.set(null, null);
        // the host's decoder: any source is a one-second sound; a call in a wrong state errs as on a device
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A one-slot array lets the lambda hand back the shadow, which is filled only once a
        // player is made.
        ShadowMediaPlayer[] made = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            made[0] = shadow;
        });
        return made;
    }

    /** What getRunningTasks reports on a device while the given screen is on top. */
    public static void onTop(Class<?> screen) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, screen);
        // Replaces the reported task list with this single task.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** A push as the JPush service broadcasts it. */
    public static void push(String action, String title, String extraJson) {
        Application app = RuntimeEnvironment.getApplication();
        // The category is the app's package and the title and JSON go under JPush's own extra
        // keys.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(JPushInterface.EXTRA_EXTRA, extraJson));
        // The broadcast is only delivered when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Vibrator vibrator() {
        return (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Test
    public void receivedPushPlaysVibratesAndReloadsTheAlarmList() throws Exception {
        ShadowMediaPlayer[] player = freshPlayer();
        BackendServer.User u = login(server.readyUser());
        server.addDevice(u, IMEI, "厨房烟感", 1, 0);
        server.report(IMEI, "01");
        MainActivity main = MainTabsTest.openMain(1);
        TextView badge = main.findViewById(R.id.tv_unred_num);
        // The first report gives one unread alarm before any push.
        waitFor(() -> "1".equals(badge.getText().toString()));

        onTop(MainActivity.class);
        // A second report before the push, so the reload it triggers finds two alarms.
        server.report(IMEI, "01");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "火灾报警", "{\"imei\":\"" + IMEI + "\"}");

        // Checked right after the push returns, since the sound and vibration are expected as part
        // of handling the broadcast.
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        assertTrue(shadowOf(vibrator()).isVibrating());
        waitFor(() -> "2".equals(badge.getText().toString()));
    }

    @Test
    public void openedPushStartsTheDetailWhichMarksReadAndLoadsTheDevice() {
        BackendServer.User u = login(server.readyUser());
        server.addDevice(u, IMEI, "厨房烟感", 1, 0);
        server.report(IMEI, "01");
        // The push carries this alarm's id, which the detail is expected to mark as read.
        int msgId = server.alarms(u).get(0).id;

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "火灾报警",
                "{\"imei\":\"" + IMEI + "\",\"msgId\":" + msgId + "}");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("intentType", 0));
        // The detail is started from the receiver outside any activity, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        AlarmDetailActivity detail = Robolectric.buildActivity(AlarmDetailActivity.class, started).setup().get();
        // The title comes straight from the push title, with no server call.
        assertEquals("火灾报警", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        TextView name = detail.findViewById(R.id.tv_device_name);
        // Both the device name and the read mark come from server calls, so the test waits for
        // them together.
        waitFor(() -> "厨房烟感".equals(name.getText().toString()) && server.alarms(u).get(0).isRead == 1);
    }
}
