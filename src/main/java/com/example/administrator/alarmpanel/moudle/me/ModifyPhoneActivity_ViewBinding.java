/*
 * Connects ModifyPhoneActivity's view fields to the views in its layout and sends clicks on both
 * buttons to its onClick. unbind undoes all of this. Construction finds each view by id under the
 * given root view. When only the activity is given, that root is the window's decor view. A view
 * that is missing or of the wrong type causes a failure during construction. unbind can be called
 * only once, and a second call throws.
 */
package com.example.administrator.alarmpanel.moudle.me;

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

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
    private ModifyPhoneActivity target;

    /**
     * Both button views are kept here so unbind can remove their click listeners after the
     * activity's fields are set to null.
     */
    private View modifyPhoneView;
    private View getCodeView;

    @UiThread
    public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
        // The decor view is the window's root, so any id in the activity's layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.etModifyPhone = Utils.findRequiredViewAsType(source,R.id.et_modify_phone,"field 'etModifyPhone'",EditText.class);
        target.etCodePhone = Utils.findRequiredViewAsType(source,R.id.et_code_phone,"field 'etCodePhone'",EditText.class);
        // A single lookup supplies both the field and the click target. The message names both
        // uses, so an error shows which binding failed.
        View view = Utils.findRequiredView(source, R.id.btn_modify_phone, "field 'btnModifyPhone' and method 'onClick'");
        target.btnModifyPhone = Utils.castView(view, R.id.btn_modify_phone, "field 'btnModifyPhone'", Button.class);
        modifyPhoneView = view;
        // ButterKnife's debouncing listener ignores a click that arrives in quick succession after
        // another one, so a double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source,R.id.btn_get_code,"field 'btnGetCode' and method 'onClick'");
        target.btnGetCode = Utils.castView(view,R.id.btn_get_code,"field 'btnGetCode'",Button.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ModifyPhoneActivity binding = target;
        // A null target means unbind has already run, so a repeated call throws an error instead
        // of doing nothing.
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before anything else, so any later unbind call fails the null check above.
        target = null;

        binding.tvTitle = null;
        binding.ivBack = null;
        binding.etModifyPhone = null;
        binding.etCodePhone = null;
        binding.btnModifyPhone = null;
        binding.btnGetCode = null;

        // Removing the listeners drops the references that the anonymous listener classes hold to
        // the activity.
        modifyPhoneView.setOnClickListener(null);
        modifyPhoneView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
    }
}
