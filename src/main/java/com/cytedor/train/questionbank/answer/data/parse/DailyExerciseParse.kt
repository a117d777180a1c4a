/*
 * Builds daily-exercise metadata from differently named fields: id, limitTime, status and quesArr.
 * questionNum is not set here, and a missing number becomes 0.
 */
package com.cytedor.train.questionbank.answer.data.parse

import com.cytedor.train.questionbank.answer.data.ParseMetaDataResult
import org.json.JSONObject

/**
 * 日常练习
 */
class DailyExerciseParse : MetaDataParse() {

    override fun parse(jsonObject: JSONObject): ParseMetaDataResult {
        val parseMetaDataResult = ParseMetaDataResult()
        parseMetaDataResult.examineId = jsonObject.optLong("id")
        parseMetaDataResult.oriTimes = jsonObject.optInt("limitTime")
        parseMetaDataResult.status = jsonObject.optInt("status")
        parseMetaDataResult.questionsIds = parseQuestionsIds(jsonObject.optJSONArray("quesArr"))
        return parseMetaDataResult
    }
}
