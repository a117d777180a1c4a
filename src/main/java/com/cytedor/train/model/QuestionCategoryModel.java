package com.cytedor.train.model;

/**
 * One row of a question-category tree as TreeHelper flattens it: id and parentId are the tree's
 * own numbers (parentId 0 = top level), categoryId is the server's category, allNum the number of
 * questions and notDone the number not answered yet.
 */
public class QuestionCategoryModel {

    private int id;
    private int parentId;
    private String title;
    private long categoryId;
    private int allNum;
    private int notDone;

    public QuestionCategoryModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getNotDone() {
        return notDone;
    }

    public void setNotDone(int notDone) {
        this.notDone = notDone;
    }
}
