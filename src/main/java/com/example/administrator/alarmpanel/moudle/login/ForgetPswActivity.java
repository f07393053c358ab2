/*
 * Runs the first step of password recovery. The user asks for a verification code for a phone
 * number, then sends the number and the code to be checked. The get-code button fires the code
 * request and locks itself for a 60-second countdown. The next button posts both fields and, on a
 * zero result code, hands the number and the "forget" mode to ForgetReSetActivity. Both requests
 * reuse one parameter object, which each request clears before filling, and the countdown is
 * cancelled when the screen is destroyed.
 */
package com.example.administrator.alarmpanel.moudle.login;

import android.content.Intent;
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
import com.lzy.okgo.model.HttpParams;

/**
 * function:忘记密码重置
 */

public class ForgetPswActivity extends BaseActivity {
    @BindView (R.id.et_modify_phone)
    EditText etModifyPhone;
    @BindView (R.id.et_code_phone)
    EditText etCodePhone;
    @BindView (R.id.btn_modify_phone)
    Button btnModifyPhone;
    @BindView (R.id.tv_title)
    TextView tvTitle;
    @BindView (R.id.btn_get_code)
    Button btnGetCode;
    @BindView (R.id.iv_back)
    ImageView ivBack;

    /**
     * Shared by both requests and created in initView, so it exists before any click can use it.
     */
    private HttpParams httpParams;
    /**
     * Passed on to the reset screen, where the value "forget" selects the reset path rather than
     * the set-password path.
     */
    protected String intentType = "forget";
    /**
     * Null until the first get-code click; each later click replaces it with a new timer.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int initContentView() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initView() {
        super.initView();
        ivBack.setVisibility (View.VISIBLE);
        regitBackView (ivBack, tvTitle, "忘记密码");
        // Must exist before any click, since getCode and verifyCode both clear and fill it.
        httpParams = new HttpParams ();
        // The phone layout's button gets a caption that fits this step.
        btnModifyPhone.setText ("下一步");
    }

    @OnClick ({R.id.btn_modify_phone, R.id.btn_get_code})
    public void onClick(View view) {
        switch (view.getId ()) {
            case R.id.btn_modify_phone:
                verifyCode ();
                break;
            case R.id.btn_get_code:
                getCode ();
                // The button is locked at once, whatever the request's outcome; only onFinish
                // unlocks it.
                btnGetCode.setEnabled (false);
                countDownTimer = new CountDownTimer (60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division drops the remainder, so 45300 ms left shows "45秒".
                        btnGetCode.setText (millisUntilFinished / 1000 + "秒");
                    }

                    @Override
                    public void onFinish() {
                        btnGetCode.setEnabled (true);
                        btnGetCode.setText ("获取验证码");
                    }
                };
                countDownTimer.start ();
                break;
        }
    }

    private void getCode() {
        // Clearing drops the "code" entry that an earlier verifyCode put in, so only the phone
        // number is sent.
        httpParams.clear ();
        httpParams.put ("mobile", etModifyPhone.getText ().toString ());
        NetHelper.getInstance ().requestModel (ForgetPswActivity.this, UrlConfig.GET_CODE, httpParams, AppUserObjUtil.getHttpHeaders (spUtilsObject), true, new ModelCallback<BaseBean> () {
            @Override
            public void onSuccess(BaseBean data) {
                // Either result shows the server's own message; code 0 and other codes differ only
                // in that text.
                if (data.getCode () == 0) {
                    Toast.makeText (ForgetPswActivity.this, data.getMessage (), Toast.LENGTH_SHORT).show ();
                } else {
                    Toast.makeText (ForgetPswActivity.this, data.getMessage (), Toast.LENGTH_SHORT).show ();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                Toast.makeText (ForgetPswActivity.this, "连接服务器失败，请重试！", Toast.LENGTH_SHORT).show ();
            }
        });


    }

    private void verifyCode() {
        // Clearing first keeps the request to exactly mobile and code, whatever the last request
        // left behind.
        httpParams.clear ();
        httpParams.put ("mobile", etModifyPhone.getText ().toString ());
        httpParams.put ("code", etCodePhone.getText ().toString ());
        NetHelper.getInstance ().requestModel (ForgetPswActivity.this, UrlConfig.VERIFY_CODE, httpParams, AppUserObjUtil.getHttpHeaders (spUtilsObject), true, new ModelCallback<BaseBean> () {

            @Override
            public void onSuccess(BaseBean data) {
                // Only code 0 moves on; any other code keeps the user here and shows the server's
                // message.
                if (data.getCode () == 0) {
                    Intent intent = new Intent (ForgetPswActivity.this, ForgetReSetActivity.class);
                    intent.putExtra ("mobile", etModifyPhone.getText ().toString ());
                    intent.putExtra ("intentType", intentType);
                    startActivity (intent);
                    // Finishing takes this screen off the back stack, so pressing back on the
                    // reset screen does not return here.
                    finish ();
                } else {
                    Toast.makeText (ForgetPswActivity.this, data.getMessage (), Toast.LENGTH_SHORT).show ();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                Toast.makeText (ForgetPswActivity.this, "连接服务器失败，请重试！", Toast.LENGTH_SHORT).show ();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();
        // The countdown holds this screen's button, so it ends with the screen.
        if (countDownTimer != null) {
            countDownTimer.cancel ();
        }
    }
}
