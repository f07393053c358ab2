/*
 * Lets the signed-in user change the account's phone number through three server requests: send a
 * code to the new number, verify that code, then submit the change. Button presses arrive at
 * onClick. The modify button runs verifyCode, and its success callback calls modifyPhone, so the
 * change request goes out only after the code is accepted. All three requests share one HttpParams
 * field, and each request clears it before filling it. modifyPhone takes the user id, the old
 * phone and the password from spUtilsObject, and on success it stores the new number there before
 * closing the screen.
 */
package com.example.administrator.alarmpanel.moudle.me;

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
import com.example.administrator.alarmpanel.constant.SPConstant;
import com.example.administrator.alarmpanel.constant.UrlConfig;
import com.example.administrator.alarmpanel.net.ErrorResponse;
import com.example.administrator.alarmpanel.net.NetHelper;
import com.example.administrator.alarmpanel.net.callback.ModelCallback;
import com.example.administrator.alarmpanel.utils.AppUserObjUtil;
import com.example.administrator.alarmpanel.utils.StringUtils;
import com.lzy.okgo.model.HttpParams;

/**
 * Description: 修改手机号
 */
public class ModifyPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_modify_phone)
    EditText etModifyPhone;
    @BindView(R.id.et_code_phone)
    EditText etCodePhone;
    @BindView(R.id.btn_modify_phone)
    Button btnModifyPhone;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;

    /**
     * Shared by all three requests. Each one clears it first, so keys left over from an earlier
     * request (such as "code") never travel with the next one.
     */
    private HttpParams httpParams = new HttpParams();
    /**
     * Kept so onDestroy can cancel the countdown. It stays null until the code button is pressed
     * for the first time.
     */
    private CountDownTimer timer;

    @Override
    protected int initContentView() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initView() {
        super.initView();
        ivBack.setVisibility(View.VISIBLE);
        regitBackView(ivBack,tvTitle,"修改手机号");
    }

    @OnClick({R.id.btn_get_code, R.id.btn_modify_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // The button is disabled and the countdown starts right away, without waiting for
                // the server's answer. The wait therefore runs whether the request succeeds or
                // fails.
                getCode();
                btnGetCode.setEnabled(false);
                // Runs for 60000 ms in total and ticks about once every 1000 ms, so the label
                // changes roughly once a second for a minute.
                timer = new CountDownTimer(60000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Integer division drops the fraction, so 59,400 ms left shows as "59秒".
                        btnGetCode.setText(millisUntilFinished / 1000 + "秒");
                    }

                    // Re-enables the button and restores its original label so that another code
                    // can be requested.
                    public void onFinish() {
                        btnGetCode.setEnabled(true);
                        btnGetCode.setText("获取验证码");
                    }
                };
                timer.start();
                break;
            case R.id.btn_modify_phone:
                // Only the check is sent from here. The number change itself happens in
                // modifyPhone, which is called from this request's success callback.
                verifyCode();
                break;
            default:
                break;
        }
    }
    /**
     * 获取验证码
     */
    private void getCode(){
        httpParams.clear();
        // The code goes to whatever number is in the new-phone field when the button is pressed.
        httpParams.put("mobile",etModifyPhone.getText().toString());
        NetHelper.getInstance().requestModel(this, UrlConfig.GET_CODE, httpParams, AppUserObjUtil.getHttpHeaders(spUtilsObject), true, new ModelCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean object) {
                // Both result codes lead to the same toast of the server's message.
                if (object.getCode() == 0){
                    Toast.makeText(ModifyPhoneActivity.this,object.getMessage(),Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(ModifyPhoneActivity.this,object.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                // On a connection failure the countdown started in onClick keeps running, so the
                // user must wait for it to finish before asking again.
                Toast.makeText(ModifyPhoneActivity.this,"连接服务器失败，请重试！",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 验证验证码
     */
    private void verifyCode(){
        httpParams.clear();
        // Sends the typed number and the typed code together in one request.
        httpParams.put("mobile",etModifyPhone.getText().toString());
        httpParams.put("code",etCodePhone.getText().toString());
        NetHelper.getInstance().requestModel(this, UrlConfig.VERIFY_CODE, httpParams, AppUserObjUtil.getHttpHeaders(spUtilsObject), true, new ModelCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean object) {
                // Code 0 means the code was accepted. Only then is modifyPhone called, which
                // chains the third request.
                if (object.getCode() == 0){
                    modifyPhone();
                }else {
                    Toast.makeText(ModifyPhoneActivity.this,object.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                Toast.makeText(ModifyPhoneActivity.this,"连接服务器失败，请重试！",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 修改手机号码
     */
    private void modifyPhone(){
        httpParams.clear();
        // A user id of 0 counts as missing. Each of the three checks returns before any request is
        // sent.
        if (AppUserObjUtil.getUserId(spUtilsObject) == 0){
            Toast.makeText(this,"未获取到uid，请重新登录获取",Toast.LENGTH_SHORT).show();
            return;
        }else {
            httpParams.put("uid",AppUserObjUtil.getUserId(spUtilsObject));
        }
        // The old number and the password come from local storage, not from the form.
        if (StringUtils.isEmpty(spUtilsObject.getString(SPConstant.PHONE))){
            Toast.makeText(this,"未获取到原始手机号，请重新登录获取",Toast.LENGTH_SHORT).show();
            return;
        }else {
            httpParams.put("mobile",spUtilsObject.getString(SPConstant.PHONE));
        }
        if (StringUtils.isEmpty(spUtilsObject.getString(SPConstant.PASSWORD))){
            Toast.makeText(this,"未获取到原始密码，请重新登录获取",Toast.LENGTH_SHORT).show();
            return;
        }else {
            httpParams.put("passWord",spUtilsObject.getString(SPConstant.PASSWORD));
        }
        // The new number is read from the field again at this moment, not taken from the earlier
        // requests.
        httpParams.put("newMobile",etModifyPhone.getText().toString());
        NetHelper.getInstance().requestModel(this, UrlConfig.MODIFY_PGONE, httpParams, AppUserObjUtil.getHttpHeaders(spUtilsObject), true, new ModelCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean object) {
                if (object.getCode() == 0){
                    // The new number is stored under SPConstant.PHONE, so later requests
                    // (including the one in ModifyPswActivity) send it as "mobile".
                    spUtilsObject.putString(SPConstant.PHONE,etModifyPhone.getText().toString());
                    finish();
                }else {
                    Toast.makeText(ModifyPhoneActivity.this,object.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                Toast.makeText(ModifyPhoneActivity.this,"连接服务器失败，请重试！",Toast.LENGTH_SHORT).show();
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
