package com.cytedor.train.forum.ui;

import android.view.View;

import com.cytedor.train.forum.span.PraiseMovementMethod;

/**
 * A long press on a comment row outside the names: the list's item long click for that comment.
 */
class CommentLongClickListener implements View.OnLongClickListener {

    private final CommentListView listView;
    private final PraiseMovementMethod movementMethod;
    private final int position;

    CommentLongClickListener(CommentListView listView, PraiseMovementMethod movementMethod, int position) {
        this.listView = listView;
        this.movementMethod = movementMethod;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (movementMethod.isPassToTv() && listView.getOnItemLongClickListener() != null) {
            listView.getOnItemLongClickListener().onItemLongClick(position);
            return true;
        }
        return false;
    }
}
