package com.cytedor.train.live;

import android.view.KeyEvent;

/**
 * The player overlay's back button acts as the back key: it leaves full screen first, then the
 * screen.
 */
class BackCallback implements com.cytedor.train.video.VideoHide.BackCallBack {

    private final LiveDetailActivity owner;

    BackCallback(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void back() {
        if (!owner.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))) {
            owner.finish();
        }
    }
}
