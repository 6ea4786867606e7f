// Replacement for the SmartRefreshLayout pull-to-refresh library (not served by a registry): own code, called members only.
package com.scwang.smartrefresh.layout.api;

/** What a refresh or load-more listener is handed: the layout to finish. */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
