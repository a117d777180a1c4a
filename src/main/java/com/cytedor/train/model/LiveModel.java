/*
 * Extends VideoModel with live-session fields. It fills the base fields first and then its own,
 * whether it is built from a JSON object or from a Parcel. In the parcel the base class's fields
 * come first and these eight follow, so writeToParcel and the Parcel constructor must both call
 * super before handling their own fields.
 */
package com.cytedor.train.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class LiveModel extends VideoModel {
    /**
     * super(jsonObj) fills the inherited fields before the keys below are read. Missing keys fall
     * back to opt defaults: empty strings for text and 0 for status and dateTime.
     */
    public LiveModel(JSONObject jsonObj) {
        super(jsonObj);
        this.setrTMPPlayURL(jsonObj.optString("rTMPPlayURL"));
        this.setRecordedUrl(jsonObj.optString("recordedUrl"));
        this.setRongcloudGroup(jsonObj.optString("rongcloudGroup"));
        this.setLecturer(jsonObj.optString("lecturer"));
        this.setLecturerImage(jsonObj.optString("lecturerImage"));
        this.setStatus(jsonObj.optInt("status"));
        this.setDateTime(jsonObj.optLong("dateTime"));
        this.setRelation(jsonObj.optString("relation"));
    }

    /**
     * Declaring these after the constructor has no effect on the values it sets. They have no
     * initializers, and any initializer would run right after super() and before the constructor
     * body.
     */
    private String rTMPPlayURL;
    private String recordedUrl;
    private String rongcloudGroup;
    private String lecturer;
    private String lecturerImage;
    private int status;
    private long dateTime;
    private String relation;

    public String getrTMPPlayURL() {
        return rTMPPlayURL;
    }

    public void setrTMPPlayURL(String rTMPPlayURL) {
        this.rTMPPlayURL = rTMPPlayURL;
    }

    public String getRecordedUrl() {
        return recordedUrl;
    }

    public void setRecordedUrl(String recordedUrl) {
        this.recordedUrl = recordedUrl;
    }

    public String getRongcloudGroup() {
        return rongcloudGroup;
    }

    public void setRongcloudGroup(String rongcloudGroup) {
        this.rongcloudGroup = rongcloudGroup;
    }

    public String getLecturer() {
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public String getLecturerImage() {
        return lecturerImage;
    }

    public void setLecturerImage(String lecturerImage) {
        this.lecturerImage = lecturerImage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    /**
     * Must read in the same order that writeToParcel writes: the base fields through super(in),
     * then rTMPPlayURL through relation. dateTime is read as a long and status as an int.
     */
    protected LiveModel(Parcel in) {
        super(in);
        this.rTMPPlayURL = in.readString();
        this.recordedUrl = in.readString();
        this.rongcloudGroup = in.readString();
        this.lecturer = in.readString();
        this.lecturerImage = in.readString();
        this.status = in.readInt();
        this.dateTime = in.readLong();
        this.relation = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the base fields first matches super(in) in the Parcel constructor; swapping the
        // two would misalign every field that follows.
        super.writeToParcel(dest, flags);
        dest.writeString(this.rTMPPlayURL);
        dest.writeString(this.recordedUrl);
        dest.writeString(this.rongcloudGroup);
        dest.writeString(this.lecturer);
        dest.writeString(this.lecturerImage);
        dest.writeInt(this.status);
        dest.writeLong(this.dateTime);
        dest.writeString(this.relation);
    }

    /**
     * Declaring CREATOR here means unparcelling through LiveModel.CREATOR builds a LiveModel with
     * its extra fields read back.
     */
    public static final Parcelable.Creator<LiveModel> CREATOR = new Parcelable.Creator<LiveModel>() {
        @Override
        public LiveModel createFromParcel(Parcel source) {
            return new LiveModel(source);
        }

        @Override
        public LiveModel[] newArray(int size) {
            return new LiveModel[size];
        }
    };
}
