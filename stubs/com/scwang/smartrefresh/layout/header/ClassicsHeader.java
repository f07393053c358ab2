// Stand-in for SmartRefreshLayout 1.0's ClassicsHeader (com.scwang.smartrefresh.layout, not served
// by any registry here): a line of text telling how far the pull-down refresh has got.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setTextSize(14);
        onStateChanged(STATE_PULL);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == STATE_WORKING) {
            setText("正在刷新...");
        } else if (state == STATE_RELEASE) {
            setText("释放立即刷新");
        } else {
            setText("下拉刷新");
        }
    }
}
