package com.cytedor.train.questionbank.coursedetail.presenter

import com.google.gson.Gson
import com.cytedor.train.TrainAppContext
import com.cytedor.train.platform.util.StringUtil
import com.cytedor.train.questionbank.coursedetail.homework.domain.EssayPhotoUploadManagerImpl
import com.cytedor.train.questionbank.coursedetail.homework.domain.IEssayPhotoUploadManager
import com.cytedor.train.questionbank.coursedetail.ui.EssayPhotoUploadFragment
import com.cytedor.train.questionbank.coursedetail.ui.EssayPhotoUploadLoadingDialogFragment
import com.cytedor.train.util.UIHelper
import com.cytedor.train.util.network.request.OssRequest

import io.reactivex.disposables.Disposable

/**
 * 上传作业照片: OSS 临时凭证 → 逐张上传 → 把图片 key 交给服务端. A loading dialog shows "n / total"
 * while it runs.
 */
class EssayPhotoUploadPresenter(private var view: EssayPhotoUploadFragment?) {

    private val manager: IEssayPhotoUploadManager = EssayPhotoUploadManagerImpl()
    private var disposable: Disposable? = null
    private var loadingDialog: EssayPhotoUploadLoadingDialogFragment? = null

    /**
     * courseNum is the course number (1-based), exerciseId the exercise the photos answer; the
     * remark is sent with them.
     */
    fun upHomeWorkPhotos(paths: ArrayList<String>, courseNum: String?, exerciseId: String?, remark: String) {
        val fragment = view ?: return
        if (paths.isEmpty()) {
            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), "请先添加作业照片")
            return
        }
        if (StringUtil.isEmpty(courseNum) || StringUtil.isEmpty(exerciseId)) {
            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), "没有找到要提交的练习")
            return
        }
        // One upload at a time: a second tap while one runs is ignored.
        if (disposable != null && !disposable!!.isDisposed) {
            return
        }
        val fragmentManager = fragment.fragmentManager ?: return

        val dialog = EssayPhotoUploadLoadingDialogFragment.newInstance()
        dialog.show(fragmentManager, LOADING_DIALOG_TAG)
        // The upload thread writes "n / total" into the dialog's view, so the view must exist now.
        fragmentManager.executePendingTransactions()
        loadingDialog = dialog

        // The STS token request carries the stored login values.
        val tokenJson = Gson().toJson(OssRequest())
        // The paths are copied, so photos added or removed meanwhile do not change this upload.
        disposable = manager.getOssToken(tokenJson, ArrayList(paths), courseNum!!, exerciseId!!, remark, dialog)
                .subscribe({ info ->
                    closeLoading()
                    if (info.isUploadSuccess) {
                        view?.upLoadPhotoSuccess()
                    } else {
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(),
                                if (StringUtil.isEmpty(info.errorInfo)) "上传失败，请重新上传" else info.errorInfo)
                    }
                }, { throwable ->
                    closeLoading()
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(), "上传失败，请重新上传")
                    throwable.printStackTrace()
                })
    }

    private fun closeLoading() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    fun onDestroy() {
        disposable?.dispose()
        disposable = null
        closeLoading()
        view = null
    }

    companion object {
        private const val LOADING_DIALOG_TAG = "essay_photo_upload_loading"
    }
}
