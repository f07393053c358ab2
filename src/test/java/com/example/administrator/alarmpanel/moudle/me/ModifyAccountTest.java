/*
 * Runs the two account forms against the test server with a logged-in ready user. For the
 * password, a mismatched repeat is refused locally with a toast, and a wrong old password is
 * refused by the server while the form stays open. The right one, 123456, updates both the server
 * user and the password stored under object_user. For the phone, the test requests a code for the
 * new number, enters the code the server recorded and submits. The user's id then moves to the new
 * number and the stored phone is updated.
 */
package com.example.administrator.alarmpanel.moudle.me;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Change password (ModifyPswActivity) and change phone (ModifyPhoneActivity) against the server. */
public class ModifyAccountTest extends AppTestBase {

    @Test
    public void changePassword() {
        BackendServer.User u = login(server.readyUser());
        ModifyPswActivity a = Robolectric.buildActivity(ModifyPswActivity.class).setup().get();
        text(a, R.id.et_old_psw, "000000");
        text(a, R.id.et_new_psw, "654321");
        text(a, R.id.et_repeat_psw, "654320");
        click(a, R.id.btn_modify_psw);
        // The mismatch toast is already there after the click's idle, so no server round trip is
        // involved.
        assertEquals("新密码两次输入不一致", ShadowToast.getTextOfLatestToast());
        text(a, R.id.et_repeat_psw, "654321");
        click(a, R.id.btn_modify_psw);
        // The wrong old password is judged by the server, so its toast comes later and has to be
        // waited for.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        // 123456 is the ready user's password, going by it being the value accepted here.
        text(a, R.id.et_old_psw, "123456");
        click(a, R.id.btn_modify_psw);
        waitFor(a::isFinishing);
        assertEquals("654321", server.user(u.mobile).passWord);
        assertEquals("654321", new SPUtils("object_user").getString("password"));
    }

    @Test
    public void changePhone() {
        BackendServer.User u = login(server.readyUser());
        String old = u.mobile, next = "13911112222";
        ModifyPhoneActivity a = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        text(a, R.id.et_modify_phone, next);
        click(a, R.id.btn_get_code);
        waitFor(() -> server.lastCode(next) != null);
        text(a, R.id.et_code_phone, server.lastCode(next));
        click(a, R.id.btn_modify_phone);
        waitFor(a::isFinishing);
        // The old number no longer resolves to a user, and the same id now sits under the new
        // number.
        assertNull(server.user(old));
        assertEquals(u.id, server.user(next).id);
        assertEquals(next, new SPUtils("object_user").getString("phone"));
    }

    private static void text(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }
    /**
     * Idles the main looper after each click so that work posted by the click runs before the next
     * step; it is package-private, so other tests in this package can call it.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
