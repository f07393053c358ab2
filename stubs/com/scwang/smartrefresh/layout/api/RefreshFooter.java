// Stand-in for SmartRefreshLayout 1.0's RefreshFooter (com.scwang.smartrefresh.layout, not served
// by any registry here): the view shown below the list while it is pulled up or loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    /** One of RefreshHeader.STATE_PULL, STATE_RELEASE, STATE_WORKING. */
    void onStateChanged(int state);
}
