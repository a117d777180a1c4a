/*
 * Loads one exercise by id and drives the view state from the reply: the "obj" object goes to
 * setView and showSuccess, an empty "obj" goes to showEmpty, and a request error goes to
 * showError.
 */
package com.cytedor.train.questionbank.coursedetail.homework.correction

import com.cytedor.train.api.CommonStringCallback
import com.cytedor.train.api.RemoteApiClient
import okhttp3.Call
import org.json.JSONObject

class CorrectionWorkDetailPresenter : CorrectionWorkDetailContract.Presenter(){
    override fun getShenlunExerciseById(id: String) {
        RemoteApiClient.getShenlunExerciseById(id,"1",object : CommonStringCallback(){
            override fun doSuccess(jsonResponse: JSONObject?) {
                super.doSuccess(jsonResponse)
                // A null response or a missing "obj" throws here, before any view method runs. The
                // model is built before the emptiness check, so it is created even when showEmpty
                // is chosen.
                val jsonObject = jsonResponse!!.getJSONObject("obj")
                val model = CorrectionWorkDetailModel(jsonObject)
                if(jsonObject.length() == 0){
                    mView.showEmpty()
                }else{
                    mView.setView(model)
                    mView.showSuccess()
                }
            }

            override fun onError(call: Call?, exception: Exception?) {
                super.onError(call, exception)
                mView.showError()
            }

            override fun fail() {
                super.fail()
            }
        })
    }

}
