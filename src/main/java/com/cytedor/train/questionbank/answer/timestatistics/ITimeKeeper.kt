/*
 * Strategy for charging elapsed page time to a question's answerTimes.
 */
package com.cytedor.train.questionbank.answer.timestatistics

interface ITimeKeeper {

    //计算答题时间

    fun  statisticalTime(timeStatisticalData :TimeStatisticalData)
}
