/*
 * Closes the progress dialog it was handed on both the response path and the error path, then
 * hands the reply to CommonStringCallback. The success step updates InfoDetailActivity's collect
 * button and tells other screens.
 */
package com.cytedor.train.info;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.util.UIHelper;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 收藏 of the article: the icon turns solid, a toast says so, and the collection lists hear of it.
 */
class CollectCallback extends CommonStringCallback {

    private final InfoDetailActivity owner;
    private final ProgressDialog progressDialog;

    CollectCallback(InfoDetailActivity owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        // Closing before super.onResponse keeps the dialog from staying up, however the base class
        // then treats the reply.
        UIHelper.closeProgress(progressDialog);
        super.onResponse(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        // The error path closes the dialog too, so a failed request does not leave it on screen.
        UIHelper.closeProgress(progressDialog);
        super.onError(call, e);
    }

    @Override
    public void doSuccess(JSONObject json) {
        owner.collectButton.setImageResource(R.drawable.collection_icon_sel);
        UIHelper.showToastAsCenter(owner, R.string.collection_success);
        // LocalBroadcastManager keeps the broadcast inside the app; receivers registered for
        // ACTION_COLLECTION_CHANGED can reload their lists.
        LocalBroadcastManager.getInstance(owner)
                .sendBroadcast(new Intent(BroadcastAction.ACTION_COLLECTION_CHANGED));
    }
}
