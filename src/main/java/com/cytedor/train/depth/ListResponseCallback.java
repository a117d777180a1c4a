/*
 * Parses one page of depth articles for DepthFragment, tags each one as type "depth", and updates
 * the fragment's list, its noMoreData flag and its loading view. It handles failures itself: the
 * error view is shown on a network error, on malformed JSON, and on a status other than 1, which
 * also toasts the server's errorMes.
 */
package com.cytedor.train.depth;

import com.cytedor.train.model.CommonListModel;
import com.cytedor.train.util.DialogUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * 一页深度文章: 第一页替换列表, 后面的页接在后面; 不满一页表示没有更多.
 */
class ListResponseCallback extends StringCallback {

	private final DepthFragment fragment;

	/** 发请求时的页码: 回复到达前页码可能又变了 */
	private final int page;

	ListResponseCallback(DepthFragment fragment) {
		this.fragment = fragment;
		this.page = fragment.page;
	}

	@Override
	public void onError(Call call, Exception e) {
		fragment.loadingHelper.showError();
	}

	@Override
	public void onResponse(String response) {
		// Ignores the reply once the fragment is detached.
		if (fragment.getActivity() == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(response);
			if (json.optInt("status") != 1) {
				DialogUtil.showToast(fragment.getActivity(), json.optString("errorMes"));
				fragment.loadingHelper.showError();
				return;
			}
			fragment.categoryName = response;
			JSONArray array = json.optJSONArray("obj");
			if (page == 1) {
				fragment.models.clear();
			}
			// For example, with pageSize 10, a reply of 7 items or none sets noMoreData, so the
			// next pull-up repeats this page instead of asking for the next one.
			fragment.noMoreData = array == null || array.length() < fragment.pageSize;
			for (int i = 0, len = array == null ? 0 : array.length(); i < len; i++) {
				CommonListModel model = new CommonListModel(array.getJSONObject(i));
				model.setType("depth");
				fragment.models.add(model);
			}
			fragment.loadingHelper.showSuccess();
			fragment.updateList();
		} catch (JSONException e) {
			fragment.loadingHelper.showError();
		}
	}
}
