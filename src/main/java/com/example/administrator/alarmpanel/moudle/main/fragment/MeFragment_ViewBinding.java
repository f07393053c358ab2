/*
 * Connects MeFragment to its layout. The constructor looks up each view by id, stores the views
 * the fragment keeps as fields, and gives every clickable view a listener that forwards to
 * MeFragment.onClick. unbind undoes this, and it may run only once per instance.
 */
package com.example.administrator.alarmpanel.moudle.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.alarmpanel.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as released.
   */
  private MeFragment target;

  /**
   * Clickable views are kept here so unbind can remove their listeners, including views the
   * fragment holds no field for.
   */
  private View rlEditPwdView;
  private View rlEditPhoneView;
  private View rlEditAdressView;
  private View btnExitView;
  private View rlMapView;
  private View rlUpdateView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent from source, naming the field or method
    // in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_pwd, "field 'rlEditPwd' and method 'onClick'");
    target.rlEditPwd = Utils.castView(view, R.id.rl_edit_pwd, "field 'rlEditPwd'", RelativeLayout.class);
    rlEditPwdView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables clicks, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_phone, "field 'rlEditPhone' and method 'onClick'");
    target.rlEditPhone = Utils.castView(view, R.id.rl_edit_phone, "field 'rlEditPhone'", RelativeLayout.class);
    rlEditPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlMe = Utils.findRequiredViewAsType(source, R.id.rl_me, "field 'rlMe'", RelativeLayout.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    // rl_edit_adress, btn_exit, rl_map and rl_update get listeners only; the fragment has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.rl_edit_adress, "method 'onClick'");
    rlEditAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_map, "method 'onClick'");
    rlMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onClick'");
    rlUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlEditPwd = null;
    target.rlEditPhone = null;
    target.rlMe = null;
    target.tvUpdate = null;

    // Removing the listeners stops clicks from reaching the fragment after its views are released.
    rlEditPwdView.setOnClickListener(null);
    rlEditPwdView = null;
    rlEditPhoneView.setOnClickListener(null);
    rlEditPhoneView = null;
    rlEditAdressView.setOnClickListener(null);
    rlEditAdressView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    rlMapView.setOnClickListener(null);
    rlMapView = null;
    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;
  }
}
