/*
 * Draws an image span centred on the text's vertical middle instead of on the baseline, and widens
 * the line's reported metrics so a taller image fits evenly.
 */
package com.cytedor.train.questionbank;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

/**
 * 使ImageSpan 与Text垂直居中
 */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable b, String source) {
        super(b, source, ALIGN_BOTTOM);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        int transY = 0;
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int oppositeLineHeight = fm.descent - fm.ascent;
        oppositeLineHeight = oppositeLineHeight / 2;
        //计算y方向的位移
        Rect rect = b.getBounds();
        int oppositeHalfImgHeight = (rect.bottom - rect.top) / 2;
        // The text middle is y + descent - (descent - ascent) / 2, and subtracting half the image
        // height puts the image top there. Example: y 100, ascent -20, descent 6 and image height
        // 30 give 100 + 6 - 13 - 15 = 78, so the image spans 78 to 108 around 93.
        transY = y + fm.descent - oppositeLineHeight - oppositeHalfImgHeight;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            // Metrics are rebuilt around the font's middle so the line grows evenly above and
            // below. With ascent -20, descent 6 and height 30, centerY is -7, ascent becomes -22
            // and descent becomes 8.
            int centerY = fmPaint.ascent + fontHeight / 2;

            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        // The width reported is the drawable's right bound.
        return rect.right;
    }
}
