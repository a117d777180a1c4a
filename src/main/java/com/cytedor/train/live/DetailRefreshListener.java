package com.cytedor.train.live;

import android.widget.ListView;

import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;

/**
 * The comments: pull down (or the first load, with a null view) from page 1, pull up the next page.
 */
class DetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private final LiveDetailActivity owner;

    DetailRefreshListener(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.page = 1;
        owner.loadMoreComments();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.page++;
        owner.loadMoreComments();
    }
}
