/*
 * Adds a playback speed control and a frame screenshot to the library's standard player, using a
 * custom layout. init wires the two extra text views after the base setup. When the player
 * switches to fullscreen, the base class creates a second instance of this class;
 * startWindowFullscreen pushes this instance's fields and speed label into it, and
 * resolveNormalVideoShow pulls them back on return. Speed changes, screenshots and the rotation
 * and show-type refreshes each do nothing until mHadPlay is set.
 */
package com.cytedor.train.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.utils.FileUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.cytedor.train.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Player with two extra controls, a speed cycle and a screenshot button. It carries
 * mSourcePosition, mType, mTransformSize and the speed across the switch to and from the
 * fullscreen player.
 */
public class VideoPlayerWithControl extends StandardGSYVideoPlayer {
    /**
     * Label for the current speed; its text is copied between the normal and fullscreen instances
     * so both show the same value.
     */
    private TextView changeSpeed;
    private TextView shot;

    /**
     * These three fields are only copied between the two player instances in this class; nothing
     * shown here reads them otherwise.
     */
    private int mType = 0;
    private int mTransformSize = 0;
    private int mSourcePosition = 0;
    /**
     * Starts at 1 and changeSpeed moves it through 1, 1.5, 2, 0.5, 0.25; all five are exact in
     * binary floating point, so the == checks in changeSpeed match reliably.
     */
    private float speed = 1.0f;

    protected ImageView mStartButton;
    protected ImageView mVideoProblem;

    public VideoPlayerWithControl(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VideoPlayerWithControl(Context context) {
        super(context);
    }

    public VideoPlayerWithControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // The lookups below run after super.init, which sets up this view from the layout returned
        // by getLayoutId.
        super.init(context);

        changeSpeed = (TextView) findViewById(R.id.change_speed);
        changeSpeed.setOnClickListener(view -> changeSpeed());

        shot = (TextView) findViewById(R.id.shot);
        shot.setOnClickListener(view -> shotImage(view));
    }


    @Override
    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
        super.onSurfaceSizeChanged(surface, width, height);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // Rotation is applied again from mRotate each time a surface becomes available.
        resolveRotateUI();
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_with_control;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base class builds the fullscreen player as this same class, which makes the cast
        // hold.
        VideoPlayerWithControl imageGSYVideoPlayer = (VideoPlayerWithControl) super.startWindowFullscreen
                (context, actionBar, statusBar);
        imageGSYVideoPlayer.mSourcePosition = mSourcePosition;
        imageGSYVideoPlayer.mType = mType;

        imageGSYVideoPlayer.mTransformSize = mTransformSize;
        // Only the field and label are copied; setSpeedPlaying is not called on the new instance
        // here.
        imageGSYVideoPlayer.speed = speed;
        imageGSYVideoPlayer.changeSpeed.setText(changeSpeed.getText());
        // Both calls return at once if the new player's mHadPlay is false.
        imageGSYVideoPlayer.resolveTypeUI();
        imageGSYVideoPlayer.resolveRotateUI();
        return imageGSYVideoPlayer;
    }

    @Override
    protected void resolveNormalVideoShow(final View oldF, final ViewGroup vp, final GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // gsyVideoPlayer is the fullscreen instance being left, so changes made in fullscreen,
        // such as a new speed, carry back to this player.
        if (gsyVideoPlayer != null) {
            VideoPlayerWithControl imageGSYVideoPlayer = (VideoPlayerWithControl) gsyVideoPlayer;
            mSourcePosition = imageGSYVideoPlayer.mSourcePosition;
            mType = imageGSYVideoPlayer.mType;
            mTransformSize = imageGSYVideoPlayer.mTransformSize;
            speed = imageGSYVideoPlayer.speed;
            changeSpeed.setText(imageGSYVideoPlayer.changeSpeed.getText());
            resolveTypeUI();
        }
    }

    @Override
    protected void updateStartImage() {
        // The start button is looked up again on every call rather than kept from init.
        mStartButton = ((ImageView) findViewById(R.id.start));
        if (mStartButton != null) {
            // Only the playing state shows the pause icon; error and every other state show the
            // play icon.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                mStartButton.setImageResource(com.shuyu.gsyvideoplayer.R.drawable.video_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                mStartButton.setImageResource(com.shuyu.gsyvideoplayer.R.drawable.video_click_play_selector);
            } else {
                mStartButton.setImageResource(com.shuyu.gsyvideoplayer.R.drawable.video_click_play_selector);
            }
        }
    }


    private void resolveRotateUI() {
        if (!mHadPlay) {
            return;
        }
        // mRotate is applied as degrees of view rotation, and requestLayout makes the view measure
        // again with it.
        mTextureView.setRotation((float) mRotate);
        mTextureView.requestLayout();
    }

    private void resolveTypeUI() {
        if (!mHadPlay) {
            return;
        }
        // Reapplies the player's current show type to the texture view before the layout pass.
        changeTextureViewShowType();
        if (mTextureView != null)
            mTextureView.requestLayout();
    }

    /**
     * Each tap advances the speed one step in a fixed cycle: 1 → 1.5 → 2 → 0.5 → 0.25 → 1. For
     * example, at 2 a tap sets 0.5. If speed holds any other value, no branch matches and it stays
     * as it is, but the label and player are still updated with it.
     */
    private void changeSpeed() {

        if (!mHadPlay) {
            return;
        }
        if (speed == 1) {
            speed = 1.5f;
        } else if (speed == 1.5f) {
            speed = 2f;
        } else if (speed == 2) {
            speed = 0.5f;
        } else if (speed == 0.5f) {
            speed = 0.25f;
        } else if (speed == 0.25f) {
            speed = 1f;
        }
        // %s formats the float directly, so the label shows values such as 1.0 or 0.25.
        changeSpeed.setText(String.format("播放速度: %s", speed));
        setSpeedPlaying(speed, true);
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.custom_enlarge;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.custom_shrink;
    }

    private void shotImage(View view) {
        if (!mHadPlay) {
            return;
        }
        // taskShotPic grabs the current frame and hands it to this callback, which may get null if
        // no frame could be taken.
        taskShotPic(
                bitmap -> {
                    if (bitmap != null) {
                        File pictureFile;
                        try {
                            // The name carries the current time in milliseconds, so two shots in
                            // the same millisecond share a name and the second overwrites the
                            // first.
                            pictureFile = new File(FileUtils.getPath(), "GK-" + System.currentTimeMillis() + ".jpg");
                            FileOutputStream outputStream = new FileOutputStream(pictureFile);
                            // JPEG at quality 100; the bitmap is recycled right after compressing
                            // and must not be used again.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            bitmap.recycle();
                            outputStream.close();
                            // A media-scanner broadcast for the new file, so gallery apps can
                            // index it.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(new File(pictureFile.getAbsolutePath())));
                            getContext().sendBroadcast(intent);
                        } catch (IOException e) {
                            Toast.makeText(mContext, "保存失败，请在设置中允许写入权限", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                            return;
                        }
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "获取图片失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
