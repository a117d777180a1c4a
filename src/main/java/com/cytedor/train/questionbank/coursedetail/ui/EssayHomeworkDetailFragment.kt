/*
 * Loads and lists the homework detail records for one lesson of an essay course. doCreateView
 * first builds the views and the loading helper, then reads the course id and number from the
 * arguments, then starts a request through the presenter. showSuccess turns the response's "obj"
 * array into HomeworkDetailDo items for the adapter. mCourseId and mCourseNum are shared by
 * initData, setData and doSearch, so they must be set before doSearch runs.
 */
package com.cytedor.train.questionbank.coursedetail.ui

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cytedor.train.LoadingPageHelper
import com.cytedor.train.R
import com.cytedor.train.questionbank.base.BaseGKFragment
import com.cytedor.train.questionbank.coursedetail.homework.domain.EssayHomeworkDetailAdapter
import com.cytedor.train.questionbank.coursedetail.homework.domain.EssayHomeworkDetailPresenter
import com.cytedor.train.questionbank.coursedetail.model.HomeworkDetailDo

import org.json.JSONObject

/**
 * 申论自测结果详情页
 */
class EssayHomeworkDetailFragment : BaseGKFragment() {

    private var mAdapter: EssayHomeworkDetailAdapter? = null
    private var mCourseId: Int? = null
    private var mCourseNum: String? = null
    /**
     * Created with this fragment as its view and released in onDestroyPresenter.
     */
    private val mPresenter = EssayHomeworkDetailPresenter(this)

    override fun doCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        fragmentView = inflater.inflate(R.layout.fragment_essay_homework_detail, container, false)
        // initView must come first because doSearch calls loadingPageHelper, which initView
        // creates.
        initView()
        initData()
        doSearch(true)
        return fragmentView
    }

    override fun doActivityCreated(savedInstanceState: Bundle?) {

    }


    override fun doSearch(showProgress: Boolean) {
        if (showProgress) {
            loadingPageHelper.showLoading()
        }
        // The returned call is kept in the inherited requestCall field.
        requestCall = mPresenter.getEssaExerciseFinishInfo(mCourseId, mCourseNum)
    }

    private fun initView() {

        val recyclerView = fragmentView.findViewById<RecyclerView>(R.id.recycler_view)
        val loading = fragmentView.findViewById<View>(R.id.loading_page_loading)
        val error = fragmentView.findViewById<View>(R.id.loading_page_error)
        val empty = fragmentView.findViewById<View>(R.id.loading_page_empty)
        loadingPageHelper = LoadingPageHelper(recyclerView, loading, error, empty)

        fragmentView.findViewById<View>(R.id.refresh_page).setOnClickListener(this)
        // The button inside the empty view uses the same click handler as the refresh button.
        fragmentView.findViewById<View>(R.id.loading_page_empty).findViewById<View>(R.id.btn_login).setOnClickListener(this)

        recyclerView.layoutManager = LinearLayoutManager(activity)
        mAdapter = EssayHomeworkDetailAdapter(activity)

        recyclerView.adapter = mAdapter
    }

    private fun initData() {
        // Bundle.getInt returns 0 when the key is absent, so the id is null only when there are no
        // arguments at all.
        mCourseId = arguments?.getInt("course_id")
        mCourseNum = arguments?.getString("course_num")
    }

    override fun showSuccess(jsonResponse: JSONObject) {
        Log.e("图片详情", jsonResponse.toString())
        val jsonArray = jsonResponse.optJSONArray("obj")
        // A missing array and an empty array both show the empty state, and the adapter keeps
        // whatever data it held before.
        if (jsonArray == null || jsonArray.length() == 0) {
            loadingPageHelper.showEmpty()
            return
        } else {
            val data = ArrayList<HomeworkDetailDo>()
            for (i in 0 until jsonArray.length()) {
                // getJSONObject throws a JSONException if an element is not a JSON object.
                data.add(HomeworkDetailDo(jsonArray.getJSONObject(i)))
            }
            mAdapter?.setData(data)

            loadingPageHelper.showSuccess()
        }
    }

    override fun onDestroyPresenter() {
        mPresenter.onDestroy()
    }

    /**
     * Points the fragment at another lesson without recreating it, then reloads with the loading
     * indicator shown.
     */
    fun setData(mCourseId: Int?, mCourseNum: String?) {
        this.mCourseId = mCourseId
        this.mCourseNum = mCourseNum
        doSearch(true)
    }
}
