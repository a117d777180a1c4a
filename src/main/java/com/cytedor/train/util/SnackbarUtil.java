/*
 * Shows a Snackbar styled with white text over the app's primary colour at 70% opacity. Clicks on
 * the whole bar, and on an optional action button, are passed to OnSnackbarClickListener callbacks
 * that also receive the Snackbar instance.
 */
package com.cytedor.train.util;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;

public class SnackbarUtil {
    public static void show(View view, String message, OnSnackbarClickListener listener) {
        // Passing null for both the action name and the action listener means no action button is
        // added.
        show(view, message, listener, null, null);
    }

    public static void show(View view, String message, OnSnackbarClickListener listener, String actionName, OnSnackbarClickListener onSnackbarClickListener) {
        // A duration of 0 is Snackbar.LENGTH_LONG, because LENGTH_SHORT is -1 and
        // LENGTH_INDEFINITE is -2.
        Snackbar snackbar = Snackbar.make(view, message, 0);
        // The action button is added only when its listener is non-null; actionName then becomes
        // the button label.
        if (onSnackbarClickListener != null) {
            snackbar.setAction(actionName, view1 ->
                    onSnackbarClickListener.onClick(view1, snackbar)
            );
            snackbar.setActionTextColor(Color.WHITE);
        }
        View snackbarView = snackbar.getView();
        TextView tv_text = snackbarView.findViewById(R.id.snackbar_text);
        tv_text.setTextColor(Color.WHITE);
        // The colour is read from the application's resources, not from the view's own context.
        snackbarView.setBackgroundColor(TrainAppContext.getApplication().getResources().getColor(R.color.colorPrimary));
        snackbarView.setAlpha(0.7F);
        // This listener is set on the whole bar, separately from the action button's listener.
        if (listener != null) {
            snackbarView.setOnClickListener(view1 ->
                    listener.onClick(view1, snackbar)
            );
        }
        snackbar.show();
    }

    public interface OnSnackbarClickListener {
        void onClick(View view, Snackbar snackbar);
    }
}
