/*
 * Base for the metadata parsers: subclasses map a response object to ParseMetaDataResult and share
 * the question-id conversion.
 */
package com.cytedor.train.questionbank.answer.data.parse

import com.cytedor.train.questionbank.answer.data.ParseMetaDataResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 元数据解析
 */
abstract class MetaDataParse {

    abstract fun parse(jsonObject: JSONObject): ParseMetaDataResult

    /**
     * Returns null for a missing or empty array. Otherwise it gives one slot per element,
     * prefilled with 0, so an element that is not an Int stays 0: [3, "x", 5] gives [3, 0, 5].
     */
    protected fun parseQuestionsIds(questionsIds: JSONArray?): Array<Int?>? {
        if (questionsIds != null && questionsIds.length() != 0) {
            val ids = arrayOfNulls<Int>(questionsIds.length())
            for (i in ids.indices) {
                ids[i] = 0
            }
            for (i in 0 until questionsIds.length()) {
                try {
                    ids[i] = questionsIds.get(i) as Int
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                }

            }
            return ids
        }
        return null
    }
}
