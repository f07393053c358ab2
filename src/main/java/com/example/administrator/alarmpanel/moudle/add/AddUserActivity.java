/*
 * Adds a user to a device in three server steps. A tap on the get-code button sends the entered
 * phone number to request a verification code and locks the button for 60 seconds with a visible
 * countdown. A tap on the add button sends the phone and typed code for checking, and only a reply
 * code of 0 leads to addUser, which validates local data and posts the user id, phone, name and
 * the imei passed in by the caller. The screen finishes with RESULT_OK when the add succeeds and
 * RESULT_CANCELED on back. All three requests share one HttpParams object, cleared before each
 * use.
 */
package com.example.administrator.alarmpanel.moudle.add;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.base.BaseActivity;
import com.example.administrator.alarmpanel.base.BaseBean;
import com.example.administrator.alarmpanel.constant.UrlConfig;
import com.example.administrator.alarmpanel.net.ErrorResponse;
import com.example.administrator.alarmpanel.net.NetHelper;
import com.example.administrator.alarmpanel.net.callback.ModelCallback;
import com.example.administrator.alarmpanel.utils.AppUserObjUtil;
import com.example.administrator.alarmpanel.utils.StringHelper;
import com.example.administrator.alarmpanel.utils.StringUtils;
import com.lzy.okgo.model.HttpParams;

public class AddUserActivity extends BaseActivity {

    //声明视图控件
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;


    @BindView(R.id.et_add_user_phone)
    EditText etAddUserPhone;
    @BindView(R.id.et_add_user_name)
    EditText etAddUserName;
    @BindView(R.id.et_code_phone)
    EditText etCodePhone;

    /**
     * Reused for every request; each method clears it first so keys from an earlier call are not
     * sent again.
     */
    private HttpParams httpParams;
    /**
     * Device id read from the launching intent's "imei" extra; addUser refuses to send while it is
     * empty.
     */
    private String imei;
    /**
     * Only created once a code is requested, hence the null check in onDestroy.
     */
    private CountDownTimer timer;

    @Override
    protected int initContentView() {
        return R.layout.activity_user_monitor;
    }

    @Override
    protected void initView() {
        super.initView();

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("添加用户");
        imei = getIntent().getStringExtra("imei");
        httpParams = new HttpParams();
    }

    @OnClick({R.id.btn_get_code, R.id.btn_add_user,R.id.iv_back})
    public void onClick(View view) {
        // ButterKnife routes only the three ids listed above here, so the default branch is not
        // reached by them.
        switch (view.getId()) {
            case R.id.iv_back:
                // Tells the caller that no user was added.
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_get_code:
                getCode();

                break;
            case R.id.btn_add_user:
                verifyCode();
                break;
            default:
        }
    }

    private void getCode() {
        // Cleared before the empty-phone check, so even an early return leaves no stale keys
        // behind.
        httpParams.clear();
        if (StringUtils.isEmpty(etAddUserPhone.getText().toString())) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The button stays disabled for the full 60 s whether the request succeeds or fails; only
        // onFinish enables it again.
        btnGetCode.setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 42999 ms left shows "42秒".
                btnGetCode.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                btnGetCode.setEnabled(true);
                btnGetCode.setText("获取验证码");
            }
        };
        timer.start();
        httpParams.put("mobile", etAddUserPhone.getText().toString());

        // The request carries only "mobile"; onError handles failures to reach the server, while a
        // reply with any code just shows the server's message.
        NetHelper.getInstance().requestModel(this, UrlConfig.GET_CODE, httpParams, AppUserObjUtil.getHttpHeaders(spUtilsObject), true, new ModelCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.getCode() == 0) {
                    Toast.makeText(AddUserActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AddUserActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                Toast.makeText(AddUserActivity.this, "连接服务器失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the phone and code pair and calls addUser only when the server answers code 0; any
     * other code shows the server's message so the user can retry.
     */
    private void verifyCode() {

        httpParams.clear();
        httpParams.put("mobile", etAddUserPhone.getText().toString());
        httpParams.put("code", etCodePhone.getText().toString());
        NetHelper.getInstance().requestModel(this, UrlConfig.VERIFY_CODE, httpParams, AppUserObjUtil.getHttpHeaders(spUtilsObject), true, new ModelCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.getCode() == 0) {
                    addUser();
                } else {
                    Toast.makeText(AddUserActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                Toast.makeText(AddUserActivity.this, "连接服务器失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void addUser(){
        httpParams.clear();


        // A user id of 0 is treated as not logged in, and no request is sent.
        if (AppUserObjUtil.getUserId(spUtilsObject)==0){
            Toast.makeText(this, "请重新登录获取uid", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(etAddUserName.getText())){
            Toast.makeText(this, "新增用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(etAddUserPhone.getText())){
            Toast.makeText(this, "新增用户手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(imei)){
            Toast.makeText(this, "请重新登录获取imei", Toast.LENGTH_SHORT).show();
            return;
        }
        // The body is assembled by hand from four StringHelper.comBination pieces joined by commas
        // inside braces and sent through requestModelJson, so httpParams plays no part in this
        // request.
        String value = "{"+
                StringHelper.comBination("user_id",AppUserObjUtil.getUserId(spUtilsObject)+"")+","+
                StringHelper.comBination("mobile",etAddUserPhone.getText().toString())+","+
                StringHelper.comBination("userName",etAddUserName.getText().toString())+","+
                StringHelper.comBination("imei",imei)+
                "}";
        NetHelper.getInstance().requestModelJson(this, UrlConfig.DEVICE_ADD_USER, AppUserObjUtil.getHttpHeaders(spUtilsObject), value, true, new ModelCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Only here is RESULT_OK set; a non-zero code keeps the screen open with the
                // server's message.
                if (bean.getCode()==0){
                    setResult(Activity.RESULT_OK);
                    finish();
                }else {
                    Toast.makeText(AddUserActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                Toast.makeText(AddUserActivity.this, "连接服务失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown holds this screen's button, so it ends with the screen.
        if (timer != null) {
            timer.cancel();
        }
    }
}
