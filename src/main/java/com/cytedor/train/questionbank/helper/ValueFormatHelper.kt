/*
 * Turns raw numbers into display strings. A count of seconds becomes Chinese
 * day/hour/minute/second text, a byte count becomes a size with one or two decimals, and
 * milliseconds become a clock-style duration.
 */
package com.cytedor.train.questionbank.helper

import android.text.TextUtils
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object ValueFormatHelper {
    private val K = 1024f
    private val KB = 1024f * 1024f
    private val MB = 1024f * 1024f * 1024f
    private val GB = 1024f * 1024f * 1024f * 1024f


    fun formatTimeOfSecond(secondStr: String): String {
        // isDigitsOnly rejects signs and decimal points, so negative or fractional input also
        // gives the unknown-time text.
        if (secondStr.isEmpty() || !TextUtils.isDigitsOnly(secondStr)) {
            return "时间未知"
        }
        val second = Integer.valueOf(secondStr)
        val day = second / TimeUnit.DAYS.toSeconds(1)
        val hour = (second % TimeUnit.DAYS.toSeconds(1)) / TimeUnit.HOURS.toSeconds(1)
        val minute = (second % TimeUnit.HOURS.toSeconds(1)) / TimeUnit.MINUTES.toSeconds(1)
        val seconds = second % TimeUnit.MINUTES.toSeconds(1)
        val time = StringBuilder()
        // Once a larger unit is non-zero, all smaller units are printed even when they are zero.
        // For example, 3725 gives "1小时2分钟5秒" and 3600 gives "1小时0分钟0秒".
        if (day > 0) {
            time.append(day).append("天").append(hour).append("小时").append(minute).append("分钟").append(seconds).append("秒")
        } else if (hour > 0) {
            time.append(hour).append("小时").append(minute).append("分钟").append(seconds).append("秒")
        } else if (minute > 0) {
            time.append(minute).append("分钟").append(seconds).append("秒")
        } else {
            time.append(seconds).append("秒")
        }
        return time.toString()
    }


    fun formatSizeOfByte(sizeOfByte: Long, digits: Int): String {
        // Any digits value other than 1 uses two decimals.
        val formatter: DecimalFormat = when (digits) {
            1 -> DecimalFormat("#.0")
            2 -> DecimalFormat("#.00")
            else -> DecimalFormat("#.00")
        }

        // Each constant is the upper bound for the unit label it guards. Values below 1024 print
        // as B, values below 1024² are divided by 1024 and print as KB, values below 1024³ are
        // divided by 1024² and print as MB, and the rest are divided by 1024³ and print as GB. For
        // example, 1536 with digits 2 gives 1536/1024 = 1.5, which prints as "1.50KB".
        if (sizeOfByte < K) {
            return formatter.format(sizeOfByte) + "B"
        } else if (sizeOfByte < KB) {
            return formatter.format((sizeOfByte / K).toDouble()) + "KB"
        } else if (sizeOfByte < MB) {
            return formatter.format((sizeOfByte / KB).toDouble()) + "MB"
        } else {
            return formatter.format((sizeOfByte / MB).toDouble()) + "GB"
        }
    }


    fun millis2Time(millis: Long): String {
        // Hours are shown only for durations of one hour or more.
        val pattern: SimpleDateFormat = if (millis >= 3600000)
            SimpleDateFormat("HH:mm:ss", Locale.CHINA)
        else
            SimpleDateFormat("mm:ss", Locale.CHINA)
        //显示时分秒且时分秒都为0时，显示为北京时间早上8点，所以加timeZone
        pattern.timeZone = TimeZone.getTimeZone("GMT+00:00")
        return pattern.format(millis)
    }

}
