/*
 * Turns a headset hook or play/pause media key press into a play-or-pause request for
 * MusicService. The broadcast passes three filters in turn: media-button action, key-down only,
 * and an idle call state. So playback is never toggled while a call is ringing or active.
 */
package com.cytedor.train.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.cytedor.train.platform.util.Logger;

public class MediaButtonReceiver extends BroadcastReceiver {
    private static final String TAG = "MediaButtonReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i(TAG, "OnReceive, getAction = " + intent.getAction());
        if(Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // A media-button broadcast without a key event is dropped.
            if (keyEvent == null)
                return;
            // Only the down half of a press acts, so the matching up event cannot toggle playback
            // a second time.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                Logger.i(TAG, "OnReceive, getKeyCode = " + keyEvent.getKeyCode());
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager == null)
                    return;

                /*
                 * 呼叫状态为空闲状况，多媒体键才有效。呼叫状态的见:
                 * {@link TelephonyManager#CALL_STATE_IDLE} {@link TelephonyManager#CALL_STATE_OFFHOOK}
                 * {@link TelephonyManager#CALL_STATE_RINGING}
                 */
                if (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
                    int keyCode = keyEvent.getKeyCode();
                    // All other key codes pass through without effect.
                    if(keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                        Intent serviceIntent = new Intent(context, MusicService.class);
                        serviceIntent.setAction(MusicService.ACTION_PLAY_OR_PAUSE);
                        context.startService(serviceIntent);
                    }
                }
            }
        }
    }
}
