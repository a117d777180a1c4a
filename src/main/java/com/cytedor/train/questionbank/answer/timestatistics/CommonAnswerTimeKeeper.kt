/*
 * Adds the time spent on the page just left to that question's running total in answerTimes.
 * Elapsed milliseconds since currentPageTime are rounded to whole seconds, for example 2600 ms
 * gives 2.6 + 0.5 = 3.1, truncated to 3.
 */
package com.cytedor.train.questionbank.answer.timestatistics

class CommonAnswerTimeKeeper : ITimeKeeper {
  //记录答题时间
    override fun statisticalTime(timeStatisticalData : TimeStatisticalData) {
        // Paging back (position below currentPosition) charges position + 1. Every other case,
        // including equal positions, charges position - 1.
        if (timeStatisticalData.position < timeStatisticalData.currentPosition!!) {
            val answertime = timeStatisticalData.questions!![timeStatisticalData.position + 1].answerTimes//获取该题目的答题时间
            //更新新的答题时间
            timeStatisticalData.questions!![timeStatisticalData.position + 1].answerTimes =
                    answertime + ((System.currentTimeMillis() - timeStatisticalData.currentPageTime!!) / 1000.0 + 0.5).toInt()

        } else {
            val answertime = timeStatisticalData.questions!![timeStatisticalData.position - 1].answerTimes//获取该题目的答题时间
            //更新新的答题时间
            timeStatisticalData.questions!![timeStatisticalData.position - 1].answerTimes =
                    answertime + ((System.currentTimeMillis() - timeStatisticalData.currentPageTime!!) / 1000.0 + 0.5).toInt()

        }
    }
}
