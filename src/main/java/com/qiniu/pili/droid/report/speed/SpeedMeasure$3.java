/*
 * Runnable that, unless Util.isBackground(h) is true, passes a ping URL for each host, with 65536,
 * to c.a. It hands the collected results to access$5200.
 */
package com.qiniu.pili.droid.report.speed;

import com.qiniu.pili.droid.report.qos.Util;

import java.util.ArrayList;
import java.util.Locale;

class SpeedMeasure$3 implements Runnable {
    final SpeedMeasure b;
    final String[] a;

    SpeedMeasure$3(SpeedMeasure measure, String[] hosts) {
        this.b = measure;
        this.a = hosts;
    }

    @Override
    public void run() {
        if(!Util.isBackground(this.b.h)) {
            ArrayList list = new ArrayList();

            for(String host : this.a) {
                String url = String.format(Locale.getDefault(), "http://%s:%d/%s", host, 1230, "ping");
                list.add(this.b.c.a(url, 65536));
            }

            SpeedMeasure.access$5200(this.b, list);
        }
    }
}
