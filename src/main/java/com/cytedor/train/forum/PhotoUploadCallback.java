package com.cytedor.train.forum;

import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.util.DialogUtil;
import com.cytedor.train.util.UIHelper;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * One photo uploaded: its address goes into items at the photo's place. When none is left on its
 * way the post is sent with the addresses, comma separated, as "imgs". A failed upload stops the
 * post (the later answers are then ignored) and enables sending again.
 */
class PhotoUploadCallback extends CommonStringCallback {

    private final ForumCommentActivity activity;
    private final String photo;

    PhotoUploadCallback(ForumCommentActivity activity, String photo) {
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public void onResponse(String response) {
        // the shared progress dialog stays open until the post itself is answered
        if (activity.pendingCount > 0) {
            super.onResponse(response);
        }
    }

    @Override
    public void doSuccess(JSONObject json) {
        int index = activity.photos.indexOf(photo);
        if (index >= 0 && index < activity.items.size()) {
            activity.items.set(index, json.optString("obj"));
        }
        activity.pendingCount--;
        if (activity.pendingCount > 0) {
            DialogUtil.showProgressDialog(activity, "", activity.getString(R.string.loading), null);
            return;
        }
        StringBuilder imgs = new StringBuilder();
        for (String url : activity.items) {
            if (url != null) {
                imgs.append(imgs.length() == 0 ? "" : ",").append(url);
            }
        }
        JSONObject post = new JSONObject();
        try {
            post.put("id", Global.getString("userId"));
            post.put("content", activity.inputEditText.getText().toString());
            post.put("type", 1);
            post.put("imgs", imgs.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DialogUtil.showProgressDialog(activity, "", activity.getString(R.string.loading), null);
        ApiClient.publishPost(post.toString(), new PublishCallback(activity));
    }

    @Override
    public void fail() {
        stop();
    }

    @Override
    public void onError(Call call, Exception e) {
        if (activity.pendingCount > 0) {
            super.onError(call, e);
            DialogUtil.showToast(activity, R.string.docforum_upload_failed);
            stop();
        }
    }

    private void stop() {
        UIHelper.closeProgress();
        activity.pendingCount = -1;
        activity.sending = false;
    }
}
