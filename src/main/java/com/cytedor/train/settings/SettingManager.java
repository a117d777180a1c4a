/*
 * Keeps settings as strings in an in-memory map. initSettings copies four keys (userId,
 * accessToken, isAdmin, isVip) from CacheUtils, and the public getters and savers then read and
 * write only that map. Booleans are stored as the strings "true" or "false" and parsed back on
 * read.
 */
package com.cytedor.train.settings;

import com.cytedor.train.TrainAppContext;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.util.CacheUtils;

import java.util.HashMap;
import java.util.Map;

public class SettingManager {

    private Map<String,String> settingCache;
    /**
     * Guards initSettings so a second call neither reloads from CacheUtils nor overwrites values
     * saved since the first call.
     */
    private boolean isInited;

    public SettingManager(){
        settingCache = new HashMap<>();
        isInited = false;
    }

    public void initSettings(){
        if(isInited){
            return;
        }
        settingCache.put("userId", CacheUtils.getString(TrainAppContext.getApplication(), "userId",""));
        settingCache.put("accessToken", CacheUtils.getString(TrainAppContext.getApplication(), "accessToken",""));
        settingCache.put("isAdmin", CacheUtils.getString(TrainAppContext.getApplication(), "isAdmin",""));
        settingCache.put("isVip", CacheUtils.getString(TrainAppContext.getApplication(), "isVip",""));
        isInited = true;
    }



    private String getSettingString(final String key, final String defValue){
        if(StringUtil.isBlank(key)){
            return defValue;
        }
        return key;
    }

    private String getSettingBoolean(final String key, final Boolean defValue){
        if(StringUtil.isBlank(key)){
            return String.valueOf(defValue);
        }
        return ((key.trim().equals(Boolean.TRUE.toString()))? Boolean.TRUE : Boolean.FALSE).toString();
    }

    /**
     * A blank key yields null, and so does a key that was never loaded or saved.
     */
    public String getSettingString(final String key){
        if(StringUtil.isBlank(key)){
            return null;
        }
        return settingCache.get(key);
    }

    /**
     * Only a trimmed value of exactly "true" counts as true. " true " gives true, "TRUE" or "yes"
     * gives false, and a missing or blank value gives false.
     */
    public boolean getSettingBoolean(final String key){
        if(StringUtil.isBlank(key)){
            return false;
        }
        String value = settingCache.get(key);
        if(StringUtil.isBlank(value)){
            return false;
        }
        return value.trim().equals(Boolean.TRUE.toString());
    }


    /**
     * 保存
     */
    public void saveSettingString(final String key, final String value){
        // Blank keys are ignored without notice. A null value is stored and later reads back as
        // null from the string getter and false from the boolean getter.
        if(StringUtil.isBlank(key)){
            return;
        }
        settingCache.put(key,value);
    }

    public void saveSettingBoolean(final String key, boolean value){
        if(StringUtil.isBlank(key)){
            return;
        }
        // String.valueOf writes "true" or "false", which getSettingBoolean parses back.
        settingCache.put(key,String.valueOf(value));
    }
}
