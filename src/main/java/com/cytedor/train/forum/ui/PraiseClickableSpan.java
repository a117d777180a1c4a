package com.cytedor.train.forum.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * One name in the likes line: in the names' colour, without underline; a tap reports its index.
 */
class PraiseClickableSpan extends ClickableSpan {

    private final PraiseListView listView;
    private final int color;
    private final int position;

    PraiseClickableSpan(PraiseListView listView, int color, int position) {
        this.listView = listView;
        this.color = color;
        this.position = position;
    }

    @Override
    public void onClick(View widget) {
        if (listView.getOnItemClickListener() != null) {
            listView.getOnItemClickListener().onItemClick(position);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
