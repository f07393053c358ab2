/*
 * Starts the app the way a launcher would, by asking the package manager for its launch intent,
 * and checks where that lands. With no stored login the login screen stays up and starts nothing.
 * After login(...) from AppTestBase has stored a user, the same launch finishes at once and starts
 * a MainActivity that stays open.
 */
package com.example.administrator.alarmpanel.moudle.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.moudle.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher opens on the login screen; with a stored login it goes straight on to MainActivity. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensOnLoginScreen() throws Exception {
        Activity a = launch();
        // The launch intent must resolve to LoginActivity itself.
        assertEquals(LoginActivity.class, a.getClass());
        assertFalse(a.isFinishing());
        assertNotNull(a.findViewById(R.id.btn_login));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void storedLoginGoesStraightToMain() throws Exception {
        // Leaves a stored login in place before the launcher activity is created, so its startup
        // check finds it.
        login(server.readyUser());
        Activity a = launch();
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(MainActivity.class, next).setup().get().isFinishing());
    }

    /**
     * Resolves the launcher activity from the manifest, so the test follows whichever class is
     * declared as the entry point.
     */
    private Activity launch() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Intent i = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
                .setup().get();
    }
}
