/*
 * Comparator that orders SpeedMeasure.Address objects by ascending sendTime and returns 0 on ties.
 */
package com.qiniu.pili.droid.report.speed;

import java.util.Comparator;

class SpeedMeasure$4 implements Comparator {
    final SpeedMeasure a;

    @Override
    public int compare(Object object1, Object object2) {
        return this.a(((SpeedMeasure.Address)object1), ((SpeedMeasure.Address)object2));
    }

    SpeedMeasure$4(SpeedMeasure measure) {
        this.a = measure;
    }

    public int a(SpeedMeasure.Address address1, SpeedMeasure.Address address2) {
        // It compares with < and == instead of subtracting, so large sendTime values cannot
        // overflow the int result; 5 against 9 gives -1.
        return address1.sendTime < address2.sendTime ? -1 : (address1.sendTime == address2.sendTime ? 0 : 1);
    }
}
