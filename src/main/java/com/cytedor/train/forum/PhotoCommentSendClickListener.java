package com.cytedor.train.forum;

import android.view.View;

import com.cytedor.train.R;
import com.cytedor.train.util.DialogUtil;

import java.io.File;

/**
 * Send in the editor with photos: each photo is compressed and uploaded (items keeps their
 * addresses in the photos' order, pendingCount counts those still on their way); the post goes
 * out when the last one is up. Without photos the text is posted as it is.
 */
class PhotoCommentSendClickListener implements View.OnClickListener {

    private final ForumCommentActivity activity;

    PhotoCommentSendClickListener(ForumCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.sending) {
            return;
        }
        activity.sending = true;
        if (activity.photos.isEmpty()) {
            activity.submitComment();
            return;
        }
        DialogUtil.showProgressDialog(activity, "", activity.getString(R.string.loading), null);
        activity.items.clear();
        for (int i = 0; i < activity.photos.size(); i++) {
            activity.items.add(null);
        }
        activity.pendingCount = activity.photos.size();
        for (String photo : activity.photos) {
            activity.compressAndUpload(photo, new File(photo));
        }
    }
}
