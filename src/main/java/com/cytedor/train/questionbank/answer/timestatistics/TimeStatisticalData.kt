package com.cytedor.train.questionbank.answer.timestatistics

import com.cytedor.train.model.Question

/**
 * 翻页时交给 ITimeKeeper 结算作答时间的数据。
 *
 * @param questions 全部题目，结算结果写回其中的 answerTimes
 * @param position 翻到的页
 * @param currentPosition 离开的页
 * @param currentPageTime 离开的页开始计时的时刻（毫秒）
 * @param isQuestionAnswerFinished 离开的题目是否已到时
 * @param isAnswerItemClickable 离开的题目是否还能作答
 * @param perQuestionTime 每题限时（秒）
 */
data class TimeStatisticalData(
        val questions: List<Question>?,
        val position: Int,
        val currentPosition: Int?,
        val currentPageTime: Long?,
        val isQuestionAnswerFinished: Boolean?,
        val isAnswerItemClickable: Boolean?,
        val perQuestionTime: Int
)
