/*
 * Formats a millisecond duration as a zero-padded clock string, leaving out the hour field when it
 * is zero.
 */
package com.cytedor.train.audio;

import java.util.Locale;

public class TimeHelper {

    public static String milliSecondsToFormatTimeString(long milliSeconds) {
        int hour = (int)(milliSeconds / (3600 * 1000));
        int minute = (int)(milliSeconds % (3600 * 1000) / (60 * 1000));
        int second = (int)(milliSeconds % (60 * 1000) / 1000);

        // Example: 3725000 ms gives hour 1, minute 2, second 5, so "01:02:05"; 125000 ms gives
        // "02:05".
        if (hour > 0) {
            return String.format(Locale.getDefault(),  "%02d:%02d:%02d", hour, minute, second);
        } else {
            return String.format(Locale.getDefault(),  "%02d:%02d", minute, second);
        }
    }

}
