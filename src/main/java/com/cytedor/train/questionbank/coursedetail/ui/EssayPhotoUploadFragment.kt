/*
 * Fragment where the user types a short text answer, manages a three-column grid of photos, and
 * submits both. doCreateView inflates the layout and runs initView. initView wires a length limit
 * on the text box, seeds the photo adapter from the arguments list, and routes taps on the grid's
 * add item to the host activity's photo picker. The host then feeds picked paths back through
 * addPhotoPath or setData. The upload button hands the adapter's paths, the host's course number
 * and exercise id, and the trimmed text to the presenter. upLoadPhotoSuccess forwards completion
 * back to the host.
 */
package com.cytedor.train.questionbank.coursedetail.ui

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cytedor.train.R
import com.cytedor.train.TrainAppContext
import com.cytedor.train.questionbank.base.BaseGKFragment
import com.cytedor.train.questionbank.coursedetail.CourseEssayActivity
import com.cytedor.train.questionbank.coursedetail.adapter.CourseHomeWorkPhotoAdapter
import com.cytedor.train.questionbank.coursedetail.presenter.EssayPhotoUploadPresenter
import com.cytedor.train.util.UIHelper
import com.zhihu.matisse.internal.ui.widget.MediaGridInset

import kotlinx.android.synthetic.main.fragment_essay_photo_uplaod.view.*

import org.json.JSONObject

/**
 * 普通问答题 作答文字限制
 */
const val MAX_WORD_NUMBER = 50

class EssayPhotoUploadFragment : BaseGKFragment(), CourseHomeWorkPhotoAdapter.OnHomeWorkAddItemClickListener {

    /**
     * Assigned only after initView returns; the upload click handler reads it at click time, so it
     * must exist before the first click.
     */
    private lateinit var mPresenter: EssayPhotoUploadPresenter
    /**
     * Set in initView, so addPhotoPath and setData throw UninitializedPropertyAccessException if
     * called before doCreateView.
     */
    private lateinit var courseHomeWorkPhotoAdapter: CourseHomeWorkPhotoAdapter

    private val spanCount = 3
    /**
     * Read from application resources when the fragment is constructed, so it does not need an
     * attached activity.
     */
    private val spacing = TrainAppContext.getApplication().resources.getDimensionPixelSize(R.dimen.home_work_media_grid_spacing)

    override fun doCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentView = inflater?.inflate(R.layout.fragment_essay_photo_uplaod, container, false)

        initView()

        mPresenter = EssayPhotoUploadPresenter(this)
        return fragmentView
    }

    override fun doActivityCreated(savedInstanceState: Bundle?) {
    }

    private fun initView() {
        fragmentView.et_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Trims over-long input, e.g. a paste giving 53 characters is cut to the first 50 and
            // the cursor is moved to the end; setText fires this watcher again, but 50 is not
            // above the limit, so it stops there.
            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                val len = text.length

                if (len > MAX_WORD_NUMBER) {
                    val newStr = s.subSequence(0, MAX_WORD_NUMBER).toString()
                    fragmentView.et_content.setText(newStr)
                    fragmentView.et_content.setSelection(newStr.length)
                    UIHelper.showToastAsCenter(activity, resources.getString(R.string.max_word_number))
                }
            }
        })

        fragmentView.recycler_view.layoutManager = GridLayoutManager(TrainAppContext.getApplication(), spanCount)
        fragmentView.recycler_view.addItemDecoration(MediaGridInset(spanCount, spacing, false))
        courseHomeWorkPhotoAdapter = CourseHomeWorkPhotoAdapter(activity)
        fragmentView.recycler_view.adapter = courseHomeWorkPhotoAdapter
        // Requires an arguments bundle; arguments!! throws if the fragment was created without
        // one.
        courseHomeWorkPhotoAdapter.setData(arguments!!.getStringArrayList("essay_photo_path_list"))
        courseHomeWorkPhotoAdapter.setOnHomeWorkAddItemClickListener(this)

        fragmentView.btn_upload.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The text is already capped at MAX_WORD_NUMBER and is trimmed here, so leading
                // and trailing spaces are not sent.
                mPresenter.upHomeWorkPhotos(courseHomeWorkPhotoAdapter.data, (activity as CourseEssayActivity).courseNum, (activity as CourseEssayActivity).exerciseId, fragmentView.et_content.text.toString().trim())
            }
        })
    }

    fun addPhotoPath(photoPathList: ArrayList<String>) {
        courseHomeWorkPhotoAdapter.addPhotoPath(photoPathList)
    }

    override fun showSuccess(jsonObject: JSONObject?) {
    }

    /**
     * Taps are ignored unless the host is CourseEssayActivity; the current item count is passed on
     * to its picker.
     */
    override fun onHomeWorkAddItemClick(mediaItemCount: Int) {
        if (activity is CourseEssayActivity) {
            (activity as CourseEssayActivity).pickPhotoPhone(mediaItemCount, 2)
        }
    }

    fun setData(photoPathList: ArrayList<String>) {
        courseHomeWorkPhotoAdapter.setData(photoPathList)
    }

    override fun onDestroyPresenter() {
        mPresenter.onDestroy()
    }

    /**
     * The null check skips the callback once the fragment is detached, e.g. if the upload finishes
     * after the screen closed.
     */
    fun upLoadPhotoSuccess() {
        if (activity != null) {
            (activity as CourseEssayActivity).upLoadPhotoSuccess()
        }
    }
}
