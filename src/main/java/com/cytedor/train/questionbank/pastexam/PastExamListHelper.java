package com.cytedor.train.questionbank.pastexam;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从左到右,从上到下
 * 每个节点状态：是否展开(是否显示子节点),是否为根节点,是否有xx后代是展开的
 */

public class PastExamListHelper {
    /**
     * sort nodes list in order from top to down,from left to right(depth equals 1 or ancestor is expand is shown)
     *
     * @param nodes
     * @return
     */
    public static List<PastExamItemNode> getSortedNodes(List<PastExamItemNode> nodes, int expandLevel) {

        // Nodes come out depth-first: each root, then its whole subtree, with children in the
        // order they were linked.
        List<PastExamItemNode> sortedNodes = new ArrayList<>();

        // Works on copies made by convertData2Node, so links and expand flags set here never touch
        // the caller's nodes. A null input list gives null.
        List<PastExamItemNode> rootNodes = getRootNodes(convertData2Node(nodes));
        if (rootNodes == null) {
            return null;
        }

        for (PastExamItemNode item : rootNodes) {
            int currentLev = 1;
            // Roots count as level 1. With expandLevel 2, both the roots and their children get
            // expanded.
            addNode(sortedNodes, item, expandLevel, currentLev);
        }
        return sortedNodes;
    }

    /**
     * filter shown nodes from all nodes list
     *
     * @param nodes
     * @return
     */
    public static List<PastExamItemNode> filterVisibleNode(List<PastExamItemNode> nodes) {

        if (nodes == null)
            return null;

        List<PastExamItemNode> visibleNodes = new ArrayList<>();

        for (PastExamItemNode node : nodes) {

            // if not root ,then filter the node whose parent is not expand from the list
            if (node.isRoot() || node.isParentExpand()) {
                visibleNodes.add(node);
            }
        }
        return visibleNodes;
    }

    /**
     * convert the data list(format as [{id:0,pId:-1}]) to node list and set the related field
     *
     * @param nodes
     * @return
     */
    private static List<PastExamItemNode> convertData2Node(List<PastExamItemNode> nodes) {
        if (nodes == null)
            return null;
        List<PastExamItemNode> sortedNodes = new ArrayList<>();
        // convert the list
        for (int i = 0; i < nodes.size(); i++) {
            // Only id, pId, times, title, num and name are passed on to the copy.
            PastExamItemNode node = nodes.get(i);

            //type cast with constructor
            PastExamItemNode pastExamItemNode = new PastExamItemNode(node.getId(), node.getpId(), node
                    .getTimes(), node.getTitle(), node.getNum(), node.getName());
            sortedNodes.add(pastExamItemNode);
        }

        // set tree relationship
        for (int i = 0; i < sortedNodes.size(); i++) {
            PastExamItemNode node = sortedNodes.get(i);

            // add children
            for (int j = i + 1; j < sortedNodes.size(); j++) {
                // Each pair is visited once, so both directions are checked. This lets a parent
                // appear either before or after its child in the list.
                PastExamItemNode n = sortedNodes.get(j);
                if (n.getpId() == node.getId()) {
                    // Keeps a child from being added twice to the same parent.
                    if (!node.getChildren().contains(n))
                        node.getChildren().add(n);

                    n.setParent(node);

                } else if (n.getId() == node.getpId()) {

                    if (!n.getChildren().contains(node))
                        n.getChildren().add(node);

                    node.setParent(n);
                }
            }
        }
        return sortedNodes;
    }

    /**
     * get root node
     *
     * @param nodes
     * @return
     */
    private static List<PastExamItemNode> getRootNodes(List<PastExamItemNode> nodes) {
        if (nodes == null) {
            return null;
        }

        List<PastExamItemNode> rootNodes = new ArrayList<>();

        for (PastExamItemNode node : nodes) {
            if (node.isRoot()) {
                rootNodes.add(node);
            }
        }
        return rootNodes;
    }

    /**
     * add last node
     * put the node in the sortedNodes if it is leaf node
     * else put it in sortedNodes again if it has children
     *
     * @param sortedNodes
     * @param node
     * @param currentLev
     */
    private static void addNode(List<PastExamItemNode> sortedNodes, PastExamItemNode node, int expandLev,
                                int currentLev) {

        // The node goes in before its children, so a parent always precedes its subtree.
        sortedNodes.add(node);

        // set expanded if the level you want to expand is bigger than or equals to current level
        if (expandLev >= currentLev) {
            // Expansion is only switched on here, never off. Nodes deeper than expandLev keep the
            // state the copy was built with.
            node.setExpand(true);
        }
        // if current node is leaf node ,return
        if (node.isLeaf()) {
            return;
        }

        // put the list if it has children nodes
        for (int i = 0; i < node.getChildren().size(); i++) {
            addNode(sortedNodes, node.getChildren().get(i), expandLev, currentLev + 1);
        }
    }

    /**
     * Appends to mPastExams without clearing it. Each top-level entry gets pId 0 and is followed
     * by its exams, whose pId is that entry's id.
     */
    public static void dealPastExamListData(@NonNull JSONArray array, @NonNull List<PastExamItemNode>
            mPastExams) {
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject object = (JSONObject) array.get(i);
                mPastExams.add(new PastExamItemNode(object.optInt("id"), 0, object.optLong
                        ("times"), object.optString("title"), object.optInt("num"), object.optString
                        ("name")));
                JSONArray temp1 = object.optJSONArray("exams");
                if (temp1 != null) {
                    for (int j = 0; j < temp1.length(); j++) {
                        JSONObject exam = (JSONObject) temp1.get(j);
                        mPastExams.add(new PastExamItemNode(exam.optInt("id"), object.optInt
                                ("id"), exam.optLong("times"), exam.optString("title"), exam
                                .optInt("num"), exam.optString("name")));
                    }
                }
            } catch (JSONException e) {
                // A failing entry is skipped and the loop goes on with the next one. Exams already
                // added for that entry stay in the list.
                e.printStackTrace();
            }
        }
    }
}
