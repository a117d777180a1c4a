// Stand-in for the Tencent MTA SDK (no registry serves it): only the members this app calls; it collects nothing.
package com.tencent.stat;

import android.content.Context;

public final class StatConfig {

    private StatConfig() {
    }

    /** Nothing is reported, so the id goes nowhere. */
    public static void setCustomUserId(Context context, String customUserId) {
    }
}
