// Stand-in for the Tencent MTA SDK (no registry serves it): only the members this app calls; it collects nothing.
package com.tencent.stat;

import android.content.Context;

public final class StatService {

    private StatService() {
    }

    /** Always fails: there is no statistics service in this build. */
    public static boolean startStatService(Context context, String appKey, String sdkVersion)
            throws MtaSDkException {
        throw new MtaSDkException("MTA statistics are not available in this build");
    }
}
