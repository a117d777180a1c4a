package com.cytedor.train.forum;

import android.view.View;

/**
 * Back in the editor with photos: leaves without posting, unless the post is being sent.
 */
class PhotoCommentBackClickListener implements View.OnClickListener {

    private final ForumCommentActivity activity;

    PhotoCommentBackClickListener(ForumCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.sending) {
            activity.finish();
        }
    }
}
