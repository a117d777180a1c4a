/*
 * Routes clicks on LiveDetailActivity's detail controls by view id. As the input dialog's
 * listener, it sends the typed text either as a chat message or as a stored comment. The collect
 * button toggles on the icon's selected state, which CollectCallback, CancelCollectCallback and
 * CollectStatusCallback set.
 */
package com.cytedor.train.live;

import android.content.Intent;
import android.view.View;

import com.cytedor.train.R;
import com.cytedor.train.api.ApiClient;
import com.cytedor.train.live.chat.ChatManager;
import com.cytedor.train.settings.ShareActivity;
import com.cytedor.train.util.CommentHelper;
import com.cytedor.train.util.DialogUtil;
import com.cytedor.train.util.InputDialog;
import com.cytedor.train.util.LoginManager;
import com.umeng.analytics.MobclickAgent;

/**
 * The detail's buttons: show more or less of the description, write (a chat message while the
 * chat is shown, else a comment), share, collect or un-collect, download the recording.
 */
class DetailClickListener implements View.OnClickListener, InputDialog.OnInputOKListener {

    private final LiveDetailActivity owner;

    DetailClickListener(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // liveModel is set only when the detail reply arrives; until then every button is ignored,
        // since share, comment and collect need its title and id.
        if (owner.liveModel == null) {
            return;
        }
        if (id == R.id.detailAnchorIv) {
            owner.toggleDescription();
        } else if (id == R.id.rl_comment) {
            CommentHelper.showCommentDialog(owner, this);
        } else if (id == R.id.share) {
            MobclickAgent.onEvent(owner, owner.getString(R.string.share));
            Intent intent = new Intent(owner, ShareActivity.class);
            intent.putExtra("title", owner.liveModel.getTitle());
            intent.putExtra("text", owner.liveModel.getSpeaker());
            intent.putExtra("cover", owner.liveModel.getCoverUrl());
            intent.putExtra("targeUrl", owner.liveModel.getLiveUrl());
            intent.putExtra("type", "live");
            owner.startActivity(intent);
        } else if (id == R.id.collect) {
            // When loginCheckRedirect returns false, the tap does nothing further here.
            if (LoginManager.loginCheckRedirect()) {
                // The selected flag, not the drawable, says whether the live is collected:
                // selected means collected, so a tap cancels.
                if (owner.collectIv.isSelected()) {
                    owner.cancelCollect();
                } else {
                    owner.collectLive("live");
                }
            }
        } else if (id == R.id.downloadGreyIv) {
            owner.downloadLive();
        }
    }

    @Override
    public void OnInputOK(String result) {
        // The chat list's visibility decides where the text goes, so one dialog serves chat while
        // the chat is shown and comments otherwise.
        if (owner.chatListView.getVisibility() == View.VISIBLE) {
            ChatManager.sendMessage(result, ChatManager.TYPE_TEXT, new SendMessageCallback(owner));
        } else {
            DialogUtil.showProgressDialog(owner, "", owner.getString(R.string.loading), null);
            // The comment is sent with type "live" and the live id as a string;
            // CommentSubmitCallback then shows the new count and reloads from page 1.
            ApiClient.addComment(result, "live", "" + owner.liveModel.getId(), new CommentSubmitCallback(owner));
        }
    }
}
