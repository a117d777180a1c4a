/*
 * Pairs a ClassModel with the progress of its download: task id, byte counts, status, pause flag
 * and the signed URL it was fetched from. NotificationListener creates one per download, updates
 * it from download callbacks and pushes it to subscribers after each change. The ClassModel is
 * fixed at construction. When it is null, the delegating getters return fallbacks instead of
 * failing, and setFileTotalBytes does nothing.
 */
package com.cytedor.train.questionbank.download.data.entity;

import com.cytedor.train.questionbank.download.data.DownloadStatus;
import com.cytedor.train.video.model.ClassModel;

public class ClassModelEntity {
    /**
     * Holds the download task's id, copied in by NotificationListener.pending; it stays 0 until
     * then.
     */
    private int downloadId;
    /**
     * Bytes received so far. Together with totalBytes it is set on each progress callback.
     */
    private int soFarBytes;
    private int totalBytes;
    private final ClassModel classModel;
    private DownloadStatus downloadStatus;
    private boolean isPause;
    private String signedUrl;

    public int getSoFarBytes() {
        return soFarBytes;
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public String getUrl(){
        // A null model yields an empty string, not null.
        return classModel == null ? "" : classModel.getUrl();
    }

    public String getLength(){
        // Falls back to the text "0" and otherwise reads getLength1 from the model.
        return classModel == null ? "0" : classModel.getLength1();
    }

    public String getTitle(){
        return classModel == null ? "" : classModel.getTitle();
    }

    public ClassModelEntity(ClassModel classModel) {
        this.classModel = classModel;
    }

    /**
     * Set to ERROR or COMPLETED by the listener. A pause sets isPause instead and leaves this
     * value unchanged.
     */
    public void setStatus(DownloadStatus status) {
        downloadStatus = status;
    }

    public DownloadStatus getStatus() {
        return downloadStatus;
    }

    public void setSoFarBytes(int soFarBytes) {
        this.soFarBytes = soFarBytes;
    }

    public void setTotalBytes(int totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setDownloadId(int id) {
        downloadId = id;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public String getSignedUrl() {
        return signedUrl;
    }

    public void setSignedUrl(String signedUrl) {
        this.signedUrl = signedUrl;
    }

    public ClassModel getClassModel() {
        return classModel;
    }

    /**
     * Writes through to the wrapped model, and that model is what gets stored as downloaded; the
     * listener passes the byte count as text, e.g. 2048 becomes "2048".
     */
    public void setFileTotalBytes(String bytes) {
        if (classModel != null) {
            classModel.setFileTotalBytes(bytes);
        }
    }
}
