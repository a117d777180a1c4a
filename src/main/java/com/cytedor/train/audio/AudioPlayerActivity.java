/*
 * Plays one audio item passed in the intent as audioModel by driving a bound MusicService rather
 * than playing the audio itself. The activity binds in onStart and unbinds in onStop. On
 * connection it registers a playback listener, fills in the title, author and cover, and syncs the
 * play button and times from the service's current state. It then starts playback if this track is
 * not already playing. Play, pause and seek go to the service through start intents and the
 * binder. The service reports back through the listener, which updates mIsPlay, the button image,
 * the times and the seek bar.
 */
package com.cytedor.train.audio;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedor.train.BaseActivity;
import com.cytedor.train.R;
import com.cytedor.train.model.AudioModel;
import com.cytedor.train.platform.util.Logger;
import com.cytedor.train.util.BackButtonOnClickListener;

import java.lang.ref.WeakReference;

/**
 * 音频播放页面
 */
public class AudioPlayerActivity extends BaseActivity {

    public static final String TAG = "AudioPlayerActivity";

    private TextView audio_title;
    private TextView audio_artitst;
    private ImageView audio_head;
    private TextView mView_tv_current_time;
    private TextView mView_tv_total_time;
    private SeekBar mView_sb_song_progress;
    private ImageView mView_ib_play_or_pause;

    /**
     * Whether the service is playing this audio; set only by service callbacks and
     * initCurrentPlayInfo, and read by the play button to choose between pause and play.
     */
    private boolean mIsPlay;

    private ClientIncomingHandler mHandler = new ClientIncomingHandler(this);

    /**
     * Non-null only between connection and onStop; seeking is skipped while it is null.
     */
    private MusicService.MusicPlaybackLocalBinder mMusicServiceBinder;

    /**
     * Track the service reports as current, null after a stop; its duration converts between
     * milliseconds and seek bar steps.
     */
    private TrackInfo mPlaySong;

    private AudioModel audioModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_player);

        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binding each time the page becomes visible lets onServiceConnected resync the views with
        // whatever the service did meanwhile.
        bindService(new Intent(AudioPlayerActivity.this, MusicService.class),
                mServiceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        super.onStop();
        unbindService(mServiceConnection);
        if (mMusicServiceBinder != null) {
            mMusicServiceBinder.unregisterOnPlaybackStateChangeListener(mOnPlaybackStateChangeListener);
            // With the binder cleared, seeks are ignored until the next connection.
            mMusicServiceBinder = null;
        }
    }

    private void initView() {
        // 返回事件监听
        findViewById(R.id.title_bar_back).setOnClickListener(new BackButtonOnClickListener(this));
        audio_title = (TextView) findViewById(R.id.audio_title);
        audio_artitst = (TextView) findViewById(R.id.audio_artitst);
        audio_head = (ImageView) findViewById(R.id.audio_head);
        mView_tv_current_time = (TextView) findViewById(R.id.time_current);
        mView_sb_song_progress = (SeekBar) findViewById(R.id.mediacontroller_progress);
        mView_tv_total_time = (TextView) findViewById(R.id.time);
        mView_ib_play_or_pause = (ImageView) findViewById(R.id.audio_play_pause);
    }

    private void initViewsSetting() {
        // Without an audioModel the page keeps its empty views, and no play or seek listeners are
        // set.
        audioModel = getIntent().getParcelableExtra("audioModel");
        if (audioModel == null)
            return;
        audio_title.setText(audioModel.getTitle());
        audio_artitst.setText(audioModel.getAuthor());
        ImageLoader.getInstance().displayImage(audioModel.getLectureImage(), audio_head);
        // Both times start at zero until the service's current position is applied.
        mView_tv_current_time.setText(TimeHelper.milliSecondsToFormatTimeString(0));
        mView_tv_total_time.setText(TimeHelper.milliSecondsToFormatTimeString(0));
        mView_ib_play_or_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AudioPlayerActivity.this, MusicService.class);
                // Pause needs no track; play sends the page's model converted to a TrackInfo.
                if (mIsPlay) {
                    intent.setAction(MusicService.ACTION_PAUSE);
                } else {
                    intent.putExtra("playing_music_item",
                            TrackInfo.audioModelToTrackInfo(audioModel));
                    intent.putExtra("click_item_in_list", true);
                    intent.setAction(MusicService.ACTION_PLAY);
                }
                // The service acts on the intent and answers through the playback listener, which
                // is what flips mIsPlay.
                startService(intent);
            }
        });
        mView_sb_song_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mMusicServiceBinder != null && mPlaySong != null) {
                    // Seek target in milliseconds: with max 100, progress 25 and a 200000 ms
                    // track, it seeks to 50000.
                    mMusicServiceBinder.seekToSpecifiedPosition(
                            seekBar.getProgress() * (int) mPlaySong.getDuration() / seekBar.getMax());
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While the user drags, the current-time label previews the target; progress 50 of
                // 100 on a 120000 ms track shows 60000 ms.
                if (fromUser && mPlaySong != null) {
                    mView_tv_current_time.setText(
                            TimeHelper.milliSecondsToFormatTimeString(
                                    progress * mPlaySong.getDuration() / seekBar.getMax()));
                }
            }
        });
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            Logger.i(TAG, "onServiceConnected");
            mMusicServiceBinder = (MusicService.MusicPlaybackLocalBinder) service;
            mMusicServiceBinder.registerOnPlaybackStateChangeListener(mOnPlaybackStateChangeListener);
            // View setup waits for the connection, so the play button's first click already has a
            // service to reach.
            initViewsSetting();
            // Order matters: audioModel must be read before initCurrentPlayInfo compares it with
            // the service's track.
            initCurrentPlayInfo(mMusicServiceBinder.getCurrentPlayInfo());
            // Starts playback on opening when the service is not already playing. If the service's
            // track is not this model, mIsPlay is false.
            if (!mIsPlay) {
                // performClick runs the play listener, so playback starts exactly as if the user
                // had tapped play.
                mView_ib_play_or_pause.performClick();
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            Logger.i(TAG, "onServiceDisconnected");
            // The binder reference is kept here; onStop is what clears it.
            if (mMusicServiceBinder != null) {
                mMusicServiceBinder.unregisterOnPlaybackStateChangeListener(mOnPlaybackStateChangeListener);
            }
        }
    };

    /**
     * Service callbacks keep the controls in step with the real playback state.
     */
    private OnPlaybackStateChangeListener mOnPlaybackStateChangeListener = new OnPlaybackStateChangeListener() {

        @Override
        public void onPlayModeChanged(int mode) {
        }

        @Override
        public void onMusicPaused() {
            mIsPlay = false;
            mView_ib_play_or_pause.setImageResource(R.drawable.play);
        }

        @Override
        public void onMusicPlayed() {
            mIsPlay = true;
            mView_ib_play_or_pause.setImageResource(R.drawable.pause);
        }

        @Override
        public void onMusicStopped() {
            mIsPlay = false;
            mView_ib_play_or_pause.setImageResource(R.drawable.play);
            mView_tv_current_time.setText(TimeHelper.milliSecondsToFormatTimeString(0));
            mView_sb_song_progress.setProgress(0);
            // Dropping the track stops progress updates and seeks from taking effect until a new
            // song starts.
            mPlaySong = null;
        }

        @Override
        public void onPlayNewSong(TrackInfo trackInfo) {
            // A new track resets the position to zero and shows its full length.
            mPlaySong = trackInfo;
            if (mPlaySong != null) {
                mView_tv_total_time.setText(TimeHelper.milliSecondsToFormatTimeString(mPlaySong.getDuration()));
                mView_tv_current_time.setText(TimeHelper.milliSecondsToFormatTimeString(0));
                mView_sb_song_progress.setProgress(0);
            }
        }

        @Override
        public void onPlayProgressUpdate(int progress) {
            if (mPlaySong != null) {
                mView_tv_total_time.setText(TimeHelper.milliSecondsToFormatTimeString(mPlaySong.getDuration()));
                mView_tv_current_time.setText(TimeHelper.milliSecondsToFormatTimeString(progress));
                // Scales milliseconds to seek bar steps: 30000 ms of a 120000 ms track with max
                // 100 sets progress 25.
                mView_sb_song_progress.setProgress(progress * mView_sb_song_progress.getMax() / (int) mPlaySong.getDuration());
            }
        }
    };

    /**
     * Handler tied to the activity through a weak reference; it defines no message codes, so every
     * message goes to Handler's default handling.
     */
    private static class ClientIncomingHandler extends Handler {

        WeakReference<AudioPlayerActivity> mFragmentWeakReference = null;
        AudioPlayerActivity mActivity = null;

        public ClientIncomingHandler(AudioPlayerActivity activity) {
            mFragmentWeakReference = new WeakReference<AudioPlayerActivity>(activity);
            mActivity = mFragmentWeakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
            super.handleMessage(msg);
        }
    }

    /**
     * Syncs the controls with a state Bundle from the service: playing_state,
     * current_play_position in milliseconds (0 if absent) and the current TrackInfo.
     */
    private void initCurrentPlayInfo(final Bundle currentPlayInfo) {
        int play_state = currentPlayInfo.getInt("playing_state");
        int current_play_position = currentPlayInfo.getInt("current_play_position", 0);
        mPlaySong = (TrackInfo) currentPlayInfo.getParcelable("playing_music_item");
        // When the service's track is not this page's audio, the page shows as not playing and
        // times stay as initViewsSetting left them.
        if (!TrackInfo.checkId(mPlaySong, audioModel)) {
            mIsPlay = false;
            mView_ib_play_or_pause.setImageResource(R.drawable.play);
            return;
        }
        // 状态为 1 或 2 时视为正在播放
        if (play_state == 2 || play_state == 1) {

            mIsPlay = true;
            mView_ib_play_or_pause.setImageResource(R.drawable.pause);
        } else {
            mIsPlay = false;
            mView_ib_play_or_pause.setImageResource(R.drawable.play);
        }
        if (mPlaySong != null) {
            mView_tv_total_time.setText(TimeHelper.milliSecondsToFormatTimeString(mPlaySong.getDuration()));
            mView_tv_current_time.setText(TimeHelper.milliSecondsToFormatTimeString(current_play_position));
            // Applies the same scaling as progress updates to the saved position, so the bar is
            // right before the next update arrives.
            mView_sb_song_progress.setProgress(current_play_position * mView_sb_song_progress.getMax() / (int) mPlaySong.getDuration());
        }
    }

}
