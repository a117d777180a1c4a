package com.cytedor.train.forum;

import android.widget.ListView;

import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;

/**
 * A pull from the start, or the page coming back, reloads the forum list from page 1; a pull from
 * the end loads the next page.
 */
class ForumRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private final ForumFragment fragment;

    ForumRefreshListener(ForumFragment fragment) {
        this.fragment = fragment;
    }

    void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page = 1;
        fragment.showLoading(false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        onRefresh(refreshView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page++;
        fragment.showLoading(false);
    }
}
