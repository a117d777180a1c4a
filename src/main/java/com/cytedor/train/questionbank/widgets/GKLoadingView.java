/*
 * Draws three white dots whose opacity rises and falls in a staggered wave, as a loading
 * indicator. A ValueAnimator runs from 0 to 1 linearly over 1000 ms and restarts forever. Each
 * update computes every dot's alpha from overlapping time windows shaped by CombinedInterpolator,
 * then invalidate() triggers onDraw to paint them. The animation starts when the view is attached
 * to a window and is cancelled on detach.
 */
package com.cytedor.train.questionbank.widgets;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class GKLoadingView extends View implements ValueAnimator.AnimatorUpdateListener {

    private ValueAnimator mAnimator;

    private Paint mDotPaint;

    private int mDotAlphas[];

    /**
     * 2f and 18f give a partition of 2 / (2 + 18) = 0.1: the first tenth of each dot's window
     * fades it in, and the rest fades it out.
     */
    private Interpolator mInterpolator = new CombinedInterpolator(2f, 18f, new DecelerateInterpolator(), new AccelerateDecelerateInterpolator());

    /**
     * preparePaint uses this to size mDotAlphas, and onDraw and computeAlpha index that array with
     * it, so it must not change after construction.
     */
    private int DOT_COUNT = 3;

    private int DOT_SIZE = 24;
    private int DOT_INTERVAL = 24;

    public GKLoadingView(Context context) {
        super(context);
        init();
    }

    public GKLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GKLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        preparePaint();
        prepareAnimator();
    }

    private void preparePaint() {
        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotPaint.setColor(Color.WHITE);
        mDotPaint.setStyle(Paint.Style.FILL);

        mDotAlphas = new int[DOT_COUNT];
    }

    private void prepareAnimator() {
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setDuration(1000);
        // The delay applies only to the first start. Until the first update mDotAlphas is all
        // zero, so the dots stay invisible.
        mAnimator.setStartDelay(500);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: 24 * 3 + 24 * 2 = 120 px wide and 24 px tall before padding; this fixed size
        // replaces whatever the parent's measure specs allowed.
        int contentWidth = DOT_SIZE * DOT_COUNT + DOT_INTERVAL * (DOT_COUNT - 1);
        int contentHeight = DOT_SIZE;
        setMeasuredDimension(contentWidth + getPaddingLeft() + getPaddingRight(), contentHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < DOT_COUNT; ++i) {
            int dotRad = DOT_SIZE / 2;
            // Without padding, dot centres land at x = 12, 60 and 108.
            int x = getPaddingLeft() + dotRad + (DOT_SIZE + DOT_INTERVAL) * i;
            int y = getPaddingTop() + dotRad;
            mDotPaint.setAlpha(mDotAlphas[i]);
            canvas.drawCircle(x, y, dotRad, mDotPaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAnimator.cancel();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float percent = (float) animation.getAnimatedValue();
        computeAlpha(percent);
        invalidate();
    }

    private void computeAlpha(float percent) {
        float part = 0f;
        for (int i = 0; i < DOT_COUNT; ++i) {
            // part stays 0, so the windows are [0, 0.5], [0.1, 0.6] and [0.2, 0.7]. At percent 0.3
            // the three dots are 0.6, 0.4 and 0.2 of the way through their windows. After 0.7
            // every dot is at 1, which the interpolator maps back to 0, so the dots rest dark
            // until the loop restarts.
            float partStart = i * 0.1f + part;
            float partEnd = partStart + 0.5f;
            float partPercent = progress(partStart, partEnd, percent);
            int alpha = (int) (mInterpolator.getInterpolation(partPercent) * 255);
            mDotAlphas[i] = alpha;
        }
    }

    private float progress(float start, float end, float current) {
        return progress(0f, start, end, 1f, current);
    }

    private float progress(float min, float start, float end, float max, float current) {
        // Requires min ≤ start ≤ end ≤ max and current within [min, max]. The linear animator
        // keeps current in [0, 1], and the fixed windows end by 0.7.
        if (!((min <= start && start <= end && end <= max) && (min <= current && current <= max))) {
            throw new IllegalArgumentException();
        }
        // Clamping gives 0 before the window opens and partMax, so a result of 1, after it closes.
        float partCurrent = Math.max(min, current - start);
        float partMax = end - start;
        float partPercent = Math.min(partMax, partCurrent) / (partMax);
        return partPercent;
    }

    private static class CombinedInterpolator implements Interpolator {
        private float partition;
        private TimeInterpolator mInterpolator1;
        private TimeInterpolator mInterpolator2;

        CombinedInterpolator(float duration1, float duration2, @NonNull Interpolator interpolator1, @NonNull Interpolator interpolator2) {
            this.partition = duration1 / (duration1 + duration2);
            this.mInterpolator1 = interpolator1;
            this.mInterpolator2 = interpolator2;
        }

        @Override
        public float getInterpolation(float input) {
            // Input up to partition runs the first curve from 0 to 1. Above it the second curve is
            // inverted, so the output falls from 1 back to 0, and the peak sits at input =
            // partition.
            if (input <= partition) {
                return mInterpolator1.getInterpolation(input / partition);

            } else {
                return 1 - mInterpolator2.getInterpolation((input - partition) / (1 - partition));
            }
        }
    }
}
