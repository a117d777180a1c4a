/*
 * Debounces clicks with one static timestamp shared by every caller, so an accepted click anywhere
 * blocks all guarded actions for the interval.
 */
package com.cytedor.train.util;

/**
 * 按钮快速点击检测工具
 */
public class ButtonClickUtils {
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(800);
    }

    public static void clearClickRecord() {
        lastClickTime = 0;
    }

    /**
     * 是否连续点击
     *
     * @param timeInterval 允许连续点击的时间间隔(毫秒)
     * @return true 连续点击，false 非连续点击（正常点击）
     */
    public static boolean isFastDoubleClick(long timeInterval) {
        long time = System.currentTimeMillis();
        long sinceLastClick = time - lastClickTime;
        // A rejected click keeps lastClickTime, so the window counts from the last accepted one.
        // If 10000 ms was accepted, 10500 is rejected and 10900 is accepted. Zero or negative gaps
        // pass.
        if (0 < sinceLastClick && sinceLastClick < timeInterval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 是否秒点验证
     *
     * @return true 连续点击，false 非连续点击（正常点击）
     */
    public static boolean isFastClickInSec() {
        return isFastDoubleClick(1000);
    }
}
