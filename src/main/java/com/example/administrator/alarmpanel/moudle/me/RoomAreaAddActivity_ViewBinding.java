/*
 * Wires the views of RoomAreaAddActivity's layout into its fields and sends clicks on four of them
 * to its single onClick method. The constructor finds each view by id under a root view, casts it
 * and assigns the field. It also keeps a private reference to every view that gets a listener.
 * unbind later clears the fields and removes those listeners, so the expected order is one
 * construction followed by one unbind.
 */
package com.example.administrator.alarmpanel.moudle.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.alarmpanel.R;

/**
 * Set only between construction and unbind; a null value means the bindings were cleared.
 */
public class RoomAreaAddActivity_ViewBinding implements Unbinder {
  private RoomAreaAddActivity target;

  /**
   * Kept only so unbind can remove the listener from each view that received one.
   */
  private View llAreaClickView;
  private View ivDetailAreaClickView;
  private View ivBackClickView;
  private View btnConfirmAddAreaClickView;

  @UiThread
  public RoomAreaAddActivity_ViewBinding(RoomAreaAddActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomAreaAddActivity_ViewBinding(final RoomAreaAddActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is required: a missing id or a view of another type throws with the quoted field
    // name in the message instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onClick'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    llAreaClickView = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view on, so onClick
    // must tell its four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_detail_area, "field 'ivDetaiArea' and method 'onClick'");
    target.ivDetaiArea = Utils.castView(view, R.id.iv_detail_area, "field 'ivDetaiArea'", ImageView.class);
    ivDetailAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDetailArea = Utils.findRequiredViewAsType(source, R.id.et_detail_area, "field 'etDetailArea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button is looked up only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btn_confirm_add_area, "method 'onClick'");
    btnConfirmAddAreaClickView = view;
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
    RoomAreaAddActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llArea = null;
    target.tvArea = null;
    target.ivDetaiArea = null;
    target.etDetailArea = null;
    target.ivBack = null;

    // Removing each listener stops the view from holding the anonymous listener, which references
    // the activity.
    llAreaClickView.setOnClickListener(null);
    llAreaClickView = null;
    ivDetailAreaClickView.setOnClickListener(null);
    ivDetailAreaClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnConfirmAddAreaClickView.setOnClickListener(null);
    btnConfirmAddAreaClickView = null;
  }
}
