/*
 * Drives the device settings screen against the test server. The first test opens it with the
 * extras the detail screen passes and checks the user count, imei and area. It renames the device
 * and deletes the first user through a confirmation dialog. It then runs the add-user screen from
 * the intent that settings started, getting a verification code from the server. Delivering that
 * screen's OK result must reload the count, and leaving must pass OK upward. The second test fills
 * a device to 20 users and expects adding to be refused.
 */
package com.example.administrator.alarmpanel.moudle.smokemodify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.moudle.add.AddUserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Renaming a device, listing, deleting and adding its users. */
public class SmokeModifyActivityTest extends AppTestBase {

    /**
     * Used both to seed the server and in the extras from open(), so the screen loads the seeded
     * device.
     */
    private static final String IMEI = "861234567890123";

    @Test
    public void renameDeleteAndAddUsers() {
        BackendServer.User u = login(server.readyUser());
        BackendServer.Device d = server.addDevice(u, IMEI, "厨房烟感", 1, 0);
        // Users live on the server's device record as {name, phone} pairs; the "n/20" count is
        // expected to follow their number.
        d.users.add(new String[]{"张三", "13900000001"});
        d.users.add(new String[]{"李四", "13900000002"});
        Activity a = open();
        TextView count = a.findViewById(R.id.tv_device_user_count);
        waitFor(() -> "2/20".equals(count.getText().toString()));
        assertEquals(IMEI, ((TextView) a.findViewById(R.id.tv_num_smoke)).getText().toString());
        // This area text matches the roomArea extra from open(); the device itself was added with
        // address id 0.
        assertEquals("一号楼三层", ((TextView) a.findViewById(R.id.tv_adress_smoke)).getText().toString());

        click(a.findViewById(R.id.iv_edit_name));
        ((EditText) a.findViewById(R.id.et_name_smoke)).setText("客厅烟感");
        click(a.findViewById(R.id.tv_edit_name));
        // The rename is checked first on the server's record and then by the toast, which can only
        // appear once the reply has been handled.
        waitFor(() -> "客厅烟感".equals(d.deviceName));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        ListView lv = a.findViewById(R.id.lv_user);
        // Runs the main looper so the list lays out its rows; before layout getChildAt(0) can
        // return null.
        shadowOf(Looper.getMainLooper()).idle();
        click(lv.getChildAt(0).findViewById(R.id.tv_delete_user));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认删除当前用户？", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        click(dialog.findViewById(R.id.tv_sure));
        waitFor(() -> "1/20".equals(count.getText().toString()));
        // The remaining first user has the second phone, so it was the first row (张三) that was
        // removed.
        assertEquals("13900000002", d.users.get(0)[1]);

        click(a.findViewById(R.id.tv_add_user_monitor));
        ShadowActivity.IntentForResult add = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddUserActivity.class.getName(), add.intent.getComponent().getClassName());
        // Built from the exact captured intent, so the add-user screen sees whatever extras
        // settings gave it.
        Activity addUser = Robolectric.buildActivity(AddUserActivity.class, add.intent).setup().get();
        ((EditText) addUser.findViewById(R.id.et_add_user_name)).setText("王五");
        ((EditText) addUser.findViewById(R.id.et_add_user_phone)).setText("13900000003");
        click(addUser.findViewById(R.id.btn_get_code));
        // The code is read back from the server for this phone rather than typed from a fixed
        // value.
        waitFor(() -> server.lastCode("13900000003") != null);
        ((EditText) addUser.findViewById(R.id.et_code_phone)).setText(server.lastCode("13900000003"));
        click(addUser.findViewById(R.id.btn_add_user));
        waitFor(addUser::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(addUser).getResultCode());
        // The new user is appended after the one left, at index 1.
        assertEquals("王五", d.users.get(1)[0]);

        // The add-user screen's finish does not reach the settings activity by itself here; the
        // result is delivered by hand.
        shadowOf(a).receiveResult(add.intent, Activity.RESULT_OK, null);
        waitFor(() -> "2/20".equals(count.getText().toString()));
        click(a.findViewById(R.id.iv_back));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void aFullDeviceTakesNoMoreUsers() {
        BackendServer.User u = login(server.readyUser());
        BackendServer.Device d = server.addDevice(u, IMEI, "厨房烟感", 1, 0);
        // Twenty users, phones 13900000010 to 13900000029, fill the device to the 20 shown in the
        // count.
        for (int i = 0; i < 20; i++) d.users.add(new String[]{"用户" + i, "139000000" + (10 + i)});
        Activity a = open();
        waitFor(() -> "20/20".equals(((TextView) a.findViewById(R.id.tv_device_user_count)).getText().toString()));
        click(a.findViewById(R.id.tv_add_user_monitor));
        assertEquals("用户已满不能添加", ShadowToast.getTextOfLatestToast());
        // Null means the refused tap started no activity at all.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** As SmokeDetailActivity opens the settings of the device it shows. */
    private Activity open() {
        Intent intent = new Intent().putExtra("imei", IMEI).putExtra("roomArea", "一号楼三层")
                .putExtra("deviceName", "厨房烟感");
        return Robolectric.buildActivity(SmokeModifyActivity.class, intent).setup().get();
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run once. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
