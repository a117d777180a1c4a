package com.cytedor.train.questionbank.greendaomodel;

/**
 * 视频观看时长: seconds watched of one class that are still waiting to be uploaded.
 */
public class MediaTiming {
    private Long id;

    /** 课时id; required, its column is NOT NULL. */
    private String classID;

    /** 观看时长(秒). */
    private int times;

    public MediaTiming(Long id, String classID, int times) {
        this.id = id;
        this.classID = classID;
        this.times = times;
    }

    public MediaTiming() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClassID() {
        return this.classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public int getTimes() {
        return this.times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
