/*
 * Plays one video item passed in through the launching intent and shows its title above the
 * player. onCreate reads the model from the intent extras, builds the presenter and sets global
 * player options. It then looks up and sizes the views in init() and starts playback in
 * videoSetting(); init must run first because videoSetting uses the views it finds. A missing
 * model or a missing URL closes the screen at once, lifecycle callbacks pause, resume and release
 * the player, and a back press leaves full screen before it closes the activity.
 */
package com.cytedor.train.home.fragment.tv.video;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.VideoManager;
import com.shuyu.gsyvideoplayer.utils.PlayerConfig;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.cytedor.train.R;
import com.cytedor.train.home.model.TvListModel;
import com.cytedor.train.ui.MyStandArdGSYVideoPlayer;

public class TvVideoActivity extends AppCompatActivity implements TvVideoActivityContract.View {
    public final String TAG = TvVideoActivity.class.getSimpleName();

    private TvVideoActivityContract.Presenter presenter;

    private MyStandArdGSYVideoPlayer videoPlayer;

    private ImageView ivShare;

    private ImageView ivClose;

    private RelativeLayout realtabcontent;

    private TextView tvTitle;
    private int screenWidth;
    private int screenheight;
    private OrientationUtils orientationUtils;
    private String url;
    private String title;

    private TvListModel tvListModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        //起始的铺满
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Bundle data = getIntent().getBundleExtra("data");

        tvListModel = data.getParcelable("model");

        // Returning right after finish() matters: finish does not stop onCreate, and every step
        // below dereferences the model.
        if (tvListModel == null) {
            finish();
            return;
        }

        // Creating the presenter also starts its background image fetch, so the share thumbnail is
        // prepared while the video loads.
        presenter = new TvVideoActivityPresenter(this, tvListModel);

        PlayerConfig.setCacheEnabled();

        PlayerConfig.setDefaultRender(); // 渲染
        init();
        videoSetting();
    }

    private void init() {
        tvTitle = findViewById(R.id.tv_title);
        ivShare = findViewById(R.id.iv_share);
        ivClose = findViewById(R.id.iv_close);
        realtabcontent = findViewById(R.id.realtabcontent);
        videoPlayer = findViewById(R.id.video_player);

        // 隐藏分享按钮
        ivShare.setVisibility(View.GONE);
        ivClose.setOnClickListener(v -> this.finish());
        // The listener stays attached even though the button is hidden above, so making the button
        // visible again is enough to bring back the share dialog.
        ivShare.setOnClickListener(v -> presenter.setUpShareWindow(this));

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenheight = getResources().getDisplayMetrics().heightPixels;

        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = realtabcontent.getLayoutParams();

        // The player takes the full width and a third of the screen height, e.g. a 1080 x 1920
        // pixel screen gives 1080 x 640; the container only has its width set and keeps its
        // height.
        layoutParams.width = screenWidth;
        layoutParams.height = this.screenheight / 3;

        layoutParams2.width = screenWidth;

        videoPlayer.setLayoutParams(layoutParams);
        realtabcontent.setLayoutParams(layoutParams2);
    }

    private void videoSetting() {
        url = tvListModel.getUrl();
        title = tvListModel.getTitle();
        // A null URL ends the screen before orientationUtils is created, which is why onDestroy
        // and onBackPressed check it for null.
        if (url != null) {
            videoPlayer.setUp(url, true, null);
            tvTitle.setText(title);
        } else {
            /*没地址返回*/
            finish();
            return;
        }

        orientationUtils = new OrientationUtils(this, videoPlayer);

        videoPlayer.setIsTouchWiget(true);
        videoPlayer.setShowFullAnimation(true);
        // 全屏的时候一些 （返回键/title）等需要自定义的隐藏
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);

        //设置返回键
        videoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.enterFullscreen();
                //第一个参数是否需要隐藏actionbar，第二个参数是否需要隐藏statusbar
                videoPlayer.startWindowFullscreen(TvVideoActivity.this, false, true, orientationUtils);
            }
        });
        videoPlayer.startPlayLogic();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the player's paused state in step with the activity being in the foreground or
        // not.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player manager is released through its static call, then the orientation helper if
        // it was ever created.
        VideoManager.release();
        if (orientationUtils != null)
            orientationUtils.release();
    }




    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToPortrait();
        }
        // A true result means the press was spent leaving full screen, so the activity stays open;
        // otherwise the player's callbacks are cleared before the default back handling finishes
        // it.
        if (VideoManager.backFromFullscreen(this)) {
            return;
        }
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void setPresenter(TvVideoActivityContract.Presenter presenter) {
        // onCreate already assigns the presenter directly; this setter from the view contract
        // replaces it if called.
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        // The activity itself is the context the presenter uses for toasts and resources.
        return this;
    }

}
