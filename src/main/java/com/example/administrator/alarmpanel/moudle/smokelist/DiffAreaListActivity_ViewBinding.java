/*
 * Binds views from an activity's layout to that activity's fields and routes taps on the title-bar
 * right icon to the activity's onClick. The one-argument constructor looks views up from the
 * window's decor view, and the two-argument constructor does the lookups, throwing if a required
 * view is missing or has the wrong type. unbind reverses this: it clears every bound field and
 * detaches the click listener, and it may be called only once.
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

public class DiffAreaListActivity_ViewBinding implements Unbinder {
    private DiffAreaListActivity target;

    /**
     * Kept so unbind can still detach the listener after the target's field has been set to null.
     */
    private View ivTitleRightView;

    @UiThread
    public DiffAreaListActivity_ViewBinding(DiffAreaListActivity target) {
        // Using the decor view as the root lets ids anywhere in the activity's window be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiffAreaListActivity_ViewBinding(final DiffAreaListActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.lvDiffSence = Utils.findRequiredViewAsType(source, R.id.lv_diff_sence, "field 'lvDiffSence'", SwipeMenuListView.class);
        target.srlSmokeList = Utils.findRequiredViewAsType(source, R.id.srl_smoke_list, "field 'srlSmokeList'", SmartRefreshLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The plain View is fetched first because it is needed twice, once cast into the field and
        // once to receive the listener; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onClick'");
        target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        ivTitleRightView = view;
        // The debouncing listener drops a repeated click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llDiffSenceMain = Utils.findRequiredViewAsType(source, R.id.ll_diff_sence_main, "field 'llDiffSenceMain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiffAreaListActivity target = this.target;
        // A second unbind call fails here instead of dereferencing a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.lvDiffSence = null;
        target.srlSmokeList = null;
        target.ivBack = null;
        target.ivTitleRight = null;
        target.llDiffSenceMain = null;

        // The listener is removed so the view no longer refers back to the activity.
        ivTitleRightView.setOnClickListener(null);
        ivTitleRightView = null;
    }
}
