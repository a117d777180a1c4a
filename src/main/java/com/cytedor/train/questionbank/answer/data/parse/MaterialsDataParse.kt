/*
 * Unpacks one material entry, which holds a time limit, question ids and a nested questions array,
 * into the shared ParseDataResult. The time and ids are stored under the entry's index. Each
 * nested question becomes a Question, which also gets the material text when there is any.
 */
package com.cytedor.train.questionbank.answer.data.parse

import com.cytedor.train.model.Question
import com.cytedor.train.platform.util.StringUtil
import com.cytedor.train.questionbank.answer.data.ParseDataResult
import org.json.JSONException
import org.json.JSONObject

/**
 * 材料题数据的解析
 */
class MaterialsDataParse : IDataParse {

    @Throws(JSONException::class)
    override fun parseData(parseDataResult: ParseDataResult, index: Int, jsonObject: JSONObject) {
        // 材料题多了一层材料内容，其下包含多道题目
        parseDataResult.materialsTimes[index] = jsonObject.optInt("times")
        // Running sum over all material entries: times 300 and 600 give 900. A missing times adds
        // 0 and still records 0 under the index.
        parseDataResult.materialsTotalTimes += jsonObject.optInt("times")
        try {
            val materialsQuestionIds = jsonObject.optJSONArray("questionIds")
            if (materialsQuestionIds != null) {
                // The ids are stored only when questionIds is present, so a material without them
                // has no key in this map.
                parseDataResult.materialsQuestionIds[index] = materialsQuestionIds!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val materialsContent = jsonObject.optString("materialsContent")
        // optString returns an empty string for a missing key. The text is passed to each Question
        // only when StringUtil.isEmpty rejects it.
        if (!StringUtil.isEmpty(materialsContent)) {
            val questions = jsonObject.optJSONArray("questions")
            if (questions != null) {
                for (i in 0 until questions.length()) {
                    val item = questions.get(i) as JSONObject
                    parseDataResult.questions.add(Question(item, materialsContent))
                }
            }
        } else {
            val questions = jsonObject.optJSONArray("questions")
            if (questions != null) {
                for (i in 0 until questions.length()) {
                    val item = questions.get(i) as JSONObject
                    parseDataResult.questions.add(Question(item))
                }
            }
        }
    }
}
