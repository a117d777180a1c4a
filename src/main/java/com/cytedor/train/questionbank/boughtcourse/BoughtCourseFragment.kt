/*
 * Shows the user's purchased courses in a list. When the view is created it inflates the layout,
 * wires the loading/error/empty page helper and the RecyclerView adapter, then immediately asks
 * BoughtCoursePresenter for the courses. The JSON result arrives in showSuccess, which builds
 * CourseListModel entries from the "obj" array and hands them to the adapter, or switches to the
 * empty page. Item clicks open course detail by default; subclasses can override
 * setOnItemClickListener to change that.
 */
package com.cytedor.train.questionbank.boughtcourse

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.cytedor.train.LoadingPageHelper
import com.cytedor.train.R
import com.cytedor.train.home.adapter.CourseListAdapter
import com.cytedor.train.home.model.CourseListModel
import com.cytedor.train.questionbank.base.BaseGKFragment
import com.cytedor.train.questionbank.boughtcourse.presenter.BoughtCoursePresenter
import com.cytedor.train.util.ActivityFacade

import org.json.JSONObject

open class BoughtCourseFragment : BaseGKFragment() {

    private val mCourseList: ArrayList<CourseListModel> = ArrayList()
    /**
     * Protected so that subclasses overriding setOnItemClickListener can reach the adapter.
     */
    protected val mAdapter = CourseListAdapter(mCourseList)
    private val presenter = BoughtCoursePresenter(this)

    override fun doActivityCreated(savedInstanceState: Bundle?) {
    }

    override fun doCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentView = inflater?.inflate(R.layout.fragment_bought_course, container, false)
        initView()
        // Loading starts as soon as the view exists, with the loading page shown.
        doSearch(true)
        return fragmentView
    }
    private fun initView() {
        loadingPageHelper = LoadingPageHelper(fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error),
                fragmentView.findViewById(R.id.loading_page_empty))
        fragmentView.findViewById<TextView>(R.id.refresh_page).setOnClickListener(this)
        fragmentView.findViewById<Button>(R.id.btn_login).setOnClickListener(this)
        fragmentView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        fragmentView.findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        setOnItemClickListener()
    }

    protected open fun setOnItemClickListener() {
        mAdapter.setOnItemClickListener({ courseId, courseNum ->
            ActivityFacade.gotoCourseDetailActivity(courseId, courseNum)
        })
    }

    override fun doSearch(showProgress: Boolean) {
        if (showProgress) {
            loadingPageHelper.showLoading()
        }
        presenter.getBoughtCourse()
    }

    override fun showSuccess(jsonResponse: JSONObject) {
        // The response can arrive after the fragment is detached, so it bails out then instead of
        // touching the UI.
        if (activity == null) return
        val array = jsonResponse.optJSONArray("obj")
        // A missing or empty "obj" array shows the empty page; for example, {"obj":[]} ends up
        // here.
        if (array != null && array.length() != 0) {
            val list = mutableListOf<CourseListModel>()
            for (i in 0 until array.length()) {
                val obj = array.optJSONObject(i)
                // Non-object entries are skipped, so an array of 3 that holds one string yields 2
                // courses.
                if (obj != null) {
                    list.add(CourseListModel(obj))
                }
            }
            mAdapter.courseListModels = list
            loadingPageHelper.showSuccess()
        } else {
            loadingPageHelper.showEmpty()
        }
    }

    override fun onDestroyPresenter() {
        presenter.onDestroy()
    }
}
