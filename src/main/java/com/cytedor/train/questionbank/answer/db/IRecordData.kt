/*
 * Contract for saving answer records: speed-training data is tagged with a materials type, and
 * past-exam data with an exam type and exam ID.
 */
package com.cytedor.train.questionbank.answer.db

import com.cytedor.train.questionbank.greendaomodel.AnswerBackRecordDao
import com.cytedor.train.questionbank.greendaomodel.PastExamAnswerBackRecodDao

interface IRecordData {

    //插入强化练习数据
    fun InsertSpeendTrainingAnswerData(answerBackRecordDao: AnswerBackRecordDao, materialsType :Int, dataJsonObject: String)

    //插入往年试题数据
    fun InsertPastExamnAnswerData(pastExamAnswerBackRecodDao: PastExamAnswerBackRecodDao, examType: String, examID:String,  dataJsonObject: String)

}
