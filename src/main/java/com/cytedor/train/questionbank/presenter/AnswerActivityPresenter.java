/*
 * Manages the red-packet loading dialog for AnswerActivity. getRedPacket builds the dialog on
 * first use and shows it, then reuses the same instance on later calls. onDestroy drops both the
 * activity and the dialog references.
 */
package com.cytedor.train.questionbank.presenter;

import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.questionbank.AnswerActivity;

/**
 * @describe 做题界面Presenter
 */

public class AnswerActivityPresenter {

    private AnswerActivity activity;

    private AlertDialog alertDialog;

    public AnswerActivityPresenter(AnswerActivity activity) {
        this.activity = activity;
    }

    public void onDestroy() {
        activity = null;
        alertDialog = null;
    }


    /***
     * 领取红包
     */
    public void getRedPacket() {
        // The dialog is built lazily once and later calls only show it again; onDestroy resets it,
        // so the next call rebuilds it.
        if (alertDialog == null) {
            createRedPacketDialog();
        }

        alertDialog.show();
    }

    private void createRedPacketDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_LoadingProgress);

        View customView = LayoutInflater.from(activity).inflate(R.layout.red_packet_loading_view, null);
        TextView textView = (TextView) customView.findViewById(R.id.tv_loading_title);
        textView.setText("领取红包中...");
        builder.setView(customView);

        alertDialog = builder.create();

        // The back key can dismiss the dialog, but a tap outside it cannot.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(true);

        {
            Window window = alertDialog.getWindow();
            if (window != null) {
                // Removes the dimming normally drawn behind a dialog and centers the dialog on
                // screen.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.CENTER;
                window.setAttributes(attributes);
            }
        }

    }


}
