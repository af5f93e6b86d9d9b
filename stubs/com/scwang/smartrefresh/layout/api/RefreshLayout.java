// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: what a listener may do with the layout that called it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
