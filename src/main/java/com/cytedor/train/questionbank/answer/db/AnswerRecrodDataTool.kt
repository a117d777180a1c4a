/*
 * Saves answer-sheet JSON through the given DAOs in two ways. Speed-training results replace the
 * whole record table with one row. Past-exam results are inserted or updated under a key parsed
 * from the exam ID. Both paths then set static type fields on AnswerActivity to -1, and the
 * speed-training path also calls sendBroadCast.
 */
package com.cytedor.train.questionbank.answer.db

import timber.log.Timber
import com.cytedor.train.questionbank.AnswerActivity
import com.cytedor.train.questionbank.SessionNotificartionManager
import com.cytedor.train.questionbank.greendaomodel.AnswerBackRecord
import com.cytedor.train.questionbank.greendaomodel.AnswerBackRecordDao
import com.cytedor.train.questionbank.greendaomodel.PastExamAnswerBackRecod
import com.cytedor.train.questionbank.greendaomodel.PastExamAnswerBackRecodDao

class AnswerRecrodDataTool : IRecordData {

    //插入强化练习数据
    override fun InsertSpeendTrainingAnswerData(answerBackRecordDao: AnswerBackRecordDao, materialsType: Int, dataJsonObject: String) {
        val questModel = AnswerBackRecord()
        questModel.id = null
        questModel.dataJsonObject = dataJsonObject
        questModel.materialsType = materialsType
        // Clearing the table before inserting leaves one speed-training record, so each new save
        // replaces the previous one.
        answerBackRecordDao.deleteAll()
        Timber.e("删除成功")
        answerBackRecordDao.insert(questModel)
        SessionNotificartionManager.getInstance().sendBroadCast()
        AnswerActivity.HISTORY_TYPE = -1
        AnswerActivity.MATERIALS_TYPE = -1
        Timber.e("插入成功")
    }

    //插入往年试题数据
    override fun InsertPastExamnAnswerData(pastExamAnswerBackRecodDao: PastExamAnswerBackRecodDao, examType: String, examID: String, dataJsonObject: String) {
        val questModel = PastExamAnswerBackRecod()
        questModel.dataJsonObject = dataJsonObject
        questModel.examineId = examID
        questModel.id = examID.toLong()
        questModel.pId = examType
        // examID.toLong() throws NumberFormatException for a non-numeric ID. The load by that key
        // decides insert or update, so saving the same exam twice overwrites the row instead of
        // adding a second one.
        val questModel1 = pastExamAnswerBackRecodDao.load(examID.toLong())
        if (questModel1 == null) {
            pastExamAnswerBackRecodDao.insert(questModel)
            Timber.e("插入成功")
        } else {
            pastExamAnswerBackRecodDao.update(questModel)
            Timber.e("更改成功")
        }
        AnswerActivity.HISTORY_TYPE = -1
    }
}
