/*
 * Draws finger strokes as Paths. onTouchEvent builds a stroke from down to up, and onDraw repaints
 * every stored path with one shared paint. undo, redo and removeAllPaint move paths between paths
 * and undonePaths and then ask for a redraw. currentPath is non-null only between a down and its
 * up or cancel.
 */
package com.cytedor.train.questionbank.draft;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿纸：手指画线，可撤销、恢复和清空。
 * 每一笔是一条 Path；撤销把最后一笔移到恢复栈，恢复再移回来，画新的一笔会清空恢复栈。
 */
public class DraftView extends View {

    /**
     * Converted to pixels in the constructor: at density 3 the stroke is 9 px wide.
     */
    private static final float STROKE_WIDTH_DP = 3f;
    /** 手指移动小于这个距离（像素）不加点，避免线条锯齿 */
    private static final float TOUCH_TOLERANCE = 4f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Path> paths = new ArrayList<>();
    private final List<Path> undonePaths = new ArrayList<>();
    private Path currentPath;
    private float lastX;
    private float lastY;

    public DraftView(Context context) {
        this(context, null);
    }

    public DraftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(STROKE_WIDTH_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path path : paths) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // Added at once, so the stroke shows while the finger is still moving; the redo
                // stack is emptied because a new stroke starts a new history.
                paths.add(currentPath);
                undonePaths.clear();
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null && (Math.abs(x - lastX) >= TOUCH_TOLERANCE || Math.abs(y - lastY) >= TOUCH_TOLERANCE)) {
                    // Draws a quadratic curve with the last accepted point as control and the
                    // midpoint to the new point as end, which smooths the line. For example, last
                    // (0,0) and new (10,0) give control (0,0) and end (5,0).
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    // Closes the gap from the last midpoint to the point where the finger left.
                    currentPath.lineTo(x, y);
                    currentPath = null;
                    invalidate();
                }
                return true;
            default:
                // Pointer-down and other actions go to View's default handling; getX and getY read
                // only pointer index 0.
                return super.onTouchEvent(event);
        }
    }

    /**
     * 撤销最后一笔
     */
    public void undo() {
        if (!paths.isEmpty()) {
            undonePaths.add(paths.remove(paths.size() - 1));
            invalidate();
        }
    }

    /**
     * 恢复最近撤销的一笔
     */
    public void redo() {
        if (!undonePaths.isEmpty()) {
            paths.add(undonePaths.remove(undonePaths.size() - 1));
            invalidate();
        }
    }

    /**
     * 清空画板，清空后不能恢复
     */
    public void removeAllPaint() {
        paths.clear();
        // Emptying undonePaths as well is what makes the clear final: redo then finds nothing.
        undonePaths.clear();
        currentPath = null;
        invalidate();
    }
}
