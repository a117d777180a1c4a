/*
 * Reply handler for collecting an exam from ExamDetailActivity. It closes the given progress
 * dialog on any reply or error, then passes the call on to the parent.
 */
package com.cytedor.train.exam;

import android.app.ProgressDialog;

import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.util.UIHelper;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 收藏 of the exam: the icon turns solid and a toast says so.
 */
class CollectCallback extends CommonStringCallback {

    private final ExamDetailActivity owner;
    private final ProgressDialog progressDialog;

    CollectCallback(ExamDetailActivity owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        // Closed before the parent handles the reply, so the dialog goes away whatever status
        // comes back.
        UIHelper.closeProgress(progressDialog);
        super.onResponse(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        // A network error closes the dialog as well.
        UIHelper.closeProgress(progressDialog);
        super.onError(call, e);
    }

    @Override
    public void doSuccess(JSONObject json) {
        // The selected icon is set without reading obj, and the toast is centred.
        owner.collectButton.setImageResource(R.drawable.collection_icon_sel);
        UIHelper.showToastAsCenter(owner, R.string.collection_success);
    }
}
