/*
 * Opens MainActivity's me page and taps each of its rows in turn, checking which activity each row
 * starts. Logout must finish MainActivity, clear the stored login flag, and start LoginActivity.
 * That login screen, built from the logout intent, must stay open instead of moving on to
 * MainActivity.
 */
package com.example.administrator.alarmpanel.moudle.main.fragment;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.moudle.login.LoginActivity;
import com.example.administrator.alarmpanel.moudle.main.MainActivity;
import com.example.administrator.alarmpanel.moudle.me.ModifyPhoneActivity;
import com.example.administrator.alarmpanel.moudle.me.ModifyPswActivity;
import com.example.administrator.alarmpanel.moudle.me.RoomAreaActivity;
import com.example.administrator.alarmpanel.moudle.me.RoomAreaMapActivity;
import com.example.administrator.alarmpanel.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me page opens its screens; logout clears the login and returns to LoginActivity. */
public class MeFragmentTest extends AppTestBase {

    private MainActivity main;

    @Test
    public void opensItsScreensAndLogoutReturnsToLogin() {
        login(server.readyUser());
        // Both permissions are granted first, so MainActivity's startup does not ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the bar item shows the me page whose rows are tapped below.
        click(main, R.id.ll_wo);

        assertEquals(ModifyPswActivity.class.getName(), tap(R.id.rl_edit_pwd).getComponent().getClassName());
        assertEquals(ModifyPhoneActivity.class.getName(), tap(R.id.rl_edit_phone).getComponent().getClassName());
        assertEquals(RoomAreaActivity.class.getName(), tap(R.id.rl_edit_adress).getComponent().getClassName());
        assertEquals(RoomAreaMapActivity.class.getName(), tap(R.id.rl_map).getComponent().getClassName());

        // btn_exit is the logout row; its intent and the stored flag are checked next.
        Intent back = tap(R.id.btn_exit);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Clearing this flag is what keeps the login screen from going on to MainActivity.
        assertFalse(new SPUtils("object_user").getBoolean("is_login"));
        // The login screen stays up; it does not go on to MainActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        assertFalse(login.isFinishing());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    /**
     * Each tap starts one activity; reading it here also clears it from the queue, so the next
     * tap's check sees only its own intent.
     */
    private Intent tap(int id) {
        click(main, id);
        return shadowOf(main).getNextStartedActivity();
    }
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the click's posted main-looper work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
