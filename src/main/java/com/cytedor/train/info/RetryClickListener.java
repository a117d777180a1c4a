package com.cytedor.train.info;

import android.view.View;

/**
 * 重新加载 on the error page: the first page again, with the loading page.
 */
class RetryClickListener implements View.OnClickListener {

    private final InfoFragment owner;

    RetryClickListener(InfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.reachedEnd = false;
        owner.page = 1;
        owner.loadPage(true);
    }
}
