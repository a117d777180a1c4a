/*
 * Keeps a NoSql record of downloaded course media and maps each course to its local file.
 * addDownloadedClass stores the path, id and whole ClassModel under "video/<download task id>/",
 * and getDownloadedClassModel reads every such node back. File paths are built from the course
 * title plus a suffix taken from its url. Reading the list also prunes the store: records whose
 * file is missing, or whose id is empty, are removed together with any file.
 */
package com.cytedor.train.questionbank.helper

import android.os.Environment
import timber.log.Timber
import com.github.florent37.androidnosql.NoSql
import com.liulishuo.filedownloader.BaseDownloadTask
import com.cytedor.train.platform.util.StringUtil
import com.cytedor.train.questionbank.constant.CourseConstants
import com.cytedor.train.video.model.ClassModel
import java.io.File

object NoSqlHelper {
    /**
     * Value put into ClassModel.downLoad for each course whose file is found on disk.
     */
    private const val DOWNLOADED = 2

    /**
     * 获取已经下载的课程
     */
    fun getDownloadedClassModel(): List<ClassModel> {
        val models = mutableListOf<ClassModel>()
        val database = NoSql.getInstance()
        val values = database.node("/video/").childNodes()
        for (value in values) {
            Timber.e(value.path())
            val model = database.get(value.path() + "/object/", ClassModel::class.java)
            // Nodes without a stored object or title are skipped and left in the store.
            if (model != null && model.title != null) {
                if (File(getDownloadedClassPath(model)).exists()
                        && !StringUtil.isEmpty(model.id)) {
                    //视频存在
                    model.downLoad = DOWNLOADED
                    models.add(model)
                } else {
                    // Deletion matches by title, so it clears the first stored node whose course
                    // has the same title.
                    deleteDownloadedClass(model)
                    if (File(getDownloadedClassPath(model)).exists()) {
                        //删除文件
                        File(getDownloadedClassPath(model)).delete()
                    }
                }

            }
        }
        return models
    }

    /**
     * Removes the three keys of the first node whose stored course title equals the given one and
     * returns true. Returns false when no node matches. Files on disk are not touched.
     */
    fun deleteDownloadedClass(classModel: ClassModel): Boolean {
        val database = NoSql.getInstance()
        val values = database.node("/video/").childNodes()
        for (value in values) {
            val model = database.get(value.path() + "/object/", ClassModel::class.java)
            if (model != null && model.title != null) {
                if (model.title == classModel.title) {
                    database.delete(value.path() + "/object/")
                    database.delete(value.path() + "/path")
                    database.delete(value.path() + "/id")
                    return true
                }
            }
        }
        return false
    }

    fun addDownloadedClass(classModel: ClassModel, task: BaseDownloadTask) {
        val path = Environment.getExternalStorageDirectory().path + "/1" + classModel.url.substring(7)
        val database = NoSql.getInstance()
        Timber.e("%s", classModel.id)
        database.put("video/" + task.getId() + "/path", path)
        database.put("video/" + task.getId() + "/id", classModel.id)
        database.put("video/" + task.getId() + "/object", classModel)
    }

    fun getDownloadedClassPath(classModel: ClassModel): String {
        // Prefers a file under the external storage root. If that file does not exist, the media
        // download folder path is returned whether or not that file exists.
        var path = Environment.getExternalStorageDirectory().path + "/video" + classModel.title + getSuffix(classModel)
        if (!File(path).exists()) {
            path = File(CourseConstants.XIN_ZHU_DOWNLOAD_MEDIA_PATH, classModel.title + getSuffix(classModel)).absolutePath
        }
        return path
    }

    fun newDownloadedClassPath(classModel: ClassModel): String {
        return File(CourseConstants.XIN_ZHU_DOWNLOAD_MEDIA_PATH, classModel.title + getSuffix(classModel)).absolutePath
    }

    private fun getSuffix(model: ClassModel): String {
        // Only urls ending in ".mp3" get that suffix; every other url maps to ".mp4".
        return if (model.url.endsWith(".mp3")) ".mp3" else ".mp4"
    }
}
