/*
 * Shows the details of one device, which is looked up by the IMEI given in the launching Intent,
 * and lets the user open a modify screen, share a text, or go back. initView reads the IMEI and
 * calls getDeviceDetail. That method's success callback fills in the status, last-alarm and signal
 * views and keeps the address and name for the modify screen. When a started screen returns
 * RESULT_OK, onActivityResult reloads the details and sets isModify. The back icon then reports
 * RESULT_OK to the caller instead of RESULT_CANCELED.
 */
package com.example.administrator.alarmpanel.moudle.smokedetail;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.base.BaseActivity;
import com.example.administrator.alarmpanel.constant.AppConstants;
import com.example.administrator.alarmpanel.constant.UrlConfig;
import com.example.administrator.alarmpanel.moudle.smokemodify.SmokeModifyActivity;
import com.example.administrator.alarmpanel.net.ErrorResponse;
import com.example.administrator.alarmpanel.net.NetHelper;
import com.example.administrator.alarmpanel.net.RequestMethod;
import com.example.administrator.alarmpanel.net.callback.ModelCallback;
import com.example.administrator.alarmpanel.utils.AppUserObjUtil;
import com.example.administrator.alarmpanel.utils.StringUtils;
import com.example.administrator.alarmpanel.utils.TimeUtils;
import com.lzy.okgo.model.HttpParams;

public class SmokeDetailActivity extends BaseActivity {


    @BindView(R.id.iv_set_smoke_detail)
    ImageView ivSetSmokeDetail;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_device_state)
    TextView tvDeviceState;
    @BindView(R.id.tv_nearby_alarm_tip)
    TextView tvNearbyAlarmTip;
    @BindView(R.id.tv_nearby_alarm_time)
    TextView tvNearbyAlarmTime;
    @BindView(R.id.tv_rssi)
    TextView tvRssi;
    /**
     * Shared by the settings and share branches of onClick and rebuilt on each click, so it only
     * holds the last Intent that was built.
     */
    Intent intent;
    private String imei;
    /**
     * Both stay null until a detail request succeeds, so a settings click before that passes null
     * extras to the modify screen.
     */
    private String roomArea;
    private String deviceName;
    /**
     * Set only after a started screen returns RESULT_OK and never cleared, so one successful
     * modify makes every later back-icon exit report RESULT_OK.
     */
    private boolean isModify = false;

    @Override
    protected int initContentView() {
        return R.layout.activity_smoke_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        ivBack.setVisibility(View.VISIBLE);
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageResource(R.mipmap.share);
        tvTitle.setText("设备详情");
        // Null if the launcher put no "imei" extra; getDeviceDetail sends it as the query value
        // either way.
        imei = getIntent().getStringExtra("imei");
        getDeviceDetail();
    }

    @OnClick({R.id.iv_set_smoke_detail, R.id.iv_title_right, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_set_smoke_detail:
                intent = new Intent(this, SmokeModifyActivity.class);
                intent.putExtra("imei", imei);
                intent.putExtra("roomArea", roomArea);
                intent.putExtra("deviceName", deviceName);
                // The answer arrives in onActivityResult, which checks only resultCode and not
                // this request code.
                startActivityForResult(intent, AppConstants.REQUEST_MODIFY);
                break;
            case R.id.iv_title_right:
                // The share sheet gets a fixed text, not any of the loaded device data.
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "详情");
                intent.setType("text/plain");
                startActivity(intent);
                break;
            case R.id.iv_back:
                if (isModify) {
                    setResult(RESULT_OK);
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 请求设备数据
     */
    private void getDeviceDetail() {
        HttpParams params = new HttpParams();
        params.put("imei", imei);
        // GET to the device query URL with the IMEI as the only parameter and headers built from
        // the stored user object; results come back through the two callbacks below.
        NetHelper.getInstance().requestModel(SmokeDetailActivity.this, RequestMethod.GET, UrlConfig.DEVICE_QUERY, params, AppUserObjUtil.getHttpHeaders(spUtilsObject), true, new ModelCallback<SmokeDetailBean>() {
            @Override
            public void onSuccess(SmokeDetailBean response) {
                // Code 0 is the only success; any other code only shows the server's message and
                // leaves the views as they were.
                if (response.getCode() == 0) {
                    // Operation codes are matched as exact strings against eight known values. A
                    // code that is not listed leaves tvDeviceState unchanged, so after a reload it
                    // keeps showing the previous status.
                    if (StringUtils.equals(response.getData().getOperation(), "00")) {
                        tvDeviceState.setText("当前状态：设备在线");
                    } else if (StringUtils.equals(response.getData().getOperation(), "01")) {
                        tvDeviceState.setText("当前状态：设备报警");
                    } else if (StringUtils.equals(response.getData().getOperation(), "0D")) {
                        tvDeviceState.setText("当前状态：自检测试");
                    } else if (StringUtils.equals(response.getData().getOperation(), "11")) {
                        tvDeviceState.setText("当前状态：报警恢复");
                    } else if (StringUtils.equals(response.getData().getOperation(), "12")) {
                        tvDeviceState.setText("当前状态：低电恢复");
                    } else if (StringUtils.equals(response.getData().getOperation(), "13")) {
                        tvDeviceState.setText("当前状态：防拆报警");
                    } else if (StringUtils.equals(response.getData().getOperation(), "14")) {
                        tvDeviceState.setText("当前状态：防拆恢复");
                    } else if (StringUtils.equals(response.getData().getOperation(), "02")) {
                        tvDeviceState.setText("当前状态：设备低电量");
                    }
                    // "0" means no alarm has been recorded. Any other value is parsed as epoch
                    // milliseconds and formatted with the default pattern. The time view is only
                    // made visible here and is never hidden again on a later reload.
                    if (!StringUtils.equals(response.getData().getZjycbj(), "0")) {
                        tvNearbyAlarmTip.setText("最近一次报警时间");
                        long time = Long.parseLong(response.getData().getZjycbj().toString());
                        String date = TimeUtils.millis2String(time, TimeUtils.DEFAULT_PATTERN);
                        tvNearbyAlarmTime.setVisibility(View.VISIBLE);
                        tvNearbyAlarmTime.setText(date);
                    }
                    tvRssi.setText(response.getData().getRssi());
                    // Kept so the modify screen can be opened with the current address and name as
                    // extras.
                    roomArea = response.getData().getAddress();
                    deviceName = response.getData().getDeviceName();

                } else {
                    Toast.makeText(SmokeDetailActivity.this,response.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                // On a connection failure only a fixed toast is shown and the previously shown
                // details stay in place.
                Toast.makeText(SmokeDetailActivity.this,"连接服务失败，请重试！",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, reloads the details, and isModify is set
        // before that reload answers.
        if (resultCode == RESULT_OK) {
            getDeviceDetail();
            isModify = true;
        }
    }
}
