/*
 * Drives LoginActivity's form through each refusal and then one successful login. First the two
 * empty-field checks, then a wrong password, then a user whose role is refused, then the server's
 * ready user. Each server answer is awaited through its toast. The run checks that a refused login
 * neither stores anything nor navigates. A good login writes the phone, password, user id and
 * token into the "object_user" preferences and starts MainActivity.
 */
package com.example.administrator.alarmpanel.moudle.login;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.widget.EditText;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.moudle.main.MainActivity;
import com.example.administrator.alarmpanel.utils.AppUserObjUtil;
import com.example.administrator.alarmpanel.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in from LoginActivity's form against the server. */
public class LoginActivityTest extends AppTestBase {

    /**
     * Set by the test before any call to type, which reads it.
     */
    private LoginActivity a;

    @Test
    public void emptyFieldsWrongPasswordOtherRoleThenRoleThreeReachesMain() {
        a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The same preferences store the activity writes on a good login; it is read after each
        // step.
        SPUtils sp = new SPUtils("object_user");

        // Both empty-field toasts appear at once, so no wait is needed: the check runs before any
        // request.
        type("", "");
        assertEquals("账户名不能为空", ShadowToast.getTextOfLatestToast());
        type("13800000000", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        type("13800000000", "wrong1");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // A user with role 1 has a valid password but may not use the app. It must stay on this
        // screen with nothing stored and no activity started.
        server.addUser("13900000001", "654321", 1);
        type("13900000001", "654321");
        waitFor(() -> "没有登录App权限".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertFalse(sp.getBoolean("is_login"));
        assertNull(shadowOf(a).getNextStartedActivity());

        BackendServer.User u = server.readyUser();
        type(u.mobile, u.passWord);
        // A good login finishes LoginActivity, so this is the point at which its results can be
        // read.
        waitFor(a::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sp.getBoolean("is_login"));
        assertEquals(u.mobile, sp.getString("phone"));
        assertEquals(u.passWord, sp.getString("password"));
        assertEquals(u.id, AppUserObjUtil.getUserId(sp));
        // The stored token must reach the HTTP headers that later requests use.
        assertEquals(u.token, AppUserObjUtil.getHttpHeaders(sp).headersMap.get("token"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building MainActivity from that intent must not bounce straight out again.
        assertFalse(Robolectric.buildActivity(MainActivity.class, next).setup().get().isFinishing());
    }

    /**
     * Fills both fields and submits; an empty string checks the empty-field branch.
     */
    private void type(String phone, String psw) {
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_psw)).setText(psw);
        click(a, R.id.btn_login);
    }
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Lets the click's main-looper work run before the caller checks toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
