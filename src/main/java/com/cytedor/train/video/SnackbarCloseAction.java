/*
 * Handles a tap on the download snackbar's close button by dismissing the snackbar the click
 * passes in, so no reference to it is kept.
 */
package com.cytedor.train.video;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.cytedor.train.util.SnackbarUtil;

/**
 * The download snackbar's close button.
 */
class SnackbarCloseAction implements SnackbarUtil.OnSnackbarClickListener {

    private final VideoDetailActivity owner;

    SnackbarCloseAction(VideoDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view, Snackbar snackbar) {
        snackbar.dismiss();
    }
}
