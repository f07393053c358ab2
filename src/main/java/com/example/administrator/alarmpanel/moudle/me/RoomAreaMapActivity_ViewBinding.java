/*
 * Binds the map view, title and back icon of RoomAreaMapActivity's layout to its fields, with no
 * click handlers. unbind clears the three fields, and calling it a second time throws.
 */
package com.example.administrator.alarmpanel.moudle.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.administrator.alarmpanel.R;

public class RoomAreaMapActivity_ViewBinding implements Unbinder {
  private RoomAreaMapActivity target;

  @UiThread
  public RoomAreaMapActivity_ViewBinding(RoomAreaMapActivity target) {
    // Searches the whole window, starting from its decor view, for the three ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomAreaMapActivity_ViewBinding(RoomAreaMapActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws with the field name in the
    // message.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomAreaMapActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvTitle = null;
    target.ivBack = null;
  }
}
