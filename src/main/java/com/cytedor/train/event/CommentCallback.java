/*
 * Listens for the comment dialog's OK and posts the text as a comment of type activity on the
 * event held by EventDetailActivity. The reply goes to an anonymous handler.
 */
package com.cytedor.train.event;

import com.cytedor.train.R;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.util.DialogUtil;
import com.cytedor.train.util.InputDialog;

import org.json.JSONObject;

/**
 * 评论活动: 输入确认后提交; 成功后重新打开活动页面, 页面上显示新评论. 空评论由服务器拒绝并提示.
 */
class CommentCallback implements InputDialog.OnInputOKListener {

    private final EventDetailActivity activity;

    CommentCallback(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnInputOK(String result) {
        // Before the event detail has loaded there is no id to comment on, so the input is
        // dropped.
        if (activity.pluginModel == null) {
            return;
        }
        // The id is sent as a string; id 42 becomes "42".
        ApiClient.addComment(result, "activity", activity.pluginModel.getId() + "", new CommonStringCallback() {
            @Override
            public void doSuccess(JSONObject json) {
                DialogUtil.showToast(activity, R.string.comment_success);
                // Loading the page URL again brings the new comment onto the page.
                activity.loadPageUrl();
            }
        });
    }
}
