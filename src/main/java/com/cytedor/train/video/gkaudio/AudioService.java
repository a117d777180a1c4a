/*
 * Plays one network audio stream in a started service and reports progress back through
 * broadcasts. onCreate builds a single MediaPlayer, and each onStart reads the url, MSG and
 * position extras, then dispatches on the PlayMSG code to play, seek, pause, stop or resume. A
 * main-thread Handler sends three kinds of broadcast: what 0 polls the play position every second,
 * what 1 sends the duration, and what 2 sends the buffering percentage. Buffering and prepare
 * callbacks feed shared fields such as percent and duration, which later commands read. onBind
 * returns null, so clients reach the service only through startService intents.
 */
package com.cytedor.train.video.gkaudio;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.cytedor.train.video.constant.PlayMSG;

public class AudioService extends Service implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    /**
     * onPrepared uses MUSIC_DURATION from this class, while the handler's broadcasts use the
     * differently named PlayMSG keys.
     */
    public static final String MUSIC_PERCENT = "com.lzw.action.NET_MUSIC_PERCENT";
    public static final String MUSIC_DURATION = "com.lzw.action.NET_MUSIC_DURATION";
    public static final String MUSIC_CURRENT = "com.lzw.action.NET_MUSIC_CURRENT";
    public MediaPlayer mMediaPlayer;
    private String url;
    /**
     * percent is the latest buffering figure (0–100) and duration is in milliseconds.
     * mCurrentPosition comes from the "position" extra, defaults to -1, and is echoed in what-1
     * broadcasts.
     */
    private int msg, duration, mCurrentPosition, currentTime, percent;
    private boolean isPlaying = false;
    private boolean isPause;// 暂停
    private boolean isStopped;

    @Override
    public void onStart(Intent intent, int startId) {
        if (intent == null) {
            stopSelf();// 在service创建时启动时，由于有标准启动系统，需要检查intent是否为空
            return;
        }
        // 在启动service时传入的监听参数信息
        url = intent.getStringExtra("url");
        // MSG defaults to 0, so an intent without it counts as PLAY_MSG and restarts the stream
        // from url.
        msg = intent.getIntExtra("MSG", 0);
        mCurrentPosition = intent.getIntExtra("position", -1);
        //  0--开始播放   -1--进度调整   1--播放中   2--暂停  3----停止   4---继续播放
        if (msg == PlayMSG.PLAY_MSG) {
            play(0);
        } else if (msg == PlayMSG.PROGRESS_CHANGE) {
            currentTime = intent.getIntExtra("progress", -1);
            // Seeks only inside the buffered part: with percent 40 and duration 200000, the limit
            // is 80000, so progress 90000 is ignored. A missing progress (-1) and a progress of 0
            // are ignored too.
            if (currentTime > 0
                    && currentTime <= percent * duration / 100) {
                mMediaPlayer.seekTo(currentTime);
                mHandler.sendEmptyMessage(1);
            }
        } else if (msg == PlayMSG.PLAYING_MSG) {
            // A what-0 message reschedules itself, so every extra one sent starts another
            // self-repeating polling chain.
            mHandler.sendEmptyMessage(0);
        } else if (msg == PlayMSG.PAUSE_MSG) {
            pause();
        } else if (msg == PlayMSG.STOP_MSG) {
            stop();
        } else if (msg == PlayMSG.CONTINUE_MSG) {
            resume();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the service, so these
     * messages and the broadcasts run on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // The loop continues only while mMediaPlayer is non-null, so onDestroy nulling it ends
            // the chain at its next tick.
            if (msg.what == 0 && mMediaPlayer != null) {

                currentTime = mMediaPlayer.getCurrentPosition();

                Intent intent = new Intent();
                intent.setAction(PlayMSG.MUSIC_CURRENT);
                intent.putExtra("currentTime", currentTime);
                sendBroadcast(intent);

                // 每隔1秒查询歌曲当前位置
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }

            if (msg.what == 1) {

                duration = mMediaPlayer.getDuration();

                // getDuration yields no positive value until the stream is prepared, so this guard
                // skips the broadcast in that window.
                if (duration > 0) {

                    Intent intent = new Intent();
                    intent.setAction(PlayMSG.MUSIC_DURATION);
                    intent.putExtra("pos", mCurrentPosition);
                    Log.v("DUA", "" + duration);
                    intent.putExtra("duration", duration);
                    sendBroadcast(intent);
                }
            }

            // Relays the buffering percentage that onBufferingUpdate stored just before it sent
            // this message.
            if (msg.what == 2) {

                Intent intent = new Intent();
                intent.setAction(PlayMSG.MUSIC_PERCENT);
                intent.putExtra("percent", percent);
                sendBroadcast(intent);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after release also stops the what-0 polling loop.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The player is built here so that it exists before the first onStart. If construction
            // throws, the error is only printed.
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnPreparedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * reset returns the player to idle from any state, which allows setDataSource. prepareAsync
     * returns at once, and onPrepared starts playback later. The what-0 message starts position
     * polling while preparation is still running.
     */
    private void play(int position) {
        try {
            isStopped = false;
            mMediaPlayer.reset();// 把各项参数恢复到初始状态
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();  //缓冲
            mMediaPlayer.setOnPreparedListener(this);
            mHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }

    /**
     * Works as a toggle: when the player is not playing, it calls resume, which starts playback
     * only if an earlier pause set isPause.
     */
    private void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        } else if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            resume();
        }
    }

    private void resume() {
        if (isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    /**
     * After stop, prepare synchronously returns the player to the prepared state. isPause stays
     * false here, so a later CONTINUE_MSG does nothing; only PLAY_MSG restarts playback.
     */
    private void stop() {
        if (mMediaPlayer != null) {
            // Stays true until play clears it, which keeps onPrepared from starting playback.
            isStopped = true;
            mMediaPlayer.stop();// 停止
            try {
                mMediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //缓冲更新
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Stored so that PROGRESS_CHANGE can bound its seeks, then relayed through the what-1…
        // what-2 message.
        this.percent = percent;
        mHandler.sendEmptyMessage(2);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (!isStopped) {
            mp.start();
            isPlaying = true;
        }
        // The duration goes out twice: once through the handler's PlayMSG action and once through
        // this method's own broadcast below.
        mHandler.sendEmptyMessage(1);

        Intent intent = new Intent();
        intent.setAction(MUSIC_DURATION);
        //  此time为音乐时长
        duration = mp.getDuration();
        intent.putExtra("duration", duration);
        sendBroadcast(intent);
    }

}
