package com.cytedor.train.constants;

import android.os.Environment;

/**
 * 应用常量
 */
public class AppConstants {

    /**
     * 应用标识, 与服务端约定; "com.classeshop.train" 的包走另一套注册流程.
     */
    public static final String APPID = "com.cytedor.train";

    /**
     * 微信头像缓存目录
     */
    public static final String HEAD_IMAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + FileConstants.APP_DIR_NAME + FileConstants.HEAD_IMAGE_DIR;

    /**
     * 外部存储下的目录名, 拼在外部存储根路径之后
     */
    public static class FileConstants {
        /** 应用根目录 */
        public static final String APP_DIR_NAME = "/cytedor";
        /** 升级包目录 */
        public static final String UPDATE_DIR = "/update/";
        /** 下载目录 */
        public static final String DOWNLOAD_DIR = "/download/";
        /** 头像目录 */
        public static final String HEAD_IMAGE_DIR = "/head/";
    }
}
