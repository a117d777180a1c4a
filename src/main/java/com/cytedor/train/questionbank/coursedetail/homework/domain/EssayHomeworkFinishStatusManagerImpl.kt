package com.cytedor.train.questionbank.coursedetail.homework.domain

import com.cytedor.train.api.RemoteApiClient
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.callback.StringCallback
import com.zhy.http.okhttp.request.RequestCall

/**
 * 向服务器查询作业完成状态
 */
class EssayHomeworkFinishStatusManagerImpl {

    fun getEssayHomeworkFinishStatus(courseId: Int?, stringCallback: StringCallback): RequestCall? {
        // This cast throws ClassCastException unless the callback passed in is a Callback.
        return RemoteApiClient.getEssayHomeworkFinishStatus(courseId, stringCallback as Callback<*>)
    }
}
