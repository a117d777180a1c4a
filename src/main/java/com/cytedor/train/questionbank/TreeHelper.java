/*
 * Builds a flat, display-ordered category tree from a nested JSON category list. dealTreeListData
 * or dealproblemListData flattens up to three JSON levels into QuestionCategoryModel rows, giving
 * each a generated id and parent id. getSortedNodes turns those rows into Node objects, links
 * parents to children and lists them depth first, with the first levels pre-expanded.
 * filterVisibleNode then picks the rows to show, and the adapter calls it again after each expand
 * or collapse. All methods are static and keep no state of their own.
 */
package com.cytedor.train.questionbank;

import com.cytedor.train.model.QuestionCategoryModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TreeHelper {

    /**
     * Roots are taken as level 1, so a defaultExpandLevel of 1 starts only the roots expanded, 2
     * also expands their children, and 0 expands none. Each root's subtree is appended before the
     * next root, so the result is depth first and a parent always precedes its descendants.
     * Returns null only when datas is null.
     */
    public static List<Node> getSortedNodes(List<QuestionCategoryModel> datas, int defaultExpandLevel) {
        List<Node> result = new ArrayList<>();
        List<Node> nodes = convertData2Node(datas);
        List<Node> rootNodes = getRootNodes(nodes);
        if (rootNodes == null) {
            return null;
        }
        for (Node node : rootNodes) {
            addNode(result, node, defaultExpandLevel, 1);
        }
        return result;
    }

    /**
     * Keeps the input order, so the result stays depth first; which non-root nodes pass depends on
     * Node's own root and parent-expanded checks. A null list gives null and an empty list gives
     * an empty result.
     */
    public static List<Node> filterVisibleNode(List<Node> nodes) {
        if (nodes == null) {
            return null;
        }
        List<Node> result = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isRoot() || node.isParentExpand()) {
                result.add(node);
            }
        }
        return result;
    }

    private static List<Node> convertData2Node(List<QuestionCategoryModel> datas) {
        if (datas == null) {
            return null;
        }
        // Each model becomes one Node carrying its generated id, parent id, category id, title and
        // the two counts.
        List<Node> nodes = new ArrayList<>();
        for (QuestionCategoryModel data : datas) {
            int id = data.getId();
            int pId = data.getParentId();
            String label = data.getTitle();
            long categoryId = data.getCategoryId();
            int allNum = data.getAllNum();
            int notDone = data.getNotDone();
            Node node = new Node(id, pId,
                    categoryId, label,
                    allNum, notDone);
            nodes.add(node);
        }
        /**
         * 设置Node间，父子关系;让每两个节点都比较一次，即可设置其中的关系
         */
        for (int i = 0; i < nodes.size(); i++) {
            // Every pair of nodes is compared once, so the work grows with the square of the list
            // size.
            Node node = nodes.get(i);
            for (int j = i + 1; j < nodes.size(); j++) {
                Node n = nodes.get(j);
                // Either node of a pair may be the parent, so both directions are checked. The
                // contains test keeps a child from being listed twice. A node whose parent id
                // matches no other node gets no parent.
                if (n.getpId() == node.getId()) {
                    if (!node.getChildren().contains(n)) {
                        node.getChildren().add(n);
                    }
                    n.setParent(node);
                } else if (n.getId() == node.getpId()) {
                    if (!n.getChildren().contains(node)) {
                        n.getChildren().add(node);
                    }
                    node.setParent(n);
                }
            }
        }
        return nodes;
    }

    private static List<Node> getRootNodes(List<Node> nodes) {
        if (nodes == null) {
            return null;
        }
        List<Node> root = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isRoot()) {
                root.add(node);
            }
        }
        return root;
    }

    /**
     * Appends the node and then its whole subtree in pre-order, the level rising by one per step
     * down. A node at or above defaultExpandLevel is marked expanded; deeper nodes keep the expand
     * state they already had.
     */
    private static void addNode(List<Node> nodes, Node node, int defaultExpandLevel,
                                int currentLevel) {
        nodes.add(node);
        if (defaultExpandLevel >= currentLevel) {
            node.setExpand(true);
        }
        if (node.isLeaf()) return;
        for (int i = 0; i < node.getChildren().size(); i++) {
            addNode(nodes, node.getChildren().get(i), defaultExpandLevel,
                    currentLevel + 1);
        }
    }
    /**
     * Appends one model per JSON category to questionCategoryModels, which must not be null,
     * across three nesting levels. One counter hands out ids in visiting order, and each child
     * gets its parent's generated id, with 0 for the top level. Example: [A with secondaryCategory
     * [A1, A2], B with secondaryCategory [B1 with its own [B1a]]] gives A=1, A1=2 and A2=3 (parent
     * 1), B=4, B1=5 (parent 4), B1a=6 (parent 5). Missing fields fall back to optInt's 0 and
     * optString's empty text.
     */
    public static void dealTreeListData(JSONArray data, List<QuestionCategoryModel>questionCategoryModels){
        if (data == null) return;
        int i, j, k;
        int id = 0;
        JSONObject jsonObject;
        //一级
        for (i = 0; i < data.length(); i++) {
            int pid = ++id;
            try {
                jsonObject = (JSONObject) data.get(i);
                generateDataObjects(questionCategoryModels, jsonObject.optInt("categoryId"), jsonObject.optString("title"), jsonObject
                        .optInt("notDone"), jsonObject.optInt("allNum"), 0, pid);
                //二级
                JSONArray secondaryCategory = jsonObject.optJSONArray("secondaryCategory");
                for (j = 0; secondaryCategory != null && j < secondaryCategory.length(); j++) {
                    id++;
                    int secondaryId = id;
                    jsonObject = (JSONObject) secondaryCategory.get(j);
                    generateDataObjects(questionCategoryModels,jsonObject.optInt("categoryId"), jsonObject.optString("title"), jsonObject.optInt("notDone"),
                            jsonObject.optInt("allNum"), pid, secondaryId);
                    //三级
                    JSONArray tertiaryCategory = jsonObject.optJSONArray("secondaryCategory");
                    for (k = 0; tertiaryCategory != null && k < tertiaryCategory.length(); k++) {
                        id++;
                        jsonObject = (JSONObject) tertiaryCategory.get(k);
                        generateDataObjects(questionCategoryModels,jsonObject.optInt("categoryId"), jsonObject.optString("title"), jsonObject.optInt("notDone"),
                                jsonObject.optInt("allNum"), secondaryId, id);
                    }
                }
            } catch (JSONException e) {
                // A JSONException while reading drops the rest of that top-level entry. Ids
                // already taken are not reused, and later entries are still processed.
                e.printStackTrace();
            }
        }
    }
    /**
     * Performs the same flattening as dealTreeListData, step for step, into the given list.
     */
    public static void dealproblemListData(JSONArray data,List<QuestionCategoryModel>questionCategoryModels){
        if (data == null) return;
        int i, j, k;
        int id = 0;
        JSONObject jsonObject;
        //一级
        for (i = 0; i < data.length(); i++) {
            int pid = ++id;
            try {
                jsonObject = (JSONObject) data.get(i);
                generateDataObjects(questionCategoryModels, jsonObject.optInt("categoryId"), jsonObject.optString("title"), jsonObject
                        .optInt("notDone"), jsonObject.optInt("allNum"), 0, pid);
                //二级
                JSONArray secondaryCategory = jsonObject.optJSONArray("secondaryCategory");
                for (j = 0; secondaryCategory != null && j < secondaryCategory.length(); j++) {
                    id++;
                    int secondaryId = id;

                    jsonObject = (JSONObject) secondaryCategory.get(j);
                    generateDataObjects(questionCategoryModels,jsonObject.optInt("categoryId"), jsonObject.optString("title"), jsonObject.optInt("notDone"),
                            jsonObject.optInt("allNum"), pid, secondaryId);
                    //三级
                    JSONArray tertiaryCategory = jsonObject.optJSONArray("secondaryCategory");
                    for (k = 0; tertiaryCategory != null && k < tertiaryCategory.length(); k++) {
                        id++;
                        jsonObject = (JSONObject) tertiaryCategory.get(k);
                        generateDataObjects(questionCategoryModels,jsonObject.optInt("categoryId"), jsonObject.optString("title"), jsonObject.optInt("notDone"),
                                jsonObject.optInt("allNum"), secondaryId, id);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always appends a new model, so calling a deal method again on the same list adds the rows
     * again, with ids restarting from 1.
     */
    private static void generateDataObjects(List<QuestionCategoryModel>questionCategoryModels,int categoryId, String title, int notDone, int allNum, int pid, int id) {
        QuestionCategoryModel questionCategoryModel = new QuestionCategoryModel();
        questionCategoryModel.setCategoryId(categoryId);
        questionCategoryModel.setTitle(title);
        questionCategoryModel.setNotDone(notDone);
        questionCategoryModel.setAllNum(allNum);
        questionCategoryModel.setParentId(pid);
        questionCategoryModel.setId(id);
        questionCategoryModels.add(questionCategoryModel);
    }
}
