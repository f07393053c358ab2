/*
 * Connects SmokeDetailActivity's annotated fields to views found under a root view and sends
 * clicks on its three clickable images to target.onClick. The one-argument constructor uses the
 * activity window's decor view as that root. unbind nulls the fields, detaches the listeners and
 * may run only once.
 */
package com.example.administrator.alarmpanel.moudle.smokedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.alarmpanel.R;

public class SmokeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private SmokeDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners that were set on these views.
   */
  private View ivSetSmokeDetailView;
  private View ivBackView;
  private View ivTitleRightView;

  @UiThread
  public SmokeDetailActivity_ViewBinding(SmokeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmokeDetailActivity_ViewBinding(final SmokeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent from the layout; the description string names the field and method
    // in the error message.
    view = Utils.findRequiredView(source, R.id.iv_set_smoke_detail, "field 'ivSetSmokeDetail' and method 'onClick'");
    target.ivSetSmokeDetail = Utils.castView(view, R.id.iv_set_smoke_detail, "field 'ivSetSmokeDetail'", ImageView.class);
    ivSetSmokeDetailView = view;
    // A Butterknife debouncing listener that lets one click through and ignores further clicks
    // until the main thread's next turn, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onClick'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    ivTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tvDeviceState'", TextView.class);
    target.tvNearbyAlarmTip = Utils.findRequiredViewAsType(source, R.id.tv_nearby_alarm_tip, "field 'tvNearbyAlarmTip'", TextView.class);
    target.tvNearbyAlarmTime = Utils.findRequiredViewAsType(source, R.id.tv_nearby_alarm_time, "field 'tvNearbyAlarmTime'", TextView.class);
    target.tvRssi = Utils.findRequiredViewAsType(source, R.id.tv_rssi, "field 'tvRssi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmokeDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSetSmokeDetail = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivTitleRight = null;
    target.tvDeviceState = null;
    target.tvNearbyAlarmTip = null;
    target.tvNearbyAlarmTime = null;
    target.tvRssi = null;

    // Removing the listeners drops the views' references to the anonymous listeners that capture
    // the activity.
    ivSetSmokeDetailView.setOnClickListener(null);
    ivSetSmokeDetailView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
  }
}
