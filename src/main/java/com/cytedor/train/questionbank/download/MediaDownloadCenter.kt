/*
 * Tracks video downloads from two sources: live subjects held in memory for downloads registered
 * in this process, and DownloadCacheInfo rows read and written through the DAO session. addSubject
 * deletes any saved row with the same title before registering a live subject, so
 * watchDownloadStatus does not list that class both ways. cacheDownloadInfo writes a row and
 * replaces one with the same title. watchDownloadStatus merges both sources into one list of
 * serialized subjects, live ones first. Starting and pausing go through FileDownloader, and the
 * two private converters copy fields between ClassModelEntity and DownloadCacheInfo.
 */
package com.cytedor.train.questionbank.download

import com.liulishuo.filedownloader.FileDownloader
import com.cytedor.train.TrainAppContext
import com.cytedor.train.questionbank.download.data.entity.ClassModelEntity
import com.cytedor.train.questionbank.download.notification.NotificationListener
import com.cytedor.train.questionbank.greendaomodel.DownloadCacheInfo
import com.cytedor.train.questionbank.helper.NoSqlHelper
import com.cytedor.train.video.model.ClassModel
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * 视频下载管理
 */
object MediaDownloadCenter {

    /**
     * Newest first, because addSubject inserts at index 0. The list lives only in memory, so it is
     * empty again in a new process while the saved rows remain.
     */
    private val behaviorSubjects = ArrayList<BehaviorSubject<ClassModelEntity>>()

    fun addSubject(subject: BehaviorSubject<ClassModelEntity>, classModelEntity: ClassModelEntity) {
        val mGkOpenHelper = TrainAppContext.mGkOpenHelper
        val daoSession = mGkOpenHelper.daoSession
        val downloadCacheInfoDao = daoSession.downloadCacheInfoDao
        val loadAll = downloadCacheInfoDao.loadAll()
        for (i in 0 until loadAll.size) {
            // The title match ignores case here. Only the first matching row is deleted, because
            // of the break.
            if (classModelEntity.title.equals(loadAll[i].title, true)) {
                downloadCacheInfoDao.delete(loadAll[i])
                break
            }
        }
        behaviorSubjects.add(0, subject)
    }

    fun watchDownloadStatus(): MutableList<Subject<ClassModelEntity>> {
        val list = ArrayList<Subject<ClassModelEntity>>()
        // Each live subject is wrapped by toSerialized, so the returned objects are not the same
        // instances held in behaviorSubjects.
        behaviorSubjects.forEach { item ->
            list.add(item.toSerialized())
        }
        // The property getter reads the database again on each call. Saved rows are added after
        // all the live subjects.
        val cacheDownloadInfo = cacheDownloadInfo
        for (i in 0 until cacheDownloadInfo.size) {
            val downloadSubject = BehaviorSubject.create<ClassModelEntity>()
            // A BehaviorSubject replays its latest value, so a subscriber gets this saved entity
            // as soon as it subscribes.
            downloadSubject.onNext(cacheDownloadInfo[i])
            list.add(downloadSubject.toSerialized())
        }
        return list
    }

    fun removeSubject(subject: Subject<ClassModelEntity>) {
        // Only the in-memory list changes. Any saved row for the class stays in the database.
        if (behaviorSubjects.contains(subject)) {
            behaviorSubjects.remove(subject)
        }
    }

    /**
     * Replaces a row by title. The first row whose title equals the entity's exactly
     * (case-sensitive, unlike addSubject) is deleted, then a row built from the entity is
     * inserted, so calling this twice for one title leaves a single row.
     */
    fun cacheDownloadInfo(classModelEntity: ClassModelEntity) {
        val mGkOpenHelper = TrainAppContext.mGkOpenHelper
        val daoSession = mGkOpenHelper.daoSession
        val downloadCacheInfoDao = daoSession.downloadCacheInfoDao
        val loadAll = downloadCacheInfoDao.loadAll()
        for (item in loadAll) {
            if (item.title == classModelEntity.title) {
                downloadCacheInfoDao.delete(item)
                break
            }
        }
        downloadCacheInfoDao.insert(convertClassModelEntity2DownloadCacheInfo(classModelEntity))
    }

    /**
     * Computed on each access. The getter reloads every row and converts each one with
     * convertData, so each read returns new entities with new ClassModel objects.
     */
    private val cacheDownloadInfo: ArrayList<ClassModelEntity>
        get() {
            val mGkOpenHelper = TrainAppContext.mGkOpenHelper
            val daoSession = mGkOpenHelper.daoSession
            val downloadCacheInfoDao = daoSession.downloadCacheInfoDao
            val loadAll = downloadCacheInfoDao.loadAll()
            val list = ArrayList<ClassModelEntity>()
            loadAll.forEach { item ->
                list.add(convertData(item))
            }
            return list
        }

    fun pauseDownload(classModelEntity: ClassModelEntity) {
        // Pauses the task by the id that FileDownloader returned from start, so the entity's
        // downloadId must hold that id.
        FileDownloader.getImpl().pause(classModelEntity.downloadId)
    }

    fun startDownload(signedUrl: String, classModel: ClassModel): Int {
        // Returns the task id from start(), which pauseDownload later needs through downloadId.
        // The file is written to the path NoSqlHelper derives from the class, progress goes to a
        // NotificationListener, and a failed task is retried once automatically.
        return FileDownloader.getImpl().create(signedUrl).setPath(NoSqlHelper.newDownloadedClassPath(classModel))
            .setListener(NotificationListener(classModel, signedUrl))
            .setAutoRetryTimes(1)
            .start()
    }

    /**
     * Same chain as startDownload but without the setAutoRetryTimes(1) step. The URL and class come from the
     * entity's stored fields.
     */
    fun restartDownload(classModelEntity: ClassModelEntity): Int {
        return FileDownloader.getImpl().create(classModelEntity.signedUrl).setPath(NoSqlHelper.newDownloadedClassPath(classModelEntity.classModel)).setListener(NotificationListener(classModelEntity.classModel, classModelEntity.signedUrl))
            .start()
    }

    /**
     * Rebuilds an entity from a saved row. The row's classId becomes classModel.id, and every
     * other field keeps its name. This is the reverse of
     * convertClassModelEntity2DownloadCacheInfo, so a field added to one mapping must also be
     * added to the other, or it is lost when a download is saved and reloaded.
     */
    private fun convertData(downloadCacheInfo: DownloadCacheInfo): ClassModelEntity {
        val classModelEntity = ClassModelEntity(ClassModel())
        classModelEntity.soFarBytes = downloadCacheInfo.soFarBytes
        classModelEntity.totalBytes = downloadCacheInfo.totalBytes
        classModelEntity.downloadId = downloadCacheInfo.downloadId
        classModelEntity.isPause = downloadCacheInfo.isPause
        classModelEntity.signedUrl = downloadCacheInfo.signedUrl
        classModelEntity.classModel.advOptions = downloadCacheInfo.advOptions
        classModelEntity.classModel.allowComment = downloadCacheInfo.allowComment
        classModelEntity.classModel.comment = downloadCacheInfo.comment
        classModelEntity.classModel.courseId = downloadCacheInfo.courseId
        classModelEntity.classModel.over = downloadCacheInfo.over
        classModelEntity.classModel.desc = downloadCacheInfo.desc
        classModelEntity.classModel.description = downloadCacheInfo.description
        classModelEntity.classModel.id = downloadCacheInfo.classId
        classModelEntity.classModel.length = downloadCacheInfo.length
        classModelEntity.classModel.objectives = downloadCacheInfo.objectives
        classModelEntity.classModel.shareUrl = downloadCacheInfo.shareUrl
        classModelEntity.classModel.teacher = downloadCacheInfo.teacher
        classModelEntity.classModel.title = downloadCacheInfo.title
        classModelEntity.classModel.type = downloadCacheInfo.type
        classModelEntity.classModel.url = downloadCacheInfo.url
        classModelEntity.classModel.cover = downloadCacheInfo.cover
        classModelEntity.classModel.content = downloadCacheInfo.content
        classModelEntity.classModel.downLoad = downloadCacheInfo.downLoad
        classModelEntity.classModel.fileTotalBytes = downloadCacheInfo.fileTotalBytes
        return classModelEntity
    }

    /**
     * Flattens the entity and its classModel into a single row for cacheDownloadInfo to insert.
     * classModel.id is stored as classId.
     */
    private fun convertClassModelEntity2DownloadCacheInfo(classModelEntity: ClassModelEntity): DownloadCacheInfo {
        val downloadCacheInfo = DownloadCacheInfo()
        downloadCacheInfo.soFarBytes = classModelEntity.soFarBytes
        downloadCacheInfo.totalBytes = classModelEntity.totalBytes
        downloadCacheInfo.downloadId = classModelEntity.downloadId
        downloadCacheInfo.isPause = classModelEntity.isPause
        downloadCacheInfo.signedUrl = classModelEntity.signedUrl
        downloadCacheInfo.advOptions = classModelEntity.classModel.advOptions
        downloadCacheInfo.allowComment = classModelEntity.classModel.allowComment
        downloadCacheInfo.comment = classModelEntity.classModel.comment
        downloadCacheInfo.courseId = classModelEntity.classModel.courseId
        downloadCacheInfo.over = classModelEntity.classModel.over
        downloadCacheInfo.desc = classModelEntity.classModel.desc
        downloadCacheInfo.description = classModelEntity.classModel.description
        downloadCacheInfo.classId = classModelEntity.classModel.id
        // length here, and title and url below, are read from the entity itself rather than from
        // classModel, while convertData writes them back onto classModel.
        downloadCacheInfo.length = classModelEntity.length
        downloadCacheInfo.objectives = classModelEntity.classModel.objectives
        downloadCacheInfo.shareUrl = classModelEntity.classModel.shareUrl
        downloadCacheInfo.teacher = classModelEntity.classModel.teacher
        downloadCacheInfo.title = classModelEntity.title
        downloadCacheInfo.type = classModelEntity.classModel.type
        downloadCacheInfo.url = classModelEntity.url
        downloadCacheInfo.cover = classModelEntity.classModel.cover
        downloadCacheInfo.content = classModelEntity.classModel.content
        downloadCacheInfo.downLoad = classModelEntity.classModel.downLoad
        downloadCacheInfo.fileTotalBytes = classModelEntity.classModel.fileTotalBytes
        return downloadCacheInfo
    }
}
