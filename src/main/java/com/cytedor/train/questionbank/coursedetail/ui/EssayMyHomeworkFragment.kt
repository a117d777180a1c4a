/*
 * Reuses the bought-course list but replaces its item click, so choosing a course opens that
 * course's completion-status fragment in the hosting EssayHomeworkActivity.
 */
package com.cytedor.train.questionbank.coursedetail.ui

import com.cytedor.train.home.adapter.CourseListAdapter
import com.cytedor.train.questionbank.boughtcourse.BoughtCourseFragment

/**
 * 申论自测我的作业
 */
class EssayMyHomeworkFragment : BoughtCourseFragment() {
    override fun setOnItemClickListener() {
        mAdapter.setOnItemClickListener(CourseListAdapter.OnItemClickListener { courseId: Int, courseNum: String ->
            val activity: EssayHomeworkActivity = activity as EssayHomeworkActivity
            activity.showEssayHomeworkFinishStatusFragment(courseId,courseNum)
        })
    }
}
