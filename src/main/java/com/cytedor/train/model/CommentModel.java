package com.cytedor.train.model;

import org.json.JSONObject;

/**
 * A comment on an audio, video or live lesson of the plugin generation, as the comment pages
 * return it: who wrote it (nick name, avatar), the text and the time in milliseconds.
 */
public class CommentModel {
    private int id;
    private String nickName;
    private String avatar;
    private String content;
    private long time;

    /**
     * Missing keys give 0 or "" through the opt* getters.
     */
    public CommentModel(JSONObject json) {
        this.id = json.optInt("id");
        this.nickName = json.optString("nickName");
        this.avatar = json.optString("avatar");
        this.content = json.optString("content");
        this.time = json.optLong("time");
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
