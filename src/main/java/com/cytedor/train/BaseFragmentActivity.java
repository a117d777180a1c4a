/*
 * Adds an optional swipe-back gesture to activities. Every touch passes through
 * dispatchTouchEvent, which records where a press began and closes the screen on release if the
 * swipe qualifies.
 */
package com.cytedor.train;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 带 Fragment 和 ActionBar 的 Activity 基类; 开启侧滑返回后, 从屏幕左边缘向右滑过一半宽度即关闭页面.
 */
public class BaseFragmentActivity extends BaseActivity {

    private boolean swipeBackEnable;
    private boolean swiping;
    private float downX;
    private float downY;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            // The edge zone is twice the system edge slop; for example, a slop of 12 px gives a 24
            // px strip along the left edge.
            int edge = ViewConfiguration.get(this).getScaledEdgeSlop() * 2;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    swiping = downX <= edge;
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - downX;
                    // The swipe must start in the edge zone, move right by more than half the
                    // window width, and move more across than up or down. On a 1080 px window, dx
                    // must exceed 540.
                    if (swiping && dx > getWindow().getDecorView().getWidth() / 2f
                            && dx > Math.abs(ev.getY() - downY)) {
                        swiping = false;
                        finish();
                        return true;
                    }
                    swiping = false;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
