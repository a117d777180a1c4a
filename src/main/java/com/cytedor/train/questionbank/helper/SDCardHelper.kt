/*
 * Reports whether the storage volume holding a given path is currently mounted.
 */
package com.cytedor.train.questionbank.helper

import android.os.Environment
import android.support.v4.os.EnvironmentCompat
import java.io.File

object SDCardHelper {
    fun isSDPathValid(path: String): Boolean {
        val file = File(path)
        return Environment.MEDIA_MOUNTED == EnvironmentCompat.getStorageState(file)
    }
}
