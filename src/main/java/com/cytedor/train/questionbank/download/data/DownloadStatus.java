package com.cytedor.train.questionbank.download.data;

/**
 * 下载任务的状态. NotificationListener sets COMPLETED or ERROR when FileDownloader reports the
 * end of a task; a running or paused task has no status set (null), its pause state is kept
 * apart in ClassModelEntity.isPause().
 */
public enum DownloadStatus {
    COMPLETED,
    ERROR
}
