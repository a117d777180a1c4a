/*
 * Modal loading dialog shown while question or answer photos upload, showing an "uploaded / total"
 * counter. It has no title, does not dim the screen, and is centred. The back key and outside
 * touches cannot close it. Callers create it with newInstance and update the counter through
 * setIndicator while the upload runs.
 */
package com.cytedor.train.questionbank.coursedetail.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.cytedor.train.R

/**
 * 上传提问，答案照片时提示loading动画
 */
class EssayPhotoUploadLoadingDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before the dialog's content is set, which is why this
        // runs first in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = this.dialog.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) //去掉dialog背景变暗
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER //设置dialog 在布局中的位置
        window.attributes = attributes
        // A ColorDrawable with no colour is fully transparent, so only the inflated loading view
        // is visible.
        window.setBackgroundDrawable(ColorDrawable())
        val view = inflater.inflate(R.layout.photo_upload_loading_view, container, false)
        isCancelable = false
        return view
    }

    /**
     * Dismisses even after state is saved, avoiding IllegalStateException when an upload finishes
     * while the activity is stopping.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    /**
     * Returns null if the view or tv_indicator is absent; otherwise returns post's result. post
     * moves the update onto the UI thread, so it may be called from a worker thread, e.g. (2, 5)
     * shows "2 / 5".
     */
    fun setIndicator(indicator: Int, totalCount: Int): Boolean? {
        return view?.findViewById<TextView>(R.id.tv_indicator)?.let {
            it.post {
                val indicatorText = StringBuilder("$indicator / $totalCount")
                it.text = indicatorText
            }
        }
    }

    companion object {
        fun newInstance(): EssayPhotoUploadLoadingDialogFragment {
            return EssayPhotoUploadLoadingDialogFragment()
        }
    }
}
