/*
 * Fills the owning InfoTabFragment's categories from the reply's obj array and refreshes the pager
 * and tab strip so that the pages follow the new list. A missing or empty array leaves the list
 * empty and shows a toast.
 */
package com.cytedor.train.info;

import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.model.CategoryModel;
import com.cytedor.train.util.UIHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资讯分类: one page per category. The loading dialog is closed by CommonStringCallback.
 */
class CategoriesCallback extends CommonStringCallback {

    private final InfoTabFragment owner;

    CategoriesCallback(InfoTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void doSuccess(JSONObject json) {
        // A fragment that is no longer attached has no activity for the toast or views, so the
        // reply is dropped.
        if (owner.getActivity() == null) {
            return;
        }
        // Clearing first makes a repeated load replace the categories instead of appending
        // duplicates, and an empty reply ends with no pages.
        owner.categories.clear();
        JSONArray array = json.optJSONArray("obj");
        if (array == null || array.length() < 1) {
            UIHelper.showToastAsCenter(owner.getActivity(), R.string.content_empty);
        } else {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    owner.categories.add(new CategoryModel(item));
                }
            }
        }
        owner.pagerAdapter.notifyDataSetChanged();
        // the tab strip takes the titles of the new pages
        owner.tabLayout.setViewPager(owner.viewPager);
    }
}
