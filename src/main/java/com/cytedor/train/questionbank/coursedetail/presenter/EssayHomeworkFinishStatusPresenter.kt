/*
 * Fetches the essay homework completion status for a course and passes the outcome to
 * BasePresenter's onResponse or onError. The RequestCall comes straight from the manager and may
 * be null.
 */
package com.cytedor.train.questionbank.coursedetail.presenter

import com.cytedor.train.questionbank.base.BasePresenter
import com.cytedor.train.questionbank.base.FragmentView
import com.cytedor.train.questionbank.coursedetail.homework.domain.EssayHomeworkFinishStatusManagerImpl
import com.zhy.http.okhttp.callback.StringCallback
import com.zhy.http.okhttp.request.RequestCall

import okhttp3.Call

/**
 * 获取作业完成情况
 */
class EssayHomeworkFinishStatusPresenter(
    fragmentView: FragmentView
): BasePresenter(fragmentView) {
    private val manager = EssayHomeworkFinishStatusManagerImpl()

    fun getEssayHomeworkFinishStatus(courseId:Int?) : RequestCall? {
        return manager.getEssayHomeworkFinishStatus(
            courseId,
            object:StringCallback(){
                override fun onResponse(response: String?) {
                    // The qualified this is needed; an unqualified call would reach the callback's
                    // own onResponse and recurse.
                    this@EssayHomeworkFinishStatusPresenter.onResponse(response)
                }
                override fun onError(call: Call?, exception: Exception?) {
                    // The failed call and exception are dropped, since the base onError takes no
                    // arguments.
                    this@EssayHomeworkFinishStatusPresenter.onError()
                }
            }
        )
    }
}
