package com.cytedor.train.model;

import org.json.JSONObject;

/**
 * One row of the plugin lists (audio, video, live, article, document ...): its content type, the
 * row layout (listType 1 to 7, see home.adapter.CommonListAdapter) and what the row shows.
 */
public class CommonListModel {

    private int id;
    /**
     * "audio", "video", "live", ... The lists that load one type set it themselves with setType.
     */
    private String type;
    private String title;
    private String cover;
    private String cover_2;
    private String cover_3;
    private String introduction;
    private String lecturer;
    private String lecturerImage;
    /**
     * Play length in seconds (audio and video).
     */
    private long length;
    /**
     * Live status: 0 not started, 2 live, anything else over.
     */
    private int status;
    /**
     * Epoch milliseconds as text.
     */
    private String updateTime;
    private int listType;

    /**
     * Missing keys give 0 or "" through the opt* getters; a missing listType gives 1, the plain
     * row, because the adapter turns it into the view type listType - 1.
     */
    public CommonListModel(JSONObject json) {
        this.id = json.optInt("id");
        this.type = json.optString("type");
        this.title = json.optString("title");
        this.cover = json.optString("cover");
        this.cover_2 = json.optString("cover_2");
        this.cover_3 = json.optString("cover_3");
        this.introduction = json.optString("introduction");
        this.lecturer = json.optString("lecturer");
        this.lecturerImage = json.optString("lecturerImage");
        this.length = json.optLong("length");
        this.status = json.optInt("status");
        this.updateTime = json.optString("updateTime");
        this.listType = json.optInt("listType", 1);
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getCover_2() {
        return cover_2;
    }

    public String getCover_3() {
        return cover_3;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLecturer() {
        return lecturer;
    }

    public String getLecturerImage() {
        return lecturerImage;
    }

    public long getLength() {
        return length;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getListType() {
        return listType;
    }
}
