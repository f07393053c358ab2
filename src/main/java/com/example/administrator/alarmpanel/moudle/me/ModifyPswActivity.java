/*
 * Changes the signed-in user's password with a single server request. onClick passes the button
 * press to modifyPsw. modifyPsw builds new parameters from the stored user id and phone plus the
 * three password fields. It stops with a toast if the id or phone is missing or if the two new
 * entries differ. On success it saves the new password under the same stored key that
 * ModifyPhoneActivity reads, then closes the screen.
 */
package com.example.administrator.alarmpanel.moudle.me;

import android.view.View;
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

public class ModifyPswActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_old_psw)
    EditText etOldPsw;
    @BindView(R.id.et_new_psw)
    EditText etNewPsw;
    @BindView(R.id.et_repeat_psw)
    EditText etRepeatPsw;


    @Override
    protected int initContentView() {
        return R.layout.activity_modify_psw;
    }

    @Override
    protected void initView() {
        super.initView();
        ivBack.setVisibility(View.VISIBLE);
        regitBackView(ivBack,tvTitle,"修改密码");
    }


    @OnClick(R.id.btn_modify_psw)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_modify_psw:
                modifyPsw();
                break;
            default:
                break;
        }
    }
    /**
     * 修改密码
     */
    private void modifyPsw(){
        // A new parameter object is created on each call, so nothing from an earlier attempt
        // remains in it.
        HttpParams httpParams = new HttpParams();
        // A user id of 0 is treated as not logged in, and no request is sent.
        if (AppUserObjUtil.getUserId(spUtilsObject) == 0){
            Toast.makeText(this,"请重新登录获取uid",Toast.LENGTH_SHORT).show();
            return;
        }else {
            httpParams.put("uid",AppUserObjUtil.getUserId(spUtilsObject));
        }
        if (StringUtils.isEmpty(spUtilsObject.getString(SPConstant.PHONE))){
            Toast.makeText(this,"请重新登录获取手机号",Toast.LENGTH_SHORT).show();
            return;
        }else {
            httpParams.put("mobile",spUtilsObject.getString(SPConstant.PHONE));
        }
        // Here the old password comes from the form, whereas ModifyPhoneActivity sends the stored
        // one.
        httpParams.put("passWord",etOldPsw.getText().toString());
        // The two new entries must match. For example, "abc1" and "abc2" stop with a toast before
        // any request is made.
        if (StringUtils.equals(etNewPsw.getText().toString(),etRepeatPsw.getText().toString())){
            httpParams.put("newPassWord",etNewPsw.getText().toString());
        }else {
            Toast.makeText(this,"新密码两次输入不一致",Toast.LENGTH_SHORT).show();
            return;
        }
        NetHelper.getInstance().requestModel(this, UrlConfig.MODIFY_PSW, httpParams,AppUserObjUtil.getHttpHeaders(spUtilsObject) , true, new ModelCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean object) {
                if (object.getCode() == 0){
                    // Saved under SPConstant.PASSWORD, so a later phone change sends this new
                    // value as "passWord".
                    spUtilsObject.putString(SPConstant.PASSWORD,etNewPsw.getText().toString());
                    finish();
                }else {
                    Toast.makeText(ModifyPswActivity.this,object.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                Toast.makeText(ModifyPswActivity.this,"连接服务失败，请重试！",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
