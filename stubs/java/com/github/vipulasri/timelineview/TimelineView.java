// Stand-in for TimelineView (com.github.vipulasri:timelineview, no registry serves it): only the members this app calls.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * One row's piece of a vertical timeline: a marker drawable centred in the view, a line from the
 * top edge down to the marker and a line from the marker down to the bottom edge. Which lines are
 * drawn depends on the row's place in the list (see {@link #initLine(int)}).
 */
public class TimelineView extends View {

    /** Line types as passed to {@link #initLine(int)}: a row in the middle, the first, the last (3: a row alone). */
    private static final int NORMAL = 0;
    private static final int BEGIN = 1;
    private static final int END = 2;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable marker;
    private int markerSize;
    private boolean drawStartLine = true;
    private boolean drawEndLine = true;

    public TimelineView(Context context) {
        this(context, null);
    }

    /** Used when the layout is inflated from XML. */
    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerSize = Utils.dpToPx(20, context);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(Utils.dpToPx(2, context));
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    /** Width and height of the marker in pixels. */
    public void setMarkerSize(int markerSize) {
        this.markerSize = markerSize;
        requestLayout();
        invalidate();
    }

    /**
     * Picks the lines for the row's place: 0 a middle row (line above and below the marker),
     * 1 the first row (line below only), 2 the last row (line above only), 3 a row standing alone
     * (no line).
     */
    public void initLine(int viewType) {
        drawStartLine = viewType == NORMAL || viewType == END;
        drawEndLine = viewType == NORMAL || viewType == BEGIN;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = markerSize + getPaddingLeft() + getPaddingRight();
        int h = markerSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int size = Math.min(markerSize, Math.min(contentWidth, contentHeight));
        float centerX = getPaddingLeft() + contentWidth / 2f;
        float centerY = getPaddingTop() + contentHeight / 2f;
        int left = (int) (centerX - size / 2f);
        int top = (int) (centerY - size / 2f);
        if (drawStartLine) {
            canvas.drawLine(centerX, 0, centerX, top, linePaint);
        }
        if (drawEndLine) {
            canvas.drawLine(centerX, top + size, centerX, getHeight(), linePaint);
        }
        if (marker != null) {
            marker.setBounds(left, top, left + size, top + size);
            marker.draw(canvas);
        } else {
            canvas.drawCircle(centerX, centerY, size / 2f, linePaint);
        }
    }
}
