/*
 * Keeps one lazily created instance. It reads the app's version code and name once from
 * PackageManager, and reads screen width from the current resources on each call. The no-argument
 * getter supplies the application from TrainAppContext. After the first call, the Context passed
 * to later calls is ignored.
 */
package com.cytedor.train.platform.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cytedor.train.TrainAppContext;

/**
 * 设备与安装包信息, 全局单例
 */
public class TelephoneInfoHelper {

    private static TelephoneInfoHelper instance;

    private final Context context;
    private String productVersionCode = "";
    private String productVersionName = "";

    private TelephoneInfoHelper(Context context) {
        // Prefers the application context so the singleton does not hold on to an Activity passed
        // in. A context without an application context is kept as is.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            PackageInfo info = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            productVersionCode = String.valueOf(info.versionCode);
            // versionName can be null in PackageInfo, so it is mapped to "".
            productVersionName = info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, both version strings keep the "" they were
            // initialised with.
            e.printStackTrace();
        }
    }

    /**
     * 第一次调用时用应用的 Context 初始化
     */
    public static TelephoneInfoHelper getTelephoneHelper() {
        return getTelephoneHelper(TrainAppContext.getApplication());
    }

    /**
     * synchronized makes the null check and the creation one step, so concurrent first callers
     * share one instance.
     */
    public static synchronized TelephoneInfoHelper getTelephoneHelper(Context context) {
        if (instance == null) {
            instance = new TelephoneInfoHelper(context);
        }
        return instance;
    }

    /**
     * 安装包的 versionCode, 以字符串给出
     */
    public String getProductVersionCode() {
        return productVersionCode;
    }

    public String getProductVersionName() {
        return productVersionName;
    }

    /**
     * 屏幕宽度, 像素; 横竖屏切换后取当时的值
     */
    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
