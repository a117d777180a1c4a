package com.cytedor.train.api;

import android.app.Activity;
import android.content.Context;

import com.cytedor.train.TrainAppContext;

/**
 * CommonStringCallback for a settings screen that shows UIHelper's progress dialog before the
 * request: the dialog is closed on every outcome, and the toasts show on that screen.
 */
public abstract class SettingsStringCallback extends CommonStringCallback {

    private final Activity activity;

    public SettingsStringCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    Context toastContext() {
        if (activity == null || activity.isFinishing()) {
            return TrainAppContext.getApplication();
        }
        return activity;
    }
}
