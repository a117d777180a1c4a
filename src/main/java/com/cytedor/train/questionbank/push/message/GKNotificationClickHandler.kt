/*
 * Handles taps on push notifications that carry a custom action. It parses the message's custom
 * payload as JSON, reads its id and type, and passes control to GKNotificationClickJumpHelper for
 * the screen that matches the type.
 */
package com.cytedor.train.questionbank.push.message

import android.content.Context

import timber.log.Timber

import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import com.cytedor.train.questionbank.util.GKNotificationClickJumpHelper

import org.json.JSONObject

object GKNotificationClickHandler : UmengNotificationClickHandler() {
    private val CONSULTING = "1" //资讯
    private val COURSE = "2" //课程
    private val DAILY_EXERCISE = "3" //每天一练
    private val SINTURE_USER_ID = "4"//申论预约通知

    override fun dealWithCustomAction(context: Context?, msg: UMessage) {
        Timber.e("GKNotificationClickHandler:通知状态" + msg)
        // Throws if custom is not valid JSON. For a missing key, optString yields an empty string,
        // so a payload without type matches no branch.
        val msgJson = JSONObject(msg.custom)
        val id = msgJson.optString("id")
        val msgType = msgJson.optString("type")
        when (msgType) {
            CONSULTING -> if (msgType == "1") {//资讯
            }

            COURSE -> if (msgType == "2") {//课程
                GKNotificationClickJumpHelper.jumpCourse(id)
            }

            DAILY_EXERCISE -> if (msgType == "3") {//每日一练
                GKNotificationClickJumpHelper.jumpDailyExercise()
            }

            SINTURE_USER_ID -> if (msgType == "4") {//申论预约通知来源
                GKNotificationClickJumpHelper.jumpShenlunNotice(id)
            }
        }
    }
}
