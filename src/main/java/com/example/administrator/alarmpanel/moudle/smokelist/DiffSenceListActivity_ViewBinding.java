/*
 * Binds the views of DiffSenceListActivity's layout to its @BindView fields and routes taps on the
 * title-bar right icon to its @OnClick method. The one-argument constructor looks views up from
 * the window's decor view, and the two-argument constructor does the lookups, throwing if any
 * required view is missing or has the wrong type. unbind clears the same six fields and the click
 * listener, and may be called only once.
 */
package com.example.administrator.alarmpanel.moudle.smokelist;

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
import com.example.administrator.alarmpanel.swipemenulistview.SwipeMenuListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiffSenceListActivity_ViewBinding implements Unbinder {
    private DiffSenceListActivity target;

    /**
     * Kept so the listener can be detached in unbind after the activity's field is cleared.
     */
    private View ivTitleRightView;

    @UiThread
    public DiffSenceListActivity_ViewBinding(DiffSenceListActivity target) {
        // The decor view is the root, so any id in the activity's window is found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiffSenceListActivity_ViewBinding(final DiffSenceListActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.lvDiffSence = Utils.findRequiredViewAsType(source, R.id.lv_diff_sence, "field 'lvDiffSence'", SwipeMenuListView.class);
        target.srlSmokeList = Utils.findRequiredViewAsType(source, R.id.srl_smoke_list, "field 'srlSmokeList'", SmartRefreshLayout.class);
        // The raw view is fetched once because it fills ivTitleRight and also receives the click
        // listener; the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onClick'");
        target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        ivTitleRightView = view;
        // The debouncing listener ignores a repeated click that arrives before the previous one
        // has been handled, then calls the activity's onClick, which toggles the add popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.llDiffSenceMain = Utils.findRequiredViewAsType(source, R.id.ll_diff_sence_main, "field 'llDiffSenceMain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiffSenceListActivity target = this.target;
        // A second unbind call throws instead of working on a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.lvDiffSence = null;
        target.srlSmokeList = null;
        target.ivTitleRight = null;
        target.ivBack = null;
        target.llDiffSenceMain = null;

        // Removing the listener drops the view's reference back to the activity.
        ivTitleRightView.setOnClickListener(null);
        ivTitleRightView = null;
    }
}
