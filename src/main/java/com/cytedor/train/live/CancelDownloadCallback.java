/*
 * Handles the download snackbar's close button by dismissing the snackbar instance that the click
 * hands over.
 */
package com.cytedor.train.live;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.cytedor.train.util.SnackbarUtil;

/**
 * The download snackbar's close button.
 */
class CancelDownloadCallback implements SnackbarUtil.OnSnackbarClickListener {

    private final LiveDetailActivity owner;

    CancelDownloadCallback(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view, Snackbar snackbar) {
        // The snackbar comes with the click, so this works for whichever snackbar showed the
        // button.
        snackbar.dismiss();
    }
}
