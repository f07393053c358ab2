/*
 * Walks the forgot-password path end to end against the test server: from the login link to
 * ForgetPswActivity, then to ForgetReSetActivity, then back to a fresh login. Each screen is built
 * by hand from the intent the previous screen fired, because Robolectric only records started
 * activities. A wrong code and a mismatched repeat are each tried before the right input, so both
 * refusals are checked on the way. The test ends by logging in with the new password.
 */
package com.example.administrator.alarmpanel.moudle.login;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.widget.EditText;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.moudle.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password, from the login screen through ForgetPswActivity and ForgetReSetActivity. */
public class ForgetPswActivityTest extends AppTestBase {

    @Test
    public void codeVerifyResetThenNewPasswordLogsIn() {
        // The user inherited from AppTestBase's server already exists, so its mobile can receive a
        // reset code.
        BackendServer.User u = server.readyUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forgetPwd);
        // Robolectric does not launch the target, so the recorded intent is checked here and built
        // below.
        Intent i = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPswActivity.class.getName(), i.getComponent().getClassName());
        ForgetPswActivity f = Robolectric.buildActivity(ForgetPswActivity.class, i).setup().get();

        text(f, R.id.et_modify_phone, u.mobile);
        click(f, R.id.btn_get_code);
        // The code request goes to the server off the main thread, so the test polls for the toast
        // instead of asserting at once.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.lastCode(u.mobile);
        // Picks a code that cannot match the real one: if the server sent 000000, then 111111 is
        // typed, otherwise 000000.
        text(f, R.id.et_code_phone, code.equals("000000") ? "111111" : "000000");
        click(f, R.id.btn_modify_phone);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        text(f, R.id.et_code_phone, code);
        click(f, R.id.btn_modify_phone);
        // A verified code finishes this screen after it starts the reset screen, so finishing
        // marks success.
        waitFor(f::isFinishing);

        Intent r = shadowOf(f).getNextStartedActivity();
        assertEquals(ForgetReSetActivity.class.getName(), r.getComponent().getClassName());
        // The value "forget" makes ForgetReSetActivity reset a password; registration sends a
        // different value.
        assertEquals("forget", r.getStringExtra("intentType"));
        ForgetReSetActivity reset = Robolectric.buildActivity(ForgetReSetActivity.class, r).setup().get();
        text(reset, R.id.et_new_psw, "abc12345");
        text(reset, R.id.et_repeat_psw, "abc12346");
        click(reset, R.id.btn_modify_psw);
        // No wait is needed because the mismatch check runs before any server call.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        text(reset, R.id.et_repeat_psw, "abc12345");
        click(reset, R.id.btn_modify_psw);
        waitFor(reset::isFinishing);
        // Reads back what the server stored, not what the screen shows.
        assertEquals("abc12345", server.user(u.mobile).passWord);

        // Back on the login screen, which fills in the new password it stored.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("abc12345", ((EditText) again.findViewById(R.id.et_psw)).getText().toString());
        text(again, R.id.et_phone, u.mobile);
        click(again, R.id.btn_login);
        waitFor(again::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Only sets the text; nothing is clicked, so the looper is not idled.
     */
    static void text(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the work the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
