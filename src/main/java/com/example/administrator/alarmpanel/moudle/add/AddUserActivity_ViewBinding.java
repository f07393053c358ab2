/*
 * Binds AddUserActivity's views with ButterKnife: the title, back icon, three entry fields and
 * get-code button become activity fields, and clicks on the back icon, get-code button and
 * add-user button all go to the activity's onClick, which switches on the view id. unbind clears
 * those fields and listeners and may run only once.
 */
package com.example.administrator.alarmpanel.moudle.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.alarmpanel.R;

public class AddUserActivity_ViewBinding implements Unbinder {
  private AddUserActivity target;

  private View ivBackClickView;

  private View btnGetCodeClickView;

  private View btnAddUserClickView;

  @UiThread
  public AddUserActivity_ViewBinding(AddUserActivity target) {
    // Uses the window's decor view as root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUserActivity_ViewBinding(final AddUserActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Debounced, so a click arriving before the previous one has been handled is dropped and a
    // double tap cannot fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddUserName = Utils.findRequiredViewAsType(source, R.id.et_add_user_name, "field 'etAddUserName'", EditText.class);
    target.etAddUserPhone = Utils.findRequiredViewAsType(source, R.id.et_add_user_phone, "field 'etAddUserPhone'", EditText.class);
    target.etCodePhone = Utils.findRequiredViewAsType(source, R.id.et_code_phone, "field 'etCodePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add-user button has no activity field; this stored reference is the only way unbind can
    // reach it.
    view = Utils.findRequiredView(source, R.id.btn_add_user, "method 'onClick'");
    btnAddUserClickView = view;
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
    AddUserActivity target = this.target;
    // A second call fails here since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.etAddUserName = null;
    target.etAddUserPhone = null;
    target.etCodePhone = null;
    target.btnGetCode = null;

    // Detaching the listeners releases the anonymous listeners, each of which references the
    // activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnGetCodeClickView.setOnClickListener(null);
    btnGetCodeClickView = null;
    btnAddUserClickView.setOnClickListener(null);
    btnAddUserClickView = null;
  }
}
