/*
 * Closes the progress dialog passed in by the caller on both success and error. It then lets
 * CommonStringCallback handle the reply, and doSuccess marks the collect button as selected.
 */
package com.cytedor.train.depth;

import android.app.ProgressDialog;

import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.util.DialogUtil;
import com.cytedor.train.util.UIHelper;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 收藏深度文章的结果: 成功时图标选中并提示; 出错由 CommonStringCallback 提示.
 */
class CollectCallback extends CommonStringCallback {

	private final DepthDetailActivity activity;
	private final ProgressDialog dialog;

	CollectCallback(DepthDetailActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onResponse(String response) {
		// Closing comes before delegating, so the dialog is already gone when the parent handles
		// the reply or shows its toast.
		UIHelper.closeProgress(dialog);
		super.onResponse(response);
	}

	@Override
	public void onError(Call call, Exception e) {
		UIHelper.closeProgress(dialog);
		super.onError(call, e);
	}

	@Override
	public void doSuccess(JSONObject json) {
		activity.collectButton.setImageResource(R.drawable.collection_icon_sel);
		DialogUtil.showToast(activity, R.string.collection_success);
	}
}
