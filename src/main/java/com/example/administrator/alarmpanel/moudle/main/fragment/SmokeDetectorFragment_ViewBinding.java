/*
 * Binds SmokeDetectorFragment's annotated fields to views found in the source layout and routes
 * clicks on the cancel view to the fragment's onClick. The constructor performs every lookup in
 * one pass, and unbind reverses it by clearing the fields and detaching the click listener. unbind
 * may run only once per binding.
 */
package com.example.administrator.alarmpanel.moudle.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.alarmpanel.R;
import com.youth.banner.Banner;

public class SmokeDetectorFragment_ViewBinding implements Unbinder {
  private SmokeDetectorFragment target;

  /**
   * Holds the cancel view so unbind can remove its listener after the field itself is cleared.
   */
  private View tvCancelClickView;

  @UiThread
  public SmokeDetectorFragment_ViewBinding(final SmokeDetectorFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so layout changes fail here at bind time.
    target.bannerHouse = Utils.findRequiredViewAsType(source, R.id.banner_house, "field 'bannerHouse'", Banner.class);
    target.gvHouse = Utils.findRequiredViewAsType(source, R.id.gv_house, "field 'gvHouse'", GridView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The cancel view is looked up once and serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps before passing a click on to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lvAddSence = Utils.findRequiredViewAsType(source, R.id.lv_add_sence, "field 'lvAddSence'", ListView.class);
    target.llAddSence = Utils.findRequiredViewAsType(source, R.id.ll_add_sence, "field 'llAddSence'", LinearLayout.class);
    target.tvDeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_device_count, "field 'tvDeviceCount'", TextView.class);
    target.tvAlarmCount = Utils.findRequiredViewAsType(source, R.id.tv_alarm_count, "field 'tvAlarmCount'", TextView.class);
    target.tvNormalCount = Utils.findRequiredViewAsType(source, R.id.tv_normal_count, "field 'tvNormalCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmokeDetectorFragment target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment keeps no references to views after unbinding.
    target.bannerHouse = null;
    target.gvHouse = null;
    target.tvTitle = null;
    target.tvCancel = null;
    target.lvAddSence = null;
    target.llAddSence = null;
    target.tvDeviceCount = null;
    target.tvAlarmCount = null;
    target.tvNormalCount = null;

    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
  }
}
