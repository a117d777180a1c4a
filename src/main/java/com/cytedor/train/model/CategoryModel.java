package com.cytedor.train.model;

import org.json.JSONObject;

/**
 * One category tab (e.g. a course category of the 课程 tab): its id and the name shown as the tab
 * title.
 */
public class CategoryModel {

    private int id;
    private String name;

    /**
     * Missing keys give 0 and "" through optInt and optString.
     */
    public CategoryModel(JSONObject json) {
        this.id = json.optInt("id");
        this.name = json.optString("name");
    }

    /**
     * A tab made in the app (e.g. 已完成 / 未完成 of 我的考试): position is its place among the tabs,
     * pluginType the plugin it belongs to ("examine"); nothing reads those two, so they are not kept.
     */
    public CategoryModel(int id, String name, int position, String pluginType) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
