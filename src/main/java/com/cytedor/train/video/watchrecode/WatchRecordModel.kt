package com.cytedor.train.video.watchrecode

import org.json.JSONObject

/**
 * 观看记录: one element of getWatchRecord's obj.content[], {classId, title (the class),
 * courseTitle, teacher, times (seconds watched, the sum of the TimePerViewer uploads),
 * gmtModified (epoch ms of the last upload)}. Missing keys give "" or 0.
 */
class WatchRecordModel(jsonObject: JSONObject) {
    val classId: String = jsonObject.optString("classId")
    val title: String = jsonObject.optString("title")
    val courseTitle: String = jsonObject.optString("courseTitle")
    val teacher: String = jsonObject.optString("teacher")
    val times: Long = jsonObject.optLong("times")
    val gmtModified: Long = jsonObject.optLong("gmtModified")
}
