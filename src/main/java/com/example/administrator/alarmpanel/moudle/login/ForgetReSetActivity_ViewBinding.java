/*
 * Binds ForgetReSetActivity's four annotated views and its single button to the layout and routes
 * that button's clicks to onClick. unbind releases all of them and may run only once.
 */
package com.example.administrator.alarmpanel.moudle.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.alarmpanel.R;

public class ForgetReSetActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null here means the bindings are already gone.
     */
    private ForgetReSetActivity target;

    /**
     * Held only so unbind can remove the click listener.
     */
    private View btnModifyPswView;

    @UiThread
    public ForgetReSetActivity_ViewBinding(ForgetReSetActivity target) {
        // The decor view covers the whole window, so every id in the content layout can be found
        // from it.
        this (target, target.getWindow ().getDecorView ());
    }

    @UiThread
    public ForgetReSetActivity_ViewBinding(final ForgetReSetActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType (source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType (source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.etNewPsw = Utils.findRequiredViewAsType (source, R.id.et_new_psw, "field 'etNewPsw'", EditText.class);
        target.etRepeatPsw = Utils.findRequiredViewAsType (source, R.id.et_repeat_psw, "field 'etRepeatPsw'", EditText.class);
        view = Utils.findRequiredView (source, R.id.btn_modify_psw, "field 'btnModifyPsw' and method 'onClick'");
        target.btnModifyPsw = Utils.castView (view, R.id.btn_modify_psw, "field 'btnModifyPsw'", Button.class);
        btnModifyPswView = view;
        // Clicks reach onClick, which acts only on the btn_modify_psw id.
        view.setOnClickListener (new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.onClick (p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetReSetActivity target = this.target;
        if (target == null) {
            // A repeated call fails here rather than clearing the fields twice.
            throw new IllegalStateException ("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.etNewPsw = null;
        target.etRepeatPsw = null;
        target.btnModifyPsw = null;

        // Removing the listener drops the anonymous class that holds the activity.
        btnModifyPswView.setOnClickListener (null);
        btnModifyPswView = null;
    }
}
