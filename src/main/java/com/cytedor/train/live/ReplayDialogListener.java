package com.cytedor.train.live;

import android.content.DialogInterface;

/**
 * The "live is over, wait for the replay" notice: its button closes it.
 */
class ReplayDialogListener implements DialogInterface.OnClickListener {

    private final LiveDetailActivity owner;

    ReplayDialogListener(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
