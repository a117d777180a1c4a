/*
 * Reads and writes single values in the private preferences file named by SP_NAME. Every method
 * goes through getSp, so a null context falls back to the application context and all callers
 * share one store. Writes use apply, which updates memory at once and saves to disk in the
 * background.
 */
package com.cytedor.train.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cytedor.train.TrainAppContext;

/**
 * 本地配置缓存 (SharedPreferences "config"). 不带 Context 的方法使用应用的 Context.
 */
public class CacheUtils {

    private static final String SP_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        if (context == null) {
            context = TrainAppContext.getApplication();
        }
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    /**
     * 没有存过时返回 ""
     */
    public static String getString(String key) {
        return getString(null, key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply does not report failure. A later get in the same process already sees the new
        // value.
        getSp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(null, key, value);
    }

    /**
     * 没有存过时返回 0
     */
    public static int getInt(String key) {
        // A missing key gives 0, so a stored 0 and an unset key look the same.
        return getSp(null).getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        getSp(null).edit().putInt(key, value).apply();
    }
}
