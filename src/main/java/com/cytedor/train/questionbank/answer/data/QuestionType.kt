/*
 * Maps each question kind to its numeric materialsType code.
 */
package com.cytedor.train.questionbank.answer.data

/**
 * 题目数据的 materialsType：1 为材料题（一段材料下挂多道题），其余按普通题处理。
 */
enum class QuestionType(val value: Int) {
    COMMON(0),
    MATERIALS(1)
}
