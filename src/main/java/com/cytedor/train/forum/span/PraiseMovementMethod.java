/*
 * Each touch on the text view is mapped to the clickable span under it. A down on a span records
 * the hit and paints the selector colour over that span's range. An up clears the paint and clicks
 * the span under it, but only if the down was on a span. A cancel just clears. pressedSpan and
 * passToTv describe the last touch, so views sharing one instance share that state.
 */
package com.cytedor.train.forum.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method for the forum's name spans: a pressed name gets the selector colour as its
 * background, and a tap on it clicks the span. isPassToTv() tells the text view's own click
 * listener whether the last touch missed every span, so that it handles the tap itself.
 */
public class PraiseMovementMethod extends LinkMovementMethod {

    private final int selectorColor;
    /**
     * 0 means the widget's background is left alone when a press clears. The one-argument
     * constructor passes 0.
     */
    private final int bgColor;
    private BackgroundColorSpan pressedSpan;
    private boolean passToTv = true;

    public PraiseMovementMethod(int selectorColor) {
        this(selectorColor, 0);
    }

    public PraiseMovementMethod(int selectorColor, int bgColor) {
        this.selectorColor = selectorColor;
        this.bgColor = bgColor;
    }

    public boolean isPassToTv() {
        return passToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        ClickableSpan span = spanAt(widget, buffer, event);
        if (action == MotionEvent.ACTION_DOWN) {
            // passToTv is set only on down, so it holds through the moves and the up of the same
            // gesture. Listeners read it on the click that follows.
            passToTv = span == null;
            if (span != null) {
                pressedSpan = new BackgroundColorSpan(selectorColor);
                // The highlight covers exactly the span's range: a name at characters 0 to 5 gets
                // coloured from 0 to 5.
                buffer.setSpan(pressedSpan, buffer.getSpanStart(span), buffer.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            clearPressed(widget, buffer);
            // An up on a span after a down off any span does not click, since passToTv is then
            // true. An up on a different span than the down clicks the span under the up.
            if (span != null && !passToTv) {
                span.onClick(widget);
                return true;
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            clearPressed(widget, buffer);
        }
        // This is reached for a down or up off any span, for moves and for cancel. The selection
        // is cleared, and false leaves the event to the text view's own handling.
        Selection.removeSelection(buffer);
        return false;
    }

    private void clearPressed(TextView widget, Spannable buffer) {
        if (pressedSpan != null) {
            buffer.removeSpan(pressedSpan);
            pressedSpan = null;
        }
        if (bgColor != 0) {
            widget.setBackgroundColor(bgColor);
        }
    }

    private static ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        // View coordinates become layout coordinates by taking off the total padding and adding
        // the scroll. A touch at x 40 with left padding 10 and no scroll gives 30.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        // The spans covering or touching the offset are returned, and the first one wins when
        // several match. No span gives null.
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
