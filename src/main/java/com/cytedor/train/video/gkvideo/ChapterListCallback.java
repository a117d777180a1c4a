/*
 * Turns the chapter reply's obj array into ClassModel items, then rebuilds the fragment's three
 * pager pages. The teacher text and introduction come from the course model passed in at creation,
 * and the class list from this reply. The adapter is then told to redraw.
 */
package com.cytedor.train.video.gkvideo;

import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.video.model.ClassModel;
import com.cytedor.train.video.model.CourseDetailModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reply of ApiClient.getCourseChapters for CourseDetailPageFragment: fills the three tabs
 * (课程介绍, 课程安排 with the course's classes, 老师介绍) of the course just bound.
 */
class ChapterListCallback extends CommonStringCallback {

    private final CourseDetailPageFragment fragment;
    private final CourseDetailModel courseDetailModel;

    ChapterListCallback(CourseDetailPageFragment fragment, CourseDetailModel courseDetailModel) {
        this.fragment = fragment;
        this.courseDetailModel = courseDetailModel;
    }

    @Override
    public void doSuccess(JSONObject json) {
        // A reply that arrives after the fragment has left its activity is dropped before any page
        // is touched.
        if (!fragment.isAdded()) {
            return;
        }
        ArrayList<ClassModel> classModels = new ArrayList<>();
        JSONArray obj = json.optJSONArray("obj");
        // A missing or non-array obj gives an empty list, so the schedule tab still appears,
        // empty.
        for (int i = 0; obj != null && i < obj.length(); i++) {
            classModels.add(new ClassModel(obj.optJSONObject(i)));
        }
        // Clearing first makes a repeated reply replace the three pages rather than grow the pager
        // to six.
        fragment.pages.clear();
        fragment.pages.add(CourseIntroductionFragment.newInstance(courseDetailModel.getIntroduction()));
        fragment.pages.add(CourseArragementIntroduction.newInstance(classModels));
        fragment.pages.add(CourseIntroductionFragment.newInstance(courseDetailModel.getTeacherIntroduction()));
        fragment.pagerAdapter.notifyDataSetChanged();
    }
}
