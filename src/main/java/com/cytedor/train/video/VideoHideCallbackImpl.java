package com.cytedor.train.video;

/**
 * The player overlay's download button downloads the video.
 */
class VideoHideCallbackImpl implements VideoHide.VideoHideCallback {

    private final VideoDetailActivity owner;

    VideoHideCallbackImpl(VideoDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void download() {
        owner.downloadVideo();
    }
}
