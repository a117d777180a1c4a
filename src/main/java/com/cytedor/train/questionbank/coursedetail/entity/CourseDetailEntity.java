/*
 * Wraps a CourseDetailDO that may be null and turns its fields into display values with fixed
 * fallbacks. getTitle and getPeriod map a missing object, an empty value or the text "null" in any
 * case to an empty string. getCourseNums and the list and description getters return null when
 * there is nothing to give. Price falls back to 0, and package send and course id fall back to -1.
 */
package com.cytedor.train.questionbank.coursedetail.entity;

import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.coursedetail.model.CourseDetailDO;

import java.util.List;

public class CourseDetailEntity {

    private final CourseDetailDO courseDetailDO;

    public CourseDetailEntity(CourseDetailDO courseDetailDO) {
        this.courseDetailDO = courseDetailDO;
    }

    public String getCourseBanner() {
        if (courseDetailDO != null) {
            return courseDetailDO.getCourseBanner();
        } else {
            return "";
        }
    }

    public String getTitle() {
        if (courseDetailDO != null) {
            if (StringUtil.isEmpty(courseDetailDO.getTitle()) || "null".equalsIgnoreCase(courseDetailDO.getTitle())) {
                return "";
            } else {
                return courseDetailDO.getTitle();
            }
        } else {
            return "";
        }
    }

    /**
     * Splits the comma-separated course numbers: "12,34" gives ["12","34"] and "12" gives ["12"].
     * A missing object, a null value or the text "null" gives null, so callers must check before
     * indexing.
     */
    public String[] getCourseNums() {
        if (courseDetailDO != null) {
            if ("null".equalsIgnoreCase(courseDetailDO.getCourseNums())) {
                return null;
            } else if (courseDetailDO.getCourseNums() == null) {
                return null;
            } else {
                if (courseDetailDO.getCourseNums().contains(","))
                    return courseDetailDO.getCourseNums().split(",");
                else return new String[]{courseDetailDO.getCourseNums()};
            }
        } else {
            return null;
        }
    }

    public List<CourseDetailDO.ClassListBean> getClassList() {
        return courseDetailDO == null ? null : courseDetailDO.getClassList();
    }

    public List<CourseDetailDO.ClassExerciseListBean> getClassExerciseList() {
        return courseDetailDO == null ? null : courseDetailDO.getClassExerciseList();
    }

    public String getClassDesc() {
        return courseDetailDO == null ? null : courseDetailDO.getClassDesc();
    }

    public double getPrice() {
        return courseDetailDO == null ? 0 : courseDetailDO.getPrice();
    }

    public int getPackageSend() {
        return courseDetailDO == null ? -1 : courseDetailDO.getPackageSend();
    }

    public String getPeriod() {
        if (courseDetailDO != null) {
            if (StringUtil.isEmpty(courseDetailDO.getPeriod()) || "null".equalsIgnoreCase(courseDetailDO.getPeriod())) {
                return "";
            } else {
                return courseDetailDO.getPeriod();
            }
        } else {
            return "";
        }
    }

    public int getCourseId() {
        // The inner conditional yields null for a missing object, so -1 is returned both when
        // there is no object and when its id is null; getId is unboxed only otherwise.
        return (courseDetailDO == null ? null : courseDetailDO.getId()) == null ? -1 : courseDetailDO.getId();
    }

    /**
     * Returns true when buy is 0 or buyStatus is non-zero; for example, buy 1 with buyStatus 0
     * gives false. A missing object also gives false.
     */
    public boolean getBuyStatus() {
        if (courseDetailDO == null) {
            return false;
        }
        if (courseDetailDO.getBuy() == 0) {
            return true;
        }
        if (courseDetailDO.getBuyStatus() != 0) {
            return true;
        }
        return false;
    }
}
