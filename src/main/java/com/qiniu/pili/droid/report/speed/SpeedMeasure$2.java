/*
 * Broadcast receiver whose onReceive hands a SpeedMeasure$2$1 to AsyncTask.execute. That runs the
 * check on AsyncTask's serial background executor rather than the main thread.
 */
package com.qiniu.pili.droid.report.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

class SpeedMeasure$2 extends BroadcastReceiver {
    final SpeedMeasure a;

    SpeedMeasure$2(SpeedMeasure measure) {
        this.a = measure;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AsyncTask.execute(new SpeedMeasure$2$1(this));
    }
}
