package com.cytedor.train.info;

import com.cytedor.train.R;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.util.InputDialog;
import com.cytedor.train.util.UIHelper;

import org.json.JSONObject;

/**
 * The comment a logged-in user typed in the comment box: sent for the article; when stored, the
 * article is opened again so that its page shows the comment. The server refuses an empty one.
 */
class LoginCallback implements InputDialog.OnInputOKListener {

    private final InfoDetailActivity owner;

    LoginCallback(InfoDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void OnInputOK(String result) {
        if (owner.article == null) {
            return;
        }
        ApiClient.addComment(result, "article", owner.article.getId() + "", new CommonStringCallback() {
            @Override
            public void doSuccess(JSONObject json) {
                UIHelper.showToastAsCenter(owner, R.string.comment_success);
                owner.openArticle();
            }
        });
    }
}
