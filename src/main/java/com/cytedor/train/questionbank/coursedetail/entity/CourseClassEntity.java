/*
 * Immutable holder for a course's class list; it keeps the list it is given and returns that same
 * reference from getClassList.
 */
package com.cytedor.train.questionbank.coursedetail.entity;

import com.cytedor.train.questionbank.coursedetail.model.CourseDetailDO;

import java.util.List;

public class CourseClassEntity {
    private final List<CourseDetailDO.ClassListBean> classList;

    public List<CourseDetailDO.ClassListBean> getClassList() {
        return classList;
    }

    public CourseClassEntity(List<CourseDetailDO.ClassListBean> classList) {
        this.classList = classList;
    }
}
