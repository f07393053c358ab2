// Stand-in for SmartRefreshLayout 1.0's ClassicsFooter (com.scwang.smartrefresh.layout, not served
// by any registry here): a line of text telling how far the pull-up load-more has got.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setTextSize(14);
        onStateChanged(RefreshHeader.STATE_PULL);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == RefreshHeader.STATE_WORKING) {
            setText("正在加载...");
        } else if (state == RefreshHeader.STATE_RELEASE) {
            setText("释放立即加载");
        } else {
            setText("上拉加载更多");
        }
    }
}
