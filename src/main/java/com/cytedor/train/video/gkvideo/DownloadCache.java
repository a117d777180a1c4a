package com.cytedor.train.video.gkvideo;

import com.liulishuo.filedownloader.a_2;

public class DownloadCache {
    private static DownloadCache cache;
    private a_2 task;
    private DownloadCache(a_2 task){
        this.task = task;
    }
    public static DownloadCache getInstance(){
        return cache;
    }
    /**
     * Replaces any previous instance; getInstance returns null until this has run at least once.
     */
    public static DownloadCache createInstance(a_2 task){
        cache = new DownloadCache(task);
        return cache;
    }
    public a_2 getTask(){
        return task;
    }
}
