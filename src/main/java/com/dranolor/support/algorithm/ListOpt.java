/*
 * List helpers. sortAsTreeAndToJSON nests a flat list into trees using a parent test that the
 * caller supplies.
 */
package com.dranolor.support.algorithm;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 列表操作
 */
public class ListOpt {

    private ListOpt() {
    }

    public interface ParentChild<T> {
        /**
         * Returns true when p is the direct parent of c.
         */
        boolean parentAndChild(T p, T c);
    }

    /**
     * 把平铺的节点组织成树：每个节点的子节点放在 childrenPropertyName 下，返回根节点(没有父节点的节点)
     */
    public static JSONArray sortAsTreeAndToJSON(JSONArray list, ParentChild<Object> c, String childrenPropertyName) {
        // Every pair of nodes is compared, so the work grows quadratically with the list size.
        JSONArray roots = new JSONArray();
        for (Object node : list) {
            boolean hasParent = false;
            for (Object p : list) {
                // The identity check skips pairing a node with itself. A node whose parent test
                // fails against every other node becomes a root.
                if (p != node && c.parentAndChild(p, node)) {
                    hasParent = true;
                    break;
                }
            }
            if (!hasParent) {
                roots.add(node);
            }
            JSONArray children = new JSONArray();
            for (Object child : list) {
                if (child != node && c.parentAndChild(node, child)) {
                    children.add(child);
                }
            }
            // Children are written into the node objects themselves, which must be JSONObjects. A
            // node claimed by several parents appears under each of them.
            if (!children.isEmpty()) {
                ((JSONObject) node).put(childrenPropertyName, children);
            }
        }
        return roots;
    }
}
