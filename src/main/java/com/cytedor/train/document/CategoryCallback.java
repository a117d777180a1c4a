/*
 * Fills a DocumentTabFragment's categories list from the reply's obj array, then refreshes the
 * fragment's pager and tab strip. It writes into the fragment's fields directly and reads nothing
 * back.
 */
package com.cytedor.train.document;

import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.model.CategoryModel;
import com.cytedor.train.util.DialogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资料分类: one tab per category; none gives a toast and no pages.
 */
class CategoryCallback extends CommonStringCallback {

    private final DocumentTabFragment fragment;

    CategoryCallback(DocumentTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doSuccess(JSONObject json) {
        // A detached fragment has no activity for the toast or its views, so the reply is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        // Cleared before the empty check, so an empty reply leaves categories empty while the
        // return below skips notifyDataSetChanged.
        fragment.categories.clear();
        JSONArray array = json.optJSONArray("obj");
        if (array == null || array.length() < 1) {
            DialogUtil.showToast(fragment.getActivity(), R.string.content_empty);
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries that are not JSON objects are skipped, so the tab count can be below the
            // array length; [ {…}, 5 ] gives one tab.
            if (item != null) {
                fragment.categories.add(new CategoryModel(item));
            }
        }
        // The adapter learns the new count first, so the tab strip is rebound to a pager whose
        // page count already matches categories.
        fragment.pagerAdapter.notifyDataSetChanged();
        // attached again so that the tab strip takes the new titles
        fragment.tabLayout.setViewPager(fragment.viewPager);
    }
}
