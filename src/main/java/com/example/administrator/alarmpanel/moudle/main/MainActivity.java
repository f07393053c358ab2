/*
 * Hosts the app's main screen: three fragments in a pager that does not swipe, switched only by
 * the bottom tab bar. Each tab pairs an icon and a label, and they are recoloured together. On
 * start it registers the logged-in user's id as the push alias, opens the tab chosen by the
 * launching intent and requests write-storage permission. Public methods let other code log out,
 * reach the preferences wrapper, update the unread-alarm badge and check whether this activity is
 * on top.
 */
package com.example.administrator.alarmpanel.moudle.main;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.base.BaseFunctionActivity;
import com.example.administrator.alarmpanel.base.IPermissionCallback;
import com.example.administrator.alarmpanel.constant.SPConstant;
import com.example.administrator.alarmpanel.moudle.main.fragment.AlarmFragment;
import com.example.administrator.alarmpanel.moudle.main.fragment.MeFragment;
import com.example.administrator.alarmpanel.moudle.main.fragment.SmokeDetectorFragment;
import com.example.administrator.alarmpanel.utils.AppUserObjUtil;
import com.example.administrator.alarmpanel.utils.SPUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;


public class MainActivity extends BaseFunctionActivity {

    @BindView(R.id.iv_house)
    ImageView ivHouse;
    @BindView(R.id.iv_alarm)
    ImageView ivAlarm;
    @BindView(R.id.iv_wo)
    ImageView ivMe;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.tv_alarm)
    TextView tvAlarm;
    @BindView(R.id.tv_wo)
    TextView tvMe;

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    /**
     * The list order fixes the pager indices used elsewhere: 0 is the smoke detector page, 1 the
     * alarm page and 2 the me page, as in onClick and the intentType branch.
     */
    private List<Fragment> listFragment;
    private TabFragmentPagerAdapter fragmentPagerAdapter;
    @BindView(R.id.tv_unred_num)
    TextView tvUnredNum;

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();

        // The user id is turned into a string, so the alias is set again on every start of this
        // activity.
        setJiPushAlias(AppUserObjUtil.getUserId(spUtilsObject)+"");
        listFragment = new ArrayList<>();
        listFragment.add(new SmokeDetectorFragment());
        listFragment.add(new AlarmFragment());
        listFragment.add(new MeFragment());

        fragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), listFragment);
        viewPager.setAdapter(fragmentPagerAdapter);

        // Only an intentType of 1 opens the alarm tab; a missing extra defaults to 0 and, like any
        // other value, opens the first tab.
        int intentType = getIntent().getIntExtra("intentType", 0);
        if (intentType == 1) {
            viewPager.setCurrentItem(1);
            ivAlarm.setImageDrawable(getResources().getDrawable(R.mipmap.alarm_bg));
            tvAlarm.setTextColor(getResources().getColor(R.color.theme_color));

            // The first tab is set back to its line icon and grey text so that only the alarm tab
            // looks selected.
            ivHouse.setImageDrawable(getResources().getDrawable(R.mipmap.smoke_line));
            tvHouse.setTextColor(getResources().getColor(R.color.gray));
        } else {
            viewPager.setCurrentItem(0);
            ivHouse.setImageDrawable(getResources().getDrawable(R.mipmap.smoke_bg));
            tvHouse.setTextColor(getResources().getColor(R.color.theme_color));
        }

        //获取写的权限
       getWritePression();
    }

    /**
     * Asks for external write permission. A grant does nothing more; a denial only shows a long
     * toast saying the permission is used to download update packages.
     */
    private void getWritePression() {
        getPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new IPermissionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
                Toast.makeText(MainActivity.this,"请授权write权限，用于下载更新安装包",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Each tab click switches the page, resets all three tabs and then highlights the chosen one.
     * fl_alarm is bound but its case does nothing.
     */
    @OnClick({R.id.ll_house, R.id.ll_alarm, R.id.ll_wo, R.id.fl_alarm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_house:
                viewPager.setCurrentItem(0);
                clearBottomBg();
                tvHouse.setTextColor(getResources().getColor(R.color.theme_color));
                ivHouse.setImageResource(R.mipmap.smoke_bg);
                break;
            case R.id.ll_alarm:
                viewPager.setCurrentItem(1);
                clearBottomBg();
                tvAlarm.setTextColor(getResources().getColor(R.color.theme_color));
                ivAlarm.setImageResource(R.mipmap.alarm_bg);
                break;
            case R.id.ll_wo:
                viewPager.setCurrentItem(2);
                clearBottomBg();
                tvMe.setTextColor(getResources().getColor(R.color.theme_color));
                ivMe.setImageResource(R.mipmap.me_bg);
                break;
            case R.id.fl_alarm:
                break;
        }
    }

    /**
     * 清除 下面的背景字体颜色
     */
    private void clearBottomBg() {
        // This must run before a tab is highlighted; otherwise the previously selected tab would
        // keep its theme colour and filled icon.
        tvHouse.setTextColor(getResources().getColor(R.color.gray));
        ivHouse.setImageResource(R.mipmap.smoke_line);
        tvAlarm.setTextColor(getResources().getColor(R.color.gray));
        ivAlarm.setImageResource(R.mipmap.alarm_line);
        tvMe.setTextColor(getResources().getColor(R.color.gray));
        ivMe.setImageResource(R.mipmap.me_line);
    }

    /**
     * The alias is cleared with an empty string. The activity closes only when IS_LOGIN is stored
     * and true; it is then set to false, and in any other case the activity stays open.
     */
    public void setLogout() {
        setJiPushAlias("");
        if (spUtilsObject.contains(SPConstant.IS_LOGIN) && spUtilsObject.getBoolean(SPConstant.IS_LOGIN)) {
            spUtilsObject.putBoolean(SPConstant.IS_LOGIN,false);
            finish();
        }
    }

    public SPUtils getUserObject() {
        // Exposes the preferences wrapper inherited from the base activity.
        return spUtilsObject;
    }

    /**
     * 设置极光推送别名 以用户id为别名
     */
    public void setJiPushAlias(final String userId) {
        // The alias is set only after READ_PHONE_STATE is granted. The push service's result code
        // and message are only logged, and a denial shows a short toast.
        getPermission(Manifest.permission.READ_PHONE_STATE, new IPermissionCallback() {
            @Override
            public void onSuccess() {
                JPushInterface.setAlias(getBaseContext(), userId, new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        KLog.d("设置别名返回结果 i=="+i+"=== String s ==="+s);
                    }
                });
            }

            @Override
            public void onFailure() {
                Toast.makeText(MainActivity.this,"设置alias权限获取失败",Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * 点击消息变已读，更新主页面的未读消息数
     */
    public void setAlarmMsgNum(int unreadCount) {
        // A count of 0 hides the badge; any other value, even a negative one, is shown as text, so
        // 5 appears as "5".
        if (unreadCount == 0) {
            tvUnredNum.setVisibility(View.GONE);
        } else {
            tvUnredNum.setVisibility(View.VISIBLE);
            tvUnredNum.setText(unreadCount+"");
        }
    }
    /**
     * 判断MainActivity是否处于栈顶
     */
    public boolean isTopActivity(){
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) asks for just the topmost task.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        // The match is by substring, so any top activity whose class name contains "MainActivity"
        // counts.
        return runningTasks.get(0).topActivity.getClassName().contains("MainActivity");
    }
}
