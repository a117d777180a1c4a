/*
 * Thin wrappers that pass tag and message to android.util.Log at debug, info, warning and error
 * level.
 */
package com.cytedor.train.platform.util;

import android.util.Log;

/**
 * 应用日志, 输出到 logcat
 */
public class Logger {

    public static void d(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null" before it reaches Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
