/*
 * On a successful reply the fragment's category list is rebuilt from the "obj" array. The pager
 * adapter is then told of the change and the tab strip is bound to the pager again, so the tabs
 * follow the new list.
 */
package com.cytedor.train.forum;

import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.model.CategoryModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The forum's categories: kept for the pager, whose single page lists every post.
 */
class CategoryCallback extends CommonStringCallback {

    private final ForumTabFragment fragment;

    CategoryCallback(ForumTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doSuccess(JSONObject json) {
        // A reply that arrives after the fragment has left its activity is dropped, and no view is
        // touched.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.categories.clear();
        // When "obj" is missing or is not an array, optJSONArray gives null and the loop adds
        // nothing, so the categories stay empty. Entries that are not objects are skipped.
        JSONArray array = json.optJSONArray("obj");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                fragment.categories.add(new CategoryModel(item));
            }
        }
        fragment.pagerAdapter.notifyDataSetChanged();
        fragment.tabLayout.setViewPager(fragment.viewPager);
    }
}
