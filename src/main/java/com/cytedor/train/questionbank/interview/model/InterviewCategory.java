package com.cytedor.train.questionbank.interview.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 面试题库分类: one entry of getInterviewCategoryList's obj[], a category with its sub-categories
 * (the labels the user picks to open a question list).
 */
public class InterviewCategory {

    private int id;
    private String name;
    private List<SubsetBean> subset = new ArrayList<>();

    public InterviewCategory(JSONObject object) {
        id = object.optInt("id");
        name = object.optString("name");
        JSONArray array = object.optJSONArray("subset");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    subset.add(new SubsetBean(item));
                }
            }
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SubsetBean> getSubset() {
        return subset;
    }

    /**
     * A sub-category: its id is the categoryId of the question list.
     */
    public static class SubsetBean {
        private int id;
        private String name;

        public SubsetBean(JSONObject object) {
            id = object.optInt("id");
            name = object.optString("name");
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
