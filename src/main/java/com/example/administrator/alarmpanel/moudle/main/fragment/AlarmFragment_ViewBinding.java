/*
 * Binds AlarmFragment's alarm list, title and refresh layout from the given root view, and nulls
 * them on unbind. Only the two-argument constructor exists, so the caller supplies the fragment's
 * inflated view as the root. Every lookup is required, so a missing id fails at bind time.
 */
package com.example.administrator.alarmpanel.moudle.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.alarmpanel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlarmFragment_ViewBinding implements Unbinder {
  private AlarmFragment target;

  @UiThread
  public AlarmFragment_ViewBinding(AlarmFragment target, View source) {
    this.target = target;

    target.lvAlarm = Utils.findRequiredViewAsType(source, R.id.lv_alarm, "field 'lvAlarm'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.smartRefreshAlarm = Utils.findRequiredViewAsType(source, R.id.alarm_smart_refresh, "field 'smartRefreshAlarm'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmFragment target = this.target;
    // Unbind runs once; because target was cleared the first time, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that is gone.
    target.lvAlarm = null;
    target.tvTitle = null;
    target.smartRefreshAlarm = null;
  }
}
