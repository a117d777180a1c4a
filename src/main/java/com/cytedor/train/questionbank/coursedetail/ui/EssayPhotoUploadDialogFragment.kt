/*
 * Offers a bottom sheet with three buttons: take a photo, pick from the gallery, or cancel.
 * newInstance stores the type in the arguments, and onCreateView reads it back for the title, so
 * only TYPE_WORK gets the homework title and any other value, or none, gets the photo-choice
 * title. Each click is passed to the hosting activity and then closes the sheet.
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
import com.cytedor.train.questionbank.coursedetail.CourseEssayActivity
import com.cytedor.train.questionbank.coursedetail.adapter.CourseHomeWorkPhotoAdapter

/**
 * 选择作业照片的来源: 拍照或从相册选择. The choice goes to CourseEssayActivity, whose
 * onActivityResult receives the photos (request code 3 = camera, 1 = gallery).
 */
class EssayPhotoUploadDialogFragment : DialogFragment(), View.OnClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before the dialog's content is set, which happens after onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_essay_photo_upload, container, false)
        val type = arguments?.getString(TYPE)
        view.findViewById<TextView>(R.id.tv_title).setText(
                if (TYPE_WORK == type) R.string.upload_homework else R.string.choose_photo)
        view.findViewById<View>(R.id.tv_capture).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_pick).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener(this)
        return view
    }

    override fun onStart() {
        super.onStart()
        // A sheet along the bottom edge, as wide as the screen.
        val window = dialog?.window ?: return
        // A ColorDrawable made without arguments is transparent, so the window's default
        // background gives way to the layout's own.
        window.setBackgroundDrawable(ColorDrawable())
        val attributes = window.attributes
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // Writing the attributes back is what applies the new gravity and width to the window.
        window.attributes = attributes
    }

    override fun onClick(v: View) {
        // as? yields null under any other host activity; capture and pick then do nothing, and the
        // tap only closes the sheet.
        val host = activity as? CourseEssayActivity
        when (v.id) {
            R.id.tv_capture -> host?.capture(REQUEST_CODE_CAPTURE)
            // The gallery pick is capped at the photo adapter's MAX_PHOTO_COUNT.
            R.id.tv_pick -> host?.pickPhotoPhone(CourseHomeWorkPhotoAdapter.MAX_PHOTO_COUNT, REQUEST_CODE_CHOOSE)
        }
        // Reached for every button, tv_cancel included, which has no branch of its own.
        dismissAllowingStateLoss()
    }

    companion object {
        private const val TYPE = "type"

        /**
         * 交作业
         */
        const val TYPE_WORK = "work"

        private const val REQUEST_CODE_CHOOSE = 1
        private const val REQUEST_CODE_CAPTURE = 3

        fun newInstance(type: String): EssayPhotoUploadDialogFragment {
            val fragment = EssayPhotoUploadDialogFragment()
            val bundle = Bundle()
            bundle.putString(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
