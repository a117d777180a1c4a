/*
 * Holds one course's detail, read once from a JSON object in the constructor and only exposed
 * through getters afterwards. There are no setters, so the values never change after parsing. The
 * id is read with optInt, so a missing or unreadable id becomes 0. The eight text fields use
 * optString, so a missing key becomes "". Class count and period bounds stay strings exactly as
 * sent, with no parsing or checking.
 */
package com.cytedor.train.video.model;

import org.json.JSONObject;

/**
 * 课程详情 (old course page, CourseDetailPageFragment): the header fields, and the introduction
 * and teacher texts its "课程介绍" and "老师介绍" tabs show.
 */
public class CourseDetailModel {

    private int id;
    private String title;
    private String titleTag;
    private String classCount;
    private String periodStart;
    private String periodEnd;
    private String content;
    private String introduction;
    private String teacherIntroduction;

    /**
     * The json must be non-null. Every key is optional and never throws.
     */
    public CourseDetailModel(JSONObject json) {
        id = json.optInt("id");
        title = json.optString("title");
        titleTag = json.optString("titleTag");
        classCount = json.optString("classCount");
        periodStart = json.optString("periodStart");
        periodEnd = json.optString("periodEnd");
        content = json.optString("content");
        introduction = json.optString("introduction");
        teacherIntroduction = json.optString("teacherIntroduction");
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleTag() {
        return titleTag;
    }

    public String getClassCount() {
        return classCount;
    }

    public String getPeriodStart() {
        return periodStart;
    }

    public String getPeriodEnd() {
        return periodEnd;
    }

    public String getContent() {
        return content;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getTeacherIntroduction() {
        return teacherIntroduction;
    }
}
