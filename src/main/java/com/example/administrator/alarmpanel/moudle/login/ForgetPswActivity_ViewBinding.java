/*
 * Connects ForgetPswActivity's annotated fields to the views in its layout and routes both button
 * clicks to its onClick, then undoes all of it on unbind. The one-argument constructor searches
 * the activity's decor view; the two-argument one searches any given root. unbind may run only
 * once and throws if called again.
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

public class ForgetPswActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
     */
    private ForgetPswActivity target;

    /**
     * Kept so unbind can remove the listener after the activity's own field has been nulled.
     */
    private View btnModifyPhoneView;
    private View btnGetCodeView;

    @UiThread
    public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
        // Uses the whole window as the search root, so the activity's layout must already be set.
        this (target, target.getWindow ().getDecorView ());
    }

    @UiThread
    public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType (source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType (source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.etModifyPhone = Utils.findRequiredViewAsType (source, R.id.et_modify_phone, "field 'etModifyPhone'", EditText.class);
        target.etCodePhone = Utils.findRequiredViewAsType (source, R.id.et_code_phone, "field 'etCodePhone'", EditText.class);
        // The field and the click handler share one lookup, so the view is found once and then
        // cast.
        view = Utils.findRequiredView (source, R.id.btn_modify_phone, "field 'btnModifyPhone' and method 'onClick'");
        target.btnModifyPhone = Utils.castView (view, R.id.btn_modify_phone, "field 'btnModifyPhone'", Button.class);
        btnModifyPhoneView = view;
        // Each click goes to the activity's onClick, which tells the two buttons apart by view id.
        view.setOnClickListener (new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.onClick (p0);
            }
        });
        view = Utils.findRequiredView (source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
        target.btnGetCode = Utils.castView (view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
        btnGetCodeView = view;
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
        ForgetPswActivity target = this.target;
        if (target == null) {
            // A second unbind has nothing to clear, so it fails at once instead of touching nulled
            // views.
            throw new IllegalStateException ("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.etModifyPhone = null;
        target.etCodePhone = null;
        target.btnModifyPhone = null;
        target.btnGetCode = null;

        // Removing the listeners stops the views from reaching the activity through the anonymous
        // classes.
        btnModifyPhoneView.setOnClickListener (null);
        btnModifyPhoneView = null;
        btnGetCodeView.setOnClickListener (null);
        btnGetCodeView = null;
    }
}
