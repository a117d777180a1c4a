package com.cytedor.train.live;

import android.view.View;

import com.cytedor.train.R;
import com.cytedor.train.util.UIHelper;
import com.pili.pldroid.player.PLOnErrorListener;

/**
 * The stream cannot be played: the cover comes back and a toast says so.
 */
class ErrorListener implements PLOnErrorListener {

    private final LiveDetailActivity owner;

    ErrorListener(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(int errorCode) {
        owner.coverIv.setVisibility(View.VISIBLE);
        owner.progressView.setVisibility(View.GONE);
        UIHelper.showToastAsCenter(owner, R.string.live_play_error);
        return true;
    }
}
