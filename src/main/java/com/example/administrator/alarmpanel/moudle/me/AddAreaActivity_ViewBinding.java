/*
 * Connects AddAreaActivity's annotated fields to views found under a layout root, and sends clicks
 * on four views to its onClick. The one-argument constructor uses the activity window's decor view
 * as the root. Each required lookup fails if its id is missing or the view has the wrong type, and
 * the error message names the field. unbind clears the fields and click listeners, and a second
 * call throws.
 */
package com.example.administrator.alarmpanel.moudle.me;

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

import com.amap.api.maps.MapView;
import com.example.administrator.alarmpanel.R;

public class AddAreaActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value marks the binding as cleared.
   */
  private AddAreaActivity target;

  /**
   * Clicked views kept so that unbind can detach their listeners.
   */
  private View etStartClickView;
  private View tvStartConfirmClickView;
  private View ivBackClickView;
  private View ivSetCloseClickView;

  @UiThread
  public AddAreaActivity_ViewBinding(AddAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAreaActivity_ViewBinding(final AddAreaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_start, "field 'etStart' and method 'onClick'");
    target.etStart = Utils.castView(view, R.id.et_start, "field 'etStart'", EditText.class);
    etStartClickView = view;
    // Debounced listener, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_set_detail, "field 'tvDetail'", TextView.class);
    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", ListView.class);
    target.workSetMap = Utils.findRequiredViewAsType(source, R.id.work_set_map, "field 'workSetMap'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_confirm, "field 'tvStartConfirm' and method 'onClick'");
    target.tvStartConfirm = Utils.castView(view, R.id.tv_start_confirm, "field 'tvStartConfirm'", TextView.class);
    tvStartConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_set_close has no field, only a click binding.
    view = Utils.findRequiredView(source, R.id.iv_set_close, "method 'onClick'");
    ivSetCloseClickView = view;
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
    AddAreaActivity target = this.target;
    // Checked first, so the rest of unbind never runs on cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStart = null;
    target.tvDetail = null;
    target.lvAddress = null;
    target.workSetMap = null;
    target.tvStartConfirm = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Removing the listeners stops the views from still calling into the activity.
    etStartClickView.setOnClickListener(null);
    etStartClickView = null;
    tvStartConfirmClickView.setOnClickListener(null);
    tvStartConfirmClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivSetCloseClickView.setOnClickListener(null);
    ivSetCloseClickView = null;
  }
}
