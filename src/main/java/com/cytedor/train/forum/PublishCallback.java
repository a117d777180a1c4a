package com.cytedor.train.forum;

import android.app.Activity;

import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.util.DialogUtil;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * The post sent: a toast and back to the list, which reloads when it shows again. A refusal (the
 * server's message is shown) enables sending again.
 */
class PublishCallback extends CommonStringCallback {

    private final ForumCommentActivity activity;

    PublishCallback(ForumCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doSuccess(JSONObject json) {
        activity.sending = false;
        DialogUtil.showToast(activity, R.string.docforum_post_success);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void fail() {
        activity.sending = false;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        activity.sending = false;
    }
}
