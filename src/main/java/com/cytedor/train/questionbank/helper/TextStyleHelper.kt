/*
 * Colors one character range of a string by wrapping it in a SpannableString with a single
 * foreground color span.
 */
package com.cytedor.train.questionbank.helper

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

object TextStyleHelper {

    /**
     * 把 text 中 [start, end) 一段染成 color，其余不变。
     */
    fun getSpannableString(text: String, color: Int, start: Int, end: Int): SpannableString {
        val spannableString = SpannableString(text)
        // For 共10题 with start 1 and end 3, only 10 is colored.
        spannableString.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }
}
