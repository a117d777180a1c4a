/*
 * Carries one download between the download table, DownloadService and the media models. A Cursor
 * row or a Parcel rebuilds it, and static factories turn an audio, video or live into a new
 * download, or turn a download back into an audio. A new download starts with id, isok, taskid,
 * downloadstate, percent, downloadedlength and filesize at 0; all but percent have setters for
 * later updates. status travels in the Parcel but is not read from the Cursor.
 */
package com.cytedor.train.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the old download table (dao.DownloadOpenHelper, columns named as there). Parcelable:
 * DownloadService receives it as the intent extra "model". isok 1 = finished; downloadstate 1 =
 * downloading, 0 = paused.
 */
public class DownloadModel implements Parcelable {
    /**
     * The table row id, distinct from pluginid; 0 until setId is called.
     */
    private long id;
    private String type;
    /**
     * Id of the source AudioModel, VideoModel or LiveModel.
     */
    private int pluginid;
    private String title;
    private String author;
    private String cover;
    private String url;
    private String filename;
    private int isok;
    private int taskid;
    /**
     * Milliseconds for audio; fromVideo and fromLive leave it at 0.
     */
    private int length;
    private int downloadstate;
    private int percent;
    private int downloadedlength;
    private int filesize;
    /**
     * Set only by fromLive (from LiveModel.getStatus) and by the Parcel; the Cursor constructor
     * leaves it at 0.
     */
    private int status;

    public DownloadModel() {
    }

    /**
     * Every column is found by name; getColumnIndex gives -1 for a column the query did not
     * select, and reading index -1 fails, so the query must return all fifteen columns.
     */
    public DownloadModel(Cursor cursor) {
        this.id = cursor.getLong(cursor.getColumnIndex("id"));
        this.type = cursor.getString(cursor.getColumnIndex("type"));
        this.pluginid = cursor.getInt(cursor.getColumnIndex("pluginid"));
        this.title = cursor.getString(cursor.getColumnIndex("title"));
        this.author = cursor.getString(cursor.getColumnIndex("author"));
        this.cover = cursor.getString(cursor.getColumnIndex("cover"));
        this.url = cursor.getString(cursor.getColumnIndex("url"));
        this.filename = cursor.getString(cursor.getColumnIndex("filename"));
        this.isok = cursor.getInt(cursor.getColumnIndex("isok"));
        this.taskid = cursor.getInt(cursor.getColumnIndex("taskid"));
        this.length = cursor.getInt(cursor.getColumnIndex("length"));
        this.downloadstate = cursor.getInt(cursor.getColumnIndex("downloadstate"));
        this.percent = cursor.getInt(cursor.getColumnIndex("percent"));
        this.downloadedlength = cursor.getInt(cursor.getColumnIndex("downloadedlength"));
        this.filesize = cursor.getInt(cursor.getColumnIndex("filesize"));
    }

    /**
     * Reads the sixteen fields in writeToParcel's order, status last; changing one side alone
     * misaligns every later field.
     */
    protected DownloadModel(Parcel in) {
        this.id = in.readLong();
        this.type = in.readString();
        this.pluginid = in.readInt();
        this.title = in.readString();
        this.author = in.readString();
        this.cover = in.readString();
        this.url = in.readString();
        this.filename = in.readString();
        this.isok = in.readInt();
        this.taskid = in.readInt();
        this.length = in.readInt();
        this.downloadstate = in.readInt();
        this.percent = in.readInt();
        this.downloadedlength = in.readInt();
        this.filesize = in.readInt();
        this.status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(type);
        dest.writeInt(pluginid);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(cover);
        dest.writeString(url);
        dest.writeString(filename);
        dest.writeInt(isok);
        dest.writeInt(taskid);
        dest.writeInt(length);
        dest.writeInt(downloadstate);
        dest.writeInt(percent);
        dest.writeInt(downloadedlength);
        dest.writeInt(filesize);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this by name when the service reads the extra "model".
     */
    public static final Parcelable.Creator<DownloadModel> CREATOR = new Parcelable.Creator<DownloadModel>() {
        @Override
        public DownloadModel createFromParcel(Parcel source) {
            return new DownloadModel(source);
        }

        @Override
        public DownloadModel[] newArray(int size) {
            return new DownloadModel[size];
        }
    };

    /**
     * A new download of an audio lesson; the file name is taken from the end of the url.
     */
    public static DownloadModel audioToDownloadModel(AudioModel audio) {
        DownloadModel model = new DownloadModel();
        model.type = "audio";
        model.pluginid = audio.getId();
        model.title = audio.getTitle();
        model.author = audio.getAuthor();
        model.cover = audio.getCover();
        model.url = audio.getUrl();
        model.filename = fileName(audio.getUrl());
        // the audio length is in seconds, the row keeps milliseconds like TimeHelper shows them
        model.length = audio.getLength() * 1000;
        return model;
    }

    /**
     * Copies back only id, title, author, cover, url and length; the other audio fields stay null
     * or 0.
     */
    public static AudioModel downloadToAudioModel(DownloadModel model) {
        AudioModel audio = new AudioModel();
        audio.setId(model.pluginid);
        audio.setTitle(model.title);
        audio.setAuthor(model.author);
        audio.setCover(model.cover);
        audio.setUrl(model.url);
        // Integer division drops the remainder: 125400 ms gives 125 s, and a row with length 0
        // gives 0.
        audio.setLength(model.length / 1000);
        return audio;
    }

    /**
     * No length is copied, so video rows keep length 0; a null video url gives an empty file name.
     */
    public static DownloadModel fromVideo(VideoModel video) {
        DownloadModel model = new DownloadModel();
        model.type = "video";
        model.pluginid = video.getId();
        model.title = video.getTitle();
        model.author = video.getSpeaker();
        model.cover = video.getCoverUrl();
        model.url = video.getVideoUrl();
        model.filename = fileName(video.getVideoUrl());
        return model;
    }

    public static DownloadModel fromLive(LiveModel live) {
        // A LiveModel is accepted as a VideoModel here; fromVideo supplies pluginid, title and
        // cover, and the lines below replace type, author, url and filename with the live's
        // lecturer and recorded url.
        DownloadModel model = fromVideo(live);
        model.type = "live";
        model.author = live.getLecturer();
        model.url = live.getRecordedUrl();
        model.filename = fileName(live.getRecordedUrl());
        model.status = live.getStatus();
        return model;
    }

    /**
     * Null gives ""; otherwise the result is the text after the last '/': "a/b/lesson.mp3" gives
     * "lesson.mp3", a url without '/' comes back whole since lastIndexOf is -1, and one ending in
     * '/' gives "".
     */
    private static String fileName(String url) {
        if (url == null) {
            return "";
        }
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPluginid() {
        return pluginid;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    public String getFilename() {
        return filename;
    }

    public int getIsok() {
        return isok;
    }

    public void setIsok(int isok) {
        this.isok = isok;
    }

    public int getTaskid() {
        return taskid;
    }

    public void setTaskid(int taskid) {
        this.taskid = taskid;
    }

    public int getLength() {
        return length;
    }

    public int getDownloadstate() {
        return downloadstate;
    }

    public void setDownloadstate(int downloadstate) {
        this.downloadstate = downloadstate;
    }

    public int getPercent() {
        return percent;
    }

    public int getDownloadedlength() {
        return downloadedlength;
    }

    public void setDownloadedlength(int downloadedlength) {
        this.downloadedlength = downloadedlength;
    }

    public int getFilesize() {
        return filesize;
    }

    public void setFilesize(int filesize) {
        this.filesize = filesize;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Lists id, type, pluginid, title and the progress fields; cover, url, author, filename,
        // taskid, percent, length and status are left out.
        return "DownloadModel{id=" + id + ", type=" + type + ", pluginid=" + pluginid + ", title=" + title
                + ", isok=" + isok + ", downloadstate=" + downloadstate + ", downloadedlength="
                + downloadedlength + ", filesize=" + filesize + "}";
    }
}
