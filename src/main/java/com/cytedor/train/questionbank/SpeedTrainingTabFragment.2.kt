package com.cytedor.train.questionbank

/**
 * Shared key names for the question count and question time values.
 */
const val KEY_QUESTION_NUMBER = "questionNumber"

const val KEY_QUESTION_TIME = "questionTime"
