package com.cytedor.train.forum;

import android.content.Intent;
import android.view.View;

import com.cytedor.train.settings.SelectPhotoActivity;

/**
 * A tap on a chosen photo opens the photo choice again; its answer (request 233) replaces the
 * chosen photos.
 */
class PhotoItemClickListener implements RecyclerItemClickListener.OnItemClickListener {

    private final ForumCommentActivity activity;

    PhotoItemClickListener(ForumCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (activity.sending) {
            return;
        }
        Intent intent = new Intent(activity, SelectPhotoActivity.class);
        intent.putExtra("android_multiple_images_selector", "android_multiple_images_selector");
        activity.startActivityForResult(intent, 233);
    }
}
