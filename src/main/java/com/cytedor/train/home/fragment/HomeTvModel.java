package com.cytedor.train.home.fragment;

import org.json.JSONObject;

/**
 * 头条标签: one entry of getTvTaglist, shown as one tab of HomeTvFragment.
 */
public class HomeTvModel {

    private int id;
    private String name;

    /**
     * Missing keys give 0 and "" through optInt and optString.
     */
    public HomeTvModel(JSONObject json) {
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
