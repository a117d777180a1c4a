/*
 * Runnable that calls a() on the SpeedMeasure held by the SpeedMeasure$1 it was built with.
 */
package com.qiniu.pili.droid.report.speed;

class SpeedMeasure$1$1 implements Runnable {
    final SpeedMeasure$1 a;

    @Override
    public void run() {
        this.a.a.a();
    }

    SpeedMeasure$1$1(SpeedMeasure$1 outer) {
        this.a = outer;
    }
}
