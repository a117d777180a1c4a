/*
 * Models a course detail payload parsed from an org.json object, with nested beans for the
 * course's classes, each class's optional exercise and the course-level exercise list. The
 * CourseDetailDO JSON constructor hands each element of the classList and classExerciseList arrays
 * to the matching bean's JSON constructor, and ClassListBean in turn builds its CourseExerciseBean
 * from a nested object. Only the nested beans implement Parcelable. Each of them writes its fields
 * in the exact order its Parcel constructor reads them, so the two must be edited together. Lists
 * built from JSON stay null when the source array is missing or empty.
 */
package com.cytedor.train.questionbank.coursedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain holder whose setters do no checks; when built from a non-null object, string fields are
 * empty rather than null for absent keys, while the three list fields can still be null.
 */
public class CourseDetailDO {

    private int id;
    private int categoryId;
    private String title;
    private String label;
    private String classDesc;
    private String teacherDesc;
    private String text;
    private String period;
    /**
     * Holds the raw JSON price divided by 100, so a JSON price of 2990 becomes 29.9; it stays 0.0
     * when the value cannot be parsed.
     */
    private double price;
    private String remark;
    private String date;
    private int limits;
    private int recommend;
    private String target;
    private String classCount;
    private int buyLimits;
    private int buy;
    private int packageSend;
    private int buyStatus;
    private String courseBanner;
    private String courseNums;
    private String teachers;
    private String area;
    /**
     * Null, not empty, when the JSON had no classList array or an empty one, so callers must
     * null-check before iterating.
     */
    private List<ClassListBean> classList;
    /**
     * Filled from the courseNumList array only; it is separate from the courseNums string and may
     * be shorter than the source array when elements are not integers.
     */
    private List<Integer> courseNumList;
    /**
     * Same null rule as classList: absent or empty array leaves this null.
     */
    private List<ClassExerciseListBean> classExerciseList;

    public int getPackageSend() {
        return packageSend;
    }

    public void setPackageSend(int packageSend) {
        this.packageSend = packageSend;
    }

    /**
     * Leaves every field at its default: zero ints, 0.0 price, and null strings and lists.
     */
    public CourseDetailDO() {

    }

    /**
     * Scalars are read with optInt or optString, so a missing or non-numeric int key becomes 0 and
     * a missing string key becomes an empty string; a null argument returns at once and leaves the
     * instance as the no-arg constructor would.
     */
    public CourseDetailDO(JSONObject json) {
        if (json == null) {
            return;
        }
        this.id = json.optInt("id");
        this.categoryId = json.optInt("categoryId");
        this.title = json.optString("title");
        this.label = json.optString("label");
        this.classDesc = json.optString("classDesc");
        this.teacherDesc = json.optString("teacherDesc");
        this.text = json.optString("text");
        this.period = json.optString("period");
        // Reading price as a string accepts both a JSON number and a quoted number: 1999 and
        // "1999" both give the text "1999", which is parsed and divided to 19.99.
        String price = json.optString("price");
        try {
            this.price = Double.valueOf(price) / 100;
        } catch(Exception e) {
            e.printStackTrace();
        }
        this.remark = json.optString("remark");
        this.date = json.optString("date");
        this.limits = json.optInt("limits");
        this.recommend = json.optInt("recommend");
        this.target = json.optString("target");
        this.classCount = json.optString("classCount");
        this.buyLimits = json.optInt("buyLimits");
        this.buy = json.optInt("buy");
        this.packageSend = json.optInt("packageSend");
        this.buyStatus = json.optInt("buyStatus");
        this.courseBanner = json.optString("courseBanner");
        this.courseNums = json.optString("courseNums");
        this.teachers = json.optString("teachers");
        this.area = json.optString("area");

        // optJSONArray returns null both for a missing key and for a value that is not an array,
        // and both cases skip the block.
        JSONArray jsonArray1 = json.optJSONArray("classList");
        if (jsonArray1 != null && jsonArray1.length() > 0) {
            // Allocated only when the array has elements, which is why an empty classList array
            // also leaves the field null.
            this.classList = new ArrayList<>();
            for (int i = 0; i < jsonArray1.length(); i++) {
                try {
                    // Each element is handed to ClassListBean as a JSON object; a JSONException at
                    // one index is logged, that element is skipped, and the loop goes on with the
                    // next index.
                    JSONObject json1 = (JSONObject) jsonArray1.get(i);
                    if (json1 != null) {
                        ClassListBean classListBean = new ClassListBean(json1);
                        this.classList.add(classListBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        JSONArray jsonArray2 = json.optJSONArray("courseNumList");
        if (jsonArray2 != null && jsonArray2.length() > 0) {
            this.courseNumList = new ArrayList<>();
            for (int i = 0; i < jsonArray2.length(); i++) {
                try {
                    // getInt accepts numbers and numeric strings; any other element throws
                    // JSONException, which is caught and dropped, so [1, "x", 3] yields [1, 3].
                    int json1 = jsonArray2.getInt(i);
                    this.courseNumList.add(json1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        JSONArray jsonArray3 = json.optJSONArray("classExerciseList");
        if (jsonArray3 != null && jsonArray3.length() > 0) {
            this.classExerciseList = new ArrayList<>();
            for (int i = 0; i < jsonArray3.length(); i++) {
                try {
                    // Same per-element handling as classList: each object becomes a
                    // ClassExerciseListBean, and one failing index does not stop the rest.
                    JSONObject json1 = (JSONObject) jsonArray3.get(i);
                    if (json1 != null) {
                        ClassExerciseListBean classExerciseListBean = new ClassExerciseListBean(json1);
                        this.classExerciseList.add(classExerciseListBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getLimits() {
        return limits;
    }

    public void setLimits(int limits) {
        this.limits = limits;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getClassCount() {
        return classCount;
    }

    public void setClassCount(String classCount) {
        this.classCount = classCount;
    }

    public int getBuyLimits() {
        return buyLimits;
    }

    public void setBuyLimits(int buyLimits) {
        this.buyLimits = buyLimits;
    }

    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public String getCourseBanner() {
        return courseBanner;
    }

    public void setCourseBanner(String courseBanner) {
        this.courseBanner = courseBanner;
    }

    public String getCourseNums() {
        return courseNums;
    }

    public void setCourseNums(String courseNums) {
        this.courseNums = courseNums;
    }

    public String getTeachers() {
        return teachers;
    }

    public void setTeachers(String teachers) {
        this.teachers = teachers;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public List<ClassListBean> getClassList() {
        return classList;
    }

    public void setClassList(List<ClassListBean> classList) {
        this.classList = classList;
    }

    public List<Integer> getCourseNumList() {
        return courseNumList;
    }

    public void setCourseNumList(List<Integer> courseNumList) {
        this.courseNumList = courseNumList;
    }

    public List<ClassExerciseListBean> getClassExerciseList() {
        return classExerciseList;
    }

    public void setClassExerciseList(List<ClassExerciseListBean> classExerciseList) {
        this.classExerciseList = classExerciseList;
    }

    /**
     * One class of the course, built either from JSON or from a Parcel; courseExercise is its only
     * nested object and may be null.
     */
    public static class ClassListBean implements Parcelable {

        private int id;
        private int courseId;
        private int courseNum;
        private int type;
        private String url;
        private String length;
        private String teacher;
        private String shareUrl;
        private String cover;
        private int advOptions;
        private String desc;
        private String description;
        private String objectives;
        private String content;
        private int allowComment;
        private String title;
        private String signedUrl;
        /**
         * Null when the JSON had no courseExercise object; otherwise parsed by
         * CourseExerciseBean's JSON constructor.
         */
        private CourseExerciseBean courseExercise;

        /**
         * As in the outer constructor, a null object leaves every field at its default, and absent
         * keys give 0 or an empty string.
         */
        public ClassListBean(JSONObject json) {
            if (json == null) {
                return;
            }
            this.id = json.optInt("id");
            this.courseId = json.optInt("courseId");
            this.courseNum = json.optInt("courseNum");
            this.type = json.optInt("type");
            this.url = json.optString("url");
            this.length = json.optString("length");
            this.teacher = json.optString("teacher");
            this.shareUrl = json.optString("shareUrl");
            this.cover = json.optString("cover");
            this.advOptions = json.optInt("advOptions");
            this.desc = json.optString("desc");
            this.description = json.optString("description");
            this.objectives = json.optString("objectives");
            this.content = json.optString("content");
            this.allowComment = json.optInt("allowComment");
            this.title = json.optString("title");
            this.signedUrl = json.optString("signedUrl");

            // optJSONObject returns null when the key is missing or holds a non-object, so
            // courseExercise stays null and readers must check it.
            JSONObject json1 = json.optJSONObject("courseExercise");
            if (json1 != null) {
                this.courseExercise = new CourseExerciseBean(json1);
            }
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public int getCourseNum() {
            return courseNum;
        }

        public void setCourseNum(int courseNum) {
            this.courseNum = courseNum;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getAdvOptions() {
            return advOptions;
        }

        public void setAdvOptions(int advOptions) {
            this.advOptions = advOptions;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getObjectives() {
            return objectives;
        }

        public void setObjectives(String objectives) {
            this.objectives = objectives;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getAllowComment() {
            return allowComment;
        }

        public void setAllowComment(int allowComment) {
            this.allowComment = allowComment;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSignedUrl() {
            return signedUrl;
        }

        public void setSignedUrl(String signedUrl) {
            this.signedUrl = signedUrl;
        }

        public CourseExerciseBean getCourseExercise() {
            return courseExercise;
        }

        public void setCourseExercise(CourseExerciseBean courseExercise) {
            this.courseExercise = courseExercise;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is a contract with the Parcel constructor below: ints and strings must
            // be read back in this same sequence, so a new field has to go in at the same position
            // in both methods.
            dest.writeInt(this.id);
            dest.writeInt(this.courseId);
            dest.writeInt(this.courseNum);
            dest.writeInt(this.type);
            dest.writeString(this.url);
            dest.writeString(this.length);
            dest.writeString(this.teacher);
            dest.writeString(this.shareUrl);
            dest.writeString(this.cover);
            dest.writeInt(this.advOptions);
            dest.writeString(this.desc);
            dest.writeString(this.description);
            dest.writeString(this.objectives);
            dest.writeString(this.content);
            dest.writeInt(this.allowComment);
            dest.writeString(this.title);
            dest.writeString(this.signedUrl);
            // writeParcelable records the object's class with its data, and a null courseExercise
            // is written as a null entry that readParcelable turns back into null.
            dest.writeParcelable(this.courseExercise, flags);
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild instances;
         * createFromParcel delegates to the protected Parcel constructor.
         */
        public static final Parcelable.Creator<ClassListBean> CREATOR = new Parcelable.Creator<ClassListBean>() {
            @Override
            public ClassListBean createFromParcel(Parcel source) {
                return new ClassListBean(source);
            }

            // Lets Parcel allocate typed arrays; the array it returns holds only nulls.
            @Override
            public ClassListBean[] newArray(int size) {
                return new ClassListBean[size];
            }
        };

        /**
         * Reads fields in exactly the order writeToParcel wrote them; CourseExerciseBean's class
         * loader is passed so the nested Parcelable's class can be resolved.
         */
        protected ClassListBean(Parcel in) {
            this.id = in.readInt();
            this.courseId = in.readInt();
            this.courseNum = in.readInt();
            this.type = in.readInt();
            this.url = in.readString();
            this.length = in.readString();
            this.teacher = in.readString();
            this.shareUrl = in.readString();
            this.cover = in.readString();
            this.advOptions = in.readInt();
            this.desc = in.readString();
            this.description = in.readString();
            this.objectives = in.readString();
            this.content = in.readString();
            this.allowComment = in.readInt();
            this.title = in.readString();
            this.signedUrl = in.readString();
            this.courseExercise = in.readParcelable(CourseExerciseBean.class.getClassLoader());
        }

        public static class CourseExerciseBean implements Parcelable {

            private int courseExerciseId;
            private String title;
            private int finishStatus;
            /**
             * Null when built from JSON with an absent or empty array, but always a list when
             * built from a Parcel.
             */
            private List<Integer> questionIds;

            /**
             * A null object leaves defaults. questionIds is allocated only for a non-empty array,
             * and non-integer elements are dropped as in courseNumList.
             */
            public CourseExerciseBean(JSONObject json) {
                if (json == null) {
                    return;
                }
                this.courseExerciseId = json.optInt("courseExerciseId");
                this.title = json.optString("title");
                this.finishStatus = json.optInt("finishStatus");
                JSONArray jsonArray = json.optJSONArray("questionIds");
                if (jsonArray != null && jsonArray.length() > 0) {
                    this.questionIds = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            int questionId = jsonArray.getInt(i);
                            this.questionIds.add(questionId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            public int getCourseExerciseId() {
                return courseExerciseId;
            }

            public void setCourseExerciseId(int courseExerciseId) {
                this.courseExerciseId = courseExerciseId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getFinishStatus() {
                return finishStatus;
            }

            public void setFinishStatus(int finishStatus) {
                this.finishStatus = finishStatus;
            }

            public List<Integer> getQuestionIds() {
                return questionIds;
            }

            public void setQuestionIds(List<Integer> questionIds) {
                this.questionIds = questionIds;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.courseExerciseId);
                dest.writeString(this.title);
                dest.writeInt(this.finishStatus);
                // writeList stores each Integer as a generic value, and the matching readList
                // needs a class loader that can resolve Integer.
                dest.writeList(this.questionIds);
            }

            /**
             * Parcel CREATOR for the nested exercise, used by readParcelable in ClassListBean's
             * Parcel constructor.
             */
            public static final Creator<CourseExerciseBean> CREATOR = new Creator<CourseExerciseBean>() {
                @Override
                public CourseExerciseBean createFromParcel(Parcel source) {
                    return new CourseExerciseBean(source);
                }

                @Override
                public CourseExerciseBean[] newArray(int size) {
                    return new CourseExerciseBean[size];
                }
            };

            /**
             * Unlike the JSON constructor, this always assigns a new list before readList fills
             * it, so questionIds is never null on a Parcel-built instance.
             */
            protected CourseExerciseBean(Parcel in) {
                this.courseExerciseId = in.readInt();
                this.title = in.readString();
                this.finishStatus = in.readInt();
                this.questionIds = new ArrayList<>();
                in.readList(this.questionIds, Integer.class.getClassLoader());
            }
        }
    }

    /**
     * Exercise entry from the course-level classExerciseList array; it has the fields of
     * CourseExerciseBean plus an exerciseType int, and its parsing rules are the same.
     */
    public static class ClassExerciseListBean implements Parcelable {

        private int courseExerciseId;
        private String title;
        private int finishStatus;
        private int exerciseType;
        private List<Integer> questionIds;

        /**
         * A null object returns early with defaults; questionIds is null for an absent or empty
         * array, and non-integer elements are skipped.
         */
        public ClassExerciseListBean(JSONObject json) {
            if (json == null) {
                return;
            }
            this.courseExerciseId = json.optInt("courseExerciseId");
            this.title = json.optString("title");
            this.finishStatus = json.optInt("finishStatus");
            this.exerciseType = json.optInt("exerciseType");
            JSONArray jsonArray = json.optJSONArray("questionIds");
            if (jsonArray != null && jsonArray.length() > 0) {
                this.questionIds = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        int questionId = jsonArray.getInt(i);
                        this.questionIds.add(questionId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        public int getCourseExerciseId() {
            return courseExerciseId;
        }

        public void setCourseExerciseId(int courseExerciseId) {
            this.courseExerciseId = courseExerciseId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getFinishStatus() {
            return finishStatus;
        }

        public void setFinishStatus(int finishStatus) {
            this.finishStatus = finishStatus;
        }

        public int getExerciseType() {
            return exerciseType;
        }

        public void setExerciseType(int exerciseType) {
            this.exerciseType = exerciseType;
        }

        public List<Integer> getQuestionIds() {
            return questionIds;
        }

        public void setQuestionIds(List<Integer> questionIds) {
            this.questionIds = questionIds;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here, with exerciseType after finishStatus, must match the Parcel constructor
            // below field for field.
            dest.writeInt(this.courseExerciseId);
            dest.writeString(this.title);
            dest.writeInt(this.finishStatus);
            dest.writeInt(this.exerciseType);
            dest.writeList(this.questionIds);
        }

        /**
         * Parcel CREATOR that rebuilds instances through the protected Parcel constructor.
         */
        public static final Parcelable.Creator<ClassExerciseListBean> CREATOR = new Parcelable.Creator<ClassExerciseListBean>() {
            @Override
            public ClassExerciseListBean createFromParcel(Parcel source) {
                return new ClassExerciseListBean(source);
            }

            @Override
            public ClassExerciseListBean[] newArray(int size) {
                return new ClassExerciseListBean[size];
            }
        };

        /**
         * Always ends with a non-null questionIds list, which is not true of JSON-built instances.
         */
        protected ClassExerciseListBean(Parcel in) {
            this.courseExerciseId = in.readInt();
            this.title = in.readString();
            this.finishStatus = in.readInt();
            this.exerciseType = in.readInt();
            this.questionIds = new ArrayList<>();
            in.readList(this.questionIds, Integer.class.getClassLoader());
        }
    }
}
