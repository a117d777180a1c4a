package com.cytedor.train.questionbank.pastexam;

import com.cytedor.train.questionbank.TreeNode;

/**
 * One row of the past-exam tree: a group of papers (pId 0, level 0; name and number of papers) or
 * one paper (pId = the group's id; title and times). PastExamListHelper links the rows.
 */
public class PastExamItemNode extends TreeNode<PastExamItemNode> {

    private long times;
    private String title;
    private int num;
    private String name;

    /**
     * 是否有未交卷的作答记录 (set from the local PAST_EXAM_ANSWER_BACK_RECOD table)
     */
    private boolean isRecord = false;

    public PastExamItemNode(int id, int pId, long times, String title, int num, String name) {
        super(id, pId);
        this.times = times;
        this.title = title;
        this.num = num;
        this.name = name;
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
        return getParent() == null ? 0 : getParent().getLevel() + 1;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }
}
