/*
 * Pairs a course's class list with its class exercise list in one immutable object. Both are
 * public final fields that keep the references passed to the constructor.
 */
package com.cytedor.train.questionbank.coursedetail.entity;

import com.cytedor.train.questionbank.coursedetail.model.CourseDetailDO;

import java.util.List;

public class CourseClassListAndExerciseListEntity {

    public final List<CourseDetailDO.ClassListBean> classListBeans;
    public final List<CourseDetailDO.ClassExerciseListBean> classExerciseList;

    public CourseClassListAndExerciseListEntity(List<CourseDetailDO.ClassListBean> classListBeans, List<CourseDetailDO.ClassExerciseListBean> classExerciseList) {
        this.classListBeans = classListBeans;
        this.classExerciseList = classExerciseList;
    }
}
