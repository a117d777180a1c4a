package com.cytedor.train.live;

import android.view.View;

import com.pili.pldroid.player.PLOnPreparedListener;

/**
 * The stream is ready: the cover goes and playback starts.
 */
class PreparedListener implements PLOnPreparedListener {

    private final LiveDetailActivity owner;

    PreparedListener(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(int preparedTime) {
        owner.coverIv.setVisibility(View.GONE);
        owner.videoView.start();
    }
}
