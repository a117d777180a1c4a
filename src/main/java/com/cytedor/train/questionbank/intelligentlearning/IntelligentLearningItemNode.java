package com.cytedor.train.questionbank.intelligentlearning;

import java.util.ArrayList;
import java.util.List;

/**
 * One knowledge point of the intelligent-learning tree: the server's categoryId and name, the
 * accuracy in percent, the trend (0 unchanged, 1 up, 2 down), the number of questions done and
 * answered right. id and pId are the tree's own numbers (pId 0 = the root), see
 * IntelligentLearningPointListHelper.disposeIntelligentLearningPointList.
 */
public class IntelligentLearningItemNode {

    private int categoryId;
    private int id;
    private int pId;
    private String categoryName;
    private double percent;
    private int fluctuate;
    private int number;
    private int correct;

    private boolean isExpand = false;
    private IntelligentLearningItemNode parent;
    private List<IntelligentLearningItemNode> children = new ArrayList<>();

    public IntelligentLearningItemNode(int categoryId, int id, int pId, String categoryName, double percent,
                                       int fluctuate, int number, int correct) {
        this.categoryId = categoryId;
        this.id = id;
        this.pId = pId;
        this.categoryName = categoryName;
        this.percent = percent;
        this.fluctuate = fluctuate;
        this.number = number;
        this.correct = correct;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public double getPercent() {
        return percent;
    }

    public int getFluctuate() {
        return fluctuate;
    }

    public int getNumber() {
        return number;
    }

    public int getCorrect() {
        return correct;
    }

    public List<IntelligentLearningItemNode> getChildren() {
        return children;
    }

    public IntelligentLearningItemNode getParent() {
        return parent;
    }

    public void setParent(IntelligentLearningItemNode parent) {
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
     * Collapsing a point collapses its whole subtree as well.
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            for (IntelligentLearningItemNode node : children) {
                node.setExpand(false);
            }
        }
    }
}
