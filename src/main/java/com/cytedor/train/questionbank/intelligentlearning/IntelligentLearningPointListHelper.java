/*
 * Turns the knowledge-point JSON into parent-linked nodes and orders them for display.
 * disposeIntelligentLearningPointList flattens the JSON into nodes with generated id/pId pairs.
 * getSortedNodes copies those nodes, links parents and children, and lists them depth-first with
 * the first levels expanded. filterVisibleNode then keeps, in order, the nodes whose isRoot() or
 * isParentExpand() is true; the adapter calls it again after every toggle.
 */
package com.cytedor.train.questionbank.intelligentlearning;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntelligentLearningPointListHelper {
    /**
     * 获取排序节点的集合（树的顺序结构链表，能够用于默认显示每个节点是否展开）
     * @param data 数据集合
     * @param defaultExpandLevel 默认展开的层数
     * @return 返回IntelligentLearningItemNode集
     */
    public static List<IntelligentLearningItemNode> getSortedNodes(List<IntelligentLearningItemNode> data, int defaultExpandLevel) {
        // Stays in depth-first order: each node is followed by all of its descendants before its
        // next sibling.
        List<IntelligentLearningItemNode> result = new ArrayList<>();
        // 将用户数据转化为节点数据Node
        List<IntelligentLearningItemNode> nodes = convertData2Node(data);
        // Null input propagates as null, which the adapter shows as an empty list.
        if (nodes == null) {
            return null;
        }
        // 拿到根节点
        List<IntelligentLearningItemNode> rootNodes = getRootNodes(nodes);
        if (rootNodes == null) {
            return null;
        }
        for (IntelligentLearningItemNode node : rootNodes) {
            addNode(result, node, defaultExpandLevel, 1);
        }
        return result;
    }

    private static List<IntelligentLearningItemNode> convertData2Node(List<IntelligentLearningItemNode> data) {
        if (data == null) {
            return null;
        }
        List<IntelligentLearningItemNode> tNodes = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            IntelligentLearningItemNode node = data.get(i);
            // Fresh nodes are built so that parent and child links set below land on the copies,
            // not on the caller's objects.
            tNodes.add(new IntelligentLearningItemNode(node.getCategoryId(), node.getId(), node.getpId(),
                    node.getCategoryName(), node.getPercent(), node.getFluctuate(), node.getNumber(), node.getCorrect()));
        }
        // Every pair is checked in both directions, because a parent may appear after its child in
        // the input. Example: ids 1 (pId 0) and 2 (pId 1) at i=0, j=1 make node 2 a child of node
        // 1.
        for (int i = 0; i < tNodes.size(); i++) {
            IntelligentLearningItemNode treeNodeTemp = tNodes.get(i);
            for (int j = i + 1; j < tNodes.size(); j++) {
                IntelligentLearningItemNode treeNodeTemp2 = tNodes.get(j);
                if (treeNodeTemp2.getpId() == treeNodeTemp.getId()) {
                    // The contains check keeps a child from being added twice when a pair matches
                    // more than once.
                    if (!treeNodeTemp.getChildren().contains(treeNodeTemp2)) {
                        treeNodeTemp.getChildren().add(treeNodeTemp2);
                    }
                    treeNodeTemp2.setParent(treeNodeTemp);
                } else if (treeNodeTemp2.getId() == treeNodeTemp.getpId()) {
                    if (!treeNodeTemp2.getChildren().contains(treeNodeTemp)) {
                        treeNodeTemp2.getChildren().add(treeNodeTemp);
                    }
                    treeNodeTemp.setParent(treeNodeTemp2);
                }
            }
        }
        return tNodes;
    }

    /**
     * 将节点及其子孙节点一并添加至集合
     * @param nodes 树的顺序结构链表
     * @param node 当前节点
     * @param defaultExpandLevel 默认展开层数
     * @param currentLevel 当前层数
     */
    private static void addNode(List<IntelligentLearningItemNode> nodes, IntelligentLearningItemNode node, int defaultExpandLevel, int currentLevel) {
        nodes.add(node);
        // Example: with defaultExpandLevel 3, a node at currentLevel 3 is expanded and one at
        // level 4 keeps its existing flag.
        if (defaultExpandLevel >= currentLevel) {
            node.setExpand(true);
        }
        if (node.isLeaf()) {
            return;
        }
        // 递归调用，直到完成整颗树的节点添加
        for (int i = 0; i < node.getChildren().size(); i++) {
            // Children are visited in list order, so siblings keep their input order.
            addNode(nodes, node.getChildren().get(i), defaultExpandLevel, currentLevel + 1);
        }
    }

    /**
     * 获取根节点
     * @param nodes 节点集合
     * @return 首节点集合
     */
    private static List<IntelligentLearningItemNode> getRootNodes(List<IntelligentLearningItemNode> nodes) {
        if (nodes == null) {
            return null;
        }
        List<IntelligentLearningItemNode> root = new ArrayList<>();
        for (IntelligentLearningItemNode node : nodes) {
            // Only nodes that report isRoot() start the traversal; any other node appears only if
            // reached through a root's children.
            if (node.isRoot()) {
                root.add(node);
            }
        }
        return root;
    }

    /**
     * 从所有节点中过滤掉不显示的节点
     * @param nodes 所有节点集合
     * @return 过滤完成的集合
     */
    public static List<IntelligentLearningItemNode> filterVisibleNode(List<IntelligentLearningItemNode> nodes) {

        if (nodes == null) {
            return null;
        }

        List<IntelligentLearningItemNode> result = new ArrayList<>();
        /*
          判断是否是首节点或判断父亲是否展开,若条件成立,则将该节点加入集合
         */
        for (IntelligentLearningItemNode node : nodes) {
            // Input order is kept, so the result stays in depth-first display order.
            if (node.isRoot() || node.isParentExpand()) {
                result.add(node);
            }
        }
        return result;
    }

    /**
     * 处理智能学习中知识点的列表数据
     * @param intelligentLearningPointList 原始数据
     * @return 转化后的数据
     */
    public static List<IntelligentLearningItemNode> disposeIntelligentLearningPointList(@NonNull JSONObject intelligentLearningPointList) {
        List<IntelligentLearningItemNode> treeNodeList = new ArrayList<>();
        try {
            // Ids are generated from a counter rather than read from the JSON; pId links only need
            // them to be unique within this call.
            int id = 1;
            // The root gets pId 0. Missing fields fall back to org.json defaults: 0 for ints, NaN
            // for percent and an empty string for the name.
            treeNodeList.add(new IntelligentLearningItemNode(intelligentLearningPointList.optInt("categoryId"), id, 0,
                    intelligentLearningPointList.optString("categoryName"), intelligentLearningPointList.optDouble("percent"),
                    intelligentLearningPointList.optInt("fluctuate"), intelligentLearningPointList.optInt("number"),
                    intelligentLearningPointList.optInt("correct")));
            JSONArray firstArray = intelligentLearningPointList.optJSONArray("subset");
            if (firstArray != null) {
                for (int i = 0; i < firstArray.length(); i++) {
                    JSONObject firstObj = (JSONObject) firstArray.get(i);
                    // Example: a root with subset [A with subset [A1, A2], B] gives root=1, A=2,
                    // A1=3 and A2=4 (both pId 2), and B=5 with pId 1.
                    id = id + 1;
                    // The first-level id is kept because the inner loop keeps advancing id for the
                    // grandchildren.
                    int firstId = id;
                    // First-level nodes point at pId 1, the root's id; only two levels of subset
                    // are read.
                    treeNodeList.add(new IntelligentLearningItemNode(firstObj.optInt("categoryId"), id, 1,
                            firstObj.optString("categoryName"), firstObj.optDouble("percent"), firstObj.optInt("fluctuate"),
                            firstObj.optInt("number"), firstObj.optInt("correct")));
                    JSONArray secondArray = firstObj.optJSONArray("subset");
                    if (secondArray != null) {
                        for (int j = 0; j < secondArray.length(); j++) {
                            id = id + 1;
                            JSONObject secondObj = (JSONObject) secondArray.get(j);
                            treeNodeList.add(new IntelligentLearningItemNode(secondObj.optInt("categoryId"), id, firstId,
                                    secondObj.optString("categoryName"), secondObj.optDouble("percent"), secondObj.optInt("fluctuate"),
                                    secondObj.optInt("number"), secondObj.optInt("correct")));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // On a JSON error the nodes built so far are still returned.
            e.printStackTrace();
        }
        return treeNodeList;
    }
}
