/*
 * Shows a list of essay questions parsed from a JSON response string that arrives either as a
 * fragment argument or through setData. doCreateView reads the argument, builds the list view and
 * loading helper, then parses at once. Each parse clears mEssayDetailQuestionList, fills it from
 * the JSON and hands it to the adapter, or shows the empty page. A tapped row is passed on to the
 * host CourseEssayActivity.
 */
package com.cytedor.train.questionbank.coursedetail

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.malinskiy.superrecyclerview.SuperRecyclerView
import com.cytedor.train.LoadingPageHelper
import com.cytedor.train.R
import com.cytedor.train.questionbank.base.BaseGKFragment
import com.cytedor.train.questionbank.coursedetail.adapter.CourseEssayListAdapter
import com.cytedor.train.questionbank.model.EssayDetail
import org.json.JSONObject

/**
 * 申论题目列表Fragment
 *
 */
class CourseEssayListFragment : BaseGKFragment(), CourseEssayListAdapter.OnItemClickListener {

    /**
     * Adapter
     */
    private var mAdapter: CourseEssayListAdapter? = null

    /**
     * 申论结果
     */
    private var mResponse: String? = ""

    /**
     * 申论详情题目集合
     */
    private var mEssayDetailQuestionList: ArrayList<EssayDetail.EssayDetailQuestion>? = ArrayList()

    override fun doCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without arguments this leaves mResponse null.
        mResponse = arguments?.getString(RESPONSE)

        fragmentView = inflater?.inflate(R.layout.fragment_essaylist, container, false)

        // initView must run before doSearch, because showSuccess uses mAdapter and
        // loadingPageHelper.
        initView()
        doSearch(true)

        return fragmentView
    }

    override fun doActivityCreated(savedInstanceState: Bundle?) {

    }

    override fun onDestroyPresenter() {
    }

    /**
     * 初始化View
     */
    private fun initView() {
        fragmentView.findViewById<SuperRecyclerView>(R.id.recycler_view).setLayoutManager(LinearLayoutManager(activity))
        this.mAdapter = CourseEssayListAdapter()
        this.mAdapter?.setOnItemClickListener(this)
        fragmentView.findViewById<SuperRecyclerView>(R.id.recycler_view).setAdapter(this.mAdapter)

        loadingPageHelper = LoadingPageHelper(
                fragmentView.findViewById(R.id.recycler_view),
                fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error),
                fragmentView.findViewById(R.id.loading_page_empty)
        )
        // The list starts in the success state, and parsing then switches it to empty if needed.
        loadingPageHelper.showSuccess()
        // This fragment is set as the click listener for the refresh control and for the empty
        // page's button.
        fragmentView.findViewById<View>(R.id.refresh_page).setOnClickListener(this)
        fragmentView.findViewById<View>(R.id.loading_page_empty).findViewById<View>(R.id.btn_login).setOnClickListener(this)
    }

    /**
     * Parses the stored string right away instead of making a request. With showProgress false the
     * old questions would stay, so a reparse would append duplicates.
     */
    override fun doSearch(showProgress: Boolean) {
        if (showProgress) {
            mEssayDetailQuestionList?.clear()
        }

        showSuccess(JSONObject(mResponse))
    }

    override fun showSuccess(jsonResponse: JSONObject) {
        jsonResponse.let {
            // Expects a shape like {"obj":{"shenlunQuestions":[...]}}. A missing or zero-length
            // array shows the empty page instead.
            val questions = it.optJSONObject("obj").optJSONArray("shenlunQuestions")
            if (questions != null && questions.length() != 0) {
                for (i in 0 until questions.length()) {
                    // Each array element is cast to JSONObject and wrapped in an
                    // EssayDetailQuestion.
                    val question = EssayDetail.EssayDetailQuestion(questions.get(i) as JSONObject)
                    mEssayDetailQuestionList?.add(question)
                }
                // The same list instance is handed to the adapter on every parse.
                mAdapter?.setData(mEssayDetailQuestionList)
                loadingPageHelper.showSuccess()
            } else {
                loadingPageHelper.showEmpty()
            }
        }
    }

    /**
     * 申论之前的相关内容
     */
    fun setData(response: String) {
        // Replaces the stored response and reparses it, clearing the earlier questions first.
        mResponse = response
        doSearch(true)
    }

    override fun onItemClick(essayDetail: EssayDetail.EssayDetailQuestion?) {
        // Null items are ignored. The host activity must be a CourseEssayActivity, or the cast
        // throws.
        if (essayDetail == null) return
        (activity as CourseEssayActivity).showCourseEssayDetailFragment(essayDetail)
    }

    companion object {
        /**
         * 之前调用的接口的Response
         */
        const val RESPONSE = "response"
    }
}
