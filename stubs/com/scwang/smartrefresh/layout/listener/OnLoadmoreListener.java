// Stand-in for SmartRefreshLayout 1.0's OnLoadmoreListener (com.scwang.smartrefresh.layout, not
// served by any registry here): called when a pull-up at the list's end is released far enough.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
