/*
 * Sets AddScanActivity's annotated view fields by id and routes clicks on the manual-entry button
 * to its onClick; unbind() clears them again.
 */
package com.example.administrator.alarmpanel.moudle.zxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.alarmpanel.R;

public class AddScanActivity_ViewBinding implements Unbinder {
    private AddScanActivity target;

    private View btnScanManualView;

    @UiThread
    public AddScanActivity_ViewBinding(AddScanActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set.
        this (target, target.getWindow ().getDecorView ());
    }

    @UiThread
    public AddScanActivity_ViewBinding(final AddScanActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType (source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType (source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.svScan = Utils.findRequiredViewAsType (source, R.id.sv_scan, "field 'svScan'", SurfaceView.class);
        // Kept as a plain View so the same view can get the click listener now and lose it in
        // unbind.
        view = Utils.findRequiredView (source, R.id.btn_scan_manual, "field 'btnScanManual' and method 'onClick'");
        target.btnScanManual = Utils.castView (view, R.id.btn_scan_manual, "field 'btnScanManual'", Button.class);
        btnScanManualView = view;
        // The debouncing listener filters rapid repeat clicks, so one tap calls onClick once.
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
        AddScanActivity target = this.target;
        if (target == null) {
            // A second unbind on the same binding throws instead of clearing again.
            throw new IllegalStateException ("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.svScan = null;
        target.btnScanManual = null;

        // Removing the listener drops its reference to the activity held by the button.
        btnScanManualView.setOnClickListener (null);
        btnScanManualView = null;
    }
}
