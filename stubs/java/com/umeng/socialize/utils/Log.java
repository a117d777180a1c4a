// Stand-in for the Umeng Share SDK (no registry serves it): only the members this app calls.
package com.umeng.socialize.utils;

/** Logs through android.util.Log. */
public final class Log {

    private Log() {
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
