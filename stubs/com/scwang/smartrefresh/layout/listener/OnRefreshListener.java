// Stand-in for SmartRefreshLayout 1.0's OnRefreshListener (com.scwang.smartrefresh.layout, not
// served by any registry here): called when a pull-down at the list's top is released far enough.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
