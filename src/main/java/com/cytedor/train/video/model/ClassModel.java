/*
 * Holds one course class's details. An instance is filled from a JSON object, in a full form or an
 * audio form that reads a different set of keys, or from another ClassModel, or from a Parcel.
 * Getters mostly return the stored values. getLength formats the stored seconds for display, and
 * getShareUrl builds a link from courseId and id instead of returning the stored shareUrl.
 * writeToParcel and the Parcel constructor must keep the same field order so instances can be
 * passed between Android components.
 */
package com.cytedor.train.video.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.cytedor.train.api.RemoteApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程模型
 */
public class ClassModel implements Parcelable {

    /**
     * Int fields stay 0 and string fields stay null whenever a constructor does not set them.
     */
    private int advOptions;
    private int allowComment;
    private String comment;
    private int courseId;
    private String over;
    private String desc;
    private String description;
    private String length;
    private String id;
    private String objectives;
    private String shareUrl;
    private String teacher;
    private String title;
    private int type;
    private String url;

    private String cover;
    private String content;
    private int downLoad;

    /**
     * fileTotalBytes and downLoad are set only through their setters, since no constructor here
     * reads them from JSON. fileTotalBytes is not written to the parcel, so a parceled copy has it
     * null.
     */
    public void setFileTotalBytes(String fileTotalBytes) {
        this.fileTotalBytes = fileTotalBytes;
    }

    private String fileTotalBytes;

    public String getFileTotalBytes() {
        return fileTotalBytes;
    }

    public void setDownLoad(int downLoad) {
        this.downLoad = downLoad;
    }

    public int getDownLoad() {
        return downLoad;
    }

    public ClassModel() {

    }

    /**
     * Copies thirteen fields; allowComment, over, desc, content, downLoad and fileTotalBytes keep
     * their defaults in the new instance.
     */
    public ClassModel(ClassModel classModel) {
        this.setUrl(classModel.getUrl());
        this.setType(classModel.getType());
        // getShareUrl returns the built link, so the copy stores that link in shareUrl rather than
        // the source's stored value.
        this.setShareUrl(classModel.getShareUrl());
        this.setCover(classModel.getCover());
        this.setObjectives(classModel.getObjectives());
        // getLength1 is used because getLength returns formatted text, which would not parse back
        // as seconds.
        this.setLength(classModel.getLength1());
        this.setTitle(classModel.getTitle());
        this.setTeacher(classModel.getTeacher());
        this.setId(classModel.getId());
        this.setAdvOptions(classModel.getAdvOptions());
        this.setDescription(classModel.getDescription());
        this.setCourseId(classModel.getCourseId());
        this.setComment(classModel.getComment());
    }

    /**
     * Each get throws JSONException when a key is missing or has the wrong type. The catch only
     * prints it, so fields read before the failing key are set and the rest keep their defaults,
     * and the object is still constructed.
     */
    public ClassModel (JSONObject jsondata)  {
        try {
            this.setAdvOptions(jsondata.getInt("advOptions"));
            this.setAllowComment(jsondata.getInt("allowComment"));
            this.setComment(jsondata.getString("comment"));
            this.setCourseId(jsondata.getInt("courseId"));
            this.setDesc(jsondata.getString("desc"));
            this.setDescription(jsondata.getString("description"));
            // The JSON id is an integer stored as text, so 42 becomes "42".
            this.setId(jsondata.getInt("id") + "");
            this.setLength(jsondata.getString("length"));
            this.setObjectives(jsondata.getString("objectives"));
            this.setCover(jsondata.getString("cover"));
            this.setShareUrl(jsondata.getString("shareUrl"));
            this.setUrl(jsondata.getString("url"));
            this.setType(jsondata.getInt("type"));
            this.setTitle(jsondata.getString("title"));
            this.setTeacher(jsondata.getString("teacher"));
            // The title is logged at error level only when every key above was read successfully.
            Log.e("ClassModel", jsondata.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * isAudio only selects this overload. This form reads content, and leaves comment, desc,
     * shareUrl, type and advOptions at their defaults.
     */
    public ClassModel (boolean isAudio, JSONObject jsondata)  {
        try {
            this.setId(jsondata.getInt("id") + "");
            this.setCourseId(jsondata.getInt("courseId"));
            this.setUrl(jsondata.getString("url"));
            this.setLength(jsondata.getString("length"));
            this.setTeacher(jsondata.getString("teacher"));
            this.setCover(jsondata.getString("cover"));
            this.setDescription(jsondata.getString("description"));
            this.setObjectives(jsondata.getString("objectives"));
            this.setContent(jsondata.getString("content"));
            this.setTitle(jsondata.getString("title"));
            this.setAllowComment(jsondata.getInt("allowComment"));
            Log.e("ClassModel", jsondata.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field has to be added at the same
     * position in both.
     */
    protected ClassModel(Parcel in) {
        advOptions = in.readInt();
        allowComment = in.readInt();
        comment = in.readString();
        courseId = in.readInt();
        over = in.readString();
        desc = in.readString();
        description = in.readString();
        id = in.readString();
        length = in.readString();
        objectives = in.readString();
        shareUrl = in.readString();
        teacher = in.readString();
        title = in.readString();
        type = in.readInt();
        url = in.readString();
        cover = in.readString();
        content = in.readString();
        downLoad = in.readInt();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel.
     */
    public static final Creator<ClassModel> CREATOR = new Creator<ClassModel>() {
        @Override
        public ClassModel createFromParcel(Parcel in) {
            return new ClassModel(in);
        }

        @Override
        public ClassModel[] newArray(int size) {
            return new ClassModel[size];
        }
    };

    public int getAdvOptions() {
        return advOptions;
    }

    public void setAdvOptions(int advOptions) {
        this.advOptions = advOptions;
    }

    public int getAllowComment() {
        return allowComment;
    }

    public void setAllowComment(int allowComment) {
        this.allowComment = allowComment;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getOver() {
        return over;
    }

    public void setOver(String over) {
        this.over = over;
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

    // length is in seconds; formatted as minutes and seconds
    public String getLength() {
        // A length of "125" gives 125 / 60 = 2 minutes and 125 % 60 = 5 seconds. Null or
        // non-numeric text makes parseInt throw, and the empty catch falls through to the fixed
        // fallback text.
        try {
            int time = Integer.parseInt(length);
            return (time / 60) + "分钟" + (time % 60) + "秒";
        } catch (Exception e) {

        }
        return "时间有点长";
    }

    /**
     * Returns the raw stored string, unlike getLength; the copy constructor relies on this.
     */
    public String getLength1() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getObjectives() {
        return objectives;
    }

    public void setObjectives(String objectives) {
        this.objectives = objectives;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    // built from the course and class ids; the stored shareUrl is not used here
    public String getShareUrl() {
        // For courseId 12 and id "34" this yields the base followed by
        // /pages/course.html?courseId=12&classId=34; a null id appears as the text null.
        return RemoteApiClient.shareBaseUrl + "/pages/course.html?courseId=" + courseId + "&classId=" + id;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(advOptions);
        dest.writeInt(allowComment);
        dest.writeString(comment);
        dest.writeInt(courseId);
        dest.writeString(over);
        dest.writeString(desc);
        dest.writeString(description);
        dest.writeString(id);
        dest.writeString(length);
        dest.writeString(objectives);
        // The stored shareUrl field is written here, not the link built by getShareUrl.
        dest.writeString(shareUrl);
        dest.writeString(teacher);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(cover);
        dest.writeString(content);
        dest.writeInt(downLoad);
    }
}
