/*
 * Immutable holder for a course's class exercise list; it keeps the list it is built with and
 * returns that same reference from getCourseExerciseList.
 */
package com.cytedor.train.questionbank.coursedetail.entity;

import com.cytedor.train.questionbank.coursedetail.model.CourseDetailDO;

import java.util.List;

public class CourseExerciseEntity {

    private final List<CourseDetailDO.ClassExerciseListBean> courseExerciseList;

    public List<CourseDetailDO.ClassExerciseListBean> getCourseExerciseList() {
        return courseExerciseList;
    }

    public CourseExerciseEntity(List<CourseDetailDO.ClassExerciseListBean> courseExerciseList) {
        this.courseExerciseList = courseExerciseList;
    }
}
