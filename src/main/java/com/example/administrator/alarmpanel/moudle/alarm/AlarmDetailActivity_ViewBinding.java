/*
 * Connects AlarmDetailActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each view by id in the given root and casts it into the matching field.
 * It routes clicks on the back image and both buttons to the single onClick through debouncing
 * listeners. The three clickable views are kept here so unbind can detach their listeners; unbind
 * then clears the fields and may run only once.
 */
package com.example.administrator.alarmpanel.moudle.alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.alarmpanel.R;

public class AlarmDetailActivity_ViewBinding implements Unbinder {
  private AlarmDetailActivity target;

  private View ivBackView;

  private View btnErrorAlarmView;

  private View btnCall119View;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  @UiThread
  public AlarmDetailActivity_ViewBinding(AlarmDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmDetailActivity_ViewBinding(final AlarmDetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout, naming the field or method in
    // the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_back is both a bound field and a click source, so it is found once, then cast, and the
    // raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivAlarmDetail = Utils.findRequiredViewAsType(source, R.id.iv_alarm_detail, "field 'ivAlarmDetail'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.llAlarmUpdate = Utils.findRequiredViewAsType(source, R.id.ll_alarm_update, "field 'llAlarmUpdate'", LinearLayout.class);
    target.tvAlarmDetailTip = Utils.findRequiredViewAsType(source, R.id.tv_alarm_detail_tip, "field 'tvAlarmDetailTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_error_alarm, "method 'onClick'");
    btnErrorAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_119, "method 'onClick'");
    btnCall119View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmDetailActivity target = this.target;
    // target is nulled before clearing, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivAlarmDetail = null;
    target.tvDeviceName = null;
    target.llAlarmUpdate = null;
    target.tvAlarmDetailTip = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnErrorAlarmView.setOnClickListener(null);
    btnErrorAlarmView = null;
    btnCall119View.setOnClickListener(null);
    btnCall119View = null;
  }
}
