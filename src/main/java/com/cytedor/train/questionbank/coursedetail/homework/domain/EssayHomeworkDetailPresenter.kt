package com.cytedor.train.questionbank.coursedetail.homework.domain

import com.cytedor.train.questionbank.base.BasePresenter
import com.cytedor.train.questionbank.base.FragmentView
import com.zhy.http.okhttp.b.d
import com.zhy.http.okhttp.e.h
import okhttp3.e

class EssayHomeworkDetailPresenter(fragmentView: FragmentView) : BasePresenter(fragmentView) {

    private var manager = EssayHomeworkDetailManagerImpl()

    /**
     * The presenter's onResponse and onError receive the results.
     */
    fun getEssaExerciseFinishInfo(courseId: Int?, courseNum: String?): h? {
        return manager.getEssaExerciseFinishInfo(courseId, courseNum, object : d() {
            override fun onResponse(response: String?) {
                this@EssayHomeworkDetailPresenter.onResponse(response)
            }

            // The call and exception are not passed on; only the failure itself is reported.
            override fun onError(call: e?, exception: Exception?) {
                this@EssayHomeworkDetailPresenter.onError()
            }

        })
    }
}
