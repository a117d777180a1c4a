/*
 * Turns one question entry into a Question and appends it to the shared ParseDataResult. This
 * covers ordinary entries, and material entries when the exam type is daily exercise. Before the
 * Question is built, the JSON object is edited in place: items falls back to options, material
 * text is prepended to content, and a missing questionId is filled from id.
 */
package com.cytedor.train.questionbank.answer.data.parse

import com.cytedor.train.model.Question
import com.cytedor.train.platform.util.StringUtil
import com.cytedor.train.questionbank.AnswerActivity
import com.cytedor.train.questionbank.answer.data.ExamType
import com.cytedor.train.questionbank.answer.data.ParseDataResult
import com.cytedor.train.questionbank.answer.data.QuestionType
import org.json.JSONException
import org.json.JSONObject

/**
 * 普通题目的解析
 */
class CommonDataParse(private val materialsType: Int) : IDataParse {

    @Throws(JSONException::class)
    override fun parseData(parseDataResult: ParseDataResult, index: Int, jsonObject: JSONObject) {
        if (jsonObject.optJSONArray("items") == null) {
            jsonObject.put("items", jsonObject.optJSONArray("options"))
        }
        // 日常练习中的材料题目，将材料内容拼接到题干前
        if (materialsType == QuestionType.MATERIALS.value &&
                (AnswerActivity.EXAMINATION_TYPE == ExamType.DAILY_EXERCISE.value )) {
            val materialsContent = jsonObject.optString("materialsContent")
            if (!StringUtil.isEmpty(materialsContent)) {
                val content = materialsContent!! + jsonObject.optString("content")
                jsonObject.put("content", content)
            }
        }
        // 没有 questionId 时使用 id
        if (jsonObject.optInt("questionId") == 0) {
            // optInt gives 0 when questionId is absent or not numeric, so {"id":57} ends up with
            // questionId 57. An explicit questionId of 0 is replaced the same way.
            jsonObject.put("questionId", jsonObject.optInt("id"))
        }
        parseDataResult.questions.add(Question(jsonObject))
    }
}
