/*
 * Reads a server response given as a JSON string: success means an integer "status" of 1, and
 * error text comes from "errorMes".
 */
package com.cytedor.train.questionbank.helper

import org.json.JSONException
import org.json.JSONObject

object ResponseCheckHelper {
    /**
     * 检查response是否成功：status为1时成功
     */
    fun checkResponse(response: String): Boolean {
        try {
            val responseJSONObject = JSONObject(response)
            // A missing or non-numeric status reads as 0, so it counts as failure, as does
            // unparsable JSON.
            if (responseJSONObject.optInt("status") == 1) {
                return true
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return false
    }

    fun getErrorMes(responseStr: String): String {
        try {
            val responseJSONObject = JSONObject(responseStr)
            // Returns an empty string when the key is absent; only unparsable input yields the
            // fallback message.
            return responseJSONObject.optString("errorMes")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return "未知异常"
    }
}
