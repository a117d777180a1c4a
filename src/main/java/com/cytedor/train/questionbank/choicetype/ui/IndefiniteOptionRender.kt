/*
 * Styles the option-letter views of an indefinite-choice question and tracks which options the
 * user picked. Selecting an option adds its text to userAnswerList, re-sorts the list and writes
 * it to question.userAnswer as a comma-joined string. Tapping a picked option again goes through
 * setRepeatClickAction, which removes it and rewrites userAnswer the same way. The list lives as
 * long as the renderer instance, and nothing here clears it apart from these removals.
 */
package com.cytedor.train.questionbank.choicetype.ui

import android.support.v4.content.ContextCompat
import android.widget.LinearLayout
import android.widget.TextView
import com.cytedor.train.R
import com.cytedor.train.TrainAppContext
import com.cytedor.train.model.Question
import org.sufficientlysecure.htmltextview.HtmlTextView

class IndefiniteOptionRender : OptionRender {

    // 设置答案结果的默认样式
    override fun setDefaultResultAnswerStyle(textView: TextView) {
        textView.setTextColor(
            ContextCompat.getColor(
                TrainAppContext.getApplication(),
                R.color.c9
            )
        )
        textView.setBackgroundResource(R.drawable.shape_background_multiple_result_default)
    }

    // 设置默认状态
    override fun setDefaultStyle(textView: TextView) {
        textView.setTextColor(
            ContextCompat.getColor(
                TrainAppContext.getApplication(),
                R.color.c9
            )
        )
        textView.setBackgroundResource(R.drawable.shape_background_multiple_option_nor)
    }

    // 设置漏选样式
    override fun setMissingAnswerStyle(textView: TextView) {
        textView.setTextColor(
            ContextCompat.getColor(
                TrainAppContext.getApplication(),
                R.color.c31
            )
        )
        textView.setBackgroundResource(R.drawable.shape_background_multiple_option_minssing)
    }

    // 设置错题答案样式
    override fun setWrongAnswerStyle(textView: TextView) {
        // Wrong answers reuse the checked look, so they look the same as a current selection.
        setCheckStyle(textView)
    }

    // 设置正确答案样式
    override fun setCorrectAnswerStyle(textView: TextView) {
        textView.setTextColor(
            ContextCompat.getColor(
                TrainAppContext.getApplication(),
                R.color.white
            )
        )
        textView.setBackgroundResource(R.drawable.shape_background_multiple_option_correct)
    }

    // 设置未选样式
    override fun setUnCheckStyle(textView: TextView) {
        textView.setTextColor(
            ContextCompat.getColor(
                TrainAppContext.getApplication(),
                R.color.c10
            )
        )
        textView.setBackgroundResource(R.drawable.shape_background_multiple_option_unchecked)

    }

    // 设置选中答案的样式
    override fun setCheckStyle(textView: TextView) {
        textView.setTextColor(
            ContextCompat.getColor(
                TrainAppContext.getApplication(),
                R.color.white
            )
        )
        textView.setBackgroundResource(R.drawable.shape_background_multiple_option_checked)
    }

    // 设置排除答案样式
    override fun setExcludeStyle(textView: TextView, htmlView: HtmlTextView) {
        textView.setTextColor(
            ContextCompat.getColor(
                TrainAppContext.getApplication(),
                R.color.gray
            )
        )
        // Both the letter and the option text turn gray, so the whole option reads as excluded.
        textView.setBackgroundResource(R.drawable.bg_multiple_omit_answer)
        htmlView.setTextColor(
            ContextCompat.getColor(
                TrainAppContext.getApplication(),
                R.color.gray
            )
        )
    }

    // 取消排除答案样式
    override fun setUnExcludeStyle(textView: TextView, htmlView: HtmlTextView) {
        // Restores the letter's default look, then sets the option text to deep_dark rather than
        // leaving the gray from setExcludeStyle.
        setDefaultStyle(textView)
        htmlView.setTextColor(
            ContextCompat.getColor(
                TrainAppContext.getApplication(),
                R.color.deep_dark
            )
        )

    }

    /**
     * Records the tapped option's text as picked, marks the view checked, stores the text in its
     * tag and rebuilds question.userAnswer from the whole list.
     */
    override fun setCheckStyleAndTagAndUserAnswer(
        linearLayouts: List<LinearLayout>,
        textView: TextView,
        question: Question
    ) {
        // 不定项选择
        val checkStr = textView.text.toString()
        // Guards against duplicates. A text already in the list is not added twice, but style, tag
        // and userAnswer are still refreshed.
        if (!userAnswerList.contains(checkStr)) {
            userAnswerList.add(checkStr)
            // Sorting after each insert makes userAnswer independent of tap order. For example,
            // tapping C then A gives "A,C".
            sortUserAnswerList()
        }
        setCheckStyle(textView)
        textView.tag = textView.text.toString()
        question.userAnswer = answerList2Str()
    }

    // 再次点击已选选项时取消选中
    override fun setRepeatClickAction(textView: TextView, question: Question) {
        // A repeated click fully deselects the option through the same path used for deselection.
        setDefaultStyleAndUserAnswer(textView, question)
    }

    private fun setDefaultStyleAndUserAnswer(view: TextView, question: Question) {
        // 不定项选择
        setDefaultStyle(view)
        val checkStr = view.text.toString()
        // Text that is not in the list leaves it unchanged, while style, tag and userAnswer are
        // still reset.
        if (userAnswerList.contains(checkStr)) {
            userAnswerList.remove(checkStr)
        }
        view.tag = null
        // Removing an element keeps the rest in sorted order, so no re-sort is needed here.
        question.userAnswer = answerList2Str()
    }

    /**
     * Joins the list with commas and no trailing separator. ["A","B","D"] gives "A,B,D", and an
     * empty list gives "".
     */
    private fun answerList2Str() : String {
        val answerStr = StringBuilder()
        for (index in 0 until userAnswerList.size) {
            if (index < userAnswerList.size - 1) {
                answerStr.append(userAnswerList[index])
                answerStr.append(",")
            } else {
                answerStr.append(userAnswerList[index])
            }
        }
        return answerStr.toString()
    }

    // 此类选项的用户答案
    private val userAnswerList: ArrayList<String> = ArrayList()

    // 按选项字符值之和升序排列
    private fun sortUserAnswerList() {
        // Orders options by the sum of their char codes. For single letters this is alphabetical
        // ("A"=65 before "C"=67). Multi-char texts with equal sums, such as "AD" and "BC" (both
        // 133), compare equal and keep their insertion order.
        userAnswerList.sortWith(Comparator { str1, str2 ->
            val char1 = str1.toCharArray()
            val char2 = str2.toCharArray()
            val value1 = getCharslValue(char1)
            val value2 = getCharslValue(char2)
            when {
                value1 > value2 -> {
                    1
                }

                value1 < value2 -> {
                    -1
                }

                else -> {
                    0
                }
            }
        })
    }

    /**
     * Adds the code of each char, so an empty array yields 0.
     */
    private fun getCharslValue(charArray: CharArray): Int {
        var value = 0
        for (c in charArray) {
            value += c.toInt()
        }
        return value
    }

    /**
     * Does nothing for this renderer.
     */
    override fun flipOver() {
    }
}
