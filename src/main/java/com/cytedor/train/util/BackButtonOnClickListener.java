/*
 * Click listener that finishes the Activity given at construction, making its view act as a back
 * button.
 */
package com.cytedor.train.util;

import android.app.Activity;
import android.view.View;

public class BackButtonOnClickListener implements View.OnClickListener {
    private Activity currentActivity;

    public BackButtonOnClickListener(Activity aActivity){
        currentActivity = aActivity;
    }

    @Override
    public void onClick(View v) {
        currentActivity.finish();
    }
}
