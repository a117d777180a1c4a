/*
 * Builds metadata for the common exam types from the fields examineId, times, questionNum and
 * questionsIds. A missing number becomes 0, and a missing or empty id list becomes null.
 */
package com.cytedor.train.questionbank.answer.data.parse

import com.cytedor.train.questionbank.answer.data.ParseMetaDataResult
import org.json.JSONObject

/**
 * 普通题目
 */
class CommonParse : MetaDataParse() {
    override fun parse(jsonObject: JSONObject): ParseMetaDataResult {
        val parseMetadataResult = ParseMetaDataResult()
        parseMetadataResult.examineId = jsonObject.optLong("examineId")
        parseMetadataResult.oriTimes = jsonObject.optInt("times")
        parseMetadataResult.questionNum = jsonObject.optInt("questionNum")
        parseMetadataResult.questionsIds = parseQuestionsIds(jsonObject.optJSONArray("questionsIds"))
        return parseMetadataResult
    }
}
