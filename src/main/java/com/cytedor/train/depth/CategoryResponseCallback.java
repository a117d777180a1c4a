/*
 * Rebuilds the category pages of a DepthTabFragment from the server's "obj" array. It writes
 * straight into the fragment's list, then refreshes the pager adapter and rebinds the tab bar.
 */
package com.cytedor.train.depth;

import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.model.CategoryModel;
import com.cytedor.train.util.DialogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 深度分类: 每个分类一页; 加载框由 CommonStringCallback 关闭.
 */
class CategoryResponseCallback extends CommonStringCallback {

	private final DepthTabFragment fragment;

	CategoryResponseCallback(DepthTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doSuccess(JSONObject json) {
		// Ignores the reply once the fragment is no longer attached to an activity.
		if (fragment.getActivity() == null) {
			return;
		}
		// The old list is cleared first, so an empty reply leaves no pages, and the adapter is
		// still notified before the toast.
		fragment.categories.clear();
		JSONArray array = json.optJSONArray("obj");
		if (array == null || array.length() < 1) {
			fragment.pagerAdapter.notifyDataSetChanged();
			DialogUtil.showToast(fragment.getActivity(), R.string.content_empty);
			return;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			// Null entries in the array are skipped rather than becoming pages.
			if (item != null) {
				fragment.categories.add(new CategoryModel(item));
			}
		}
		fragment.pagerAdapter.notifyDataSetChanged();
		// 重新绑定, 标签栏按新的分类生成标题
		fragment.tabLayout.setViewPager(fragment.viewPager);
	}
}
