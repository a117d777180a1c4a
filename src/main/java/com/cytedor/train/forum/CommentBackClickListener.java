package com.cytedor.train.forum;

import android.view.View;

/**
 * Back in the text-only editor: leaves without posting.
 */
class CommentBackClickListener implements View.OnClickListener {

    private final ForumCommentActivity activity;

    CommentBackClickListener(ForumCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
