package com.cytedor.train.forum;

import android.widget.ListView;

import com.cytedor.train.ui.pulltorefresh.PullToRefreshBase;

/**
 * A refresh of the forum list (a pull, or the page coming back): reloads it from page 1.
 */
class ForumRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    private final ForumFragment fragment;

    ForumRefreshListener(ForumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page = 1;
        fragment.showLoading(false);
    }
}
