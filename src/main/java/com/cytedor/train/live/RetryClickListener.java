package com.cytedor.train.live;

import android.view.View;

/**
 * The error page's retry: from the first page again, with the loading page.
 */
class RetryClickListener implements View.OnClickListener {

    private final LiveFragment owner;

    RetryClickListener(LiveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.page = 1;
        owner.refreshPage(true);
    }
}
