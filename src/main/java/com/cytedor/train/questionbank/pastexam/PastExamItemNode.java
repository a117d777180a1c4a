package com.cytedor.train.questionbank.pastexam;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the past-exam tree: a group of papers (pId 0, level 0; name and number of papers) or
 * one paper (pId = the group's id; title and times). PastExamListHelper links the rows.
 */
public class PastExamItemNode {

    private int id;
    private int pId;
    private long times;
    private String title;
    private int num;
    private String name;

    private boolean isExpand = false;
    /**
     * 是否有未交卷的作答记录 (set from the local PAST_EXAM_ANSWER_BACK_RECOD table)
     */
    private boolean isRecord = false;
    private PastExamItemNode parent;
    private List<PastExamItemNode> children = new ArrayList<>();

    public PastExamItemNode(int id, int pId, long times, String title, int num, String name) {
        this.id = id;
        this.pId = pId;
        this.times = times;
        this.title = title;
        this.num = num;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public long getTimes() {
        return times;
    }

    public String getTitle() {
        return title;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    /**
     * 0 for a top-level row, 1 for its children and so on.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public List<PastExamItemNode> getChildren() {
        return children;
    }

    public PastExamItemNode getParent() {
        return parent;
    }

    public void setParent(PastExamItemNode parent) {
        this.parent = parent;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    public boolean isParentExpand() {
        return parent != null && parent.isExpand();
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Collapsing a row collapses its whole subtree as well.
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            for (PastExamItemNode node : children) {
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
