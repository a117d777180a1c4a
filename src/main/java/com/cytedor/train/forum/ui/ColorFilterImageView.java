/*
 * The image is tinted grey with MULTIPLY on a down, and the tint is cleared on an up or a cancel.
 * Each event then goes on to ImageView.
 */
package com.cytedor.train.forum.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A post's photo that darkens while it is pressed.
 */
class ColorFilterImageView extends ImageView {

    ColorFilterImageView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                clearColorFilter();
                break;
            default:
                break;
        }
        // Passing every event on keeps ImageView's own click and long-click handling working while
        // the tint shows.
        return super.onTouchEvent(event);
    }
}
