package com.cytedor.train.exam;

import android.view.View;

/**
 * 重新加载 on the error page: the first page again, with the loading page.
 */
class RefreshClickListener implements View.OnClickListener {

    private final ExamFragment owner;

    RefreshClickListener(ExamFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.noMoreData = false;
        owner.page = 1;
        owner.loadPage(true);
    }
}
