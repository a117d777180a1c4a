package com.cytedor.train.video.gkvideo.view;

import android.support.annotation.at;
import android.support.annotation.i;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.a_2;
import butterknife.internal.d;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.pili.pldroid.player.widget.PLVideoView;
import com.cytedor.train.R;
import com.cytedor.train.video.VideoPlayerWithControl;

/**
 * Binds the views of a GkVideoActivity to its fields and click handlers. One instance serves one
 * target, and unbind returns that target to its unbound state.
 */
public class GkVideoActivity_ViewBinding<T extends GkVideoActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are also kept here so that unbind can detach their listeners after the
     * target's fields are nulled. The share view has no field on the target and is reachable only
     * through shareClick.
     */
    private View downloadClick;
    private View cancelClick;
    private View setUpClick;
    private View shareClick;

    @at
    public GkVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = d.b(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAuthor = d.b(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvTime = d.b(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.addComment = d.b(source, R.id.tv_add_comment, "field 'addComment'", TextView.class);
        // This view is looked up once and serves as both the click source and the downloadIv
        // field, so the field and the listener always refer to the same view.
        downloadClick = d.a(source, R.id.iv_download, "field 'downloadIv' and method 'clickDownload'");
        target.downloadIv = d.c(downloadClick, R.id.iv_download, "field 'downloadIv'", ImageView.class);
        downloadClick.setOnClickListener(new a_2() {
            @Override
            public void doClick(View view) {
                target.clickDownload();
            }
        });
        target.commentNumtv = d.b(source, R.id.comment_num, "field 'commentNumtv'", TextView.class);
        target.commentContent = d.b(source, R.id.et_comment, "field 'commentContent'", EditText.class);
        target.expTv1 = d.b(source, R.id.expand_text_view, "field 'expTv1'", ExpandableTextView.class);
        target.expTv2 = d.b(source, R.id.expand_text_view2, "field 'expTv2'", ExpandableTextView.class);
        target.expTv3 = d.b(source, R.id.expand_text_view3, "field 'expTv3'", ExpandableTextView.class);

        target.rl_comment = d.b(source, R.id.rl_comment, "field 'rl_comment'", RecyclerView.class);
        target.loadingPage = d.a(source, R.id.loading_page_loading, "field 'loadingPage'");
        target.listLoadingView = d.a(source, R.id.list_loading, "field 'listLoadingView'");
        target.audioGroupView = d.b(source, R.id.audio_view, "field 'audioGroupView'", RelativeLayout.class);
        target.audioPause = d.b(source, R.id.audio_pause, "field 'audioPause'", ImageView.class);
        target.timerProgress = d.b(source, R.id.timer_progress, "field 'timerProgress'", TextView.class);
        target.timerFinal = d.b(source, R.id.timer_final, "field 'timerFinal'", TextView.class);
        target.mVideoSwitch = d.b(source, R.id.tv_switch, "field 'mVideoSwitch'", TextView.class);
        cancelClick = d.a(source, R.id.video_cancel, "field 'mVideoCancel' and method 'onInstallCancel'");
        target.mVideoCancel = d.c(cancelClick, R.id.video_cancel, "field 'mVideoCancel'", TextView.class);
        cancelClick.setOnClickListener(new a_2() {
            @Override
            public void doClick(View view) {
                target.onInstallCancel();
            }
        });
        setUpClick = d.a(source, R.id.video_setUp, "field 'mVideoSetUp' and method 'onInstallSetUp'");
        target.mVideoSetUp = d.c(setUpClick, R.id.video_setUp, "field 'mVideoSetUp'", TextView.class);
        setUpClick.setOnClickListener(new a_2() {
            @Override
            public void doClick(View view) {
                target.onInstallSetUp();
            }
        });
        target.musicProgress = d.b(source, R.id.audio_seekBar, "field 'musicProgress'", SeekBar.class);
        target.detailPlayer = d.b(source, R.id.detail_player, "field 'detailPlayer'", VideoPlayerWithControl.class);
        target.mViewVideoMarginTop = d.a(source, R.id.view_video_margin_top, "field 'mViewVideoMarginTop'");
        target.mVideoView = d.b(source, R.id.VideoView, "field 'mVideoView'", PLVideoView.class);
        target.playerParent = d.b(source, R.id.player_parent, "field 'playerParent'", RelativeLayout.class);
        target.loadingView = d.b(source, R.id.LoadingView, "field 'loadingView'", LinearLayout.class);
        target.mVideoInstall = d.b(source, R.id.video_install, "field 'mVideoInstall'", RelativeLayout.class);
        // Only a click handler is bound for the share icon. No field on the target holds this
        // view.
        shareClick = d.a(source, R.id.iv_share, "method 'clickShare'");
        shareClick.setOnClickListener(new a_2() {
            @Override
            public void doClick(View view) {
                target.clickShare();
            }
        });
    }

    @Override
    @i
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so unbind must run exactly once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvAuthor = null;
        target.tvTime = null;
        target.addComment = null;
        target.downloadIv = null;
        target.commentNumtv = null;
        target.commentContent = null;
        target.expTv1 = null;
        target.expTv2 = null;
        target.expTv3 = null;
        target.rl_comment = null;
        target.loadingPage = null;
        target.listLoadingView = null;
        target.audioGroupView = null;
        target.audioPause = null;
        target.timerProgress = null;
        target.timerFinal = null;
        target.mVideoSwitch = null;
        target.mVideoCancel = null;
        target.mVideoSetUp = null;
        target.musicProgress = null;
        target.detailPlayer = null;
        target.mViewVideoMarginTop = null;
        target.mVideoView = null;
        target.playerParent = null;
        target.loadingView = null;
        target.mVideoInstall = null;

        // Removing the listeners stops the views from holding the anonymous handlers, each of
        // which captures the target.
        downloadClick.setOnClickListener(null);
        downloadClick = null;
        cancelClick.setOnClickListener(null);
        cancelClick = null;
        setUpClick.setOnClickListener(null);
        setUpClick = null;
        shareClick.setOnClickListener(null);
        shareClick = null;

        // This is cleared last because it is the value the guard above checks on a repeated call.
        this.target = null;
    }
}
