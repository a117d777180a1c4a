/*
 * One instance is both the input dialog's OK listener and the reply callback of the request that
 * listener sends. The post id therefore travels from the tap to the reply.
 */
package com.cytedor.train.forum;

import com.cytedor.train.R;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.util.DialogUtil;
import com.cytedor.train.util.InputDialog;

import org.json.JSONObject;

/**
 * The comment typed for a post: sent, then the list is loaded again to show it under the post.
 */
class PostCommentCallback extends CommonStringCallback implements InputDialog.OnInputOKListener {

    private final ForumFragment fragment;
    private final int postId;

    PostCommentCallback(ForumFragment fragment, int postId) {
        this.fragment = fragment;
        this.postId = postId;
    }

    @Override
    public void OnInputOK(String result) {
        // The post id goes out as a string built by concatenation, under the module name "forum".
        ApiClient.addComment(result, "forum", "" + postId, this);
    }

    @Override
    public void doSuccess(JSONObject json) {
        // A reply that arrives after the fragment has left its activity shows nothing and reloads
        // nothing.
        if (fragment.getActivity() == null) {
            return;
        }
        DialogUtil.showToast(fragment.getActivity(), R.string.comment_success);
        // The page is reset to 1 before loading, so the list is fetched again from the start.
        fragment.page = 1;
        fragment.showLoading(false);
    }
}
