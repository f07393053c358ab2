/*
 * Wires the layout's views into AddSmokerActivity's fields with ButterKnife and sends clicks on
 * the title's right text, the five entry fields and the cancel view to the activity's single
 * onClick, which must tell them apart by view id. The constructor looks up each view by id under a
 * root view, assigns it to the activity and keeps its own reference to every clickable view.
 * unbind later nulls the activity fields and detaches those listeners. The binding must be created
 * after the layout is inflated, and unbind may run only once.
 */
package com.example.administrator.alarmpanel.moudle.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.alarmpanel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddSmokerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private AddSmokerActivity target;

  /**
   * These click-view references are kept only so unbind can remove the listener from the very view
   * it was set on, apart from the activity's own fields.
   */
  private View tvTitleRightClickView;

  private View etAreaClickView;

  private View etNameClickView;

  private View etImsiClickView;

  private View etImeiClickView;

  private View etDescribeClickView;

  private View tvCancelClickView;

  @UiThread
  public AddSmokerActivity_ViewBinding(AddSmokerActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSmokerActivity_ViewBinding(final AddSmokerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // For views that also take clicks, the view is fetched once, then cast for the field and
    // stored for listener removal, so field and listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished
    // handling the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The entry fields below are bound both as fields and for clicks, and all of them call the
    // same onClick, so that method must switch on p0's id.
    view = Utils.findRequiredView(source, R.id.et_add_smoke_area, "field 'etAddSmokeArea' and method 'onClick'");
    target.etAddSmokeArea = Utils.castView(view, R.id.et_add_smoke_area, "field 'etAddSmokeArea'", EditText.class);
    etAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_add_smoke_name, "field 'etAddSmokeName' and method 'onClick'");
    target.etAddSmokeName = Utils.castView(view, R.id.et_add_smoke_name, "field 'etAddSmokeName'", EditText.class);
    etNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_add_smoke_imsi, "field 'etAddSmokeImsi' and method 'onClick'");
    target.etAddSmokeImsi = Utils.castView(view, R.id.et_add_smoke_imsi, "field 'etAddSmokeImsi'", EditText.class);
    etImsiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_add_smoke_imei, "field 'etAddSmokeImei' and method 'onClick'");
    target.etAddSmokeImei = Utils.castView(view, R.id.et_add_smoke_imei, "field 'etAddSmokeImei'", EditText.class);
    etImeiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_add_smoke_describe, "field 'etAddSmokeDecribe' and method 'onClick'");
    target.etAddSmokeDecribe = Utils.castView(view, R.id.et_add_smoke_describe, "field 'etAddSmokeDecribe'", EditText.class);
    etDescribeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four are plain fields with no listener, so unbind only has to null them.
    target.llAddMobileSmoke = Utils.findRequiredViewAsType(source, R.id.ll_add_mobile_smoke, "field 'llAddMobileSmoke'", LinearLayout.class);
    target.llSelectArea = Utils.findRequiredViewAsType(source, R.id.ll_select_area, "field 'llSelectArea'", LinearLayout.class);
    target.lvSelectArea = Utils.findRequiredViewAsType(source, R.id.lv_select_area, "field 'lvSelectArea'", ListView.class);
    target.srlAddSmoke = Utils.findRequiredViewAsType(source, R.id.srl_add_smoke, "field 'srlAddSmoke'", SmartRefreshLayout.class);
    // The cancel view has no field in the activity; only its click is bound, so this stored
    // reference is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelClickView = view;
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
    AddSmokerActivity target = this.target;
    // A second call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.ivBack = null;
    target.etAddSmokeArea = null;
    target.etAddSmokeName = null;
    target.etAddSmokeImsi = null;
    target.etAddSmokeImei = null;
    target.etAddSmokeDecribe = null;
    target.llAddMobileSmoke = null;
    target.llSelectArea = null;
    target.lvSelectArea = null;
    target.srlAddSmoke = null;

    // Removing each listener drops the anonymous listener, which holds the activity, so a view
    // that outlives the activity no longer keeps it reachable.
    tvTitleRightClickView.setOnClickListener(null);
    tvTitleRightClickView = null;
    etAreaClickView.setOnClickListener(null);
    etAreaClickView = null;
    etNameClickView.setOnClickListener(null);
    etNameClickView = null;
    etImsiClickView.setOnClickListener(null);
    etImsiClickView = null;
    etImeiClickView.setOnClickListener(null);
    etImeiClickView = null;
    etDescribeClickView.setOnClickListener(null);
    etDescribeClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
  }
}
