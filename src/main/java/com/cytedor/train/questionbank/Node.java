package com.cytedor.train.questionbank;

/**
 * One row of the question-category tree (speed training, collection, answer result). id and pId
 * are the tree's own numbers (pId 0 = top level, see TreeHelper.dealTreeListData); categoryId is
 * the server's category.
 */
public class Node extends TreeNode<Node> {

    private Long categoryId;
    private String title;
    private int allNum;
    private int notDone;

    /**
     * 是否有上次的作答记录
     */
    private boolean isRecord = false;

    public Node(int id, int pId, long categoryId, String title, int allNum, int notDone) {
        super(id, pId);
        this.categoryId = categoryId;
        this.title = title;
        this.allNum = allNum;
        this.notDone = notDone;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public int getAllNum() {
        return allNum;
    }

    public int getNotDone() {
        return notDone;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }
}
