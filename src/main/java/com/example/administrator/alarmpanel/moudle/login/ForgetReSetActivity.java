/*
 * Handles the second step of password recovery or registration: it takes a new password twice and
 * sends it with the phone number from the launching Intent. The "intentType" extra picks the mode
 * once in initView, setting the title and the button caption, and onClick checks it again to pick
 * the request. In "forget" mode the password goes to the reset endpoint as form parameters and is
 * saved locally on success. In any other mode it goes to the register endpoint as a JSON text
 * body. Both paths require the two entries to match and to be at least six characters long.
 */
package com.example.administrator.alarmpanel.moudle.login;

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
import com.example.administrator.alarmpanel.utils.StringHelper;
import com.example.administrator.alarmpanel.utils.StringUtils;
import com.lzy.okgo.model.HttpParams;

public class ForgetReSetActivity extends BaseActivity {
    @BindView (R.id.iv_back)
    ImageView ivBack;
    @BindView (R.id.tv_title)
    TextView tvTitle;
    @BindView (R.id.et_new_psw)
    EditText etNewPsw;
    @BindView (R.id.et_repeat_psw)
    EditText etRepeatPsw;
    @BindView (R.id.btn_modify_psw)
    Button btnModifyPsw;

    //用来区分是重置密码还是设置密码的标记位
    private String intentType;

    @Override
    protected int initContentView() {
        return R.layout.activity_forget_psw_reset;
    }

    @Override
    protected void initView() {
        super.initView();
        ivBack.setVisibility (View.VISIBLE);

        // Passing null leaves the title to be set just below from the mode.
        regitBackView (ivBack, tvTitle,null);

        intentType = getIntent ().getStringExtra ("intentType");
        // Any value other than "forget" falls to the set-password branch.
        if(StringUtils.equals (intentType,"forget")){
            tvTitle.setText ("重置密码");
            btnModifyPsw.setText ("确认修改");
        }else {
            tvTitle.setText ("设置密码");
            btnModifyPsw.setText ("确认注册");
        }
    }

    @OnClick (R.id.btn_modify_psw)
    public void onClick(View view) {
        switch (view.getId ()) {
            case R.id.btn_modify_psw:
                // This is the same test as in initView, so the caption shown matches the request
                // sent.
                if(StringUtils.equals (intentType,"forget")){
                    resetPsw ();
                }else {
                    setPsw();
                }
                break;
        }
    }

    private void setPsw(){
        // The length must exceed 5, so "abc12" fails and "abc123" passes. If either check fails,
        // the single else branch shows the mismatch message.
        if (StringUtils.equals (etNewPsw.getText ().toString (), etRepeatPsw.getText ().toString ()) && etNewPsw.getText ().length () > 5) {
            String newPsw = etNewPsw.getText ().toString ();
            // The body text wraps two StringHelper.comBination pieces, joined by a comma, in
            // braces; the phone number comes from the Intent, not from an input field.
            String data = "{" + StringHelper.comBination ("mobile", getIntent ().getStringExtra ("mobile")) + "," + StringHelper.comBination ("passWord", newPsw) + "}";
            NetHelper.getInstance ().requestModelJson (ForgetReSetActivity.this, UrlConfig.USER_REGISTER, AppUserObjUtil.getHttpHeaders (spUtilsObject), data, true, new ModelCallback<BaseBean> () {
                @Override
                public void onSuccess(BaseBean data) {
                    if (data.getCode () == 0) {
                        Toast.makeText (ForgetReSetActivity.this, data.getMessage (), Toast.LENGTH_SHORT).show ();
                        // On success the screen closes; on a non-zero code it stays open so the
                        // user can try again.
                        ForgetReSetActivity.this.finish ();
                    } else {
                        Toast.makeText (ForgetReSetActivity.this, data.getMessage (), Toast.LENGTH_SHORT).show ();
                    }
                }

                @Override
                public void onError(ErrorResponse response) {
                    Toast.makeText (ForgetReSetActivity.this, "连接服务失败，请重试！", Toast.LENGTH_SHORT).show ();
                }
            });
        } else {
            Toast.makeText (ForgetReSetActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show ();
        }
    }

    private void resetPsw() {
        // Built fresh on each click, so no values from an earlier attempt carry over.
        HttpParams httpParams = new HttpParams ();
        httpParams.put ("mobile", getIntent ().getStringExtra ("mobile"));
        if (StringUtils.equals (etNewPsw.getText ().toString (), etRepeatPsw.getText ().toString ()) && etNewPsw.getText ().length () > 5) {
            httpParams.put ("passWord", etNewPsw.getText ().toString ());
            NetHelper.getInstance ().requestModel (ForgetReSetActivity.this, UrlConfig.FORGET_RESET, httpParams, AppUserObjUtil.getHttpHeaders (spUtilsObject), true, new ModelCallback<BaseBean> () {
                @Override
                public void onSuccess(BaseBean data) {
                    if (data.getCode () == 0) {
                        // Saves the new password under the key LoginActivity reads in onResume, so
                        // the login form shows it when that screen comes back.
                        spUtilsObject.putString(SPConstant.PASSWORD,etNewPsw.getText ().toString ());
                        // This success path shows no toast; the screen just closes.
                        ForgetReSetActivity.this.finish ();


                    } else {
                        Toast.makeText (ForgetReSetActivity.this, data.getMessage (), Toast.LENGTH_SHORT).show ();
                    }
                }

                @Override
                public void onError(ErrorResponse response) {
                    Toast.makeText (ForgetReSetActivity.this, "连接服务失败，请重试！", Toast.LENGTH_SHORT).show ();
                }
            });
        } else {
            Toast.makeText (ForgetReSetActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show ();
        }
    }

}
