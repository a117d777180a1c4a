/*
 * Carries one course as read from a JSON object and lets it travel between components as a
 * Parcelable. The JSON constructor converts the price from cents, splits the comma-separated
 * course numbers and copies the teacher array; the parcel constructor restores the same fields
 * that writeToParcel wrote. The two lists stay null when the source has nothing for them, and that
 * null survives a round trip through a parcel.
 */
package com.cytedor.train.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cytedor.train.platform.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  课程 model
 */
public class CourseListModel implements Parcelable {

    private int categoryId;               //课程类型
    private String classDesc;             //课程介绍
    private String teacherDesc;           //讲师介绍
    private String date;                  //时间
    private int id;                       //当前课程id
    private String label;                 //标签
    private String area;                  //开课地点
    private int limits;                   //人数上限
    private String period;                //课程周期
    private double price;                 //原价，接口返回单位为分，解析时除以100
    private int recommend;                //推荐

    private String remark;                //课程备注
    private String target;                //课程适合
    private String text;                  //活动说明
    private String title;                 //课程标题

    private String courseBanner;
    /**
     * Left null, not empty, when the value is missing, empty or the text null in any letter case.
     */
    private List<String> courseNums;      //目标课程，接口中用逗号隔开
    /**
     * Null unless the JSON array exists and has at least one element.
     */
    private List<String> teachers;        //讲师
    private String classCount ;


    /**
     * These three default to 0 when their keys are absent, since optInt returns 0 for a missing
     * key.
     */
    private int buy; // 是否购买
    private int buyLimits; // 购买上限
    private int buyStatus; // 当前课程状态


    /**
     * Uses only opt-style lookups at the top level, so a missing key never throws; absent strings
     * come back as empty strings and absent numbers as 0.
     */
    public CourseListModel(JSONObject jsonObject) {

        categoryId = jsonObject.optInt("categoryId");
        classDesc = jsonObject.optString("classDesc");
        teacherDesc = jsonObject.optString("teacherDesc");
        date = jsonObject.optString("date");
        id = jsonObject.optInt("id");
        label = jsonObject.optString("label");
        limits = jsonObject.optInt("limits");
        period = jsonObject.optString("period");
        // Price arrives as a whole number of cents, e.g. "12950" becomes 12950 / 100.0 = 129.5;
        // dividing by 100.0 rather than 100 keeps the fraction. A missing value, a decimal such as
        // "129.5" or other non-integer text makes Integer.valueOf throw, the stack trace is
        // printed and price stays 0.0.
        try {
            price = Integer.valueOf(jsonObject.optString("price")) / 100.0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        recommend = jsonObject.optInt("recommend");
        remark = jsonObject.optString("remark");
        target = jsonObject.optString("target");
        text = jsonObject.optString("text");
        title = jsonObject.optString("title");
        classCount = jsonObject.optString("classCount");
        this.courseBanner = jsonObject.optString("courseBanner");


        String courseNumsData = jsonObject.optString("courseNums");
        // An empty value or the text null leaves courseNums null instead of holding a single
        // meaningless entry.
        if (!StringUtil.isEmpty(courseNumsData) && !"null".equalsIgnoreCase(courseNumsData)) {
            this.courseNums = new ArrayList<>();
            // Splitting on commas keeps surrounding spaces and drops trailing empties: "12,15,"
            // gives [12, 15], "12, 15" gives [12, " 15"], and ",12" gives an empty first entry.
            if (courseNumsData.contains(",")) {
                String[] split = courseNumsData.split(",");
                courseNums.addAll(Arrays.asList(split));
            } else {
                courseNums.add(courseNumsData);
            }
        }

        this.buy = jsonObject.optInt("buy");
        this.buyLimits = jsonObject.optInt("buyLimits");
        this.buyStatus = jsonObject.optInt("buyStatus");


        JSONArray teachersData = jsonObject.optJSONArray("teachers");

        if (teachersData != null && teachersData.length() > 0) {
            this.teachers = new ArrayList<>();
            // An element that getString rejects is skipped after its stack trace is printed, so
            // the list can end up shorter than the array.
            for (int i = 0; i < teachersData.length(); i++) {
                try {
                    teachers.add(teachersData.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        this.area = jsonObject.optString("area");
    }

    /**
     * Returns the held list itself, possibly null; callers that modify it change this model.
     */
    public List<String> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<String> teachers) {
        this.teachers = teachers;
    }

    /**
     * Like getTeachers, this is the held list itself, possibly null.
     */
    public List<String> getCourseNums() {
        return courseNums;
    }

    public void setCourseNums(List<String> courseNums) {
        this.courseNums = courseNums;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getClassDesc() {
        return classDesc;
    }

    public void setClassDesc(String classDesc) {
        this.classDesc = classDesc;
    }

    public String getTeacherDesc() {
        return teacherDesc;
    }

    public void setTeacherDesc(String teacherDesc) {
        this.teacherDesc = teacherDesc;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getLimits() {
        return limits;
    }

    public void setLimits(int limits) {
        this.limits = limits;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    /**
     * Already in the converted unit, not cents; setPrice stores its argument unchanged, and the
     * parcel carries this converted value.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassCount() {
        return classCount;
    }

    public void setClassCount(String classCount) {
        this.classCount = classCount;
    }

    public String getCourseBanner() {
        return courseBanner;
    }

    public void setCourseBanner(String courseBanner) {
        this.courseBanner = courseBanner;
    }

    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public int getBuyLimits() {
        return buyLimits;
    }

    public void setBuyLimits(int buyLimits) {
        this.buyLimits = buyLimits;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the parcel.
        return 0;
    }

    /**
     * Order and types here must match the parcel constructor field for field, because a parcel is
     * read back by position; a field added here must be read at the same spot there.
     * writeStringList records a null list as null, so the lists come back null rather than empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.teachers);
        dest.writeStringList(this.courseNums);
        dest.writeInt(this.categoryId);
        dest.writeString(this.classDesc);
        dest.writeString(this.teacherDesc);
        dest.writeString(this.date);
        dest.writeInt(this.id);
        dest.writeString(this.label);
        dest.writeInt(this.limits);
        dest.writeString(this.period);
        dest.writeDouble(this.price);
        dest.writeInt(this.recommend);
        dest.writeString(this.remark);
        dest.writeString(this.target);
        dest.writeString(this.text);
        dest.writeString(this.title);
        dest.writeString(this.classCount);
        dest.writeString(this.courseBanner);
        dest.writeInt(this.buy);
        dest.writeInt(this.buyLimits);
        dest.writeInt(this.buyStatus);
        dest.writeString(this.area);
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them; createStringArrayList returns null
     * where a null list was written.
     */
    protected CourseListModel(Parcel in) {
        this.teachers = in.createStringArrayList();
        this.courseNums = in.createStringArrayList();
        this.categoryId = in.readInt();
        this.classDesc = in.readString();
        this.teacherDesc = in.readString();
        this.date = in.readString();
        this.id = in.readInt();
        this.label = in.readString();
        this.limits = in.readInt();
        this.period = in.readString();
        this.price = in.readDouble();
        this.recommend = in.readInt();
        this.remark = in.readString();
        this.target = in.readString();
        this.text = in.readString();
        this.title = in.readString();
        this.classCount = in.readString();
        this.courseBanner = in.readString();
        this.buy = in.readInt();
        this.buyLimits = in.readInt();
        this.buyStatus = in.readInt();
        this.area = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<CourseListModel> CREATOR = new Parcelable.Creator<CourseListModel>() {
        @Override
        public CourseListModel createFromParcel(Parcel source) {
            return new CourseListModel(source);
        }

        @Override
        public CourseListModel[] newArray(int size) {
            return new CourseListModel[size];
        }
    };
}
