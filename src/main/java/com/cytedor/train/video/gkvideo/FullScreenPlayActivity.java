/*
 * Plays one video full screen through the GSY detail-activity base class. onCreate sets the
 * layout, draws behind a transparent status bar on API 21 and above, and hides the action bar. It
 * then runs initView (binds the player, wires the back button, asks for storage permission),
 * initData (reads the URL) and the base class's initVideoBuilderMode, in that order. initData has
 * to run before initVideoBuilderMode, because getGSYVideoOptionBuilder reads url.
 */
package com.cytedor.train.video.gkvideo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.cytedor.train.R;
import com.cytedor.train.video.VideoPlayerWithControl;

public class FullScreenPlayActivity extends GSYBaseActivityDetail<StandardGSYVideoPlayer> {

    /**
     * Both read and write storage permissions are requested together in one dialog.
     */
    private static String[] PERMISSIONS_STORAGE = {
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Request code passed with the storage permission request.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Key under which the video URL is read from the intent's "data" bundle.
     */
    public static final  String FULL_URL             = "full_url";
    /**
     * Value given to url when reading the bundle throws.
     */
    public static final  String FULL_NONE             = "empty_url";

    public VideoPlayerWithControl detailPlayer;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_activity);

        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            // Lays the content out behind the status bar, with stable insets, so the video can
            // fill the screen.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        initView();
        initData();
        initVideoBuilderMode();
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        // Looks the view up directly if the base class asks before initView has set detailPlayer.
        return detailPlayer == null ? (StandardGSYVideoPlayer) findViewById(R.id.full_videoView) : detailPlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // A blank ImageView serves as the thumbnail, so no cover image is shown.
        ImageView imageView = new ImageView(this);
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setVideoTitle(" ")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(true)
                .setSeekRatio(1.0f);
    }

    /**
     * Left empty, so the base class's full-screen action has no effect in this activity.
     */
    @Override
    public void clickForFullScreen() {

    }

    private void initView() {
        this.detailPlayer = (VideoPlayerWithControl) findViewById(R.id.full_videoView);
        resolveNormalVideoUI();
        verifyStoragePermissions();
    }

    private void initData() {
        // If the intent has no "data" bundle, getString throws NullPointerException and url
        // becomes FULL_NONE. A bundle without the FULL_URL key gives a null url instead.
        Bundle bundle = this.getIntent().getBundleExtra("data");
        try {
            url = bundle.getString(FULL_URL);
        }catch (Exception e){
            url = FULL_NONE;
        }
    }

    /**
     * 处理正常视频逻辑
     */
    private void resolveNormalVideoUI() {
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * 检验并申请写文件权限
     */
    private void verifyStoragePermissions() {
        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Only write permission is checked, but the request asks for both entries in
            // PERMISSIONS_STORAGE.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
