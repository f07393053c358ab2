/*
 * Shows one of two fixed texts under a title with a back icon. An intent extra "type" of 2 selects
 * the privacy policy; any other value, or no extra at all (it defaults to 1), selects the user
 * agreement.
 */
package com.example.administrator.alarmpanel.moudle.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.base.BaseActivity;

/**
 * function:用户协议（type 1）和隐私政策（type 2）
 */

public class TextActivity extends BaseActivity {
    @BindView (R.id.iv_back)
    ImageView ivBack;
    @BindView (R.id.tv_title)
    TextView tvTitle;
    @BindView (R.id.tv_text)
    TextView tvText;

    @Override
    protected int initContentView() {
        return R.layout.activity_text;
    }

    @Override
    protected void initView() {
        super.initView();
        // The back icon is made visible here, before regitBackView gets it.
        ivBack.setVisibility (View.VISIBLE);
        // Example: type 2 gives the privacy texts; type 3 or a missing extra falls to the else
        // branch and shows the agreement.
        int type = getIntent ().getIntExtra ("type", 1);
        if (type == 2) {
            regitBackView (ivBack, tvTitle, R.string.privacy_title);
            tvText.setText (R.string.privacy_text);
        } else {
            regitBackView (ivBack, tvTitle, R.string.agreement_title);
            tvText.setText (R.string.agreement_text);
        }
    }
}
