package com.cytedor.train.video;

import android.view.KeyEvent;

/**
 * The player overlay's back button acts as the back key: it leaves full screen first, then the
 * screen.
 */
class BackCallback implements VideoHide.BackCallBack {

    private final VideoDetailActivity owner;

    BackCallback(VideoDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void back() {
        if (!owner.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))) {
            owner.finish();
        }
    }
}
