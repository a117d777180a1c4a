/*
 * Keeps the user's settings in an in-memory string map that is filled once from values persisted
 * through CacheUtils when the single instance is first created. Static getters and setters only
 * read and write that map, so a put here is not written back to CacheUtils. Booleans are stored as
 * the strings "true" or "false", while isVip and isAdmin instead compare their entries to "1".
 */
package com.cytedor.train;

import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.util.CacheUtils;

import java.util.HashMap;
import java.util.Map;

public class Global {

    private static Global instance;
    private boolean isInited;
    /**
     * Filled by initSettings with nine keys; a key with no persisted value is stored as "" rather
     * than left absent.
     */
    private Map<String, String> settingCache = new HashMap<>();

    public static Global getInstance() {
        if (instance == null) {
            instance = new Global();
            // Loading runs straight after construction, so the first getString already sees the
            // persisted values.
            instance.initSettings();
        }
        return instance;
    }

    public void initSettings() {
        // This guard makes later calls do nothing, so values changed through putString or
        // putBoolean are not replaced by a reload from CacheUtils.
        if (isInited) {
            return;
        }
        settingCache.put("userId", CacheUtils.getString(TrainAppContext.getApplication(), "userId", ""));
        settingCache.put("accessToken", CacheUtils.getString(TrainAppContext.getApplication(), "accessToken", ""));
        settingCache.put("isAdmin", CacheUtils.getString(TrainAppContext.getApplication(), "isAdmin", ""));
        settingCache.put("isVip", CacheUtils.getString(TrainAppContext.getApplication(), "isVip", ""));
        settingCache.put("nickname", CacheUtils.getString(TrainAppContext.getApplication(), "nickname", ""));
        settingCache.put("wechat_login", CacheUtils.getString(TrainAppContext.getApplication(), "wechat_login", ""));
        settingCache.put("binding_mobile", CacheUtils.getString(TrainAppContext.getApplication(), "binding_mobile", ""));
        settingCache.put("wechat_avatar", CacheUtils.getString(TrainAppContext.getApplication(), "wechat_avatar", ""));
        settingCache.put("avatar", CacheUtils.getString(TrainAppContext.getApplication(), "avatar", ""));
        isInited = true;
    }

    public static String getString(String key) {
        if (StringUtil.isBlank(key)) {
            return null;
        }
        // Returns null for a key that was never loaded or put, but "" for one of the nine loaded
        // keys that had nothing persisted.
        return getInstance().settingCache.get(key);
    }

    public static void putString(String key, String value) {
        if (StringUtil.isBlank(key)) {
            return;
        }
        getInstance().settingCache.put(key, value);
    }

    public static boolean getBoolean(String key) {
        if (StringUtil.isBlank(key)) {
            return false;
        }
        String val = getInstance().settingCache.get(key);
        if (StringUtil.isBlank(val)) {
            return false;
        } else {
            // Only the exact lowercase text "true" counts after trimming, so stored values such as
            // "True" or "1" read as false.
            return val.trim().equals(Boolean.TRUE.toString());
        }
    }

    public static void putBoolean(String key, boolean value) {
        if (StringUtil.isBlank(key)) {
            return;
        }
        getInstance().settingCache.put(key, Boolean.valueOf(value).toString());
    }

    public static boolean isVip() {
        // This checks for "1", not "true", so a flag stored with putBoolean("isVip", true) reads
        // here as not VIP.
        return "1".equals(getString("isVip"));
    }

    public static boolean isAdmin() {
        return "1".equals(getString("isAdmin"));
    }
}
