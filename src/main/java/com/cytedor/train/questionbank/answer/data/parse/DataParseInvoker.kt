/*
 * Turns the questions array of a response into one ParseDataResult. Each entry passes through
 * QuestionBankUtil.convertUToGku. It is then handed, with its position, to a parser chosen by its
 * materialsType and the static AnswerActivity.EXAMINATION_TYPE, and that parser appends to the
 * shared result.
 */
package com.cytedor.train.questionbank.answer.data.parse

import timber.log.Timber
import com.cytedor.train.questionbank.AnswerActivity
import com.cytedor.train.questionbank.answer.data.ExamType
import com.cytedor.train.questionbank.answer.data.ParseDataResult
import com.cytedor.train.questionbank.answer.data.QuestionType
import com.cytedor.train.questionbank.util.QuestionBankUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 解析类请求入口
 */
class DataParseInvoker {

    fun parseData(jsonObject: JSONObject): ParseDataResult {
        val parseDataResult = ParseDataResult()
        val dataParseFactory = DataParseFactory()
        val questions = jsonObject.optJSONArray("questions")
        // A missing questions array yields an empty result rather than an error.
        if (questions != null) {
            for (i in 0 until questions.length()) {
                try {
                    val question = questions.get(i) as JSONObject
                    val item = QuestionBankUtil.convertUToGku(question)
                    // i is the entry's position in the outer array, and MaterialsDataParse uses it
                    // as the key for per-material data.
                    dataParseFactory.createParse(item.optInt("materialsType")).parseData(parseDataResult, i, item)
                } catch (e: JSONException) {
                    // A JSONException from one entry is logged, and only that entry is skipped.
                    Timber.e(e)
                }

            }
        }
        return parseDataResult
    }

    private class DataParseFactory {
        private var commonDataParse: CommonDataParse? = null
        private var materialsDataParse: MaterialsDataParse? = null

        /**
         * A materials question goes to MaterialsDataParse, except in daily exercise mode. There it
         * goes to CommonDataParse, which prepends the material text to the question instead.
         */
        fun createParse(materialsType: Int): IDataParse {
            return when {
                materialsType == QuestionType.MATERIALS.value
                        && AnswerActivity.EXAMINATION_TYPE != ExamType.DAILY_EXERCISE.value -> {
                    materialsDataParse ?: MaterialsDataParse()
                }
                else -> commonDataParse ?: CommonDataParse(materialsType)
            }
        }

    }
}
