/*
 * Keeps one focus state for the music stream and forwards each gain or loss to the single
 * MusicFocusable given at construction. The state changes both through the caller's own requests
 * and through the system's focus callbacks. A caller asks with tryToGetAudioFocus before playing
 * and hands focus back with giveUpAudioFocus. In between, onAudioFocusChange sets the state before
 * calling the listener, so the listener can read getAudioFocus to tell a duckable loss from a full
 * one.
 */
package com.cytedor.train.audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * Asks AudioManager for the music stream's focus on behalf of MusicService and tells it when focus
 * comes and goes. getAudioFocus(): 0 = no focus and must not duck, 1 = no focus but may play
 * quietly (duck), 2 = focused.
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    /**
     * What MusicService does when focus is gained or lost.
     */
    public interface MusicFocusable {
        void onGainedAudioFocus();

        void onLostAudioFocus();
    }

    public static final int NO_FOCUS_NO_DUCK = 0;
    public static final int NO_FOCUS_CAN_DUCK = 1;
    public static final int FOCUSED = 2;

    private final AudioManager mAudioManager;
    private final MusicFocusable mFocusable;
    /**
     * Starts unfocused; only a granted request or an AUDIOFOCUS_GAIN callback moves it to FOCUSED.
     */
    private int mAudioFocus = NO_FOCUS_NO_DUCK;

    public AudioFocusHelper(Context context, MusicFocusable focusable) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mFocusable = focusable;
    }

    public int getAudioFocus() {
        return mAudioFocus;
    }

    /**
     * Skips the system request when already focused. A denied request leaves the state unchanged
     * and returns false.
     */
    public boolean tryToGetAudioFocus() {
        if (mAudioFocus != FOCUSED && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAudioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
            mAudioFocus = FOCUSED;
        }
        return mAudioFocus == FOCUSED;
    }

    public boolean giveUpAudioFocus() {
        boolean given = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAudioManager.abandonAudioFocus(this);
        // If the abandon is not granted, the old state stays, so getAudioFocus still reports the
        // previous focus.
        if (given) {
            mAudioFocus = NO_FOCUS_NO_DUCK;
        }
        return given;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                mAudioFocus = FOCUSED;
                mFocusable.onGainedAudioFocus();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                mAudioFocus = NO_FOCUS_CAN_DUCK;
                mFocusable.onLostAudioFocus();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                mAudioFocus = NO_FOCUS_NO_DUCK;
                mFocusable.onLostAudioFocus();
                break;
            default:
                break;
        }
    }
}
