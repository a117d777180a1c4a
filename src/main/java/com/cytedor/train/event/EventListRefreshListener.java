/*
 * Connects the two pull gestures of EventFragment's list to its page counter and loadData.
 * noMoreData is the flag the pull-up reads.
 */
package com.cytedor.train.event;

import android.widget.ListView;

import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;

/**
 * 下拉重新加载第一页; 上拉加载下一页, 没有更多时重新加载当前页.
 */
class EventListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private final EventFragment fragment;

    EventListRefreshListener(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting noMoreData lets later pull-ups advance again.
        fragment.noMoreData = false;
        fragment.page = 1;
        fragment.loadData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // At the end the page stays as it is; after page 3 came back short, pulling up asks for
        // page 3 again.
        if (!fragment.noMoreData) {
            fragment.page++;
        }
        fragment.loadData(false);
    }
}
