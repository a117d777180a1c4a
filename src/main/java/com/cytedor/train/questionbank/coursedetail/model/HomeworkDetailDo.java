/*
 * Holds one exercise's detail record, built either from a server JSON object or from a Parcel so
 * it can move between Android components. The JSON constructor fills every field through org.json
 * opt lookups, so a missing key gives 0 or an empty string instead of an error. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order. CREATOR connects that
 * Parcel constructor to Android's unparceling.
 */
package com.cytedor.train.questionbank.coursedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkDetailDo implements Parcelable {
    /**
     * 练习id
     */
    private int id;

    /**
     * 课程id
     */
    private int examineId;

    /**
     * 标题名称
     */
    private String examineName;

    /**
     * 课程数目
     */
    private int courseNum;

    /**
     * 练习类型
     */
    private int exerciseType;

    /**
     * 练习图片url
     */
    private List<String> imageUrl;

    /**
     * Read from the JSON key "feedbackRemark" and parcelled after remark.
     */
    private String feedbackRemark;


    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 备注
     */
    private String remark;

    /**
     * Starts as an empty list, so the JSON constructor can append to it directly and the getter
     * returns an empty list, not null, when the JSON had no "feedbackUrl" array. The Parcel
     * constructor and the setter replace this list.
     */
    private ArrayList<String> feedbackUrl = new ArrayList<>();

    public String getFeedbackRemark() {
        return feedbackRemark;
    }

    public void setFeedbackRemark(String feedbackRemark) {
        this.feedbackRemark = feedbackRemark;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this object.
     */
    public ArrayList<String> getFeedbackUrl() {
        return feedbackUrl;
    }

    public void setFeedbackUrl(ArrayList<String> feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    /**
     * Leaves imageUrl null and feedbackUrl empty until the setters are called.
     */
    public HomeworkDetailDo() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getExamineId() {
        return examineId;
    }

    public void setExamineId(int examineId) {
        this.examineId = examineId;
    }

    public String getExamineName() {
        return examineName;
    }

    public void setExamineName(String examineName) {
        this.examineName = examineName;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public int getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
    }

    /**
     * Null when the object came from the JSON constructor and "imageUrl" was missing or empty, so
     * callers must handle null as well as an empty list.
     */
    public List<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is examineId, id, examineName, courseNum, exerciseType, imageUrl,
        // createTime, remark, feedbackRemark, feedbackUrl. The Parcel constructor reads in exactly
        // this order, so a field added or moved here must be changed there too.
        dest.writeInt(this.examineId);
        dest.writeInt(this.id);
        dest.writeString(this.examineName);
        dest.writeInt(this.courseNum);
        dest.writeInt(this.exerciseType);
        // A null imageUrl is written as a null list, and createStringArrayList reads it back as
        // null.
        dest.writeStringList(this.imageUrl);
        dest.writeString(this.createTime);
        dest.writeString(this.remark);
        dest.writeString(this.feedbackRemark);
        dest.writeStringList(this.feedbackUrl);
    }

    /**
     * Takes one object of the server response and copies each key into the field with the same
     * name. Absent numbers become 0 and absent strings become empty strings.
     */
    public HomeworkDetailDo(JSONObject jsonObject) {
        id = jsonObject.optInt("id");
        examineId = jsonObject.optInt("examineId");
        examineName = jsonObject.optString("examineName");
        courseNum = jsonObject.optInt("courseNum");
        exerciseType = jsonObject.optInt("exerciseType");
        createTime = jsonObject.optString("createTime");
        remark = jsonObject.optString("remark");
        feedbackRemark = jsonObject.optString("feedbackRemark");
        JSONArray images = jsonObject.optJSONArray("imageUrl");
        JSONArray jsonArray1 = jsonObject.optJSONArray("feedbackUrl");
        // feedbackUrl is filled with optString, so a bad entry cannot throw and the list keeps one
        // entry per array element.
        if (jsonArray1 != null && jsonArray1.length() > 0) {
            for (int i = 0; i < jsonArray1.length(); i++) {
                feedbackUrl.add(jsonArray1.optString(i));
            }
        }
        // imageUrl is created only for a non-empty array, so for a missing or empty "imageUrl" it
        // keeps its null default.
        if (images != null && images.length() > 0) {
            imageUrl = new ArrayList<String>();
            // getString can throw JSONException. The loop then stops, and the entries added before
            // that point stay in imageUrl.
            try {
                for (int i = 0; i < images.length(); i++) {
                    imageUrl.add(images.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }

        }
    }


    @Override
    public int describeContents() {
        // 0 tells Android that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them, starting with examineId and
     * then id. Both lists are replaced by the lists read from the parcel.
     */
    protected HomeworkDetailDo(Parcel in) {
        this.examineId = in.readInt();
        this.id = in.readInt();
        this.examineName = in.readString();
        this.courseNum = in.readInt();
        this.exerciseType = in.readInt();
        this.imageUrl = in.createStringArrayList();
        this.createTime = in.readString();
        this.remark = in.readString();
        this.feedbackRemark = in.readString();
        this.feedbackUrl = in.createStringArrayList();
    }

    /**
     * Used by Android to rebuild single objects and arrays of this type from a Parcel.
     */
    public static final Parcelable.Creator<HomeworkDetailDo> CREATOR = new Parcelable.Creator<HomeworkDetailDo>() {
        @Override
        public HomeworkDetailDo createFromParcel(Parcel source) {
            return new HomeworkDetailDo(source);
        }

        @Override
        public HomeworkDetailDo[] newArray(int size) {
            return new HomeworkDetailDo[size];
        }
    };
}
