package com.cytedor.train.video;

import android.view.View;

/**
 * In full screen the title bar over the video shows and hides with the play controls.
 */
class ShowHideSignal implements MediaController.ShowHideListener {

    private final VideoDetailActivity owner;

    ShowHideSignal(VideoDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onShow() {
        owner.fullScreenHeadBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide() {
        owner.fullScreenHeadBar.setVisibility(View.GONE);
    }
}
