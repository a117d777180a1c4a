package com.cytedor.train.questionbank.coursedetail.homework.domain

import com.cytedor.train.api.RemoteApiClient
import com.zhy.http.okhttp.b.d
import com.zhy.http.okhttp.e.h

class EssayHomeworkDetailManagerImpl {
    /**
     * Forwards all arguments unchanged and returns whatever RemoteApiClient returns.
     */
    fun getEssaExerciseFinishInfo(courseId: Int?, courseNum: String?, callback: d): h? {
        return RemoteApiClient.getEssaExerciseFinishInfo(courseId, courseNum, callback)
    }
}
