/*
 * Builds and registers the notification channel used for course download notifications, with the
 * id and name given by the constants here. Both methods need API 26 or higher, because the
 * annotations only silence lint and do not check the version at runtime.
 */
package com.cytedor.train.questionbank.helper

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

object NotificationHelper {
    const val COURSE_DOWNLOAD_CHANNEL_ID = "1"
    const val COURSE_DOWNLOAD_NAME = "下载"


    @TargetApi(Build.VERSION_CODES.O)
    fun getNotificationChannel(channelId: String, name: String, importance: Int): NotificationChannel {
        return NotificationChannel(channelId, name, importance)
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(context: Context, notificationChannel: NotificationChannel) {
        // If the service lookup yields null, nothing is registered.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.createNotificationChannel(notificationChannel)
    }
}
