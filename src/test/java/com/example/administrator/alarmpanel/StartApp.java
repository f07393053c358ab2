package com.example.administrator.alarmpanel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.alarmpanel.constant.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on the host here (Robolectric): the backend stand-in on 127.0.0.1 (port -Dbackend.port, default
 * any free one), UrlConfig.BASE_URL pointed at it, the manifest's launcher activity; prints the visible texts and
 * writes the window to target/start.png. Run: mvn -B test -Dtest=StartApp (kept out of the default test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Integer.getInteger reads the system property and falls back to 0 when it is unset or not
        // a number.
        BackendServer server = new BackendServer(Integer.getInteger("backend.port", 0));
        server.start();
        try {
            UrlConfig.BASE_URL = server.getBaseUrl();
            System.out.println("Backend stand-in: " + server.getBaseUrl() + " (ready user "
                    + server.readyUser().mobile + " / " + server.readyUser().passWord + ")");
            Context c = RuntimeEnvironment.getApplication();
            // The launch intent's component names the launcher activity class, which is then
            // loaded by name below.
            Intent i = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
            Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName())
                    .asSubclass(Activity.class), i).setup().visible().get();
            // Runs the callbacks posted during startup before the screen is read.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Launcher activity: " + a.getClass().getName());
            View decor = a.getWindow().getDecorView();
            print(decor);
            // The bitmap matches the decor view's laid-out size. A zero width or height would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            // Creates the target folder when it is missing, so that FileOutputStream can open the
            // file.
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Window (" + decor.getWidth() + "x" + decor.getHeight() + ") written to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Skips a hidden view together with its whole subtree. A TextView prints its text, or its hint
     * in parentheses when the text is empty. One with neither prints nothing.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "(" + t.getHint() + ")";
            if (!text.isEmpty()) System.out.println("  " + v.getClass().getSimpleName() + ": " + text);
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) print(((ViewGroup) v).getChildAt(k));
        }
    }
}
