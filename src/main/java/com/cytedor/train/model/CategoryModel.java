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

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
