package com.cytedor.train.live;

/**
 * Every second while the screen is shown: the player's position is the end of the watched span.
 */
class PositionUpdater implements Runnable {

    private final LiveDetailActivity owner;

    PositionUpdater(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.videoView != null) {
            owner.liveEndPosition = owner.videoView.getCurrentPosition();
        }
        owner.handler.postDelayed(this, 1000);
    }
}
