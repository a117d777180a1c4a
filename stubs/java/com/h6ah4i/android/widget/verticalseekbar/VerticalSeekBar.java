// Stand-in for VerticalSeekBar (com.h6ah4i.android.widget.verticalseekbar): the registry serves the library, but its
// dependency does not resolve (its POM asks for androidx.appcompat:appcompat 1.0.0 as a jar); only the members this app calls.
package com.h6ah4i.android.widget.verticalseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar standing upright: 0 at the bottom, max at the top. The bar is measured and drawn as a
 * SeekBar turned a quarter turn counter-clockwise; touches along its height set the progress.
 * setMax/setProgress/setOnSeekBarChangeListener are SeekBar's own.
 */
public class VerticalSeekBar extends SeekBar {

    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    /** Used when the layout is inflated from XML. */
    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // let SeekBar place its thumb along the upright length again
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                setPressed(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                trackTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    trackTouch(event);
                }
                setPressed(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return true;
        }
    }

    private void trackTouch(MotionEvent event) {
        // turned upright, SeekBar's left padding lies at the bottom and its right padding at the top
        int length = getHeight() - getPaddingLeft() - getPaddingRight();
        if (length <= 0) {
            return;
        }
        float fromBottom = (getHeight() - getPaddingLeft() - event.getY()) / length;
        fromBottom = Math.max(0f, Math.min(1f, fromBottom));
        setProgress(Math.round(fromBottom * getMax()));
    }
}
