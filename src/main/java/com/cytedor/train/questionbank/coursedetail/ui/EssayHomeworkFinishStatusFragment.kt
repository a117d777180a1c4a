/*
 * Shows how far a course's essay homework has been completed, as one coloured tile per lesson in a
 * FlexboxLayout. After the views and arguments are set up, doSearch asks the presenter for the
 * status using only the course id. showSuccess wraps the response's "obj" object in
 * EssayHomeworkFinishStatus and adds a tile for each entry of its result list. Tapping a tile asks
 * the hosting EssayHomeworkActivity to open the detail fragment for that lesson. setData lets the
 * host switch courses, which clears the tiles and reloads.
 */
package com.cytedor.train.questionbank.coursedetail.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import timber.log.Timber

import com.google.android.flexbox.FlexboxLayout
import com.cytedor.train.LoadingPageHelper
import com.cytedor.train.R
import com.cytedor.train.questionbank.base.BaseGKFragment
import com.cytedor.train.questionbank.coursedetail.model.EssayHomeworkFinishStatus
import com.cytedor.train.questionbank.coursedetail.presenter.EssayHomeworkFinishStatusPresenter

import org.json.JSONObject

/**
 * 申论自测完成情况列表
 */
class EssayHomeworkFinishStatusFragment : BaseGKFragment() {

    private var mCourseId: Int? = null
    private var mCourseNum: String? = null
    private val mPresenter = EssayHomeworkFinishStatusPresenter(this)

    override fun doCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        fragmentView = inflater.inflate(R.layout.fragment_essay_homework_finish_status, container, false)

        initView()
        initData()
        doSearch(true)
        return fragmentView
    }

    private fun initData() {
        mCourseId = arguments?.getInt("course_id")
        mCourseNum = arguments?.getString("course_num")
    }

    private fun initView() {
        val content = fragmentView.findViewById<ConstraintLayout>(R.id.content)

        val loading = fragmentView.findViewById<View>(R.id.loading_page_loading)
        val error = fragmentView.findViewById<View>(R.id.loading_page_error)
        val empty = fragmentView.findViewById<View>(R.id.loading_page_empty)
        // The content layout is the view the helper shows on success, while the other three views
        // are its loading, error and empty states.
        loadingPageHelper = LoadingPageHelper(content, loading, error, empty)


        fragmentView.findViewById<View>(R.id.refresh_page).setOnClickListener(this)
        fragmentView.findViewById<View>(R.id.loading_page_empty).findViewById<View>(R.id.btn_login).setOnClickListener(this)
    }

    override fun doActivityCreated(savedInstanceState: Bundle?) {
    }

    override fun doSearch(showProgress: Boolean) {
        if (showProgress) {
            loadingPageHelper.showLoading()
            // showSuccess only appends tiles, so tiles from the previous load are removed here
            // before a new request.
            fragmentView.findViewById<FlexboxLayout>(R.id.flexBoxLayout).removeAllViews()
        }
        requestCall = mPresenter.getEssayHomeworkFinishStatus(mCourseId)
    }

    override fun onDestroyPresenter() {
        mPresenter.onDestroy()
    }

    @SuppressLint("InflateParams")
    override fun showSuccess(jsonResponse: JSONObject) {
        // optJSONObject gives null when "obj" is missing or is not an object, and that value is
        // passed to the constructor unchanged.
        val essayFinishStatus = EssayHomeworkFinishStatus(jsonResponse.optJSONObject("obj"))


        Timber.e("course_work" + jsonResponse.optJSONObject("obj"))

        val strings = essayFinishStatus.result
        // A null list and an empty list both show the empty state.
        if (strings == null || strings.isEmpty()) {  //列表为空
            loadingPageHelper.showEmpty()
        } else {

            for (item in strings) {

                // The tile is inflated without a parent, which the SuppressLint annotation covers;
                // the FlexboxLayout supplies its layout parameters in addView.
                val inflater = LayoutInflater.from(context).inflate(R.layout.item_homework_finish_status, null)
                val textView = inflater.findViewById<TextView>(R.id.tv_course_num)
                val linearLayout = inflater.findViewById<View>(R.id.rl)

                textView.text = item.courseNum.toString()


                // Only the value 0 counts as unfinished; any other value, such as 1 or 2, gets the
                // finished background.
                if (item.finishStatus == 0) {  //未完成作业
                    linearLayout.setBackgroundResource(R.drawable.shape_homework_unfinished)
                } else {
                    linearLayout.setBackgroundResource(R.drawable.shape_homework_finished)
                }

                linearLayout.setOnClickListener {
                    // This cast throws a ClassCastException if the fragment is hosted by any other
                    // activity. Each listener captures its own item, so it reports that tile's
                    // lesson number and status.
                    val activity: EssayHomeworkActivity = activity as EssayHomeworkActivity
                    activity.showHomeworkDetailFragment(mCourseId, item.courseNum.toString(), item.finishStatus)
                }

                val flexBoxLayout = fragmentView.findViewById<FlexboxLayout>(R.id.flexBoxLayout)
                flexBoxLayout.addView(inflater)
            }
            loadingPageHelper.showSuccess()
        }
    }

    /**
     * Unlike the detail fragment, this takes a non-null course id.
     */
    fun setData(mCourseId: Int, mCourseNum: String?) {
        this.mCourseId = mCourseId
        this.mCourseNum = mCourseNum
        doSearch(true)
    }
}
