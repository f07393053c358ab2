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
import com.example.administrator.alarmpanel.utils.StringUtils;
import com.lzy.okgo.model.HttpParams;

/**
 * function:注册，验证手机号，下一步设置密码
 */

public class RegisterPhoneActivity extends BaseActivity {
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

    private HttpParams httpParams;

    @Override
    protected int initContentView() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initView() {
        super.initView();
        ivBack.setVisibility (View.VISIBLE);
        regitBackView (ivBack, tvTitle, "注册");
        httpParams = new HttpParams ();
        btnModifyPhone.setText ("下一步");
    }

    @OnClick ({R.id.btn_modify_phone, R.id.btn_get_code})
    public void onClick(View view) {
        switch (view.getId ()) {
            case R.id.btn_modify_phone:
                verifyCode ();
                break;
            case R.id.btn_get_code:
                if (StringUtils.isEmpty (etModifyPhone.getText ().toString ())) {
                    Toast.makeText (this, "手机号不能为空", Toast.LENGTH_SHORT).show ();
                    return;
                }
                isRegister ();
                break;
        }
    }

    /**
     * 先查询手机号是否已注册，未注册才发送验证码
     */
    private void isRegister() {
        httpParams.clear ();
        httpParams.put ("mobile", etModifyPhone.getText ().toString ());
        NetHelper.getInstance ().requestModel (RegisterPhoneActivity.this, UrlConfig.USER_IS_REGISTER, httpParams, AppUserObjUtil.getHttpHeaders (spUtilsObject), true, new ModelCallback<BaseBean> () {
            @Override
            public void onSuccess(BaseBean data) {
                if (data.getCode () == 0) {
                    getCode ();
                } else if (data.getCode () == 1) {
                    Toast.makeText (RegisterPhoneActivity.this, "该手机号已注册", Toast.LENGTH_SHORT).show ();
                } else {
                    Toast.makeText (RegisterPhoneActivity.this, data.getMessage (), Toast.LENGTH_SHORT).show ();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                Toast.makeText (RegisterPhoneActivity.this, "连接服务器失败，请重试！", Toast.LENGTH_SHORT).show ();
            }
        });
    }

    private void getCode() {
        btnGetCode.setEnabled (false);
        CountDownTimer countDownTimer;
        countDownTimer = new CountDownTimer (60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetCode.setText (millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                btnGetCode.setEnabled (true);
                btnGetCode.setText ("获取验证码");
            }
        };
        countDownTimer.start ();

        httpParams.clear ();
        httpParams.put ("mobile", etModifyPhone.getText ().toString ());
        NetHelper.getInstance ().requestModel (RegisterPhoneActivity.this, UrlConfig.GET_CODE, httpParams, AppUserObjUtil.getHttpHeaders (spUtilsObject), true, new ModelCallback<BaseBean> () {
            @Override
            public void onSuccess(BaseBean data) {
                Toast.makeText (RegisterPhoneActivity.this, data.getMessage (), Toast.LENGTH_SHORT).show ();
            }

            @Override
            public void onError(ErrorResponse response) {
                Toast.makeText (RegisterPhoneActivity.this, "连接服务器失败，请重试！", Toast.LENGTH_SHORT).show ();
            }
        });
    }

    private void verifyCode() {
        httpParams.clear ();
        httpParams.put ("mobile", etModifyPhone.getText ().toString ());
        httpParams.put ("code", etCodePhone.getText ().toString ());
        NetHelper.getInstance ().requestModel (RegisterPhoneActivity.this, UrlConfig.VERIFY_CODE, httpParams, AppUserObjUtil.getHttpHeaders (spUtilsObject), true, new ModelCallback<BaseBean> () {

            @Override
            public void onSuccess(BaseBean data) {
                if (data.getCode () == 0) {
                    Intent intent = new Intent (RegisterPhoneActivity.this, ForgetReSetActivity.class);
                    intent.putExtra ("mobile", etModifyPhone.getText ().toString ());
                    intent.putExtra ("intentType", "register");
                    startActivity (intent);
                    finish ();
                } else {
                    Toast.makeText (RegisterPhoneActivity.this, data.getMessage (), Toast.LENGTH_SHORT).show ();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                Toast.makeText (RegisterPhoneActivity.this, "连接服务器失败，请重试！", Toast.LENGTH_SHORT).show ();
            }
        });
    }
}
