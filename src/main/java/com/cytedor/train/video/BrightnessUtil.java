package com.cytedor.train.video;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Screen brightness of one window, as the player's left-edge slide changes it.
 */
class BrightnessUtil {

    /**
     * Sets the window's brightness to value, kept within 0.01..1, and returns the value set.
     */
    static float brightness(Activity activity, float value) {
        float v = Math.max(0.01f, Math.min(1f, value));
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = v;
        activity.getWindow().setAttributes(params);
        return v;
    }
}
