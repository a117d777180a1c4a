/*
 * Fetches the purchased-course list through RemoteApiClient and forwards the outcome to
 * BasePresenter's onError or onResponse, for the view passed to the constructor.
 */
package com.cytedor.train.questionbank.boughtcourse.presenter

import com.cytedor.train.api.RemoteApiClient
import com.cytedor.train.questionbank.base.BasePresenter
import com.cytedor.train.questionbank.base.FragmentView
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call

class BoughtCoursePresenter(fragmentView: FragmentView) : BasePresenter(fragmentView) {

    fun getBoughtCourse() {
        RemoteApiClient.getBoughtCourse(object : StringCallback() {
            override fun onError(call: Call, e: Exception) {
                this@BoughtCoursePresenter.onError()
            }

            override fun onResponse(response: String) {
                // The label is needed here: an unqualified onResponse(response) would match the
                // callback's own override and call itself.
                this@BoughtCoursePresenter.onResponse(response)
            }
        })
    }
}
