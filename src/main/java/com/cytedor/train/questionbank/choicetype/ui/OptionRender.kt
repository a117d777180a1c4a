package com.cytedor.train.questionbank.choicetype.ui

import android.widget.LinearLayout
import android.widget.TextView
import com.cytedor.train.model.Question
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * 选项的渲染与作答：每种选择题（单选、多选、不定项）一个实现，由 ChoiceTypeFactory 按 quesType 创建。
 * textView 是选项左侧的 A/B/C/D，htmlView 是右侧的选项内容。
 */
interface OptionRender {

    /** 答题结果里选项的默认样式 */
    fun setDefaultResultAnswerStyle(textView: TextView)

    /** 未作答时选项的默认样式 */
    fun setDefaultStyle(textView: TextView)

    /** 漏选的正确选项 */
    fun setMissingAnswerStyle(textView: TextView)

    /** 选错的选项 */
    fun setWrongAnswerStyle(textView: TextView)

    /** 正确选项 */
    fun setCorrectAnswerStyle(textView: TextView)

    /** 不能再作答时未选中的选项 */
    fun setUnCheckStyle(textView: TextView)

    /** 选中的选项 */
    fun setCheckStyle(textView: TextView)

    /** 长按排除一个选项 */
    fun setExcludeStyle(textView: TextView, htmlView: HtmlTextView)

    /** 取消排除 */
    fun setUnExcludeStyle(textView: TextView, htmlView: HtmlTextView)

    /** 选中 textView 所在的选项：改样式、打上选中标记，并把用户答案写回 question */
    fun setCheckStyleAndTagAndUserAnswer(linearLayouts: List<LinearLayout>, textView: TextView, question: Question)

    /** 再次点击已选中的选项 */
    fun setRepeatClickAction(textView: TextView, question: Question)

    /** 选中后是否自动翻到下一题，由实现决定 */
    fun flipOver()
}
