package com.cytedor.train.video;

/**
 * Every second while the screen is shown: the player's position is the end of the studied span,
 * and the length shows once the player knows it.
 */
class PeriodicRunnable implements Runnable {

    private final VideoDetailActivity owner;

    PeriodicRunnable(VideoDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.videoView != null) {
            owner.endPosition = owner.videoView.getCurrentPosition();
            long duration = owner.videoView.getDuration();
            if (duration > 0) {
                owner.videoTimeTv.setText(TimeUtil.getInstance().stringForTime(duration));
            }
        }
        owner.handler.postDelayed(this, 1000);
    }
}
