/*
 * Stores one unfinished video download as a flat record: the transfer state next to the fields
 * copied from the class being downloaded. The full constructor fills every field in declaration
 * order, and the no-arg one leaves them at Java defaults. Everything else is a plain getter and
 * setter pair with no checks or derived values.
 */
package com.cytedor.train.questionbank.greendaomodel;

/**
 * 未完成(暂停)的视频下载: the download state of MediaDownloadCenter's ClassModelEntity plus the
 * fields of its ClassModel, so that the download list can be rebuilt after a restart.
 */
public class DownloadCacheInfo {
    /**
     * Boxed so that it can stay null for a record not yet stored; a primitive long would always
     * carry a value.
     */
    private Long id;

    /** 已下载的字节数. */
    private int soFarBytes;
    /** 文件总字节数. */
    private int totalBytes;
    /** FileDownloader 的任务id. */
    private int downloadId;
    /** 是否已暂停; Kotlin sees getIsPause/setIsPause as the property isPause. */
    private boolean isPause;
    /** 下载用的签名地址. */
    private String signedUrl;

    // The ClassModel fields; classId holds ClassModel.id.
    private int advOptions;
    private int allowComment;
    private String comment;
    private int courseId;
    private String over;
    private String desc;
    private String description;
    private String classId;
    private String length;
    private String objectives;
    private String shareUrl;
    private String teacher;
    private String title;
    private int type;
    private String url;
    private String cover;
    private String content;
    private int downLoad;
    /**
     * Kept as a String, apart from the int totalBytes, so the two can differ and neither is
     * computed from the other.
     */
    private String fileTotalBytes;

    /**
     * Arguments follow the field declaration order exactly. Many neighbors share a type, for
     * instance desc and description, both Strings, so swapping two of them compiles without error
     * and stores values in the wrong fields.
     */
    public DownloadCacheInfo(Long id, int soFarBytes, int totalBytes, int downloadId,
            boolean isPause, String signedUrl, int advOptions, int allowComment,
            String comment, int courseId, String over, String desc,
            String description, String classId, String length, String objectives,
            String shareUrl, String teacher, String title, int type,
            String url, String cover, String content, int downLoad,
            String fileTotalBytes) {
        // Copies every argument straight in, with no null or range checks, so a null String is
        // stored as null.
        this.id = id;
        this.soFarBytes = soFarBytes;
        this.totalBytes = totalBytes;
        this.downloadId = downloadId;
        this.isPause = isPause;
        this.signedUrl = signedUrl;
        this.advOptions = advOptions;
        this.allowComment = allowComment;
        this.comment = comment;
        this.courseId = courseId;
        this.over = over;
        this.desc = desc;
        this.description = description;
        this.classId = classId;
        this.length = length;
        this.objectives = objectives;
        this.shareUrl = shareUrl;
        this.teacher = teacher;
        this.title = title;
        this.type = type;
        this.url = url;
        this.cover = cover;
        this.content = content;
        this.downLoad = downLoad;
        this.fileTotalBytes = fileTotalBytes;
    }

    /**
     * Leaves the ints at 0, isPause false, and every String and the id null until setters fill
     * them.
     */
    public DownloadCacheInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * soFarBytes and totalBytes are int, so counts stop at 2,147,483,647 bytes; a larger value has
     * to be narrowed before it is set.
     */
    public int getSoFarBytes() {
        return this.soFarBytes;
    }

    public void setSoFarBytes(int soFarBytes) {
        this.soFarBytes = soFarBytes;
    }

    public int getTotalBytes() {
        return this.totalBytes;
    }

    public void setTotalBytes(int totalBytes) {
        this.totalBytes = totalBytes;
    }

    public int getDownloadId() {
        return this.downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public boolean getIsPause() {
        return this.isPause;
    }

    /**
     * Setting it changes only this field; nothing here pauses or resumes a transfer.
     */
    public void setIsPause(boolean isPause) {
        this.isPause = isPause;
    }

    /**
     * Stored alongside url below; the two are separate fields, and neither setter changes the
     * other.
     */
    public String getSignedUrl() {
        return this.signedUrl;
    }

    public void setSignedUrl(String signedUrl) {
        this.signedUrl = signedUrl;
    }

    public int getAdvOptions() {
        return this.advOptions;
    }

    public void setAdvOptions(int advOptions) {
        this.advOptions = advOptions;
    }

    public int getAllowComment() {
        return this.allowComment;
    }

    public void setAllowComment(int allowComment) {
        this.allowComment = allowComment;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getCourseId() {
        return this.courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getOver() {
        return this.over;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * classId is a String while courseId is an int, so comparing it with numeric ids needs a
     * conversion.
     */
    public String getClassId() {
        return this.classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getLength() {
        return this.length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getObjectives() {
        return this.objectives;
    }

    public void setObjectives(String objectives) {
        this.objectives = objectives;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTeacher() {
        return this.teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * type is stored as a plain int with no range check; any value set comes back unchanged.
     */
    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDownLoad() {
        return this.downLoad;
    }

    public void setDownLoad(int downLoad) {
        this.downLoad = downLoad;
    }

    /**
     * Returned exactly as set; nothing here parses it to a number, so callers that need a byte
     * count must convert it themselves.
     */
    public String getFileTotalBytes() {
        return this.fileTotalBytes;
    }

    public void setFileTotalBytes(String fileTotalBytes) {
        this.fileTotalBytes = fileTotalBytes;
    }
}
