/*
 * Butter Knife binding for RoomAreaActivity: the constructor finds the title, back icon, swipe
 * list and refresh layout in the view tree, assigns them to the activity's fields, and routes
 * add-button clicks to the activity's onClick. unbind clears those fields and the listener and can
 * be called only once.
 */
package com.example.administrator.alarmpanel.moudle.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.alarmpanel.R;
import com.example.administrator.alarmpanel.swipemenulistview.SwipeMenuListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoomAreaActivity_ViewBinding implements Unbinder {
  private RoomAreaActivity target;

  private View btnAddAreaClickView;

  @UiThread
  public RoomAreaActivity_ViewBinding(RoomAreaActivity target) {
    // Binds against the window's decor view, so every id is looked up across the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomAreaActivity_ViewBinding(final RoomAreaActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.lvRoomArea = Utils.findRequiredViewAsType(source, R.id.lv_room_area, "field 'lvRoomArea'", SwipeMenuListView.class);
    target.srlAdressList = Utils.findRequiredViewAsType(source, R.id.srl_adress_list, "field 'srlAdressList'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_area, "method 'onClick'");
    btnAddAreaClickView = view;
    // Clicks go through DebouncingOnClickListener before reaching target.onClick.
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
    RoomAreaActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.lvRoomArea = null;
    target.srlAdressList = null;

    btnAddAreaClickView.setOnClickListener(null);
    btnAddAreaClickView = null;
  }
}
