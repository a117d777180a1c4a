/*
 * Runnable that sets field b to false on the SpeedMeasure.b instance it was built with.
 */
package com.qiniu.pili.droid.report.speed;

class SpeedMeasure$b$1 implements Runnable {
    final SpeedMeasure.b a;

    @Override
    public void run() {
        this.a.b = false;
    }

    SpeedMeasure$b$1(SpeedMeasure.b owner) {
        this.a = owner;
    }
}
