/*
 * Adds time to a question after a page change, with the same whole-second rounding as the common
 * keeper. It only does so while the question's answers can still be chosen and the question is not
 * finished.
 */
package com.cytedor.train.questionbank.answer.timestatistics

class MaterialsAnswerTimeKeeper : ITimeKeeper {
    override fun statisticalTime(timeStatisticalData :TimeStatisticalData) {
        if (timeStatisticalData.position  < timeStatisticalData.currentPosition!!) {
            // Paging back charges position + 1. The clickable and unfinished checks keep time from
            // building up on questions that are answered or locked.
            if (timeStatisticalData.isAnswerItemClickable!! && !timeStatisticalData.isQuestionAnswerFinished!!) {
                //是否能答题
                val answertime = timeStatisticalData.questions!![timeStatisticalData.position + 1].answerTimes//获取该题目的答题时间
                //更新新的答题时间
                timeStatisticalData.questions!![timeStatisticalData.position + 1].answerTimes =
                        answertime + ((System.currentTimeMillis() - timeStatisticalData.currentPageTime!!) / 1000.0 + 0.5).toInt()
            }
        } else if (timeStatisticalData.position > timeStatisticalData.currentPosition!!) {
            // Paging forward charges position - 1. When position equals currentPosition, neither
            // branch runs and nothing is added.
            if (timeStatisticalData.isAnswerItemClickable!! && !timeStatisticalData.isQuestionAnswerFinished!!) {
                val answertime = timeStatisticalData.questions!![timeStatisticalData.position - 1].answerTimes//获取该题目的答题时间
                //更新新的答题时间
                timeStatisticalData.questions!![timeStatisticalData.position - 1].answerTimes =
                        answertime + ((System.currentTimeMillis() - timeStatisticalData.currentPageTime!!) / 1000.0 + 0.5).toInt()
            }
        }
    }
}
