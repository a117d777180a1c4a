/*
 * Renders one FileDownloader download as a system notification with a title, a status line and a
 * progress bar. The constructor sets up the notification channel on Android O and later, builds
 * the notification and registers a single broadcast receiver for the process. Each show call maps
 * the numeric download status to a status suffix. It also attaches a broadcast to
 * DownloadNotificationReceiver carrying the download id and a "pause" or "start" action, then
 * posts under the download id so each update replaces the previous one.
 */
package com.cytedor.train.questionbank.download.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.questionbank.helper.NotificationHelper;
import com.cytedor.train.util.UIHelper;
import com.cytedor.train.video.gkvideo.DownloadNotificationReceiver;

public class NotificationItem extends BaseNotificationItem {

    private NotificationCompat.Builder mBuilder;

    /**
     * Shared by every item and only read or written under the NotificationItem class lock.
     */
    private static boolean sReceiverRegistered;

    NotificationItem(int id, String title, String desc) {
        super(id, title, desc);
        // Stays null below Android O, where the builder is given no channel.
        String channelId = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel id "1" is shared by every download notification.
            NotificationChannel channel = NotificationHelper.INSTANCE.getNotificationChannel("1", "下载", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationHelper.INSTANCE.createNotificationChannel(TrainAppContext.getApplication(), channel);
            channelId = channel.getId();
        }

        mBuilder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext(), channelId);

        // A single receiver instance is registered, by the first item constructed.
        synchronized (NotificationItem.class) {
            if (!sReceiverRegistered) {
                IntentFilter filter = new IntentFilter("com.cytedor.train.video.DOWNLOAD_NOTIFICATION_CLICKED");
                DownloadNotificationReceiver receiver = new DownloadNotificationReceiver();
                UIHelper.getContext().registerReceiver(receiver, filter);
                sReceiverRegistered = true;
            }
        }

        // Minimum priority with lights only, so updates arrive without sound or vibration.
        mBuilder.setDefaults(Notification.DEFAULT_LIGHTS)
                .setPriority(Notification.PRIORITY_MIN)
                .setContentTitle(getTitle())
                .setContentText(desc)
                .setSmallIcon(R.drawable.icon_audio);
    }

    @Override
    public void show(boolean statusChanged, int status, boolean isComplete) {
        // Defaults to "pause", which the receiver gets as the "type" extra; only the paused status
        // (-2) changes it to "start", so tapping a paused download resumes it.
        String action = "pause";
        String desc = getDesc();
        // A status that no case matches leaves the description as it was and keeps the "pause"
        // action.
        switch (status) {
            case -2:
                desc += " 下载暂停,点击继续下载";
                action = "start";
                break;
            case -1:
                desc += " 下载错误";
                break;
            case -3:
                desc += " 下载完成";
                break;
            case -4:
                desc += " warn";
                break;
            case 1:
                desc += " 正在加载";
                break;
            case 3:
                desc += " 下载中，点击暂停";
                break;
            case 5:
                desc += "重试中";
                break;
            case 6:
                desc += " 已开始";
                break;
        }

        mBuilder.setContentTitle(getTitle())
                .setContentText(desc);
        // The ticker is set only on a status change, so plain progress updates do not set it
        // again.
        if (statusChanged) {
            mBuilder.setTicker(desc);
        }

        // An explicit intent naming the receiver class, with the id and action as extras.
        Intent intent = new Intent(UIHelper.getContext(), DownloadNotificationReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", getId());
        bundle.putString("type", action);

        intent.putExtras(bundle);
        // request code per download so each notification keeps its own extras
        PendingIntent pendingIntent = PendingIntent.getBroadcast(UIHelper.getContext(), getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Passes !isComplete as the indeterminate flag, so the bar is indeterminate until the
        // download is marked complete.
        mBuilder.setProgress(getTotal(), getSofar(), !isComplete);
        mBuilder.setContentIntent(pendingIntent);
        // Uses the download id as the notification id, so every show call for one download
        // replaces the same notification.
        getManager().notify(getId(), mBuilder.build());
    }
}
