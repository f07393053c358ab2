package com.example.administrator.alarmpanel.moudle.main;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.moudle.main.fragment.AlarmFragment;
import com.example.administrator.alarmpanel.moudle.main.fragment.MeFragment;
import com.example.administrator.alarmpanel.moudle.main.fragment.SmokeDetectorFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: the bottom bar switches MainActivity's three pages and highlights the chosen tab. */
public class MainTabsTest extends AppTestBase {

    private MainActivity main;

    /** MainActivity with its two permissions already granted, opened with the given intentType. */
    public static MainActivity openMain(int intentType) {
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

    private void tap(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertTab(int textId, int iconId, int iconRes, boolean chosen) {
        int colour = ContextCompat.getColor(main, chosen ? R.color.theme_color : R.color.gray);
        assertEquals(colour, ((TextView) main.findViewById(textId)).getCurrentTextColor());
        assertEquals(iconRes, shadowOf(((ImageView) main.findViewById(iconId)).getDrawable()).getCreatedFromResId());
    }
}
