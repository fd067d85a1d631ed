package com.qualara.tree.treemodel;

/**
 * Classification statistics of a node.
 */
public interface IClsInfo {
    /**
     * @param pCategory a target category
     * @return the number of cases of the category in the node, null if unknown
     */
    public abstract Double getCategoryCount(String pCategory);

    /**
     * @param pCategory a target category
     * @return the percentage (0..100) of the category in the node, null if unknown
     */
    public abstract Double getCategoryPercent(String pCategory);
}
