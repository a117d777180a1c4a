/*
 * Parses one forum post from a JSON object into plain fields and three lists: image addresses,
 * liker entries and CommentBean comments. Everything is filled once in the constructor and the
 * class has no setters. Each object entry of the "comments" array is handed to CommentBean, which
 * reads its own keys.
 */
package com.cytedor.train.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One forum post (forum.ForumFragment): who wrote it, its text and photos, when, who liked it and
 * its comments.
 */
public class ForumModel {

    private int id;
    private int userId;
    private String nickName;
    private String avatar;
    private String content;
    /**
     * Epoch milliseconds.
     */
    private long time;
    /**
     * The lists are created before the constructor body runs, so the parsing loops can add to them
     * directly.
     */
    private List<String> imgs = new ArrayList<>();
    private List<String> praises = new ArrayList<>();
    private List<CommentBean> comments = new ArrayList<>();

    /**
     * Missing keys give 0, "" or an empty list.
     */
    public ForumModel(JSONObject json) {
        this.id = json.optInt("id");
        this.userId = json.optInt("userId");
        this.nickName = json.optString("nickName");
        this.avatar = json.optString("avatar");
        this.content = json.optString("content");
        this.time = json.optLong("time");
        JSONArray imgArray = json.optJSONArray("imgs");
        // The null check is part of the loop test, so a missing key or a non-array value gives
        // zero rounds. Each entry is read with optString, so non-string entries still add a
        // string.
        for (int i = 0; imgArray != null && i < imgArray.length(); i++) {
            imgs.add(imgArray.optString(i));
        }
        JSONArray praiseArray = json.optJSONArray("praises");
        for (int i = 0; praiseArray != null && i < praiseArray.length(); i++) {
            praises.add(praiseArray.optString(i));
        }
        JSONArray commentArray = json.optJSONArray("comments");
        for (int i = 0; commentArray != null && i < commentArray.length(); i++) {
            // Entries that are not objects give null here and are skipped, so comments can end up
            // shorter than the JSON array.
            JSONObject comment = commentArray.optJSONObject(i);
            if (comment != null) {
                comments.add(new CommentBean(comment));
            }
        }
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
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

    /**
     * Returns the model's own list, not a copy, so a caller that changes it changes this post.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public List<String> getPraises() {
        return praises;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    /**
     * One comment under a post: "replyName回复commentName: content", or "commentName: content".
     */
    public static class CommentBean {
        private int userId;
        private String commentName;
        private String replyName;
        private String content;

        public CommentBean(JSONObject json) {
            this.userId = json.optInt("userId");
            this.commentName = json.optString("commentName");
            // isNull is true both for a missing key and for JSON null. Checking it first keeps
            // replyName null in those cases instead of a string from optString, so a plain comment
            // can be told from a reply.
            this.replyName = json.isNull("replyName") ? null : json.optString("replyName");
            this.content = json.optString("content");
        }

        public int getUserId() {
            return userId;
        }

        public String getCommentName() {
            return commentName;
        }

        public String getReplyName() {
            return replyName;
        }

        public String getContent() {
            return content;
        }
    }
}
