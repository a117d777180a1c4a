package com.cytedor.train.forum.ui;

import android.view.ViewTreeObserver;

/**
 * Once the text is laid out, finds where the folded lines end and shows the folded text.
 */
class ReadMoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final ReadMoreTextView textView;

    ReadMoreLayoutListener(ReadMoreTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onGlobalLayout() {
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        textView.calculateLineEnd();
        textView.updateText();
    }
}
