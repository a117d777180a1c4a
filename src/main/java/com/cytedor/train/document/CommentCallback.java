package com.cytedor.train.document;

import com.cytedor.train.R;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.util.DialogUtil;
import com.cytedor.train.util.InputDialog;

import org.json.JSONObject;

/**
 * The comment typed into the comment dialog: sent for this document, then the page is loaded
 * again to show it.
 */
class CommentCallback extends CommonStringCallback implements InputDialog.OnInputOKListener {

    private final DocumentDetailActivity activity;

    CommentCallback(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnInputOK(String result) {
        if (activity.pluginModel == null) {
            return;
        }
        ApiClient.addComment(result, "material", "" + activity.pluginModel.getId(), this);
    }

    @Override
    public void doSuccess(JSONObject json) {
        if (activity.isFinishing()) {
            return;
        }
        DialogUtil.showToast(activity, R.string.comment_success);
        activity.reload();
    }
}
