package com.cytedor.train.video;

import android.widget.ListView;

import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;

/**
 * Loads the comments from the first page (also the first load, with a null view).
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    private final VideoDetailActivity owner;

    RefreshListener(VideoDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.page = 1;
        owner.clampPage();
        owner.loadComments();
    }
}
