package com.cytedor.train.forum;

import android.view.View;

/**
 * The error page's retry: loads page 1 again behind the loading page.
 */
class RefreshPageClickListener implements View.OnClickListener {

    private final ForumFragment fragment;

    RefreshPageClickListener(ForumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.page = 1;
        fragment.showLoading(true);
    }
}
