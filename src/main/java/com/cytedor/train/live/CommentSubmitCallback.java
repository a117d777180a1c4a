package com.cytedor.train.live;

import com.cytedor.train.api.CommonStringCallback;

import org.json.JSONObject;

/**
 * A comment was stored: the count shows the server's new number and the comments reload from the
 * first page.
 */
class CommentSubmitCallback extends CommonStringCallback {

    private final LiveDetailActivity owner;

    CommentSubmitCallback(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void doSuccess(JSONObject json) {
        owner.commentCountTv.setText(json.optString("obj"));
        owner.refreshListener.onPullDownToRefresh(null);
    }
}
