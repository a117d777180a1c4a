/*
 * Styles the option labels of a multiple-choice question and keeps the picked options in step with
 * the question's answer. A pick goes through setCheckStyleAndTagAndUserAnswer, which adds the
 * label text to userAnswerList, re-sorts the list and writes it, joined, to question.userAnswer. A
 * repeat click removes that text and writes the list again. The list stays on this renderer
 * between calls. The other overrides only set text colour and background from resources.
 */
package com.cytedor.train.questionbank.choicetype.ui

import android.support.v4.content.ContextCompat
import android.widget.LinearLayout
import android.widget.TextView

import com.cytedor.train.R
import com.cytedor.train.TrainAppContext
import com.cytedor.train.model.Question

import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * 多选题
 */
class MultipleOptionRender : OptionRender {
    /**
     * Texts of the picked labels, with no duplicates, in the order set by sortUserAnswerList.
     */
    private val userAnswerList = ArrayList<String>()

    override fun setDefaultResultAnswerStyle(textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(TrainAppContext.application, R.color.c9))
        textView.setBackgroundResource(R.drawable.shape_background_multiple_result_default)
    }

    override fun setMissingAnswerStyle(textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(TrainAppContext.application, R.color.c31))
        textView.setBackgroundResource(R.drawable.shape_background_multiple_option_minssing)
    }

    /**
     * A wrong pick is drawn with the same look as a checked option.
     */
    override fun setWrongAnswerStyle(textView: TextView) {
        setCheckStyle(textView)
    }

    override fun setCorrectAnswerStyle(textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(TrainAppContext.application, R.color.white))
        textView.setBackgroundResource(R.drawable.shape_background_multiple_option_correct)
    }

    override fun setUnCheckStyle(textView: TextView) {
        textView.setTextColor(
            ContextCompat.getColor(
                TrainAppContext.application,
                R.color.c10
            )
        )
        textView.setBackgroundResource(R.drawable.shape_background_multiple_option_unchecked)
    }

    override fun setCheckStyle(textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(TrainAppContext.application, R.color.white))
        textView.setBackgroundResource(R.drawable.shape_background_multiple_option_checked)
    }

    override fun setDefaultStyle(textView: TextView) {
        textView.setTextColor(
            ContextCompat.getColor(
                TrainAppContext.application,
                R.color.c9
            )
        )
        textView.setBackgroundResource(R.drawable.shape_background_multiple_option_nor)
    }

    /**
     * Greys both the label and the HTML body; setUnExcludeStyle reverses this.
     */
    override fun setExcludeStyle(textView: TextView, htmlView: HtmlTextView) {
        textView.setTextColor(
            ContextCompat.getColor(
                TrainAppContext.application,
                R.color.gray
            )
        )
        textView.setBackgroundResource(R.drawable.bg_multiple_omit_answer)
        htmlView.setTextColor(
            ContextCompat.getColor(
                TrainAppContext.application,
                R.color.gray
            )
        )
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

    /**
     * Does nothing for multiple choice.
     */
    override fun flipOver() {

    }

    override fun setCheckStyleAndTagAndUserAnswer(linearLayouts: List<LinearLayout>, textView: TextView, question: Question) {
        val title = textView.text.toString()
        // Keeps the list free of duplicates, so picking the same label again adds no second entry;
        // the sort runs only when the list changed.
        if (!userAnswerList.contains(title)) {
            userAnswerList.add(title)
            sortUserAnswerList()
        }
        setCheckStyle(textView)
        // A picked label's tag holds its own text; un-picking it resets the tag to null.
        textView.tag = textView.text.toString()
        question.userAnswer = answerList2Str()
    }

    /**
     * A repeat click un-picks the option: it gets the default style, its text leaves the list, and
     * the answer is rewritten.
     */
    override fun setRepeatClickAction(textView: TextView, question: Question) {
        setDefaultStyleAndUserAnswer(textView, question)
    }

    private fun setDefaultStyleAndUserAnswer(tv: TextView, question: Question) {
        setDefaultStyle(tv)
        val title = tv.text.toString()
        if (userAnswerList.contains(title)) {
            userAnswerList.remove(title)
        }
        tv.tag = null
        question.userAnswer = answerList2Str()
    }

    /**
     * Joins the texts with commas and no trailing comma: [A, C] gives "A,C". An empty list gives
     * "", which clears the answer.
     */
    private fun answerList2Str(): String {
        val result = StringBuilder()
        for (i in userAnswerList.indices) {
            if (i < userAnswerList.size - 1) {
                result.append(userAnswerList[i]).append(",")
            } else {
                result.append(userAnswerList[i])
            }
        }
        return result.toString()
    }

    private fun sortUserAnswerList() {
        // Orders answers by the sum of their character codes (A=65, C=67), so picking C and then A
        // gives [A, C]. A two-letter label such as AB (131) sorts after C (67). Equal sums compare
        // as 0 and keep their insertion order, because the sort is stable.
        userAnswerList.sortWith(object : Comparator<String> {
            override fun compare(answer1: String, answer2: String): Int {
                val chars1 = answer1.toCharArray()
                val chars2 = answer2.toCharArray()
                val short1 = getCharslValue(chars1)
                val short2 = getCharslValue(chars2)
                if (short1 > short2) {
                    return 1
                } else {
                    if (short1 < short2) {
                        return -1
                    }
                }
                return 0
            }
        })
    }

    /**
     * An empty text sums to 0, so it sorts first.
     */
    private fun getCharslValue(chars: CharArray): Int {
        var result = 0
        for (achar in chars) {
            result += achar.toInt()
        }

        return result
    }
}
