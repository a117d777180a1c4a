/*
 * Click handler that resets a DepthFragment's paging fields and then starts its load.
 */
package com.cytedor.train.depth;

import android.view.View;

/**
 * 出错页的"重新加载": 从第一页重新加载.
 */
class RefreshClickListener implements View.OnClickListener {

	private final DepthFragment fragment;

	RefreshClickListener(DepthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Cleared so that a list which had reached its last page can page on after the reload.
		fragment.noMoreData = false;
		fragment.page = 1;
		fragment.loadData(true);
	}
}
