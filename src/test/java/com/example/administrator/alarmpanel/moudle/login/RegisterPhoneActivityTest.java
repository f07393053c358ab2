/*
 * Covers sign-up from the login screen: phone, code request, a wrong code, the right code, then
 * setting the password, followed by a normal login with it. A second test shows that a phone
 * number already registered is refused before any code is sent. Each screen is built from the
 * intent the previous one started, and start checks that the intent targets the expected class.
 * Password setting reuses ForgetReSetActivity, so the test checks that the intent does not carry
 * the forgot-password marker.
 */
package com.example.administrator.alarmpanel.moudle.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.moudle.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register from the login screen: phone, code, verify, set the password, log in. */
public class RegisterPhoneActivityTest extends AppTestBase {

    /**
     * This number must not be registered on a fresh server for freePhoneRegistersAndLogsIn to take
     * the new-account path.
     */
    private static final String PHONE = "13900000001";

    @Test
    public void freePhoneRegistersAndLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Starting an activity is recorded synchronously, so no looper idle is needed before
        // reading the intent.
        login.findViewById(R.id.tv_register).performClick();
        RegisterPhoneActivity reg = start(RegisterPhoneActivity.class, shadowOf(login).getNextStartedActivity());
        type(reg, R.id.et_modify_phone, PHONE);
        reg.findViewById(R.id.btn_get_code).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.lastCode(PHONE);

        // a wrong code is refused, the right one goes on to setting the password
        type(reg, R.id.et_code_phone, code + "1");
        reg.findViewById(R.id.btn_modify_phone).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reg.isFinishing());
        type(reg, R.id.et_code_phone, code);
        reg.findViewById(R.id.btn_modify_phone).performClick();
        waitFor(reg::isFinishing);
        Intent next = shadowOf(reg).getNextStartedActivity();
        assertEquals(PHONE, next.getStringExtra("mobile"));
        // Without "forget" as its intentType, ForgetReSetActivity creates the account instead of
        // resetting a password.
        assertNotEquals("forget", next.getStringExtra("intentType"));

        ForgetReSetActivity set = start(ForgetReSetActivity.class, next);
        type(set, R.id.et_new_psw, "654321");
        type(set, R.id.et_repeat_psw, "654321");
        set.findViewById(R.id.btn_modify_psw).performClick();
        waitFor(set::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // New accounts get role 3, the role that LoginActivityTest shows is let into MainActivity.
        assertEquals(3, server.user(PHONE).role);

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.et_phone, PHONE);
        type(again, R.id.et_psw, "654321");
        again.findViewById(R.id.btn_login).performClick();
        waitFor(again::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takenPhoneIsRefused() {
        // The activity is built with no intent, since this path never leaves the first screen.
        RegisterPhoneActivity reg = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        type(reg, R.id.et_modify_phone, server.readyUser().mobile);
        reg.findViewById(R.id.btn_get_code).performClick();
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // A null here means the server recorded no code for the taken number.
        assertNull(server.lastCode(server.readyUser().mobile));
        // The button is still enabled, so the user can try another number.
        assertTrue(reg.findViewById(R.id.btn_get_code).isEnabled());
    }

    /**
     * Asserts the intent's target before building it, so a wrong navigation fails here rather than
     * with a cast error.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
