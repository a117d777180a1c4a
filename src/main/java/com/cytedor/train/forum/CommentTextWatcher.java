/*
 * Each edit sets the send button's state from the whole trimmed text. The other two callbacks do
 * nothing.
 */
package com.cytedor.train.forum;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text-only editor: the send button is enabled only while there is text.
 */
class CommentTextWatcher implements TextWatcher {

    private final ForumCommentActivity activity;

    CommentTextWatcher(ForumCommentActivity activity) {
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
        // Text of only whitespace counts as empty: "  " trims to length 0, which disables the
        // button.
        activity.updateSendButton(s.toString().trim().length() > 0);
    }
}
