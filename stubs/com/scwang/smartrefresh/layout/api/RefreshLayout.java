// Stand-in for SmartRefreshLayout 1.0's RefreshLayout (com.scwang.smartrefresh.layout, not served
// by any registry here): what the refresh and load-more listeners are handed.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadmore();

    RefreshLayout setLoadmoreFinished(boolean finished);

    boolean isRefreshing();
}
