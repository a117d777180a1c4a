package com.cytedor.train.forum;

import android.view.View;

/**
 * Send in the text-only editor: posts the text once; another tap waits for the answer.
 */
class CommentSendClickListener implements View.OnClickListener {

    private final ForumCommentActivity activity;

    CommentSendClickListener(ForumCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.sending) {
            return;
        }
        activity.sending = true;
        activity.submitComment();
    }
}
