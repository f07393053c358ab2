/*
 * Connects MainActivity's fields to views found by id and routes four click areas to its onClick
 * through debouncing listeners. unbind reverses the work by clearing the fields and detaching the
 * listeners. Construction must happen after the layout is set, because every lookup is required
 * and a missing view makes the lookup throw.
 */
package com.example.administrator.alarmpanel.moudle.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.alarmpanel.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These click views are kept only so that unbind can remove their listeners later.
   */
  private View llHouseView;
  private View llAlarmView;
  private View llWoView;
  private View flAlarmView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.ivHouse = Utils.findRequiredViewAsType(source, R.id.iv_house, "field 'ivHouse'", ImageView.class);
    target.ivAlarm = Utils.findRequiredViewAsType(source, R.id.iv_alarm, "field 'ivAlarm'", ImageView.class);
    target.ivMe = Utils.findRequiredViewAsType(source, R.id.iv_wo, "field 'ivMe'", ImageView.class);
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
    target.tvAlarm = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'tvAlarm'", TextView.class);
    target.tvMe = Utils.findRequiredViewAsType(source, R.id.tv_wo, "field 'tvMe'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvUnredNum = Utils.findRequiredViewAsType(source, R.id.tv_unred_num, "field 'tvUnredNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_house, "method 'onClick'");
    llHouseView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick; all four areas
    // share the same onClick and differ only by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alarm, "method 'onClick'");
    llAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wo, "method 'onClick'");
    llWoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_alarm, "method 'onClick'");
    flAlarmView = view;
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
    MainActivity target = this.target;
    // The target is nulled first, so a second unbind call throws instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHouse = null;
    target.ivAlarm = null;
    target.ivMe = null;
    target.tvHouse = null;
    target.tvAlarm = null;
    target.tvMe = null;
    target.viewPager = null;
    target.tvUnredNum = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    llHouseView.setOnClickListener(null);
    llHouseView = null;
    llAlarmView.setOnClickListener(null);
    llAlarmView = null;
    llWoView.setOnClickListener(null);
    llWoView = null;
    flAlarmView.setOnClickListener(null);
    flAlarmView = null;
  }
}
