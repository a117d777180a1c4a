package com.cytedor.train.questionbank.coursedetail.homework.notice;

import org.json.JSONObject;

/**
 * One essay-correction notice (申论批改通知): the id opens the graded hand-in
 * (CorrectionWorkDetailActivity), isRead tells whether it was opened before.
 */
public class NoticeShenlunModel {

    private String id;
    private String title;
    private String content;
    private String createTime;
    private boolean read;

    /**
     * Missing texts become ""; isRead is 1 for a read notice.
     */
    public NoticeShenlunModel(JSONObject obj) {
        id = text(obj.optString("id"));
        title = text(obj.optString("title"));
        content = text(obj.optString("content"));
        createTime = text(obj.optString("createTime"));
        read = obj.optInt("isRead") == 1;
    }

    private static String text(String s) {
        return s == null || "null".equals(s) ? "" : s;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
