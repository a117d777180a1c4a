package com.cytedor.train.info;

import android.widget.ListView;

import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;

/**
 * Pull down: the first page again. Pull up: the next page, or the same one again once the last
 * page has come.
 */
class InfoRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private final InfoFragment owner;

    InfoRefreshListener(InfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.reachedEnd = false;
        owner.page = 1;
        owner.loadPage(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!owner.reachedEnd) {
            owner.page++;
        }
        owner.loadPage(false);
    }
}
