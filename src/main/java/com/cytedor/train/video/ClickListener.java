/*
 * Routes clicks on the video detail screen to the owning VideoDetailActivity by view id. It also
 * receives the comment dialog's text for submission. Views with other ids are ignored.
 */
package com.cytedor.train.video;

import android.content.Intent;
import android.view.View;

import com.cytedor.train.R;
import com.cytedor.train.settings.ShareActivity;
import com.cytedor.train.util.CommentHelper;
import com.cytedor.train.util.InputDialog;
import com.cytedor.train.util.LoginManager;
import com.umeng.analytics.MobclickAgent;

/**
 * The detail's buttons: show more or less of the description, comment, share, collect or
 * un-collect (logged in), download.
 */
class ClickListener implements View.OnClickListener, InputDialog.OnInputOKListener {

    private final VideoDetailActivity owner;

    ClickListener(VideoDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.detailAnchorIv) {
            owner.toggleDetail();
        } else if (id == R.id.rl_comment) {
            // Passing this as the input listener sends the typed text back to OnInputOK.
            CommentHelper.showCommentDialog(owner, this);
        } else if (id == R.id.share) {
            // An analytics event named by the share string is recorded before ShareActivity opens
            // with the video's title, speaker, cover and video URL as extras.
            MobclickAgent.onEvent(owner, owner.getString(R.string.share));
            Intent intent = new Intent(owner, ShareActivity.class);
            intent.putExtra("title", owner.videoModel.getTitle());
            intent.putExtra("text", owner.videoModel.getSpeaker());
            intent.putExtra("cover", owner.videoModel.getCoverUrl());
            intent.putExtra("targeUrl", owner.videoModel.getVideoUrl());
            intent.putExtra("type", "video");
            owner.startActivity(intent);
        } else if (id == R.id.collect) {
            // Collecting is toggled only when LoginManager.loginCheckRedirect() returns true.
            if (LoginManager.loginCheckRedirect()) {
                owner.toggleCollect();
            }
        } else if (id == R.id.downloadGreyIv) {
            owner.downloadVideo();
        }
    }

    @Override
    public void OnInputOK(String result) {
        // The dialog's text goes unchanged to the owner, which sends the comment.
        owner.submitComment(result);
    }
}
