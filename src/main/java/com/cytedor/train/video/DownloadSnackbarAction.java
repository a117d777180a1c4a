/*
 * Opens DownloadActivity from the video detail screen when the user taps the action of the
 * download snackbar. The view and snackbar arguments are not used.
 */
package com.cytedor.train.video;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.cytedor.train.download.DownloadActivity;
import com.cytedor.train.util.SnackbarUtil;

/**
 * The download snackbar's action: opens the download list.
 */
class DownloadSnackbarAction implements SnackbarUtil.OnSnackbarClickListener {

    private final VideoDetailActivity owner;

    DownloadSnackbarAction(VideoDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view, Snackbar snackbar) {
        owner.startActivity(new Intent(owner, DownloadActivity.class));
    }
}
