/*
 * Builds two storage paths once, when the companion is first used: a compress folder under the
 * shared Pictures directory and a media folder under this app's external Downloads directory.
 */
package com.cytedor.train.questionbank.constant

import android.os.Environment
import com.cytedor.train.TrainAppContext

/**
 * 课程相关的常量类
 */
class CourseConstants {
    /**
     * Both values are computed on first access, so TrainAppContext.getApplication() runs then.
     */
    companion object {

        /**
         * 压缩过的图片存放的位置
         */
        val COMPRESSED_PHOTO_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/compress"

        /**
         * 下载的媒体文件存放的位置
         */
        val XIN_ZHU_DOWNLOAD_MEDIA_PATH: String = TrainAppContext.getApplication().getExternalFilesDir(
                Environment.DIRECTORY_DOWNLOADS).absolutePath + "/CyteDorMedia"
    }
}
