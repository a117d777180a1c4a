package com.cytedor.train.questionbank.coursedetail.homework.domain

import com.cytedor.train.api.RemoteApiClient
import com.zhy.http.okhttp.b.b_2
import com.zhy.http.okhttp.b.d
import com.zhy.http.okhttp.e.h

/**
 * 向服务器查询作业完成状态
 */
class EssayHomeworkFinishStatusManagerImpl {

    fun getEssayHomeworkFinishStatus(courseId: Int?, stringCallback: d): h? {
        // This cast throws ClassCastException unless the callback passed in is a b_2.
        return RemoteApiClient.getEssayHomeworkFinishStatus(courseId, stringCallback as b_2)
    }
}
