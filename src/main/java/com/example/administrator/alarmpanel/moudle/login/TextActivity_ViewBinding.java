/*
 * Binds TextActivity's back icon, title and text views to its fields and clears them again on
 * unbind. Without a given root, it looks them up under the window's decor view. Each lookup is
 * required, so a missing id throws when binding instead of leaving a null field to fail later.
 */
package com.example.administrator.alarmpanel.moudle.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.alarmpanel.R;

public class TextActivity_ViewBinding implements Unbinder {
    private TextActivity target;

    @UiThread
    public TextActivity_ViewBinding(TextActivity target) {
        // The decor view as root means the activity's content view must already be set when this
        // runs.
        this (target, target.getWindow ().getDecorView ());
    }

    @UiThread
    public TextActivity_ViewBinding(TextActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType (source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType (source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvText = Utils.findRequiredViewAsType (source, R.id.tv_text, "field 'tvText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TextActivity target = this.target;
        // A null target means unbind has already run; a second call throws rather than silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException ("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvText = null;
    }
}
