/*
 * Records each question's answer time only once, the first time the user pages away from it, and
 * caps it at perQuestionTime. An answerTimes of -1 marks a question not yet timed. Once it is
 * written, later page changes leave it as it is.
 */
package com.cytedor.train.questionbank.answer.timestatistics

class SpeedTrainingTimeKeeper : ITimeKeeper {
    override fun statisticalTime(timeStatisticalData: TimeStatisticalData) {
        if (timeStatisticalData.position < timeStatisticalData.currentPosition!!) {
            if (timeStatisticalData.questions!![timeStatisticalData.position + 1].answerTimes == -1) {//答题时间尚未记录时才记录
                var presentTime: Int
                // A finished question takes its stored times value instead of the elapsed
                // wall-clock time.
                if (timeStatisticalData.isQuestionAnswerFinished!!) {
                    presentTime = timeStatisticalData.questions!![timeStatisticalData.position + 1].times!!
                } else {
                    presentTime = ((System.currentTimeMillis() - timeStatisticalData.currentPageTime!!) / 1000.0 + 0.5).toInt()
                }
                // Cap example: with perQuestionTime 60 and 75400 ms elapsed, the result is 75
                // seconds, which is stored as 60.
                if (presentTime > timeStatisticalData.perQuestionTime) {
                    presentTime = timeStatisticalData.perQuestionTime
                }

                //更新新的答题时间
                timeStatisticalData.questions!![timeStatisticalData.position + 1].answerTimes = presentTime
            }
        } else {
            // This mirrors the branch above for paging forward. The else branch also covers equal
            // positions, which charge position - 1.
            if (timeStatisticalData.questions!![timeStatisticalData.position - 1].answerTimes == -1) { //答题时间尚未记录时才记录
                var presentTime: Int
                if (timeStatisticalData.isQuestionAnswerFinished!!) {
                    presentTime = timeStatisticalData.questions!![timeStatisticalData.position - 1].times!!
                } else {
                    presentTime = ((System.currentTimeMillis() - timeStatisticalData.currentPageTime!!) / 1000.0 + 0.5).toInt()
                }
                if (presentTime > timeStatisticalData.perQuestionTime) {
                    presentTime = timeStatisticalData.perQuestionTime
                }

                //更新新的答题时间
                timeStatisticalData.questions!![timeStatisticalData.position - 1].answerTimes = presentTime
            }
        }
    }
}
