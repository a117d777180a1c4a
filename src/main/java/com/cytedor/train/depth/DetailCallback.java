/*
 * Stores the fetched article on DepthDetailActivity and loads its page. A server-reported failure
 * and a network error both switch the loading helper to its error view.
 */
package com.cytedor.train.depth;

import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.model.CommonPluginModel;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 深度文章详情: 记下文章并打开它的页面; 失败时显示出错页 (可点击重新加载).
 */
class DetailCallback extends CommonStringCallback {

	private final DepthDetailActivity activity;

	DetailCallback(DepthDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doSuccess(JSONObject json) {
		if (activity.isFinishing()) {
			return;
		}
		JSONObject obj = json.optJSONObject("obj");
		// A reply without an "obj" object sets the model to null rather than keeping an older one.
		activity.model = obj == null ? null : new CommonPluginModel(obj);
		activity.loadWebUrl();
	}

	@Override
	public void fail() {
		activity.loadingHelper.showError();
	}

	@Override
	public void onError(Call call, Exception e) {
		super.onError(call, e);
		activity.loadingHelper.showError();
	}
}
