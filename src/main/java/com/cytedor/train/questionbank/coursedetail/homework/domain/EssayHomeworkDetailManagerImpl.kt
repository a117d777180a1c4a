/*
 * Passes the course id, course number and caller's callback straight to RemoteApiClient and
 * returns its nullable RequestCall.
 */
package com.cytedor.train.questionbank.coursedetail.homework.domain

import com.cytedor.train.api.RemoteApiClient
import com.zhy.http.okhttp.callback.StringCallback
import com.zhy.http.okhttp.request.RequestCall

class EssayHomeworkDetailManagerImpl {
    fun getEssaExerciseFinishInfo(courseId: Int?, courseNum: String?, callback: StringCallback): RequestCall? {
        return RemoteApiClient.getEssaExerciseFinishInfo(courseId, courseNum, callback)
    }
}
