/*
 * Styles the option labels of a single-choice question and keeps question.userAnswer equal to the
 * text of the one picked label. A pick first resets every option in the given layouts to the
 * default look and clears each tag and the answer. It then marks the tapped label checked, tags it
 * and stores its text as the answer. A repeat click and flipOver both press the next-question
 * button when one was given, so with a null button they do nothing.
 */
package com.cytedor.train.questionbank.choicetype.ui

import android.support.v4.content.ContextCompat
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.cytedor.train.R
import com.cytedor.train.TrainAppContext
import com.cytedor.train.model.Question

import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * 单选题
 */
class SingleOptionRender(private val btnNextQuestion: Button?) : OptionRender {

    override fun setDefaultResultAnswerStyle(textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(TrainAppContext.application, R.color.c9))
        textView.setBackgroundResource(R.drawable.shape_background_single_result_default)
    }

    /**
     * Missing and correct answers use the same white-on-blue look.
     */
    override fun setMissingAnswerStyle(textView: TextView) {
        textView.setTextColor(
            ContextCompat.getColor(
                TrainAppContext.application,
                R.color.white
            )
        )
        textView.setBackgroundResource(R.drawable.shape_background_circle_white_blue)
    }

    /**
     * A wrong pick is drawn like the checked option.
     */
    override fun setWrongAnswerStyle(textView: TextView) {
        setCheckStyle(textView)
    }

    override fun setCorrectAnswerStyle(textView: TextView) {
        textView.setTextColor(
            ContextCompat.getColor(
                TrainAppContext.application,
                R.color.white
            )
        )
        textView.setBackgroundResource(R.drawable.shape_background_circle_white_blue)
    }

    override fun setUnCheckStyle(textView: TextView) {
        textView.setTextColor(
            ContextCompat.getColor(
                TrainAppContext.application,
                R.color.c10
            )
        )
        textView.setBackgroundResource(R.drawable.shape_background_circle_gray_white)
    }

    override fun setCheckStyle(textView: TextView) {
        textView.setTextColor(
            ContextCompat.getColor(
                TrainAppContext.application,
                R.color.white
            )
        )
        textView.setBackgroundResource(R.drawable.shape_background_circle_white_red)
    }

    override fun setDefaultStyle(textView: TextView) {
        textView.setTextColor(
            ContextCompat.getColor(
                TrainAppContext.application,
                R.color.c9
            )
        )
        textView.setBackgroundResource(R.drawable.shape_background_circle_red_white)
    }

    /**
     * Greys the label and the HTML body; setUnExcludeStyle restores the default label look and
     * deep_dark body text.
     */
    override fun setExcludeStyle(textView: TextView, htmlView: HtmlTextView) {
        textView.setTextColor(ContextCompat.getColor(TrainAppContext.application, R.color.gray))
        textView.setBackgroundResource(R.drawable.bg_omit_answer)
        htmlView.setTextColor(ContextCompat.getColor(TrainAppContext.application, R.color.gray))
    }

    override fun setUnExcludeStyle(textView: TextView, htmlView: HtmlTextView) {
        setDefaultStyle(textView)
        htmlView.setTextColor(
            ContextCompat.getColor(
                TrainAppContext.application,
                R.color.deep_dark
            )
        )
    }

    override fun flipOver() {
        if (btnNextQuestion != null) {
            btnNextQuestion.callOnClick()
        }
    }

    override fun setCheckStyleAndTagAndUserAnswer(linearLayouts: List<LinearLayout>, textView: TextView, question: Question) {
        val size = linearLayouts.size
        // The first child of each layout must be a TextView, or the cast throws. An empty list
        // skips the loop. The loop clears the answer once per option, and the last line of the
        // method then overwrites it.
        for (i in 0..size - 1) {
            val linearLayout = linearLayouts[i]
            val v = linearLayout.getChildAt(0) as TextView
            setDefaultStyleAndUserAnswer(v, question)
        }
        setCheckStyle(textView)
        // The tag marks the picked label by holding its text; the loop above reset all other tags
        // to null.
        textView.tag = textView.text.toString()
        question.userAnswer = textView.text.toString()
    }

    /**
     * Picking the same option again does not un-pick it; it moves on, as flipOver does.
     */
    override fun setRepeatClickAction(textView: TextView, question: Question) {
        if (btnNextQuestion != null) {
            btnNextQuestion.callOnClick()
        }
    }

    private fun setDefaultStyleAndUserAnswer(tv: TextView, question: Question) {
        setDefaultStyle(tv)
        tv.tag = null
        // An empty answer means nothing is picked; in this class only
        // setCheckStyleAndTagAndUserAnswer sets a non-empty answer.
        question.userAnswer = ""
    }

}
