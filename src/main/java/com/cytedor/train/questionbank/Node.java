package com.cytedor.train.questionbank;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the question-category tree (speed training, collection, answer result). id and pId
 * are the tree's own numbers (pId 0 = top level, see TreeHelper.dealTreeListData); categoryId is
 * the server's category.
 */
public class Node {

    private int id;
    private int pId;
    private Long categoryId;
    private String title;
    private int allNum;
    private int notDone;

    /**
     * 是否展开
     */
    private boolean isExpand = false;
    /**
     * 是否有上次的作答记录
     */
    private boolean isRecord = false;
    private Node parent;
    private List<Node> children = new ArrayList<>();

    public Node(int id, int pId, long categoryId, String title, int allNum, int notDone) {
        this.id = id;
        this.pId = pId;
        this.categoryId = categoryId;
        this.title = title;
        this.allNum = allNum;
        this.notDone = notDone;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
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

    public List<Node> getChildren() {
        return children;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    /**
     * 是否为根节点
     */
    public boolean isRoot() {
        return parent == null;
    }

    /**
     * 是否为叶子节点
     */
    public boolean isLeaf() {
        return children.size() == 0;
    }

    /**
     * 父节点是否展开 (a root has no parent and answers false)
     */
    public boolean isParentExpand() {
        return parent != null && parent.isExpand();
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Collapsing a node collapses its whole subtree, so that showing it again starts closed.
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            for (Node node : children) {
                node.setExpand(false);
            }
        }
    }

    public boolean isRecord() {
        return isRecord;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }
}
