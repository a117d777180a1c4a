/*
 * Runnable that calls a() on the SpeedMeasure only when Util.localIp() differs from its field f
 * and c() returns false.
 */
package com.qiniu.pili.droid.report.speed;

import com.qiniu.pili.droid.report.qos.Util;

class SpeedMeasure$2$1 implements Runnable {
    final SpeedMeasure$2 a;

    @Override
    public void run() {
        if(!Util.localIp().equals(this.a.a.f) && !this.a.a.c()) {
            this.a.a.a();
        }

    }

    SpeedMeasure$2$1(SpeedMeasure$2 receiver) {
        this.a = receiver;
    }
}
