/*
 * Static helpers that read the application's display metrics and resources for screen size, dp
 * conversion and the status bar height.
 */
package com.cytedor.train.questionbank.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.cytedor.train.TrainAppContext;

/**
 * 屏幕尺寸与单位换算
 */
public class DimenUtil {

    private static DisplayMetrics getMetrics() {
        return TrainAppContext.getApplication().getResources().getDisplayMetrics();
    }

    /**
     * 屏幕宽度, 像素
     */
    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    /**
     * 屏幕高度, 像素
     */
    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    /**
     * dp 转像素, 四舍五入
     */
    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds. For example, 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28.0, so 28 px.
        return (int) (dp * getMetrics().density + 0.5f);
    }

    /**
     * 状态栏高度, 像素; 取不到时为 0
     */
    public static int getStatusBarHeight() {
        Resources resources = TrainAppContext.getApplication().getResources();
        // getIdentifier returns 0 when the platform has no such dimen, and the method then falls
        // back to 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
