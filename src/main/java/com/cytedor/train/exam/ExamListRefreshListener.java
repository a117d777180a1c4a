package com.cytedor.train.exam;

import android.widget.ListView;

import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;

/**
 * Pull down: the first page again. Pull up: the next page, or the same one again once the last
 * page has come.
 */
class ExamListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private final ExamFragment owner;

    ExamListRefreshListener(ExamFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.noMoreData = false;
        owner.page = 1;
        owner.loadPage(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!owner.noMoreData) {
            owner.page++;
        }
        owner.loadPage(false);
    }
}
