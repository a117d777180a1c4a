package com.cytedor.train.video.widget;

import com.cytedor.train.video.TimeUtil;

/**
 * 播放时间的显示格式：毫秒转成 "mm:ss"，满一小时为 "h:mm:ss"。
 */
public class TimerFormat {

    /** 例如 125000 得 "02:05"，3725000 得 "1:02:05"；负数（未知）按 0 显示。 */
    public static String format(int timeMs) {
        return TimeUtil.getInstance().stringForTime(Math.max(0, timeMs));
    }
}
