// Stand-in for TimelineView's Utils (com.github.vipulasri:timelineview, no registry serves it): only the members this app calls.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.util.TypedValue;

public final class Utils {

    private Utils() {
    }

    /** Density-independent pixels to whole pixels for the context's screen. */
    public static int dpToPx(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
