package com.qualara.tree.treemodel;

/**
 * A node of a decision tree.
 */
public interface ITreeNode {
    /**
     * Returns the node id; a cumulative node has the id -1.
     * @return the node id
     */
    public abstract int getId();

    /**
     * Returns the depth of the node; the root is level 1.
     * @return the depth of the node
     */
    public abstract int getLevel();

    /**
     * Returns the parent node.
     * @return the parent node, null for the root
     */
    public abstract ITreeNode getParent();

    /**
     * Returns the number of children.
     * @return the number of children, 0 for a terminal node
     */
    public abstract int getNumChildren();

    /**
     * Returns a child of this node.
     * @param pIndex index of the child, 0 to getNumChildren() - 1
     * @return the child, null for an index out of that range
     */
    public abstract ITreeNode getChild(int pIndex);

    /**
     * Returns the index of this node among its parent's children.
     * @return the sibling index, 0 for the root
     */
    public abstract int getSiblingIndex();

    /**
     * Returns the splits of this node: [0] is the split the node uses, the others are its competitors.
     * @return the splits, an empty array for a terminal node
     */
    public abstract ISplitRule[] getCompetitors();

    /**
     * Returns the classification statistics of the node.
     * @return the statistics, null for a regression tree
     */
    public abstract IClsInfo getClsInfo();

    /**
     * Returns the regression statistics of the node.
     * @return the statistics, null for a classification tree
     */
    public abstract IRegInfo getRegInfo();

    /**
     * Returns the predicted (modal) target category.
     * @return the dominant category, null for a regression tree
     */
    public abstract String getDominantCategory();

    /**
     * Returns the number of cases in the node.
     * @return the node size, null if unknown
     */
    public abstract Double getNodeSize();

    /**
     * Returns the node size in percent of the root.
     * @return the percentage, null if unknown
     */
    public abstract Double getPercentageNodeSize();

    /**
     * Returns the predicted value of a regression tree.
     * @return the predicted value, null if unknown
     */
    public abstract Double getPredicted();
}
