/*
 * Parses one graded hand-in from a JSONObject into plain fields that the detail screen reads. The
 * constructor pulls each key with org.json's opt getters. It copies the two url arrays into lists
 * that exist from construction onward, so the list getters never return null.
 */
package com.cytedor.train.questionbank.coursedetail.homework.correction;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One graded essay hand-in, the "obj" of getShenlunExerciseById: what the student handed in
 * (photos, remark) and the teacher's correction (remark, corrected photos).
 */
public class CorrectionWorkDetailModel {

    /**
     * id and examineId are read with optInt, so a missing or non-numeric value gives 0.
     */
    private int id;
    //练习id
    private int examineId;
    //练习名称
    private String examineName;
    //课程期数
    private int courseNum;
    //提交时间
    private String createTime;
    //学员备注
    private String remark;
    //学员上传的图片
    private List<String> imageUrl = new ArrayList<>();
    //老师批改意见
    private String feedbackRemark;
    //老师批改后的图片
    private List<String> feedbackUrl = new ArrayList<>();
    //批改时间
    private String feedbackTime;

    /**
     * Missing keys give 0, "" or an empty list; a null obj gives an empty model.
     */
    public CorrectionWorkDetailModel(JSONObject obj) {
        // With a null obj the strings stay null and the numbers stay 0. Only the two lists are
        // non-null, and setView relies on that for getFeedbackUrl.
        if (obj == null) {
            return;
        }
        id = obj.optInt("id");
        examineId = obj.optInt("examineId");
        // optString turns a missing key into "" but a JSON null into the text "null", which is why
        // the screens test for "null" as well as for blank.
        examineName = obj.optString("examineName");
        courseNum = obj.optInt("courseNum");
        createTime = obj.optString("createTime");
        remark = obj.optString("remark");
        feedbackRemark = obj.optString("feedbackRemark");
        feedbackTime = obj.optString("feedbackTime");
        readStrings(obj.optJSONArray("imageUrl"), imageUrl);
        readStrings(obj.optJSONArray("feedbackUrl"), feedbackUrl);
    }

    /**
     * Appends each non-empty entry in array order, so ["a", "", "b"] gives [a, b]. A missing array
     * leaves the list empty.
     */
    private static void readStrings(JSONArray array, List<String> into) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            String value = array.optString(i);
            if (value != null && value.length() > 0) {
                into.add(value);
            }
        }
    }

    public int getId() {
        return id;
    }

    public int getExamineId() {
        return examineId;
    }

    public String getExamineName() {
        return examineName;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public String getFeedbackRemark() {
        return feedbackRemark;
    }

    public List<String> getFeedbackUrl() {
        return feedbackUrl;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }
}
