/*
 * Serves as the login entry screen. It skips straight to MainActivity when a saved flag says the
 * user is logged in; otherwise it posts phone and password and, on success, saves the session.
 * onResume refills both fields from saved preferences each time the screen comes back, so values
 * written by a login or by the password reset screen show up here. Only accounts whose returned
 * role is 3 get in; other accounts get a refusal message and nothing is stored. Links open
 * registration, password recovery and two text pages chosen by a "type" extra.
 */
package com.example.administrator.alarmpanel.moudle.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.base.BaseFunctionActivity;
import com.example.administrator.alarmpanel.constant.SPConstant;
import com.example.administrator.alarmpanel.constant.UrlConfig;
import com.example.administrator.alarmpanel.moudle.main.MainActivity;
import com.example.administrator.alarmpanel.net.ErrorResponse;
import com.example.administrator.alarmpanel.net.NetHelper;
import com.example.administrator.alarmpanel.net.callback.ModelCallback;
import com.example.administrator.alarmpanel.utils.StringUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

public class LoginActivity extends BaseFunctionActivity {
    @BindView (R.id.et_phone)
    EditText etPhone;
    @BindView (R.id.et_psw)
    EditText etPsw;
    @BindView (R.id.btn_login)
    Button btnLogin;
    @BindView (R.id.tv_forgetPwd)
    TextView tvForgetPsw;

    /**
     * Reused by the link cases; each one sets it to a new Intent before starting it.
     */
    Intent intent;

    @Override
    protected int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView ();
        // Both checks are needed: the flag must exist and be true, as a successful login leaves
        // it.
        if (spUtilsObject.contains (SPConstant.IS_LOGIN) && spUtilsObject.getBoolean (SPConstant.IS_LOGIN)) {
            startActivity (new Intent (this, MainActivity.class));
            // Finishing keeps the login screen out of the back stack behind MainActivity.
            finish ();
        }
    }

    @OnClick ({R.id.btn_login, R.id.tv_register, R.id.tv_forgetPwd, R.id.login_agreement, R.id.login_privacy})
    public void onClick(View view) {
        switch (view.getId ()) {
            case R.id.btn_login:
                String phone = etPhone.getText ().toString ();
                String psw = etPsw.getText ().toString ();
                // The empty checks return early, so login runs only when both fields hold text.
                if (StringUtils.isEmpty (phone)) {
                    Toast.makeText (this, "账户名不能为空", Toast.LENGTH_SHORT).show ();
                    return;
                }
                if (StringUtils.isEmpty (psw)) {
                    Toast.makeText (this, "密码不能为空", Toast.LENGTH_SHORT).show ();
                    return;
                }
                login ();
                break;
            case R.id.tv_register:
                intent = new Intent (LoginActivity.this, RegisterPhoneActivity.class);
                startActivity (intent);
                break;
            case R.id.tv_forgetPwd:
                intent = new Intent (LoginActivity.this, ForgetPswActivity.class);
                startActivity (intent);
                break;
            case R.id.login_agreement:
                intent = new Intent (this, TextActivity.class);
                Bundle agreementExtras = new Bundle ();
                // The "type" extra picks the text TextActivity shows; this case sends 1 and the
                // privacy case sends 2.
                agreementExtras.putInt ("type", 1);// 用户协议
                intent.putExtras (agreementExtras);
                startActivity (intent);
                break;
            case R.id.login_privacy:
                intent = new Intent (this, TextActivity.class);
                Bundle privacyExtras = new Bundle ();
                privacyExtras.putInt ("type", 2);// 隐私协议
                intent.putExtras (privacyExtras);
                startActivity (intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume ();
        // Runs on every resume, for example after returning from ForgetReSetActivity, so freshly
        // saved values replace whatever was typed.
        if (spUtilsObject.contains (SPConstant.PHONE)) {
            etPhone.setText (spUtilsObject.getString (SPConstant.PHONE));
            // Puts the cursor after the last character rather than at the start.
            etPhone.setSelection (etPhone.getText ().length ());
        }
        if (spUtilsObject.contains (SPConstant.PASSWORD)) {
            etPsw.setText (spUtilsObject.getString (SPConstant.PASSWORD));
        }
    }

    private void login() {
        HttpParams httpParams = new HttpParams ();
        HttpHeaders headers = new HttpHeaders ();
        // This request builds its own headers instead of calling AppUserObjUtil.getHttpHeaders as
        // the recovery screens do.
        headers.headersMap.put ("loginType", "android");
        httpParams.put ("userName", etPhone.getText ().toString ());
        httpParams.put ("passWord", etPsw.getText ().toString ());

        NetHelper.getInstance ().requestModel (LoginActivity.this, UrlConfig.LOGIN, httpParams,headers, true, new ModelCallback<LoginBean> () {
            @Override
            public void onSuccess(LoginBean data) {
                // There are two gates: the server must report success, and the role must be 3.
                // Failing the first shows the server's message; failing the second shows a fixed
                // refusal.
                if (data.isSuccess ()) {
                    if(data.getData ().getRole ()==3){
                        Toast.makeText (LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show ();
                        Gson gson = new Gson ();
                        // The user object is stored as JSON, with phone, password and then the
                        // login flag written after it; initView and onResume read these values
                        // later.
                        spUtilsObject.putString (SPConstant.OBJECT_USER_KEY, gson.toJson (data.getData ()));
                        spUtilsObject.putString (SPConstant.PHONE, data.getData ().getMobile ());
                        spUtilsObject.putString (SPConstant.PASSWORD, etPsw.getText ().toString ());
                        spUtilsObject.putBoolean (SPConstant.IS_LOGIN, true);
                        Intent intent = new Intent (LoginActivity.this, MainActivity.class);
                        startActivity (intent);
                        // Finishing means pressing back in MainActivity does not return to the
                        // login form.
                        LoginActivity.this.finish ();
                    }else {
                        Toast.makeText (LoginActivity.this, "没有登录App权限", Toast.LENGTH_SHORT).show ();
                    }

                } else {
                    Toast.makeText (LoginActivity.this, data.getMessage (), Toast.LENGTH_SHORT).show ();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                Toast.makeText (LoginActivity.this, "连接服务失败，请稍后重试！", Toast.LENGTH_SHORT).show ();
            }
        });
    }
}
