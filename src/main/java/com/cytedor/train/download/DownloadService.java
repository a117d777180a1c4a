/*
 * Runs FileDownloader tasks for download records, controlled by started intents that carry a
 * "model" and a "command". ACTION_START finds or inserts the row for the model's pluginid and
 * type, and skips rows already marked complete. Otherwise it starts a task tagged with the row id,
 * then stores the task id and state 1. ACTION_PAUSE pauses the task id carried by the model. The
 * listener sends local broadcasts keyed by "id" and writes progress, file size, completion and
 * state back through the DAO opened in onCreate.
 */
package com.cytedor.train.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.constants.DownloadConstants;
import com.cytedor.train.dao.DownloadDao;
import com.cytedor.train.model.DownloadModel;
import com.cytedor.train.platform.util.Logger;
import com.cytedor.train.platform.util.MD5Helper;
import com.cytedor.train.util.FileHelper;

/**
 * Description: 下载Service
 */
public class DownloadService extends Service {
    public final static String TAG = "DownloadService";

    public static final String ACTION_START = BroadcastAction.PACKAGE_NAME + ".action.START";

    public static final String ACTION_PAUSE = BroadcastAction.PACKAGE_NAME + ".action.PAUSE";

    /**
     * Static flag set in onCreate and cleared in onDestroy, so other code can check whether the
     * service exists without binding to it.
     */
    public static boolean isServiceRunning;

    private DownloadDao downloadDao;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i(TAG, "onCreate");

        isServiceRunning = true;

        downloadDao = new DownloadDao(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.i(TAG, "onStartCommand");

        // 获取DownloadModel
        DownloadModel downloadModel = intent.getParcelableExtra("model");
        // 获取指定动作
        String action = intent.getStringExtra("command");

        // 如果是暂停下载
        if (ACTION_PAUSE.equals(action)) {
            // 主动暂停下载
            FileDownloader.getImpl().pause(downloadModel.getTaskid());
            Logger.i(TAG, "pauseDownload taskid: " + downloadModel.getTaskid());
        } else if (ACTION_START.equals(action)) {
            // 开启下载
            DownloadModel model = downloadDao.getByPluginidByType(downloadModel.getPluginid(), downloadModel.getType());
            if (model == null) {
                long id = downloadDao.addDownload(downloadModel);
                Logger.i(TAG, "addDownload id: " + id);
                // The new row id is written into the passed model, so the rest of this method
                // works with the model as the stored record.
                if (id >= 0) {
                    downloadModel.setId(id);
                    model = downloadModel;
                }
            }
            Logger.i(TAG, "downloadModel id: " + (model == null ? null : model.getId()));

            // model判空
            // 已经下载完毕的
            if (model == null || 1 == model.getIsok()) {
                return START_NOT_STICKY;
            }

            // 下载的目标文件名称
            String FILE_PATH = DownloadConstants.DOWNLOAD_PATH + MD5Helper.md5(model.getUrl()) + "." + FileHelper.getExtension(model.getUrl());
            Logger.i(TAG, "path: " + FILE_PATH);
            // Progress is reported about 50 times per download, and speed is refreshed at most
            // every 400 ms. The tag is the row id boxed as a Long, which is how each callback
            // finds its row.
            int taskid = FileDownloader.getImpl().create(model.getUrl())
                    .setPath(FILE_PATH, false)
                    .setCallbackProgressTimes(50)
                    .setMinIntervalUpdateSpeed(400)
                    .setTag(model.getId())
                    .setListener(fileDownloadListener)
                    .start();

            // 更新下载任务ID
            Logger.i(TAG, "downloadModel taskid: " + taskid);
            // Saving the taskid lets a later ACTION_PAUSE address this task.
            downloadDao.updateTaskidById(taskid, model.getId());
            model.setTaskid(taskid);

            // 发开始下载广播
            Intent startIntent = new Intent(BroadcastAction.INFORM_START);
            startIntent.putExtra("id", model.getId());
            LocalBroadcastManager.getInstance(this).sendBroadcast(startIntent);

            // 更新下载状态
            downloadDao.updateDownloadstateById(1, model.getId());
            model.setDownloadstate(1);
        }
        // START_NOT_STICKY keeps the system from restarting the service with a null intent after
        // it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "onCreate");

        isServiceRunning = false;

        // Releases the DAO's cached database handle when the service ends.
        if (downloadDao != null) {
            downloadDao.closedb();
            downloadDao = null;
        }
    }

    /**
     * 下载中进度回调
     */
    private FileDownloadListener fileDownloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            Logger.i(TAG, "pending: " + task.getTag() + " soFarBytes:" + soFarBytes + " totalBytes:" + totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            Logger.i(TAG, "progress: " + task.getTag() + " soFarBytes:" + soFarBytes + " totalBytes:" + totalBytes);
            // 广播下载进度
            Intent intent = new Intent(BroadcastAction.INFORM_PROGRESS);
            // task.getTag() is cast to Long in every callback, so it must return a Long or the cast
            // throws ClassCastException.
            intent.putExtra("id", (Long) task.getTag());
            // 已下载的长度
            intent.putExtra("downloadedlength", soFarBytes);
            // 文件总大小
            intent.putExtra("fileSize", totalBytes);
            LocalBroadcastManager.getInstance(DownloadService.this).sendBroadcast(intent);

            // 计算下载进度
            int percent = 0;
            int totalLength = totalBytes;
            // A total of 0 means the size is not known yet; the guard avoids dividing by zero and
            // reports 0 percent.
            if (totalLength == 0) {
                percent = 0;
            } else {
                // Float math avoids int overflow of soFarBytes * 100 for files over about 21 MB;
                // for example, 2,500,000 of 10,000,000 bytes gives 25.
                percent = (int) (soFarBytes * 100.0F / totalLength);
            }
            // Writes to the database on every progress callback, so the stored progress stays
            // close to the broadcast value.
            downloadDao.updateProgressById(percent, soFarBytes, totalBytes, (Long) task.getTag());
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            Logger.i(TAG, "completed: " + task.getTag());
            // 广播下载完成
            Intent intent = new Intent(BroadcastAction.INFORM_COMPLETE);
            intent.putExtra("id", (Long) task.getTag());
            LocalBroadcastManager.getInstance(DownloadService.this).sendBroadcast(intent);

            // 更新下载文件的长度，持久化到DB
            downloadDao.updateFileSizeById(task.getSmallFileTotalBytes(), (Long) task.getTag());

            // 更新下载状态
            downloadDao.completeById((Long) task.getTag());
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            Logger.i(TAG, "paused: " + task.getTag());
            // A pause sends the pause broadcast and sets downloadstate to 0, leaving the row ready
            // for another ACTION_START.
            informPaused(task);
        }

        private void informPaused(BaseDownloadTask task) {
            // 广播下载暂停
            Intent intent = new Intent(BroadcastAction.INFORM_PAUSE);
            intent.putExtra("id", (Long) task.getTag());
            LocalBroadcastManager.getInstance(DownloadService.this).sendBroadcast(intent);

            // 更新下载状态
            downloadDao.updateDownloadstateById(0, (Long) task.getTag());
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            Logger.i(TAG, "error: " + task.getTag() + e.getMessage());
            // An error is handled like a pause: a pause broadcast and state 0, with isok left
            // unchanged so the item can be restarted.
            informPaused(task);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            // Warnings are only logged; no broadcast is sent and the database is not changed.
            Logger.i(TAG, "warn: " + task.getTag());
        }
    };
}
