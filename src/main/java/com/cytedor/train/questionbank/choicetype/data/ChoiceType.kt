/*
 * Maps each choice-question kind to its quesType code and display label.
 */
package com.cytedor.train.questionbank.choicetype.data

/**
 * 选择题类型。choiceType 对应题目数据里的 quesType，choiceName 是题干前显示的类型标签。
 */
enum class ChoiceType(val choiceType: Int, val choiceName: String) {
    SINGLE_CHOICE(1, "单选题"),
    MULTIPLE_CHOICE(2, "多选题"),
    INDEFINITE(3, "不定项")
}
