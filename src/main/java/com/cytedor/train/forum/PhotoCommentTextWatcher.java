package com.cytedor.train.forum;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Editor with photos: a post of photos alone may be sent, so the button stays enabled while
 * photos are chosen, whatever the text.
 */
class PhotoCommentTextWatcher implements TextWatcher {

    private final ForumCommentActivity activity;

    PhotoCommentTextWatcher(ForumCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSendButton(!activity.photos.isEmpty() || s.toString().trim().length() > 0);
    }
}
