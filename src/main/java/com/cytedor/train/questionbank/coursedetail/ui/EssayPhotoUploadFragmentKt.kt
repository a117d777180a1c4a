package com.cytedor.train.questionbank.coursedetail.ui

/**
 * 普通问答题 作答文字限制
 */
const val MAX_WORD_NUMBER = 50
