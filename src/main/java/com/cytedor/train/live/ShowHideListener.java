package com.cytedor.train.live;

import android.view.View;

import com.cytedor.train.video.MediaController;

/**
 * In full screen the title bar over the video shows and hides with the play controls.
 */
class ShowHideListener implements MediaController.ShowHideListener {

    private final LiveDetailActivity owner;

    ShowHideListener(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onShow() {
        owner.headBarOfFullScreen.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide() {
        owner.headBarOfFullScreen.setVisibility(View.GONE);
    }
}
