/*
 * Maps a click on the pull-to-refresh list to an article in DepthFragment's models. It records a
 * MobclickAgent event named after the article's title, then opens DepthDetailActivity with the
 * article id as the "id" extra.
 */
package com.cytedor.train.depth;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cytedor.train.model.CommonListModel;
import com.umeng.analytics.MobclickAgent;

/**
 * 打开深度文章; 列表的第一行是下拉刷新的头, 所以第 position 行是第 position - 1 篇.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

	private final DepthFragment fragment;

	ItemClickListener(DepthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - 1;
		// Clicks on the header (position 0 gives index -1) or on any row beyond the loaded models
		// are ignored.
		if (index < 0 || index >= fragment.models.size()) {
			return;
		}
		CommonListModel model = fragment.models.get(index);
		MobclickAgent.onEvent(fragment.getActivity(), model.getTitle());
		Intent intent = new Intent(fragment.getActivity(), DepthDetailActivity.class);
		intent.putExtra("id", model.getId());
		fragment.startActivity(intent);
	}
}
