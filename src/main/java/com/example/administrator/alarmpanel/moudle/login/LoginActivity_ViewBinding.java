/*
 * Binds LoginActivity's views from the layout into its fields and wires its clicks. The phone and
 * password inputs, the login button and the forgot-password text go into the activity's fields.
 * Five clickable views (the login button, forgot-password, register, agreement and privacy) each
 * get a listener that forwards to the activity's single onClick, which tells them apart by view.
 * This class keeps its own reference to each clicked view so unbind can detach the listeners.
 * Every lookup is required, so the layout must be set before binding, and unbind may run only
 * once.
 */
package com.example.administrator.alarmpanel.moudle.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.alarmpanel.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a second unbind finds null and throws.
     */
    private LoginActivity target;

    /**
     * These five are held only so unbind can remove their listeners; the register, agreement and
     * privacy views have no field in the activity at all.
     */
    private View btnLoginView;
    private View tvForgetPswView;
    private View tvRegisterView;
    private View loginAgreementView;
    private View loginPrivacyView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set or the
        // required lookups throw.
        this (target, target.getWindow ().getDecorView ());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType (source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPsw = Utils.findRequiredViewAsType (source, R.id.et_psw, "field 'etPsw'", EditText.class);
        // One lookup serves both the field and the click listener; the description names both so a
        // missing id gives a clear error at bind time.
        view = Utils.findRequiredView (source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView (view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        // The debouncing listener ignores a repeat click that comes in quick succession, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener (new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.onClick (p0);
            }
        });
        view = Utils.findRequiredView (source, R.id.tv_forgetPwd, "field 'tvForgetPsw' and method 'onClick'");
        target.tvForgetPsw = Utils.castView (view, R.id.tv_forgetPwd, "field 'tvForgetPsw'", TextView.class);
        tvForgetPswView = view;
        view.setOnClickListener (new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.onClick (p0);
            }
        });
        // The register view is bound only for its click; the activity keeps no field for it.
        view = Utils.findRequiredView (source, R.id.tv_register, "method 'onClick'");
        tvRegisterView = view;
        view.setOnClickListener (new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.onClick (p0);
            }
        });
        view = Utils.findRequiredView (source, R.id.login_agreement, "method 'onClick'");
        loginAgreementView = view;
        view.setOnClickListener (new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.onClick (p0);
            }
        });
        view = Utils.findRequiredView (source, R.id.login_privacy, "method 'onClick'");
        loginPrivacyView = view;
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
        // Reads target and then clears it, so a second call fails fast with IllegalStateException
        // instead of clearing fields twice.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException ("Bindings already cleared.");
        }
        this.target = null;

        target.etPhone = null;
        target.etPsw = null;
        target.btnLogin = null;
        target.tvForgetPsw = null;

        // Each anonymous listener holds the activity, so removing them stops the views from
        // keeping the activity reachable.
        btnLoginView.setOnClickListener (null);
        btnLoginView = null;
        tvForgetPswView.setOnClickListener (null);
        tvForgetPswView = null;
        tvRegisterView.setOnClickListener (null);
        tvRegisterView = null;
        loginAgreementView.setOnClickListener (null);
        loginAgreementView = null;
        loginPrivacyView.setOnClickListener (null);
        loginPrivacyView = null;
    }
}
