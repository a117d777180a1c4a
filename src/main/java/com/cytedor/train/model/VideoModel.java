/*
 * Carries one video lesson's display and playback data, built either from the server's JSON or
 * from a Parcel. The JSON constructor fills all sixteen fields with opt* defaults. The Parcel
 * constructor and writeToParcel move the same sixteen fields in one fixed sequence. The protected
 * Parcel constructor lets a subclass read the base fields first and then its own. The fields are
 * private with no setters, so only the constructors assign them.
 */
package com.cytedor.train.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A video lesson of the plugin generation (also the base of LiveModel): what its detail screen
 * shows and plays. Parcelable; a subclass writes its own fields after these.
 */
public class VideoModel implements Parcelable {
    private int id;
    private String title;
    private String speaker;
    private String coverUrl;
    private String avatarUrl;
    private String videoUrl;
    private String liveUrl;
    private int commentCount;
    private int visitTimes;
    private int visitCount;
    private long startTime;
    private int showDetail;
    private String questionDescription;
    private String studyGoal;
    private String contentActivity;
    /**
     * optString turns a nested object or array under "relatedJson" into its JSON text, so the
     * value is kept and parceled as one string.
     */
    private String relatedJson;

    /**
     * Missing keys give 0 or "" through the opt* getters.
     */
    public VideoModel(JSONObject json) {
        this.id = json.optInt("id");
        this.title = json.optString("title");
        this.speaker = json.optString("speaker");
        this.coverUrl = json.optString("coverUrl");
        this.avatarUrl = json.optString("avatarUrl");
        this.videoUrl = json.optString("videoUrl");
        this.liveUrl = json.optString("liveUrl");
        this.commentCount = json.optInt("commentCount");
        this.visitTimes = json.optInt("visitTimes");
        this.visitCount = json.optInt("visitCount");
        // optLong gives 0 when the key is missing or not a number.
        this.startTime = json.optLong("startTime");
        this.showDetail = json.optInt("showDetail");
        this.questionDescription = json.optString("questionDescription");
        this.studyGoal = json.optString("studyGoal");
        this.contentActivity = json.optString("contentActivity");
        this.relatedJson = json.optString("relatedJson");
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected VideoModel(Parcel in) {
        // Each read must match the write of the same type at the same position. A wrong-typed
        // read, such as readInt where writeLong was used, shifts every later field.
        this.id = in.readInt();
        this.title = in.readString();
        this.speaker = in.readString();
        this.coverUrl = in.readString();
        this.avatarUrl = in.readString();
        this.videoUrl = in.readString();
        this.liveUrl = in.readString();
        this.commentCount = in.readInt();
        this.visitTimes = in.readInt();
        this.visitCount = in.readInt();
        // startTime is the only long, matching writeLong in writeToParcel. Reading it with readInt
        // would misalign every field after it.
        this.startTime = in.readLong();
        this.showDetail = in.readInt();
        this.questionDescription = in.readString();
        this.studyGoal = in.readString();
        this.contentActivity = in.readString();
        this.relatedJson = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.speaker);
        dest.writeString(this.coverUrl);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.liveUrl);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.visitTimes);
        dest.writeInt(this.visitCount);
        dest.writeLong(this.startTime);
        dest.writeInt(this.showDetail);
        dest.writeString(this.questionDescription);
        dest.writeString(this.studyGoal);
        dest.writeString(this.contentActivity);
        dest.writeString(this.relatedJson);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always builds a plain VideoModel. Reading a subclass's parcel through it would give only the
     * base fields and leave the subclass's values unread.
     */
    public static final Parcelable.Creator<VideoModel> CREATOR = new Parcelable.Creator<VideoModel>() {
        @Override
        public VideoModel createFromParcel(Parcel source) {
            return new VideoModel(source);
        }

        @Override
        public VideoModel[] newArray(int size) {
            return new VideoModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSpeaker() {
        return speaker;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getVisitTimes() {
        return visitTimes;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getShowDetail() {
        return showDetail;
    }

    public String getQuestionDescription() {
        return questionDescription;
    }

    public String getStudyGoal() {
        return studyGoal;
    }

    public String getContentActivity() {
        return contentActivity;
    }

    public String getRelatedJson() {
        return relatedJson;
    }
}
