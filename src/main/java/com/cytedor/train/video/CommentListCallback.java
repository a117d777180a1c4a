/*
 * Writes straight into the owner's comments, page, commentsLoading and commentAdapter fields. The
 * loading flag is cleared on success, on fail and on onError alike, so another page can be
 * requested after any outcome.
 */
package com.cytedor.train.video;

import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.model.CommentModel;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * One page of the video's comments (obj.content): page 1 replaces the list, later pages are
 * appended; an empty later page leaves page where it was.
 */
class CommentListCallback extends CommonStringCallback {

    final VideoDetailActivity owner;

    CommentListCallback(VideoDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void doSuccess(JSONObject json) {
        owner.commentsLoading = false;
        JSONObject obj = json.optJSONObject("obj");
        // A missing obj or content array counts as an empty page.
        JSONArray content = obj == null ? null : obj.optJSONArray("content");
        int count = content == null ? 0 : content.length();
        // Page 1 clears the list even when the reply is empty, leaving no comments. For a later
        // page, asking for page 3 and getting nothing sets page back to 2, so the next load asks
        // for page 3 again.
        if (owner.page == 1) {
            owner.comments.clear();
        } else if (count == 0) {
            owner.page--;
        }
        for (int i = 0; i < count; i++) {
            JSONObject item = content.optJSONObject(i);
            if (item != null) {
                owner.comments.add(new CommentModel(item));
            }
        }
        owner.commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void fail() {
        owner.commentsLoading = false;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        owner.commentsLoading = false;
    }
}
