/*
 * Keeps one download task in a static slot: each createInstance call replaces the slot, and
 * getInstance returns null until the first createInstance.
 */
package com.cytedor.train.video.gkvideo;

import com.liulishuo.filedownloader.BaseDownloadTask;

public class DownloadCache {
    private static DownloadCache cache;
    private BaseDownloadTask task;
    private DownloadCache(BaseDownloadTask task){
        this.task = task;
    }
    public static DownloadCache getInstance(){
        return cache;
    }
    public static DownloadCache createInstance(BaseDownloadTask task){
        cache = new DownloadCache(task);
        return cache;
    }
    public BaseDownloadTask getTask(){
        return task;
    }
}
