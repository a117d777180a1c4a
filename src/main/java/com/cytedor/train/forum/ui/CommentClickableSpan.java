package com.cytedor.train.forum.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A name in a comment row: in the names' colour, without underline. A tap on it is taken by the
 * name alone, so the row's own click does not follow.
 */
class CommentClickableSpan extends ClickableSpan {

    private final CommentListView listView;
    private final int color;

    CommentClickableSpan(CommentListView listView, int color) {
        this.listView = listView;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        widget.cancelLongPress();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
