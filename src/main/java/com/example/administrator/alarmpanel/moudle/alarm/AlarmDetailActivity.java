/*
 * Shows the detail screen for one device event and lets the user respond to it. initView fills the
 * title, tip, image and device name from launch extras, choosing the layout by a device-state
 * code. When launched from a push notification (intentType 1), it takes the title from the
 * notification instead, reads the imei and message id from the push JSON, marks the message read
 * and fetches the device name from the server. The three bound controls either stop sound and
 * vibration and report a false alarm, dial 119 after a CALL_PHONE check, or clear the task stack
 * and return to MainActivity. Each server call sends the current imei or message id with the saved
 * user's headers.
 */
package com.example.administrator.alarmpanel.moudle.alarm;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.base.ActivityTaskManager;
import com.example.administrator.alarmpanel.base.BaseBean;
import com.example.administrator.alarmpanel.base.BaseFunctionActivity;
import com.example.administrator.alarmpanel.constant.UrlConfig;
import com.example.administrator.alarmpanel.moudle.main.MainActivity;
import com.example.administrator.alarmpanel.moudle.smokedetail.SmokeDetailBean;
import com.example.administrator.alarmpanel.net.ErrorResponse;
import com.example.administrator.alarmpanel.net.NetHelper;
import com.example.administrator.alarmpanel.net.RequestMethod;
import com.example.administrator.alarmpanel.net.callback.ModelCallback;
import com.example.administrator.alarmpanel.receiver.JPushBean;
import com.example.administrator.alarmpanel.utils.AppUserObjUtil;
import com.example.administrator.alarmpanel.utils.MediaPlayerUtils;
import com.example.administrator.alarmpanel.utils.StringUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.socks.library.KLog;

public class AlarmDetailActivity extends BaseFunctionActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_alarm_detail)
    ImageView ivAlarmDetail;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.ll_alarm_update)
    LinearLayout llAlarmUpdate;
    @BindView(R.id.tv_alarm_detail_tip)
    TextView tvAlarmDetailTip;

    /**
     * Set from the launch extras and, for push launches, replaced by the value in the push JSON.
     * updateDeviceState and getDeviceDetail both send whatever value it holds when they run.
     */
    private String imei;
    private String deviceState;
    /**
     * Read from the "intentType" extra with default 0; only the value 1 takes the
     * push-notification path.
     */
    private int intentType;
    /**
     * Obtained in initView and cancelled in stopSound, so a false-alarm click relies on initView
     * having run first. Being static, it is shared by every instance of this screen.
     */
    public static Vibrator vibrator;
    private int msgId;


    /**
     * The state branches run first and the push branch last, so for a push launch the notification
     * title and push imei overwrite what the plain extras set.
     */
    @Override
    protected void initView() {
        super.initView();
        ivBack.setVisibility(View.VISIBLE);
        tvDeviceName.setText(getIntent().getStringExtra("deviceName"));
        deviceState = getIntent().getStringExtra("deviceState");
        imei = getIntent().getStringExtra("imei");
        // Each recognised code sets the title, and most also hide the update row and tip and
        // switch to the house_alarm image. "01" changes only the title and keeps the layout's
        // default row, tip and image, while "02" and "LX" keep the tip visible but replace its
        // text. A code matching no branch leaves the layout as inflated.
        if (StringUtils.equals(deviceState, "00")) {
            tvTitle.setText("设备在线");
            llAlarmUpdate.setVisibility(View.GONE);
            tvAlarmDetailTip.setVisibility(View.GONE);
            ivAlarmDetail.setImageResource(R.mipmap.house_alarm);
        } else if (StringUtils.equals(deviceState, "01")) {
            tvTitle.setText("设备报警");
        } else if (StringUtils.equals(deviceState, "02")) {
            tvTitle.setText("设备低电量");
            llAlarmUpdate.setVisibility(View.GONE);
            tvAlarmDetailTip.setText("检测到设备电量过低，请现场确认是否需要处理！");
        } else if (StringUtils.equals(deviceState, "LX")) {
            tvTitle.setText("离线报警");
            llAlarmUpdate.setVisibility(View.GONE);
            tvAlarmDetailTip.setText("检测到设备离线，请现场确认是否需要处理！");
        } else if (StringUtils.equals(deviceState, "0D")) {
            tvTitle.setText("自检测试");
            llAlarmUpdate.setVisibility(View.GONE);
            tvAlarmDetailTip.setVisibility(View.GONE);
            ivAlarmDetail.setImageResource(R.mipmap.house_alarm);
        } else if (StringUtils.equals(deviceState, "11")) {
            tvTitle.setText("报警恢复");
            llAlarmUpdate.setVisibility(View.GONE);
            tvAlarmDetailTip.setVisibility(View.GONE);
            ivAlarmDetail.setImageResource(R.mipmap.house_alarm);
        } else if (StringUtils.equals(deviceState, "12")) {
            tvTitle.setText("低电恢复");
            llAlarmUpdate.setVisibility(View.GONE);
            tvAlarmDetailTip.setVisibility(View.GONE);
            ivAlarmDetail.setImageResource(R.mipmap.house_alarm);
        } else if (StringUtils.equals(deviceState, "13")) {
            tvTitle.setText("防拆报警");
            llAlarmUpdate.setVisibility(View.GONE);
            tvAlarmDetailTip.setVisibility(View.GONE);
            ivAlarmDetail.setImageResource(R.mipmap.house_alarm);
        } else if (StringUtils.equals(deviceState, "14")) {
            tvTitle.setText("防拆恢复");
            llAlarmUpdate.setVisibility(View.GONE);
            tvAlarmDetailTip.setVisibility(View.GONE);
            ivAlarmDetail.setImageResource(R.mipmap.house_alarm);
        }
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        intentType = getIntent().getIntExtra("intentType", 0);
        if (1 == intentType) {
            Bundle bundle = getIntent().getExtras();
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            tvTitle.setText(title);
            // Only the offline-alarm title changes the layout; the fire-alarm title and any other
            // title keep what the state branch set, with just the title text replaced.
            if (!StringUtils.equals(title, "火灾报警")) {
                if (StringUtils.equals(title, "离线报警")) {
                    tvTitle.setText("离线报警");
                    llAlarmUpdate.setVisibility(View.GONE);
                    tvAlarmDetailTip.setText("检测到设备离线，请现场确认是否需要处理！");
                }
            }
            // imei must be assigned before getDeviceDetail runs, because that request reads the
            // field rather than taking an argument.
            String json = bundle.get(JPushInterface.EXTRA_EXTRA).toString();
            JPushBean jPushBean = new Gson().fromJson(json, JPushBean.class);
            imei = jPushBean.getImei();//声明并且基于此进行请求后台
            setMsgIsRead(jPushBean.getMsgId());    //设置消息已读
            getDeviceDetail();
        }

    }

    /**
     * Matched in onRequestPermissionsResult to tell the CALL_PHONE request apart from requests
     * passed to the superclass.
     */
    public static int REQUEST_CODE_ASK_CALL_PHONE = 1;

    @OnClick({R.id.btn_error_alarm, R.id.btn_call_119, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_error_alarm:
                // Sound and vibration stop before the request is sent, so the alert ends even if
                // the server call fails.
                stopSound();
                //误报警,跟后台接口
                updateDeviceState();
                break;
            case R.id.btn_call_119:
                requestPermission();
                break;
            case R.id.iv_back:
                // Finishing every tracked activity and starting MainActivity in a new task with
                // intentType 1 gives a fresh main screen instead of returning to whatever lay
                // beneath this one.
                ActivityTaskManager.getInstance().finishAllActivities();
                Intent intent = new Intent(AlarmDetailActivity.this, MainActivity.class);
                intent.putExtra("intentType", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    private void stopSound() {
        MediaPlayerUtils.getInstance(AlarmDetailActivity.this).stop();
        vibrator.cancel();
    }

    /**
     * Posts the current imei to the device-status endpoint. On success the toast shows the
     * server's message whatever its code; any error shows a generic connection message.
     */
    private void updateDeviceState() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("imei", imei);
        NetHelper.getInstance().requestModel(AlarmDetailActivity.this, UrlConfig.UPDATE_DEVICE_STATU, httpParams, AppUserObjUtil.getHttpHeaders(spUtilsObject), true, new ModelCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                Toast.makeText(AlarmDetailActivity.this, baseBean.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(ErrorResponse error) {
                Toast.makeText(AlarmDetailActivity.this, "连接服务失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends a GET request for the device record. A code of 0 replaces the name shown from the
     * extras with the server's device name, and other codes toast the server message.
     */
    private void getDeviceDetail() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("imei", imei);
        NetHelper.getInstance().requestModel(AlarmDetailActivity.this, RequestMethod.GET, UrlConfig.DEVICE_QUERY, httpParams, AppUserObjUtil.getHttpHeaders(spUtilsObject), true, new ModelCallback<SmokeDetailBean>() {
            @Override
            public void onSuccess(SmokeDetailBean detailBean) {
                if (detailBean.getCode() == 0) {
                    tvDeviceName.setText(detailBean.getData().getDeviceName());
                } else Toast.makeText(AlarmDetailActivity.this, detailBean.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(ErrorResponse error) {
                Toast.makeText(AlarmDetailActivity.this, "连接服务失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void requestPermission() {
        // Before Android 6.0 (M) CALL_PHONE is granted at install, so the call starts directly.
        // From M on, the runtime grant is checked and requested if missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);
            } else {
                callPhone();
            }
        } else {
            callPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A grant counts only when exactly one result came back and it is PERMISSION_GRANTED, and
        // the outcome is printed to standard output. Other request codes go to the superclass.
        if (requestCode == REQUEST_CODE_ASK_CALL_PHONE) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                System.out.println("应用权限获取成功");
            } else {
                System.out.println("应用权限获取失败");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * ACTION_CALL places the call to tel:119 at once rather than opening the dialer, which is why
     * requestPermission checks CALL_PHONE first.
     */
    private void callPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:119"));
        startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_alarm_detail;
    }

    /**
     * Posts the push message id to the message-read endpoint. The outcome (success on code 0) is
     * only written to the log.
     */
    private void setMsgIsRead(int msgId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", msgId);
        NetHelper.getInstance().requestModel(AlarmDetailActivity.this, UrlConfig.MSG_READ, httpParams, AppUserObjUtil.getHttpHeaders(spUtilsObject), true, new ModelCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.getCode() == 0) {
                    KLog.d("=======设置消息已读成功========");
                } else KLog.d("=======设置消息已读失败========");
            }

            @Override
            public void onError(ErrorResponse error) {
                KLog.d("=======设置消息已读失败========");
            }
        });
    }
}
