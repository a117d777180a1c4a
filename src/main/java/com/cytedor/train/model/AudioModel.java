/*
 * Holds one audio lesson that is built from a server JSON object, rebuilt from a Parcel, or filled
 * through setters when DownloadModel turns a download row back into an audio. The Parcel
 * constructor and writeToParcel must keep the same field order and types, or fields shift into one
 * another.
 */
package com.cytedor.train.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * An audio lesson of the plugin generation: what its detail screen and the player show.
 * Parcelable (intent extra "audioModel"). Length is in seconds, updateTime in milliseconds as a
 * string.
 */
public class AudioModel implements Parcelable {
    /**
     * The lesson's own id; DownloadModel copies it into pluginid.
     */
    private int id;
    private String title;
    private String author;
    private String cover;
    private String description;
    private String introduction;
    private String lectureImage;
    private int length;
    private String updateTime;
    private String url;
    private int commentNum;

    /**
     * Used by DownloadModel.downloadToAudioModel, which sets only id, title, author, cover, url
     * and length; description, introduction, lectureImage and updateTime stay null and commentNum
     * stays 0.
     */
    public AudioModel() {
    }

    /**
     * Missing keys give 0 or "" through the opt* getters.
     */
    public AudioModel(JSONObject json) {
        this.id = json.optInt("id");
        this.title = json.optString("title");
        this.author = json.optString("author");
        this.cover = json.optString("cover");
        this.description = json.optString("description");
        this.introduction = json.optString("introduction");
        this.lectureImage = json.optString("lectureImage");
        this.length = json.optInt("length");
        // A missing updateTime reads as "0" rather than the empty string the other text keys get.
        this.updateTime = json.optString("updateTime", "0");
        this.url = json.optString("url");
        this.commentNum = json.optInt("commentNum");
    }

    /**
     * Reads in exactly the order writeToParcel writes: int id, six strings, int length, two
     * strings, int commentNum.
     */
    protected AudioModel(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.author = in.readString();
        this.cover = in.readString();
        this.description = in.readString();
        this.introduction = in.readString();
        this.lectureImage = in.readString();
        this.length = in.readInt();
        this.updateTime = in.readString();
        this.url = in.readString();
        this.commentNum = in.readInt();
    }

    /**
     * Null strings, as the empty constructor leaves them, are written and read back as null by
     * Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(cover);
        dest.writeString(description);
        dest.writeString(introduction);
        dest.writeString(lectureImage);
        dest.writeInt(length);
        dest.writeString(updateTime);
        dest.writeString(url);
        dest.writeInt(commentNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild the model, for example from the intent extra
     * "audioModel".
     */
    public static final Parcelable.Creator<AudioModel> CREATOR = new Parcelable.Creator<AudioModel>() {
        @Override
        public AudioModel createFromParcel(Parcel source) {
            return new AudioModel(source);
        }

        @Override
        public AudioModel[] newArray(int size) {
            return new AudioModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLectureImage() {
        return lectureImage;
    }

    public int getLength() {
        return length;
    }

    /**
     * downloadToAudioModel fills this from milliseconds divided by 1000, so 90500 ms becomes 90 s.
     */
    public void setLength(int length) {
        this.length = length;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
}
