package com.cytedor.train.constants;

import android.os.Environment;

/**
 * 下载常量
 */
public class DownloadConstants {

    /**
     * 下载文件目录, 以 "/" 结尾; 文件路径 = DOWNLOAD_PATH + md5(url) + "." + 扩展名.
     */
    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + AppConstants.FileConstants.APP_DIR_NAME + AppConstants.FileConstants.DOWNLOAD_DIR;
}
