/*
 * Formats times as text. stringForTime turns milliseconds into a clock string using one shared
 * StringBuilder and Formatter. The static methods format an epoch-millisecond string, or the
 * current moment, as yyyy-MM-dd HH:mm:ss in the default time zone.
 */
package com.cytedor.train.video;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class TimeUtil {
    private static StringBuilder mFormatBuilder;
    private static Formatter mFormatter;

    private static TimeUtil timeUtil = null;

    private TimeUtil() {

    }

    /**
     * The builder and formatter are created only here, so getInstance must run before
     * stringForTime.
     */
    public static TimeUtil getInstance() {
        if (timeUtil == null) {
            mFormatBuilder = new StringBuilder();
            mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
            timeUtil = new TimeUtil();
        }
        return timeUtil;
    }

    /*
        时间转换工具
     */
    public  String stringForTime(long timeMs) {
        // Example: 3,725,000 ms gives 1:02:05, and 125,000 ms gives 02:05.
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        // Clears the text the previous call left in the shared builder.
        mFormatBuilder.setLength(0);

        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    public static String currentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
