/*
 * Drives the update check end to end against the test server. openMe logs in a ready user, grants
 * phone-state and storage permissions, builds MainActivity and taps ll_wo to reach the page
 * holding the update row; each test then taps that row. When the server offers a newer version,
 * the test goes through the popup, the unknown-sources dialog and the settings round trip. It then
 * checks the queued download and the installer intent sent when the download completes. When the
 * server's newest version is 1.0.0, only a toast appears and no popup is left showing.
 */
package com.example.administrator.alarmpanel.moudle.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.widget.PopupWindow;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.moudle.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 检查更新 on the me page: a newer version downloads and goes to the installer; else 已是最新版本. */
public class MeFragmentUpdateTest extends AppTestBase {

    /**
     * Robolectric's application: its shadow records popups and started activities, and it supplies
     * the DownloadManager and PackageManager that the test inspects.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void newerVersionIsDownloadedAndInstalled() {
        MainActivity main = openMe();
        main.findViewById(R.id.rl_update).performClick();
        // The popup only appears once the server's version reply has arrived, so the test waits
        // for it instead of checking right after the click.
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        // installing from this source is not allowed yet: the settings page is asked for first
        popup.getContentView().findViewById(R.id.tv_pop_update).performClick();
        // The click raises an AlertDialog first; its positive button is what leads to the settings
        // page.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets work that the button click queued on the main looper run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        // Install permission is granted before the result is delivered, so the result handling
        // sees installs as allowed and goes on to the download and closes the popup.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertFalse(popup.isShowing());

        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDm = shadowOf(dm);
        // An unfiltered query returns the queued downloads; the first row is taken as the one the
        // update enqueued.
        Cursor c = dm.query(new DownloadManager.Query());
        c.moveToFirst();
        long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowDm.getRequest(id);
        // The request must point at the file URL that the test server publishes and save into a
        // Download directory.
        assertEquals(server.fileUrl, shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().contains("/Download/"));

        // Marked successful before the completion broadcast, so the download named by the extra's
        // id is already finished when the broadcast is handled.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // The installer is started from the completion handling, so the test waits until the
        // application has recorded a started activity.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A content URI with a read grant lets the installer open the file; a file URI would fail
        // this check.
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void sameVersionIsNewest() {
        // Set to the version the app itself reports, per the test name, so the check ends with the
        // up-to-date toast and no offer.
        server.newestVersion = "1.0.0";
        MainActivity main = openMe();
        main.findViewById(R.id.rl_update).performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // Either no popup was ever created or an earlier one is not showing; both count as no
        // update offered.
        assertTrue(popup == null || !popup.isShowing());
    }

    private MainActivity openMe() {
        login(server.readyUser());
        // Granted before the activity is built, so the run does not depend on a runtime permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_wo).performClick();
        // Lets the work queued by the click run before the caller looks for the update row.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
