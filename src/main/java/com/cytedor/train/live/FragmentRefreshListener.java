package com.cytedor.train.live;

import android.widget.ListView;

import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;

/**
 * Pull down reloads from the first page; pull up asks for the next page while there is one, else
 * the last page again.
 */
class FragmentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private final LiveFragment owner;

    FragmentRefreshListener(LiveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.page = 1;
        owner.refreshPage(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (owner.hasMore) {
            owner.page++;
        }
        owner.refreshPage(false);
    }
}
