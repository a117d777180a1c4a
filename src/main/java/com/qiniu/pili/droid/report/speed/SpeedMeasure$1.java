/*
 * Runnable that passes each entry of a copy of d through access$5500 and a(...). It then clears j
 * and hands g and a new SpeedMeasure$1$1 to l.a.
 */
package com.qiniu.pili.droid.report.speed;

import java.util.HashMap;
import java.util.Map;

class SpeedMeasure$1 implements Runnable {
    final SpeedMeasure a;

    SpeedMeasure$1(SpeedMeasure measure) {
        this.a = measure;
    }

    @Override
    public void run() {
        // The loop walks a copy, so changes made to d while it runs do not affect it.
        for(Map.Entry<String, String[]> entry : new HashMap<String, String[]>(this.a.d).entrySet()) {
            SpeedMeasure.a[] results = SpeedMeasure.access$5500(this.a, entry.getValue());
            this.a.a(entry.getKey(), results, 65536);
        }

        this.a.j = false;
        this.a.l.a(this.a.g, new SpeedMeasure$1$1(this));
    }
}
