package com.cytedor.train.exam;

import com.cytedor.train.R;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.util.InputDialog;
import com.cytedor.train.util.UIHelper;

import org.json.JSONObject;

/**
 * The comment typed in the comment box: sent for the exam; when stored, the page is opened again
 * so that it shows the comment.
 */
class CommentCallback implements InputDialog.OnInputOKListener {

    private final ExamDetailActivity owner;

    CommentCallback(ExamDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void OnInputOK(String result) {
        if (owner.pluginModel == null) {
            return;
        }
        ApiClient.addComment(result, "examine", owner.pluginModel.getId() + "", new CommonStringCallback() {
            @Override
            public void doSuccess(JSONObject json) {
                UIHelper.showToastAsCenter(owner, R.string.comment_success);
                owner.openPage();
            }
        });
    }
}
