package com.cytedor.train.questionbank.answer.data.parse

import com.cytedor.train.questionbank.answer.data.ParseDataResult
import org.json.JSONException
import org.json.JSONObject

/**
 * 单个题目解析类
 */
interface IDataParse {

    /**
     * 解析单个题目数据
     */
    @Throws(JSONException::class)
    fun parseData(parseDataResult: ParseDataResult, index: Int, jsonObject: JSONObject)
}
