/*
 * Handles broadcasts that carry an int "id" and a String "type" extra. "start" restarts the task
 * held in DownloadCache if it can be reused. "pause" pauses the download with that id, and any
 * other type is only logged.
 */
package com.cytedor.train.video.gkvideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.cytedor.train.util.UIHelper;

public class DownloadNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        int id = bundle.getInt("id");
        String type = bundle.getString("type");
        Log.d("downloadnotification", id + " " + type);
        if (type.equals("start")) {
            DownloadCache cache = DownloadCache.getInstance();
            // A missing cache and a cache holding no task are both treated as a failed start.
            BaseDownloadTask t = cache == null ? null : cache.getTask();
            if (t == null) {
                Toast.makeText(UIHelper.getContext(), "任务开始失败，请重新下载", Toast.LENGTH_SHORT).show();
            } else if (t.reuse()) {
                t.start();
                Toast.makeText(UIHelper.getContext(), "任务已重新开始", Toast.LENGTH_SHORT).show();
            } else {
                FileDownloader.getImpl().clearAllTaskData();
                Toast.makeText(UIHelper.getContext(), "任务开始失败，请重新下载", Toast.LENGTH_SHORT).show();
            }
        } else if (type.equals("pause")) {
            FileDownloader.getImpl().pause(id);
        }
    }
}
