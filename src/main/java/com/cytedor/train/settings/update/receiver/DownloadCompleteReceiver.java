/*
 * Listens for the download manager's completion broadcast and starts UpdateService with the
 * install action, so the service can install the update that was just downloaded.
 */
package com.cytedor.train.settings.update.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cytedor.train.settings.update.UpdateActionType;
import com.cytedor.train.settings.update.UpdateService;

/**
 * 升级下载完成回调接收器
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {
  private static final String TAG = "DCReceiver";

  @Override public void onReceive(Context context, Intent intent) {
    // A null context leaves no way to start the service, so the broadcast is ignored.
    if (context == null) {
      return;
    }
    final String action = intent.getAction();
    Log.d(TAG, "update->DownloadCompleteReceiver: action: " + action);
    // Other actions are only logged; only the completion action leads to the install request.
    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
      // 下载完成，通知下载服务安装
      Log.d(TAG, "update->DownloadCompleteReceiver: start service-> UpdateService.ACTION_INSTALL ");
      Intent installIntent = new Intent(context, UpdateService.class);
      installIntent.setAction(UpdateActionType.ACTION_INSTALL.toString());
      context.startService(installIntent);
    }
  }
}
