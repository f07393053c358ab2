/*
 * Checks MainActivity's bottom bar and its per-page permission queue. openMain grants both startup
 * permissions and opens MainActivity on the page chosen by intentType; AlarmFragmentTest reuses
 * it. The tab test taps each bar item and checks the pager position, the fragment type, and every
 * tab's colour and icon. The permission test shows the home page answers at once when a permission
 * is already held, asks for one missing permission at a time, and drops its pending callbacks when
 * its view is destroyed. answer delivers the platform's reply by hand so later requests can go
 * through.
 */
package com.example.administrator.alarmpanel.moudle.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.base.IPermissionCallback;
import com.example.administrator.alarmpanel.moudle.main.fragment.AlarmFragment;
import com.example.administrator.alarmpanel.moudle.main.fragment.MeFragment;
import com.example.administrator.alarmpanel.moudle.main.fragment.SmokeDetectorFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bottom bar switches MainActivity's three pages and highlights the chosen tab. */
public class MainTabsTest extends AppTestBase {

    /**
     * Set by each test; assertAsked and assertTab read it.
     */
    private MainActivity main;

    /** MainActivity with its two permissions already granted, opened with the given intentType. */
    public static MainActivity openMain(int intentType) {
        // Granting these before setup means MainActivity starts without asking for them, so the
        // permission test's requests are the only ones recorded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("intentType", intentType);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void bottomBarSwitchesPagesAndTabLooks() {
        login(server.readyUser());
        main = openMain(0);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        // Page 0 is the smoke-detector tab: theme colour and the filled icon.
        assertTab(R.id.tv_house, R.id.iv_house, R.mipmap.smoke_bg, true);

        tap(R.id.ll_wo);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((TabFragmentPagerAdapter) pager.getAdapter()).getItem(2) instanceof MeFragment);
        assertTab(R.id.tv_wo, R.id.iv_wo, R.mipmap.me_bg, true);
        assertTab(R.id.tv_house, R.id.iv_house, R.mipmap.smoke_line, false);
        assertTab(R.id.tv_alarm, R.id.iv_alarm, R.mipmap.alarm_line, false);

        tap(R.id.ll_alarm);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((TabFragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof AlarmFragment);
        assertTab(R.id.tv_alarm, R.id.iv_alarm, R.mipmap.alarm_bg, true);
        assertTab(R.id.tv_wo, R.id.iv_wo, R.mipmap.me_line, false);

        tap(R.id.ll_house);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((TabFragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof SmokeDetectorFragment);
        assertTab(R.id.tv_house, R.id.iv_house, R.mipmap.smoke_bg, true);
        assertTab(R.id.tv_alarm, R.id.iv_alarm, R.mipmap.alarm_line, false);
    }

    @Test
    public void intentTypeOneOpensTheAlarmPage() {
        login(server.readyUser());
        main = openMain(1);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertTab(R.id.tv_alarm, R.id.iv_alarm, R.mipmap.alarm_bg, true);
        assertTab(R.id.tv_house, R.id.iv_house, R.mipmap.smoke_line, false);
    }

    @Test
    public void aPageAsksForOneMissingPermissionAtATime() {
        login(server.readyUser());
        main = openMain(0);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // getItem(0) is expected to return the page the pager shows, so calls on home reach the
        // live fragment.
        SmokeDetectorFragment home = (SmokeDetectorFragment) ((TabFragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // a granted permission is answered at once and takes no later result
        Answers phone = new Answers();
        Answers camera = new Answers();
        Answers audio = new Answers();
        home.getPermission(Manifest.permission.READ_PHONE_STATE, phone);
        home.getPermission(Manifest.permission.CAMERA, camera);
        home.getPermission(Manifest.permission.RECORD_AUDIO, audio);
        // Phone state is already held through openMain, so its callback fires during the call;
        // camera is asked next and audio queues.
        assertEquals(1, phone.granted);
        assertAsked(Manifest.permission.CAMERA);
        // the one waiting is granted meanwhile: it is answered when the first result comes
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Camera is granted, and the queued audio request is now held, so it is answered without a
        // second dialog.
        answer(main, PackageManager.PERMISSION_GRANTED);
        assertEquals("1 1 1", phone.granted + " " + camera.granted + " " + audio.granted);
        Answers location = new Answers();
        home.getPermission(Manifest.permission.ACCESS_FINE_LOCATION, location);
        assertAsked(Manifest.permission.ACCESS_FINE_LOCATION);

        // the page's view goes (two pages away) and comes back while that request is pending; its
        // answer finds the queue dropped with the view, and the next request is sent
        View homeView = home.getView();
        // Two pages away is outside ViewPager's default one-page offscreen limit, so page 0's view
        // is destroyed and made again on return.
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        assertNotSame(homeView, home.getView());
        // This reply is for the location request that was pending when the view was destroyed; its
        // queue went with the view, so nothing answers it.
        answer(main, PackageManager.PERMISSION_GRANTED);
        Answers sms = new Answers();
        home.getPermission(Manifest.permission.SEND_SMS, sms);
        assertAsked(Manifest.permission.SEND_SMS);
        answer(main, PackageManager.PERMISSION_DENIED);
        assertEquals(1, sms.refused);
        // Confirms that the location callback was dropped, not answered either way.
        assertEquals(0, location.granted + location.refused);
    }

    private void assertAsked(String permission) {
        // Only the first permission of the last request is compared, since each request carries
        // one permission.
        assertEquals(permission, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    /**
     * The host's answer to the last request, as it reaches the activity and from there the page;
     * the activity then takes a new request again.
     */
    public static void answer(Activity activity, int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The result arrives by a direct call instead of the platform, which would leave
        // Activity's pending flag set and block later requestPermissions calls.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        // One result is given, matching the single permission each request asks for.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
    }

    /**
     * Counts each callback so a test can tell answered, refused and dropped requests apart.
     */
    private static class Answers implements IPermissionCallback {
        int granted;
        int refused;

        @Override
        public void onSuccess() {
            granted++;
        }

        @Override
        public void onFailure() {
            refused++;
        }
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertTab(int textId, int iconId, int iconRes, boolean chosen) {
        // The chosen tab's text uses the theme colour and the others gray; the icon is matched by
        // the drawable's source resource id.
        int colour = ContextCompat.getColor(main, chosen ? R.color.theme_color : R.color.gray);
        assertEquals(colour, ((TextView) main.findViewById(textId)).getCurrentTextColor());
        assertEquals(iconRes, shadowOf(((ImageView) main.findViewById(iconId)).getDrawable()).getCreatedFromResId());
    }
}
