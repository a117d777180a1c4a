/*
 * Rebuilds LiveTabFragment's category list from the reply's obj array, then refreshes the pager
 * adapter and rebinds the tab strip.
 */
package com.cytedor.train.live;

import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.model.CategoryModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The live categories: one tab each, then the first tab's list is shown.
 */
class CategoryListCallback extends CommonStringCallback {

    private final LiveTabFragment owner;

    CategoryListCallback(LiveTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void doSuccess(JSONObject json) {
        JSONArray array = json.optJSONArray("obj");
        owner.categories.clear();
        // A missing obj array counts as zero items, so the list ends empty instead of throwing;
        // entries that are not JSON objects are skipped.
        for (int i = 0, len = array == null ? 0 : array.length(); i < len; i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                owner.categories.add(new CategoryModel(item));
            }
        }
        // The adapter is notified first, so setViewPager sees the updated pages when it rebuilds
        // the tabs.
        owner.pagerAdapter.notifyDataSetChanged();
        owner.tabLayout.setViewPager(owner.viewPager);
    }
}
