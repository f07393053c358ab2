package com.example.administrator.alarmpanel;

import android.os.Looper;

import com.example.administrator.alarmpanel.constant.SPConstant;
import com.example.administrator.alarmpanel.constant.UrlConfig;
import com.example.administrator.alarmpanel.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/** Each test gets a fresh backend stand-in on a free loopback port, with UrlConfig.BASE_URL pointing at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife's click debounce is a static flag re-armed by a post to the main looper; Robolectric drops
        // the looper's queue between tests, so a click at the end of one test would leave every later click dead.
        Field armed = DebouncingOnClickListener.class.getDeclaredField("enabled");
        armed.setAccessible(true);
        armed.setBoolean(null, true);
        server = new BackendServer(0);
        server.start();
        UrlConfig.BASE_URL = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper (the app's callbacks land there) until cond holds, up to ~10 s. */
    protected void waitFor(Callable<Boolean> cond) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (cond.call()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Stores u's login as LoginActivity does after a successful log-in. */
    protected BackendServer.User login(BackendServer.User u) {
        JsonObject user = new JsonObject();
        user.addProperty("id", u.id);
        user.addProperty("userName", u.userName);
        user.addProperty("mobile", u.mobile);
        user.addProperty("role", u.role);
        user.addProperty("token", u.token);
        SPUtils sp = new SPUtils(SPConstant.OBJECT_USER);
        sp.putString(SPConstant.OBJECT_USER_KEY, user.toString());
        sp.putString(SPConstant.PHONE, u.mobile);
        sp.putString(SPConstant.PASSWORD, u.passWord);
        sp.putBoolean(SPConstant.IS_LOGIN, true);
        return u;
    }
}
