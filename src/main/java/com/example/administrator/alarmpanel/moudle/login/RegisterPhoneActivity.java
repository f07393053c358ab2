/*
 * Reuses the forgot-password screen for registration: it relabels the title, marks the flow as
 * "register" and adds a server check in front of the get-code button. When the get-code button is
 * tapped with a non-empty phone number, the number is first sent to USER_IS_REGISTER. Reply code 0
 * lets the parent's onClick go on to send the code, code 1 says the number is already registered,
 * and any other code shows the server's message. Every other view's click goes straight to the
 * parent.
 */
package com.example.administrator.alarmpanel.moudle.login;

import android.view.View;
import android.widget.Toast;

import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.base.BaseBean;
import com.example.administrator.alarmpanel.constant.UrlConfig;
import com.example.administrator.alarmpanel.net.ErrorResponse;
import com.example.administrator.alarmpanel.net.NetHelper;
import com.example.administrator.alarmpanel.net.callback.ModelCallback;
import com.example.administrator.alarmpanel.utils.AppUserObjUtil;
import com.example.administrator.alarmpanel.utils.StringUtils;
import com.lzy.okgo.model.HttpParams;

/**
 * function:注册，验证手机号，下一步设置密码。与忘记密码同一流程（布局和绑定沿用 ForgetPswActivity），
 * 获取验证码前先查询手机号是否已注册。
 */

public class RegisterPhoneActivity extends ForgetPswActivity {

    @Override
    protected void initView() {
        super.initView ();
        tvTitle.setText ("注册");
        // Set after super.initView, so this value is the one in force once the parent has finished
        // its own setup.
        intentType = "register";
    }

    @Override
    public void onClick(View view) {
        // Only the get-code button is intercepted; any other view keeps the parent's behaviour
        // unchanged.
        if (view.getId () != R.id.btn_get_code) {
            super.onClick (view);
            return;
        }
        if (StringUtils.isEmpty (etModifyPhone.getText ().toString ())) {
            Toast.makeText (this, "手机号不能为空", Toast.LENGTH_SHORT).show ();
            return;
        }
        // The tapped view is passed along so the parent's onClick can be called with it once the
        // check passes.
        isRegister (view);
    }

    /**
     * 先查询手机号是否已注册，未注册才发送验证码
     */
    private void isRegister(final View view) {
        HttpParams httpParams = new HttpParams ();
        httpParams.put ("mobile", etModifyPhone.getText ().toString ());
        NetHelper.getInstance ().requestModel (RegisterPhoneActivity.this, UrlConfig.USER_IS_REGISTER, httpParams, AppUserObjUtil.getHttpHeaders (spUtilsObject), true, new ModelCallback<BaseBean> () {
            @Override
            public void onSuccess(BaseBean data) {
                if (data.getCode () == 0) {
                    // The qualified super call runs the parent's version rather than this
                    // override; a plain onClick(view) here would start the check again and never
                    // send the code.
                    RegisterPhoneActivity.super.onClick (view);
                } else if (data.getCode () == 1) {
                    Toast.makeText (RegisterPhoneActivity.this, "该手机号已注册", Toast.LENGTH_SHORT).show ();
                } else {
                    Toast.makeText (RegisterPhoneActivity.this, data.getMessage (), Toast.LENGTH_SHORT).show ();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                // A failed request only shows a message; nothing is retried, and the user must tap
                // get-code again.
                Toast.makeText (RegisterPhoneActivity.this, "连接服务器失败，请重试！", Toast.LENGTH_SHORT).show ();
            }
        });
    }
}
