package com.cytedor.train.forum.ui;

import android.view.View;

import com.cytedor.train.forum.span.PraiseMovementMethod;

/**
 * A tap on a comment row outside the names: the list's item click for that comment.
 */
class CommentClickListener implements View.OnClickListener {

    private final CommentListView listView;
    private final PraiseMovementMethod movementMethod;
    private final int position;

    CommentClickListener(CommentListView listView, PraiseMovementMethod movementMethod, int position) {
        this.listView = listView;
        this.movementMethod = movementMethod;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (movementMethod.isPassToTv() && listView.getOnItemClickListener() != null) {
            listView.getOnItemClickListener().onItemClick(position);
        }
    }
}
