/*
 * Backs an essay screen by handling gallery picking, camera capture and a check that the user has
 * a class for a course, always treating the view as an Activity. capture asks for the camera
 * permission, starts capture through MediaStoreCompat and copies the new photo path onto the view.
 * getCapturePathList later reads the path back, preferring the compat object's copy and falling
 * back to the view's. getUserClassId makes a blocking remote call on the io scheduler and delivers
 * a UserClassInfo on the main thread. onDestroy drops the view, so later calls that force-cast it
 * throw.
 */
package com.cytedor.train.questionbank.coursedetail.presenter

import android.annotation.SuppressLint
import android.app.Activity

import com.cytedor.train.R
import com.cytedor.train.TrainAppContext
import com.cytedor.train.platform.util.StringUtil
import com.cytedor.train.questionbank.coursedetail.CourseEssayActivity
import com.cytedor.train.questionbank.coursedetail.view.ICourseEssayView
import com.cytedor.train.api.RemoteApiClient
import com.cytedor.train.questionbank.helper.ResponseCheckHelper
import com.cytedor.train.util.ActivityFacade
import com.cytedor.train.util.PictureSelectorUtil
import com.cytedor.train.util.UIHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.utils.MediaStoreCompat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import org.json.JSONObject

class CourseEssayPresenter(
    private var mView: ICourseEssayView?
) {

    /**
     * Built once from the constructor's view, so the view must be an Activity or construction
     * throws ClassCastException.
     */
    private val mMediaStoreCompat: MediaStoreCompat = MediaStoreCompat(mView as Activity?)
    private var MaxSelectNum = 5

    init {
        // Captured photos are saved under the file-provider authority held in resources, with the
        // public flag set.
        mMediaStoreCompat.setCaptureStrategy(
            CaptureStrategy(
                true,
                TrainAppContext.getApplication().resources.getString(R.string.pick_photo_authority)
            )
        )
    }


    @SuppressLint("CheckResult")
    fun pickPhotoPhone(
        photoCount: Int, chooseType:Int
    ) {
        // The PictureSelectorUtil instance is not kept; constructing it with the activity, count
        // and type is the whole action.
        PictureSelectorUtil((mView as Activity?)!!, photoCount, chooseType)

    }

    @SuppressLint("CheckResult")
    fun capture(chooseType:Int) {

        // The lambda runs once the user answers the permission prompt.
        RxPermissions((mView as Activity?)!!).request("android.permission.CAMERA").subscribe { granted ->
            if (granted!!) {
                // chooseType goes in as the capture request code, so the activity's result handler
                // can tell which capture came back.
                mMediaStoreCompat.dispatchCaptureIntent((mView as Activity?)!!, chooseType)
                mView?.let {
                    // The compat object sets its path when the intent is dispatched; copying it to
                    // the view keeps a fallback for getCapturePathList.
                    it.currentPhotoPath = mMediaStoreCompat.currentPhotoPath
                }
            } else {
                // When permission is denied, the system settings screen opens and a centred toast
                // asks the user to grant camera access.
                ActivityFacade.gotoOSSetting()
                UIHelper.showToastAsCenter(
                    TrainAppContext.getApplication(), "需要拍照权限，请设置"
                )
            }
        }
    }

    fun onDestroy() {
        mView = null
    }

    fun getCapturePathList(): ArrayList<String> {
        val list = ArrayList<String>()
        // Returns exactly one path; if both the compat path and the view's path are null, the
        // force-unwrap throws.
        if(!StringUtil.isEmpty(mMediaStoreCompat.currentPhotoPath)){
            list.add(mMediaStoreCompat.currentPhotoPath)
        } else {
            list.add(mView?.currentPhotoPath!!)
        }
        return list
    }

    fun getUserClassId(courseId: String): Observable<CourseEssayActivity.UserClassInfo> {
        return Observable.just(courseId).map {
            val info = CourseEssayActivity.UserClassInfo()
            // The call is synchronous, which is why the chain is subscribed on Schedulers.io().
            val response = RemoteApiClient.getUserClassId(courseId)

            // A null response is reported as a network error instead of throwing.
            if (response == null) {
                info.isEnable = false
                info.errorMes = "网络异常"
                return@map info
            }

            val responseBody = response.body()
            val responseStr = responseBody!!.string()

            // The body is read into a string first, because closing the response ends access to
            // it.
            response.close()

            if (ResponseCheckHelper.checkResponse(responseStr)) {
                // "obj" of 0 means the user has no class for this course
                val obj = JSONObject(responseStr).optInt("obj")

                if (obj == 0) {
                    info.isEnable = false
                    info.errorMes = TrainAppContext.getApplication().resources
                        .getString(R.string.invalid_user_class_id)
                } else {
                    info.isEnable = true
                }

            } else {
                // When the server reports failure, the helper's error text is shown instead of the
                // class-check message.
                info.isEnable = false
                info.errorMes = ResponseCheckHelper.getErrorMes(responseStr)
            }
            return@map info
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
