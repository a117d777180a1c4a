/*
 * Measures every page at the given width with unbounded height and then pins the pager to the
 * tallest result, but only when the parent did not already fix an exact height.
 */
package com.cytedor.train.video.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager usable inside a ScrollView: with a wrap_content height it takes the height of its
 * tallest page instead of none.
 */
public class ScrollViewCompatViewPager extends ViewPager {

    public ScrollViewCompatViewPager(Context context) {
        super(context);
    }

    public ScrollViewCompatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // With an UNSPECIFIED height each page reports its natural height; with no pages
                // attached the pager ends up 0 tall.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
