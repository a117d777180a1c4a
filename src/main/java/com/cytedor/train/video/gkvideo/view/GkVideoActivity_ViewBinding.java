/*
 * Connects a GkVideoActivity to the views in its layout. The constructor looks up each view by
 * resource id and stores it in the activity's fields. It also attaches debounced click listeners
 * that call the activity's handler methods. unbind reverses this: it nulls the same fields and
 * detaches the listeners, and a second call throws. Both are marked to run on the UI thread.
 */
package com.cytedor.train.video.gkvideo.view;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.pili.pldroid.player.widget.PLVideoView;
import com.cytedor.train.R;
import com.cytedor.train.video.VideoPlayerWithControl;

/**
 * T lets a subclass of GkVideoActivity reuse these bindings; target is kept until unbind so the
 * listener callbacks and the clearing steps can reach it.
 */
public class GkVideoActivity_ViewBinding<T extends GkVideoActivity> implements Unbinder {
    protected T target;

    /**
     * The four clickable views are held here, apart from the activity's fields, so unbind can
     * remove their listeners even though shareClick has no matching field on the activity.
     */
    private View downloadClick;
    private View cancelClick;
    private View setUpClick;
    private View shareClick;

    @UiThread
    public GkVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws an exception quoting the description string if the id is
        // missing from source or the view has the wrong class, so the layout and these fields must
        // change together.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.addComment = Utils.findRequiredViewAsType(source, R.id.tv_add_comment, "field 'addComment'", TextView.class);
        // The download view is both a field and a click source, so it is found untyped first, then
        // cast for the field and given a listener.
        downloadClick = Utils.findRequiredView(source, R.id.iv_download, "field 'downloadIv' and method 'clickDownload'");
        target.downloadIv = Utils.castView(downloadClick, R.id.iv_download, "field 'downloadIv'", ImageView.class);
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap calls clickDownload only once.
        downloadClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickDownload();
            }
        });
        target.commentNumtv = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNumtv'", TextView.class);
        target.commentContent = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'commentContent'", EditText.class);
        target.expTv1 = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expTv1'", ExpandableTextView.class);
        target.expTv2 = Utils.findRequiredViewAsType(source, R.id.expand_text_view2, "field 'expTv2'", ExpandableTextView.class);
        target.expTv3 = Utils.findRequiredViewAsType(source, R.id.expand_text_view3, "field 'expTv3'", ExpandableTextView.class);

        target.rl_comment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rl_comment'", RecyclerView.class);
        // loadingPage and listLoadingView are bound as plain View, so any view class in the layout
        // fits them.
        target.loadingPage = Utils.findRequiredView(source, R.id.loading_page_loading, "field 'loadingPage'");
        target.listLoadingView = Utils.findRequiredView(source, R.id.list_loading, "field 'listLoadingView'");
        target.audioGroupView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioGroupView'", RelativeLayout.class);
        target.audioPause = Utils.findRequiredViewAsType(source, R.id.audio_pause, "field 'audioPause'", ImageView.class);
        target.timerProgress = Utils.findRequiredViewAsType(source, R.id.timer_progress, "field 'timerProgress'", TextView.class);
        target.timerFinal = Utils.findRequiredViewAsType(source, R.id.timer_final, "field 'timerFinal'", TextView.class);
        target.mVideoSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'mVideoSwitch'", TextView.class);
        // The cancel and set-up views follow the same pattern as the download view, each routed to
        // its own activity method.
        cancelClick = Utils.findRequiredView(source, R.id.video_cancel, "field 'mVideoCancel' and method 'onInstallCancel'");
        target.mVideoCancel = Utils.castView(cancelClick, R.id.video_cancel, "field 'mVideoCancel'", TextView.class);
        cancelClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInstallCancel();
            }
        });
        setUpClick = Utils.findRequiredView(source, R.id.video_setUp, "field 'mVideoSetUp' and method 'onInstallSetUp'");
        target.mVideoSetUp = Utils.castView(setUpClick, R.id.video_setUp, "field 'mVideoSetUp'", TextView.class);
        setUpClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInstallSetUp();
            }
        });
        target.musicProgress = Utils.findRequiredViewAsType(source, R.id.audio_seekBar, "field 'musicProgress'", SeekBar.class);
        target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", VideoPlayerWithControl.class);
        target.mViewVideoMarginTop = Utils.findRequiredView(source, R.id.view_video_margin_top, "field 'mViewVideoMarginTop'");
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.VideoView, "field 'mVideoView'", PLVideoView.class);
        target.playerParent = Utils.findRequiredViewAsType(source, R.id.player_parent, "field 'playerParent'", RelativeLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.LoadingView, "field 'loadingView'", LinearLayout.class);
        target.mVideoInstall = Utils.findRequiredViewAsType(source, R.id.video_install, "field 'mVideoInstall'", RelativeLayout.class);
        // Only a listener is bound for share; the activity has no field for this view, so
        // shareClick is the only reference unbind can use to detach it.
        shareClick = Utils.findRequiredView(source, R.id.iv_share, "method 'clickShare'");
        shareClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickShare();
            }
        });
    }

    /**
     * Because of CallSuper, a subclass overriding unbind must call this implementation so the
     * fields and listeners below are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copying into a local and checking for null makes a second unbind fail with a clear
        // message instead of a NullPointerException on the fields below.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing these fields drops the activity's references to its view tree, so the views can
        // be collected and are not touched after unbinding.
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

        // Listeners are removed before the views are dropped because each anonymous listener holds
        // the activity; leaving them set would keep it reachable through the views.
        downloadClick.setOnClickListener(null);
        downloadClick = null;
        cancelClick.setOnClickListener(null);
        cancelClick = null;
        setUpClick.setOnClickListener(null);
        setUpClick = null;
        shareClick.setOnClickListener(null);
        shareClick = null;

        // Nulling target last marks the binding as cleared for the check at the top.
        this.target = null;
    }
}
