/*
 * Connects ModifyPswActivity's five view fields to the views in its layout and sends clicks on the
 * modify button to its onClick. unbind reverses this and can be called only once. When only the
 * activity is given, views are looked up under the window's decor view, and a missing or wrongly
 * typed view fails during construction.
 */
package com.example.administrator.alarmpanel.moudle.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.alarmpanel.R;

public class ModifyPswActivity_ViewBinding implements Unbinder {
    private ModifyPswActivity target;

    private View modifyPswView;

    @UiThread
    public ModifyPswActivity_ViewBinding(ModifyPswActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPswActivity_ViewBinding(final ModifyPswActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'tvTitle'",TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source,R.id.iv_back,"field 'ivBack'",ImageView.class);
        target.etOldPsw = Utils.findRequiredViewAsType(source,R.id.et_old_psw,"field 'etOldPsw'",EditText.class);
        target.etNewPsw = Utils.findRequiredViewAsType(source,R.id.et_new_psw,"field 'etNewPsw'",EditText.class);
        target.etRepeatPsw = Utils.findRequiredViewAsType(source,R.id.et_repeat_psw,"field 'etRepeatPsw'",EditText.class);

        // This button is looked up only for its click handler, since the activity has no field for
        // it. Its view is kept here so the listener can be removed later.
        modifyPswView = Utils.findRequiredView(source, R.id.btn_modify_psw, "method 'onClick'");
        modifyPswView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ModifyPswActivity binding = target;
        // A second unbind call finds target already null and throws.
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first, so any later call fails the check above.
        target = null;

        binding.tvTitle = null;
        binding.ivBack = null;
        binding.etOldPsw = null;
        binding.etNewPsw = null;
        binding.etRepeatPsw = null;

        // Removing the listener drops the button's reference to the activity through the anonymous
        // class.
        modifyPswView.setOnClickListener(null);
        modifyPswView = null;
    }
}
