/*
 * Follows one FileDownloader task and keeps a ClassModelEntity in step with it. Each change is
 * pushed through a BehaviorSubject so screens see the latest state. pending runs first: it records
 * the task id, creates the notification and registers the subject with MediaDownloadCenter.
 * progress then streams byte counts. paused, error and completed each push a final state and then
 * unregister the subject. Only paused caches the download info. Only completed records the file
 * size, stores the class as downloaded and posts a success event.
 */
package com.cytedor.train.questionbank.download.notification;

import timber.log.Timber;

import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.questionbank.download.MediaDownloadCenter;
import com.cytedor.train.questionbank.download.data.DownloadStatus;
import com.cytedor.train.questionbank.download.data.entity.ClassModelEntity;
import com.cytedor.train.questionbank.download.ui.DownLoadMediaFragment;
import com.cytedor.train.questionbank.download.ui.DownloadingMediaFragment;
import com.cytedor.train.questionbank.helper.NoSqlHelper;
import com.cytedor.train.util.UIHelper;
import com.cytedor.train.video.gkvideo.DownloadCache;
import com.cytedor.train.video.model.ClassModel;

import io.reactivex.subjects.BehaviorSubject;

import org.greenrobot.eventbus.EventBus;

public class NotificationListener extends FileDownloadSampleListener {
    private ClassModelEntity classModelEntity;
    /**
     * A BehaviorSubject replays its latest entity to new subscribers, so a screen that subscribes
     * in the middle of a download sees the current progress at once.
     */
    private BehaviorSubject<ClassModelEntity> downloadSubject;
    // The download's notification (NotificationItem was written for this listener but nothing made it).
    private NotificationItem notificationItem;

    public NotificationListener(ClassModel classModel, String signedUrl) {
        classModelEntity = new ClassModelEntity(classModel);
        classModelEntity.setSignedUrl(signedUrl);

        downloadSubject = BehaviorSubject.create();
    }

    @Override
    protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
        DownloadCache.createInstance(task);
        classModelEntity.setDownloadId(task.getId());
        // The description is empty, so the notification's status line shows only the suffix that
        // show adds.
        notificationItem = new NotificationItem(task.getId(), classModelEntity.getTitle(), "");
        notificationItem.updateStatus(task.getStatus());
        notificationItem.show(false);
        // Registered only once the task is pending; each terminal callback below removes it again.
        MediaDownloadCenter.INSTANCE.addSubject(downloadSubject, classModelEntity);
        EventBus.getDefault().post(new DownloadingMediaFragment.RefreshDataBean());
        UIHelper.showToastForShort(TrainAppContext.getApplication(), classModelEntity.getTitle() + " 开始下载!");
    }

    @Override
    protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
        Timber.d("paused: ");
        // A pause sets only the pause flag; the status stays as it was.
        classModelEntity.setPause(true);
        showStatus(task);
        // Emitted before removeSubject so the last subscriber update already shows the paused
        // state.
        downloadSubject.onNext(classModelEntity);
        MediaDownloadCenter.INSTANCE.removeSubject(downloadSubject);
        // Only pause caches the entity, which lets the download be listed again later; error and
        // completion do not.
        MediaDownloadCenter.INSTANCE.cacheDownloadInfo(classModelEntity);
        UIHelper.showToastForShort(UIHelper.getContext(), "任务已暂停");
    }

    @Override
    protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
        super.error(task, e);
        // Pauses the failed task before marking it ERROR and unregistering its subject.
        task.pause();
        classModelEntity.setStatus(DownloadStatus.ERROR);
        showStatus(task);
        downloadSubject.onNext(classModelEntity);
        MediaDownloadCenter.INSTANCE.removeSubject(downloadSubject);
        UIHelper.showToastForShort(UIHelper.getContext(), "下载出错，请重新下载");
    }

    @Override
    protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.progress(task, soFarBytes, totalBytes);
        classModelEntity.setSoFarBytes(soFarBytes);
        classModelEntity.setTotalBytes(totalBytes);
        // The null check guards against progress arriving before pending has created the
        // notification.
        if (notificationItem != null) {
            notificationItem.updateStatus(task.getStatus());
            notificationItem.update(soFarBytes, totalBytes);
        }
        // One emission per progress callback, each carrying the same entity instance with updated
        // counts.
        downloadSubject.onNext(classModelEntity);
    }

    @Override
    protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
        super.completed(task);
        classModelEntity.setStatus(DownloadStatus.COMPLETED);
        showStatus(task);
        downloadSubject.onNext(classModelEntity);
        MediaDownloadCenter.INSTANCE.removeSubject(downloadSubject);
        UIHelper.showToastForShort(TrainAppContext.getApplication(), " 下载完成! ");

        //这里的 total 是下载文件的大小(字节)，而不是视屏长度
        int total = task.getSmallFileTotalBytes();
        // Stores the downloaded file's byte count as text on the model before it is persisted,
        // e.g. 5242880 bytes becomes "5242880".
        classModelEntity.setFileTotalBytes(total + "");
        NoSqlHelper.INSTANCE.addDownloadedClass(classModelEntity.getClassModel(), task);
        EventBus.getDefault().post(new DownLoadMediaFragment.DownloadSuccess());
    }

    /**
     * Reads byte counts from the task itself rather than from the entity, so terminal states show
     * the task's final figures; it does nothing until pending has created the notification.
     */
    private void showStatus(com.liulishuo.filedownloader.BaseDownloadTask task) {
        if (notificationItem != null) {
            notificationItem.updateStatus(task.getStatus());
            notificationItem.update(task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes());
        }
    }
}
