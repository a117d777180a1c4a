/*
 * Overlay placed over a video view with a title, back and download controls, a resolution picker,
 * and feedback panels for volume, brightness and seeking. setVideo must be called before gestures
 * or resolution clicks, because it stores weak references to the activity and video view. With
 * three or more URLs it also fills myUrls and starts the first non-blank source. The nested
 * GestureListener routes each scroll by where it started: volume, brightness or seek. mVolume and
 * mSeekBase hold each gesture's starting values and are reset in onDown. Delayed Handler posts
 * hide each feedback panel again after a short time.
 */
package com.cytedor.train.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.pili.pldroid.player.widget.PLVideoView;
import com.cytedor.train.R;

import java.lang.ref.WeakReference;

public class VideoHide extends LinearLayout {
    private static final String TAG = "VideoHide";
    private ImageView downloadIv;
    private TextView resolutionTv;
    /**
     * Negative until the first brightness slide reads the window value; after that it is the base
     * that slides add to.
     */
    private float mBrightness = -1f;
    private int mVolume = -1;
    /**
     * -1 means the current gesture has no seek base yet; onDown resets it together with mVolume.
     */
    private long mSeekBase = -1;
    private AudioManager mAudioManager;
    private LinearLayout volume_ll, fast_forward_ll, brightness_ll;
    private TextView fast_forward_tv, brightness_tv;
    private int mMaxVolume;
    private VerticalSeekBar mySeekBar;
    private WeakReference<Activity> weakReference;
    private WeakReference<PLVideoView> videoViewWeakReference;
    private LinearLayout resolutionLL;
    private View backIv;
    /**
     * Sources indexed by MID, HIGH and LOW; setVideo reorders its arguments into this layout.
     */
    private String[] myUrls;
    /**
     * These constants index both myUrls and resolutionBts, so resolution1, resolution2 and
     * resolution3 select middle, high and low.
     */
    private static final int MID = 0;
    private static final int HIGH = 1;
    private static final int LOW = 2;
    /**
     * Index of the source now playing; the click handler ignores a tap on the button that is
     * already selected.
     */
    private int quality = HIGH;

    private TextView[] resolutionBts = new TextView[3];

    private TextView titleTv;

    public VideoHide(Context context) {
        super(context);
        init(context);
    }

    public VideoHide(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoHide(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * With fewer than three URLs, url[0] plays alone and the download and resolution controls are
     * hidden; with no URL at all, url[0] throws ArrayIndexOutOfBoundsException. With three or
     * more, url[0] is low, url[1] middle and url[2] high, and any extra URLs are ignored.
     */
    public void setVideo(Activity activity, PLVideoView video, String... url) {
        weakReference = new WeakReference<>(activity);
        videoViewWeakReference = new WeakReference<PLVideoView>(video);
        backIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                myBackCallback.back();
            }
        });
        if (url.length < 3) {
            downloadIv.setVisibility(View.GONE);
            resolutionTv.setVisibility(View.GONE);
            resolutionTv.setEnabled(false);
            video.setVideoPath(url[0]);
        } else {
            myUrls = new String[3];
            myUrls[0] = url[1];
            myUrls[1] = url[2];
            myUrls[2] = url[0];
            // Tries middle, then low, then high, and stops at the first non-blank source. If all
            // three are blank, nothing is played. changeToResolution reads the video view, so the
            // references above must be set first.
            if (changeToResolution(MID)) {
                return;
            }
            if (changeToResolution(LOW)) {
                return;
            }
            if (changeToResolution(HIGH)) {
                return;
            }
        }
    }

    public void setMyBackCallback(BackCallBack myBackCallback) {
        this.myBackCallback = myBackCallback;
    }

    public void setVideoHideCallback(VideoHideCallback callback) {
        myVideoHideCallback = callback;
        // The button is disabled after the first tap that reaches a callback, and nothing here
        // enables it again.
        downloadIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myVideoHideCallback != null) {
                    myVideoHideCallback.download();
                    downloadIv.setEnabled(false);
                }
            }
        });
    }

    private void init(Context context) {
        // -1 is MATCH_PARENT, so the inflated layout fills this view in both directions.
        addView(LayoutInflater.from(context).inflate(R.layout.video_hide, null
                , false), new LayoutParams(-1, -1));
        downloadIv = findViewById(R.id.downloadIv);
        resolutionTv = findViewById(R.id.resolutionTv);
        mySeekBar = findViewById(R.id.mySeekBar);
        volume_ll = findViewById(R.id.volume_ll);
        fast_forward_ll = findViewById(R.id.fast_forward_ll);
        fast_forward_tv = findViewById(R.id.fast_forward_tv);
        brightness_ll = findViewById(R.id.brightness_ll);
        brightness_tv = findViewById(R.id.brightness_tv);
        resolutionLL = findViewById(R.id.resolutionLL);
        titleTv = findViewById(R.id.video_hide_title);
        backIv = findViewById(R.id.backIv);


        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Highest music-stream index, used to turn bar percentages and slide fractions into volume
        // steps.
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        resolutionBts[0] = findViewById(R.id.resolution1);
        resolutionBts[1] = findViewById(R.id.resolution2);
        resolutionBts[2] = findViewById(R.id.resolution3);
        resolutionTv.setOnClickListener(onClickListener);
        for (int i = 0; i < 3; ++i) {
            resolutionBts[i].setOnClickListener(onClickListener);
        }

        // The bar runs from 0 to 100 as a percentage of mMaxVolume. Example: with a maximum of 15,
        // progress 40 sets volume 6.
        mySeekBar.setMax(100);
        mySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int i = mMaxVolume * progress / 100;
                mAudioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC, i, 0);
                // Each progress change posts its own hide one second later; only
                // onStartTrackingTouch shows the panel.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        volume_ll.setVisibility(GONE);
                    }
                }, 1000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                volume_ll.setVisibility(VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }
        });
    }

    private BackCallBack myBackCallback;
    private VideoHideCallback myVideoHideCallback;

    public interface BackCallBack {
        void back();
    }

    public interface VideoHideCallback {
        void download();
    }

    /**
     * 滑动改变声音大小
     */
    private void onVolumeSlide(float percent) {
        // -1 means no baseline yet; the volume at the first slide of each gesture is kept as the
        // base, and later slides of that gesture add to it rather than to the current value.
        if (mVolume == -1) {
            mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mVolume < 0)
                mVolume = 0;
        }
        // percent is the upward drag as a fraction of screen height. Example: with maximum 15,
        // base 5 and a drag of 0.2, index is 3 + 5 = 8, which is then clamped to 0..max.
        int index = (int) (percent * mMaxVolume) + mVolume;
        if (index > mMaxVolume) {
            index = mMaxVolume;
        } else if (index < 0) {
            index = 0;
        }

        // 变更声音
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        // 变更进度条
        int i = index * 100 / mMaxVolume;
        volume_ll.setVisibility(VISIBLE);
        // Shows the new volume on the bar as a percentage, e.g. 8 of 15 shows 53.
        mySeekBar.setProgress(i);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                volume_ll.setVisibility(GONE);
            }
        }, 1000);
    }

    /**
     * 滑动改变亮度
     */
    private void onBrightnessSlide(float percent) {
        if (mBrightness < 0) {
            // screenBrightness is negative when the window follows the system setting. Any value
            // at or below 0 starts from 0.5, so the 0.01 floor below only lifts tiny positive
            // values.
            mBrightness = weakReference.get().getWindow().getAttributes().screenBrightness;
            if (mBrightness <= 0.00f) {
                mBrightness = 0.50f;
            }
            if (mBrightness < 0.01f) {
                mBrightness = 0.01f;
            }
        }
        // The base plus the drag fraction goes to BrightnessUtil, and its return value is shown as
        // a truncated whole percent, e.g. 0.756 shows 75%.
        float v = BrightnessUtil.brightness(weakReference.get(), mBrightness + percent);
        int i = (int) (v * 100);

        brightness_ll.setVisibility(VISIBLE);
        brightness_tv.setText(i + "%");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                brightness_ll.setVisibility(GONE);
            }
        }, 1000);
    }

    /**
     * 滑动改变视频进度
     */
    private void onVideoSlide(float percent) {
        if (mSeekBase == -1) {
            mSeekBase = videoViewWeakReference.get().getCurrentPosition();
        }
        long currentPosition = mSeekBase;
        long duration = videoViewWeakReference.get().getDuration();
        // Each horizontal pixel since the gesture start moves the target by 100 ms. Example: a 50
        // px drag right from a 60,000 ms base aims at 65,000 ms, clamped to 0..duration.
        int i = (int) (percent);
        long aimPosition = currentPosition + i * 100;
        if (aimPosition < 0) {
            aimPosition = 0;
        }
        if (aimPosition > duration) {
            aimPosition = duration;
        }
        fast_forward_ll.setVisibility(VISIBLE);
        // Example: 65,000 ms of 600,000 ms shows 01:05/10:00.
        fast_forward_tv.setText(TimeUtil.getInstance().stringForTime(aimPosition) + "/" + TimeUtil.getInstance().stringForTime(duration));
        final long finalAimPosition = aimPosition;
        // Each scroll event schedules its own seek half a second later, to the target computed at
        // that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fast_forward_ll.setVisibility(GONE);
                videoViewWeakReference.get().seekTo(finalAimPosition);
            }
        }, 500);
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // A new touch clears the volume and seek bases so the next slide reads fresh values;
            // the brightness base is kept.
            mVolume = -1;
            mSeekBase = -1;
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {

            return super.onDoubleTap(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float mOldX = e1.getRawX(), mOldY = e1.getRawY();
            int y = (int) e2.getRawY();
            int x = (int) e2.getRawX();
            // The display's pixel width and height match the raw event coordinates used for the
            // bands and fractions.
            Display disp = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int windowWidth = disp.getWidth();
            int windowHeight = disp.getHeight();


            // Bands use the down point's x: the right fifth sets volume, the left fifth
            // brightness, the rest seeks. The vertical fraction is positive when dragging up: a
            // 200 px rise on a 1000 px high screen passes 0.2.
            if (mOldX > windowWidth * 4.0 / 5)
                onVolumeSlide((mOldY - y) / windowHeight);
            else if (mOldX < windowWidth / 5.0)
                onBrightnessSlide((mOldY - y) / windowHeight);
            else {
                // The distance is measured from the gesture's down point, not per event, so each
                // scroll event computes the full offset from the position at the gesture start.
                onVideoSlide(x - mOldX);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * 视图变更收起
     */
    public void resolutionSetDown() {
        // Closes the picker list and brings back the label that shows the current resolution.
        resolutionLL.setVisibility(GONE);
        resolutionTv.setVisibility(VISIBLE);
        resolutionTv.setEnabled(true);
    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.resolutionTv:
                    // INVISIBLE keeps the label's space in the layout while the picker list is
                    // open.
                    resolutionTv.setVisibility(INVISIBLE);
                    resolutionTv.setEnabled(false);
                    resolutionLL.setVisibility(VISIBLE);
                    return;
                case R.id.resolution1:
                    if (quality == MID)
                        return;
                    changeToResolution(MID);
                    return;

                case R.id.resolution2:
                    if (HIGH == quality)
                        return;
                    changeToResolution(HIGH);
                    return;
                case R.id.resolution3:
                    if (LOW == quality)
                        return;
                    changeToResolution(LOW);
                    return;
            }
        }
    };

    /**
     * 切换影像
     */
    private boolean changeToResolution(int i) {
        // Returns false without touching playback when the slot is null or blank; setVideo uses
        // this to fall through to the next source.
        String uri = myUrls[i];
        if (uri == null || uri.trim().equals(""))
            return false;
        quality = i;
        for (int j = 0; j < 3; ++j) {
            // All three labels are reset to white before the chosen one gets the highlight colour.
            resolutionBts[j].setTextColor(getResources().getColor(R.color.white));
        }
        resolutionBts[i].setTextColor(getResources().getColor(R.color.resolution));
        resolutionTv.setText(resolutionBts[i].getText());
        resolutionSetDown();
        // The position is read before the new URI replaces the source and is restored afterwards,
        // so switching continues from about the same point.
        long currentPosition = videoViewWeakReference.get().getCurrentPosition();

        videoViewWeakReference.get().setVideoURI(Uri.parse(uri));
        videoViewWeakReference.get().seekTo(currentPosition);
        return true;
    }
}
