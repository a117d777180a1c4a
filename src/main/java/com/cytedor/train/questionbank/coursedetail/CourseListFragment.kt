/*
 * Shows the course list passed in through the "course_list" argument, then on each resume replaces
 * it with the host activity's exercise list. The host must be a CourseDetailActivity, because it
 * serves as the click listener and data source, and the casts throw otherwise. initView runs from
 * doCreateView, so the adapter exists before onResume uses it.
 */
package com.cytedor.train.questionbank.coursedetail

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cytedor.train.R
import com.cytedor.train.questionbank.base.BaseGKFragment
import com.cytedor.train.questionbank.coursedetail.model.CourseDetailDO

import org.json.JSONObject

class CourseListFragment : BaseGKFragment() {

    override fun doCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        fragmentView = inflater.inflate(R.layout.fragment_course_list, container, false)
        initView()
        return fragmentView
    }

    lateinit var adapter: CourseListAdapter
    private fun initView() {
        // With no arguments or no such key, the list is null and the adapter shows zero rows.
        val list = arguments?.getParcelableArrayList<android.os.Parcelable>("course_list")
        adapter = CourseListAdapter(list)
        // Clicks on both row types are handled by the host activity.
        adapter.setOnItemClickListener(activity as CourseDetailActivity)
        fragmentView.findViewById<RecyclerView>(R.id.courseRecyclerView).layoutManager =
            LinearLayoutManager(activity)
        fragmentView.findViewById<RecyclerView>(R.id.courseRecyclerView).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // The activity's data is fetched twice: once to test for null and once to use.
        if ((activity as CourseDetailActivity).getlistData() != null) {
            val listData : List<CourseDetailDO.ClassExerciseListBean> = (activity as CourseDetailActivity).getlistData()
            setData(listData)
            adapter.notifyDataSetChanged()
        }
    }

    fun <T> setData(list: List<T>){
        adapter.setData(list)
    }

    override fun showSuccess(jsonResponse: JSONObject?) {

    }

    override fun doActivityCreated(savedInstanceState: Bundle?) {

    }

    override fun onDestroyPresenter() {

    }

    companion object {
        /**
         * No arguments are set here, so the list starts empty until onResume supplies the
         * activity's data.
         */
        fun newInstance() = CourseListFragment()
    }
}
