/*
 * Requests the essay exercise finish info through the manager and hands the raw response string,
 * or a failure, to the presenter's own onResponse and onError.
 */
package com.cytedor.train.questionbank.coursedetail.homework.domain

import com.cytedor.train.questionbank.base.BasePresenter
import com.cytedor.train.questionbank.base.FragmentView
import com.zhy.http.okhttp.callback.StringCallback
import com.zhy.http.okhttp.request.RequestCall
import okhttp3.Call

class EssayHomeworkDetailPresenter(fragmentView: FragmentView) : BasePresenter(fragmentView) {

    private var manager = EssayHomeworkDetailManagerImpl()

    fun getEssaExerciseFinishInfo(courseId: Int?, courseNum: String?): RequestCall? {
        return manager.getEssaExerciseFinishInfo(courseId, courseNum, object : StringCallback() {
            override fun onResponse(response: String?) {
                // The this@ label is needed because the anonymous StringCallback has its own
                // onResponse and onError, so an unqualified call would call the callback itself
                // again.
                this@EssayHomeworkDetailPresenter.onResponse(response)
            }

            override fun onError(call: Call?, exception: Exception?) {
                this@EssayHomeworkDetailPresenter.onError()
            }

        })
    }
}
