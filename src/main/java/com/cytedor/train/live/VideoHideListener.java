package com.cytedor.train.live;

import com.cytedor.train.video.VideoHide;

/**
 * The player overlay's download button downloads the recording.
 */
class VideoHideListener implements VideoHide.VideoHideCallback {

    private final LiveDetailActivity owner;

    VideoHideListener(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void download() {
        owner.downloadLive();
    }
}
