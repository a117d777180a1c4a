package com.cytedor.train.questionbank.greendaomodel;

/**
 * 强化练习(速度训练)未完成作答的回显记录. The table keeps one row: a new save deletes the old
 * one first (AnswerRecrodDataTool).
 */
public class AnswerBackRecord {
    private Long id;

    /**
     * The whole speed-training response JSON with the user's answers filled in, kept as a plain
     * string.
     */
    private String dataJsonObject;

    /**
     * AnswerActivity's materials type of the stored session; 1 wraps the questions in one more
     * outer level.
     */
    private int materialsType;

    public AnswerBackRecord(Long id, String dataJsonObject, int materialsType) {
        this.id = id;
        this.dataJsonObject = dataJsonObject;
        this.materialsType = materialsType;
    }

    public AnswerBackRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDataJsonObject() {
        return this.dataJsonObject;
    }

    public void setDataJsonObject(String dataJsonObject) {
        this.dataJsonObject = dataJsonObject;
    }

    public int getMaterialsType() {
        return this.materialsType;
    }

    public void setMaterialsType(int materialsType) {
        this.materialsType = materialsType;
    }
}
