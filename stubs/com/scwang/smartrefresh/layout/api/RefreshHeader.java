// Stand-in for SmartRefreshLayout 1.0's RefreshHeader (com.scwang.smartrefresh.layout, not served
// by any registry here): the view shown above the list while it is pulled down or refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    int STATE_PULL = 0;
    int STATE_RELEASE = 1;
    int STATE_WORKING = 2;

    View getView();

    /** One of STATE_PULL, STATE_RELEASE, STATE_WORKING. */
    void onStateChanged(int state);
}
