package com.cytedor.train.model;

import org.json.JSONObject;

/**
 * The detail of a plugin item shown as a web page (article, event, depth article, document,
 * exam): the page's url, and what sharing it sends (title, text, summary, cover).
 */
public class CommonPluginModel {

    private int id;
    private String title;
    private String url;
    private String cover;
    private String content;
    private String description;
    private String summary;
    private String text;

    /**
     * Missing keys give 0 or "".
     */
    public CommonPluginModel(JSONObject json) {
        this.id = json.optInt("id");
        this.title = json.optString("title");
        this.url = json.optString("url");
        this.cover = json.optString("cover");
        this.content = json.optString("content");
        this.description = json.optString("description");
        this.summary = json.optString("summary");
        this.text = json.optString("text");
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getSummary() {
        return summary;
    }

    public String getText() {
        return text;
    }
}
