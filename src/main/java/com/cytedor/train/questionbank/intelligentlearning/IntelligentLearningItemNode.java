package com.cytedor.train.questionbank.intelligentlearning;

import com.cytedor.train.questionbank.TreeNode;

/**
 * One knowledge point of the intelligent-learning tree: the server's categoryId and name, the
 * accuracy in percent, the trend (0 unchanged, 1 up, 2 down), the number of questions done and
 * answered right. id and pId are the tree's own numbers (pId 0 = the root), see
 * IntelligentLearningPointListHelper.disposeIntelligentLearningPointList.
 */
public class IntelligentLearningItemNode extends TreeNode<IntelligentLearningItemNode> {

    private int categoryId;
    private String categoryName;
    private double percent;
    private int fluctuate;
    private int number;
    private int correct;


    public IntelligentLearningItemNode(int categoryId, int id, int pId, String categoryName, double percent,
                                       int fluctuate, int number, int correct) {
        super(id, pId);
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.percent = percent;
        this.fluctuate = fluctuate;
        this.number = number;
        this.correct = correct;
    }

    public int getCategoryId() {
        return categoryId;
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

}
