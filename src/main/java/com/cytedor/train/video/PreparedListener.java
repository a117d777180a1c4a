package com.cytedor.train.video;

import com.pili.pldroid.player.PLOnPreparedListener;

/**
 * The video is ready: playback starts and the controls show.
 */
class PreparedListener implements PLOnPreparedListener {

    private final VideoDetailActivity owner;

    PreparedListener(VideoDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(int preparedTime) {
        owner.videoView.start();
        owner.mediaController.show();
    }
}
