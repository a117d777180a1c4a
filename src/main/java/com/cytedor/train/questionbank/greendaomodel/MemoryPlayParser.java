package com.cytedor.train.questionbank.greendaomodel;

/**
 * 记忆播放: the last play position of one class for one user.
 */
public class MemoryPlayParser {
    private Long id;

    /** 课时id. */
    private String classId;

    /** The stored userId ("mobile" by name); required, its column is NOT NULL. */
    private String mobile;

    /** 播放位置. */
    private int position;

    public MemoryPlayParser(Long id, String classId, String mobile, int position) {
        this.id = id;
        this.classId = classId;
        this.mobile = mobile;
        this.position = position;
    }

    public MemoryPlayParser() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClassId() {
        return this.classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
