/*
 * Connects SmokeModifyActivity's annotated fields to views found by id under a root view. It sends
 * clicks on iv_back, tv_add_user_monitor, iv_edit_name and tv_edit_name to target.onClick through
 * DebouncingOnClickListener. Those four clickable views are also stored here so unbind can detach
 * their listeners. unbind clears every bound field on the activity and may run only once.
 */
package com.example.administrator.alarmpanel.moudle.smokemodify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.alarmpanel.R;

public class SmokeModifyActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind nulls it, and that is how a repeat unbind is detected.
   */
  private SmokeModifyActivity target;

  private View ivBackView;
  private View tvAddUserMonitorView;
  private View ivEditNameView;
  private View tvEditNameView;

  @UiThread
  public SmokeModifyActivity_ViewBinding(SmokeModifyActivity target) {
    // With no root given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmokeModifyActivity_ViewBinding(final SmokeModifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that comes while an earlier one is still being
    // handled, so one tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_user_monitor, "field 'tvAddUserMonitor' and method 'onClick'");
    target.tvAddUserMonitor = Utils.castView(view, R.id.tv_add_user_monitor, "field 'tvAddUserMonitor'", TextView.class);
    tvAddUserMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvDeviceUserCount = Utils.findRequiredViewAsType(source, R.id.tv_device_user_count, "field 'tvDeviceUserCount'", TextView.class);
    target.lvUserMonitor = Utils.findRequiredViewAsType(source, R.id.lv_user, "field 'lvUserMonitor'", ListView.class);
    target.tvNumSmoke = Utils.findRequiredViewAsType(source, R.id.tv_num_smoke, "field 'tvNumSmoke'", TextView.class);
    target.tvAdressSmoke = Utils.findRequiredViewAsType(source, R.id.tv_adress_smoke, "field 'tvAdressSmoke'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_name, "field 'ivEditName' and method 'onClick'");
    target.ivEditName = Utils.castView(view, R.id.iv_edit_name, "field 'ivEditName'", ImageView.class);
    ivEditNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_name, "field 'tvEditName' and method 'onClick'");
    target.tvEditName = Utils.castView(view, R.id.tv_edit_name, "field 'tvEditName'", TextView.class);
    tvEditNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etNameSmoke = Utils.findRequiredViewAsType(source, R.id.et_name_smoke, "field 'etNameSmoke'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmokeModifyActivity target = this.target;
    // A second call fails here, because the first call already set target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind stops at the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvAddUserMonitor = null;
    target.tvDeviceUserCount = null;
    target.lvUserMonitor = null;
    target.tvNumSmoke = null;
    target.tvAdressSmoke = null;
    target.ivEditName = null;
    target.tvEditName = null;
    target.etNameSmoke = null;

    // Detaching each listener removes the views' references to the activity through the anonymous
    // click handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddUserMonitorView.setOnClickListener(null);
    tvAddUserMonitorView = null;
    ivEditNameView.setOnClickListener(null);
    ivEditNameView = null;
    tvEditNameView.setOnClickListener(null);
    tvEditNameView = null;
  }
}
