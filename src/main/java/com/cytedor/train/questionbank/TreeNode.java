package com.cytedor.train.questionbank;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the expandable trees of the question bank (Node, PastExamItemNode,
 * IntelligentLearningItemNode): id and pId are the tree's own numbers (pId 0 = top level); the
 * helpers that build a tree link parent and children.
 */
public abstract class TreeNode<T extends TreeNode<T>> {

    private final int id;
    private final int pId;

    /**
     * 是否展开
     */
    private boolean isExpand = false;
    private T parent;
    private final List<T> children = new ArrayList<>();

    protected TreeNode(int id, int pId) {
        this.id = id;
        this.pId = pId;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public List<T> getChildren() {
        return children;
    }

    public T getParent() {
        return parent;
    }

    public void setParent(T parent) {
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
            for (T node : children) {
                node.setExpand(false);
            }
        }
    }
}
