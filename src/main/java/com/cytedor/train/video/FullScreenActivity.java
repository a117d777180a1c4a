/*
 * Plays a downloaded video from local storage in a full-screen window with a system media
 * controller. onCreate builds the view tree in code, works out the file path from the
 * DownloadModel's URL and starts playback; onPause pauses it.
 */
package com.cytedor.train.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.cytedor.train.constants.DownloadConstants;
import com.cytedor.train.model.DownloadModel;
import com.cytedor.train.platform.util.MD5Helper;
import com.cytedor.train.util.FileHelper;

/**
 * Plays a finished download of a video or live class full screen from its local file (extra
 * "model", a DownloadModel; the file is named as DownloadService saved it).
 */
public class FullScreenActivity extends Activity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, which hides the status bar for this
        // window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DownloadModel model = getIntent().getParcelableExtra("model");
        // Without a model there is nothing to play: the screen closes and videoView stays null.
        if (model == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView title = new TextView(this);
        title.setText(model.getTitle());
        title.setTextColor(0xFFFFFFFF);
        // Added after the video, the title sits on top of it in the FrameLayout, as white text in
        // the top start corner against the black background.
        root.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        root.setBackgroundColor(0xFF000000);
        setContentView(root);

        videoView.setMediaController(new MediaController(this));
        // This path must match the name the download was saved under: the download folder, then
        // MD5Helper.md5 of the URL, a dot, and FileHelper.getExtension of the URL.
        videoView.setVideoPath(DownloadConstants.DOWNLOAD_PATH + MD5Helper.md5(model.getUrl()) + "."
                + FileHelper.getExtension(model.getUrl()));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // videoView is null when onCreate returned early for a missing model.
        if (videoView != null) {
            videoView.pause();
        }
    }
}
