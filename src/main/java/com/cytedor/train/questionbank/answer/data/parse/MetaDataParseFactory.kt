/*
 * Chooses a metadata parser by exam type and returns a new instance on each call.
 */
package com.cytedor.train.questionbank.answer.data.parse

import com.cytedor.train.questionbank.answer.data.ExamType

/**
 * 元数据解析工厂 用于解析接口返回数据
 */
class MetaDataParseFactory {

    fun createParse(examinationType: Int): MetaDataParse {
        return when (examinationType) {
            ExamType.SPEED_TRAINING.value, ExamType.ARENA.value, ExamType.INTELLIGENT_LEARNING_DO_EXERCISE.value, ExamType.INTELLIGENT_LEARNING_EASY_WRONG_TOPIC.value -> CommonParse()
            // Daily exercise is the only type with its own parser. The four listed types and any
            // unknown type all use CommonParse.
            ExamType.DAILY_EXERCISE.value -> DailyExerciseParse()
            else -> CommonParse()
        }
    }
}
