package com.cytedor.train.video.model;

import org.json.JSONObject;

/**
 * 课时评论: one element of getCommentList's obj.content[], {content, nickName, file (the
 * commenter's avatar url), time}. Missing keys give "" through optString.
 */
public class CommentModel {
    private String content;
    private String nickName;
    private String file;
    private String time;

    public CommentModel(JSONObject jsonObject) {
        content = jsonObject.optString("content");
        nickName = jsonObject.optString("nickName");
        file = jsonObject.optString("file");
        time = jsonObject.optString("time");
    }

    public String getContent() {
        return content;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFile() {
        return file;
    }

    public String getTime() {
        return time;
    }
}
