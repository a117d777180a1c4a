package com.cytedor.train.questionbank.problemrecord.model;

import org.json.JSONObject;

/**
 * 做题记录: one entry of getExamineListpage's obj.content[]. The record's own id, the examine it
 * belongs to, its type (练习 types, or 6 = 试卷), the paper title or else the type and category
 * names, the time used, the number of questions and of right answers, and when it was handed in
 * ("yyyy-MM-dd HH:mm:ss").
 */
public class ProblemRecordModel {

    private int id;
    private long examineId;
    private int type;
    private String type_name;
    private String category_name;
    private String title;
    private int times;
    private int questionNum;
    private int correctNum;
    private String createTime;

    public ProblemRecordModel(JSONObject object) {
        id = object.optInt("id");
        examineId = object.optLong("examineId");
        type = object.optInt("type");
        type_name = object.optString("type_name");
        category_name = object.optString("category_name");
        title = object.optString("title");
        times = object.optInt("times");
        questionNum = object.optInt("questionNum");
        correctNum = object.optInt("correctNum");
        createTime = object.optString("createTime");
    }

    public int getId() {
        return id;
    }

    public long getExamineId() {
        return examineId;
    }

    public int getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getTitle() {
        return title;
    }

    public int getTimes() {
        return times;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getCorrectNum() {
        return correctNum;
    }

    public String getCreateTime() {
        return createTime;
    }
}
