/*
 * Reply handler created with a DepthDetailActivity; it writes the collected state straight into
 * that activity's collectButton field.
 */
package com.cytedor.train.depth;

import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;

import org.json.JSONObject;

/**
 * 阅读记录的回复: obj 为 1 时当前用户已收藏, 收藏图标显示为选中.
 */
class QueryCallback extends CommonStringCallback {

	private final DepthDetailActivity activity;

	QueryCallback(DepthDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doSuccess(JSONObject json) {
		// optInt gives 0 when obj is absent or not a number, so any value but 1 shows the plain
		// icon and clears an earlier selected state.
		activity.collectButton.setImageResource(json.optInt("obj") == 1
				? R.drawable.collection_icon_sel : R.drawable.collection_icon);
	}
}
