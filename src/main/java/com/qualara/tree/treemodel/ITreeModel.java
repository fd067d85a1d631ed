package com.qualara.tree.treemodel;

import java.util.Iterator;

/**
 * A decision tree model, as created by ATreeModelFactory.
 */
public interface ITreeModel {
    /**
     * Returns the root node.
     * @return the root node
     */
    public abstract ITreeNode getRoot();

    /**
     * Returns the node with the given id.
     * @param pId the node id
     * @return the node, null if there is no node with that id
     */
    public abstract ITreeNode getTreeNode(int pId);

    /**
     * Returns all nodes, in preorder.
     * @return the nodes
     */
    public abstract ITreeNode[] getNodes();

    /**
     * Returns an iterator over all nodes, in preorder.
     * @return an iterator of ITreeNode
     */
    public abstract Iterator getNodeIterator();

    /**
     * Returns the data dictionary of the model.
     * @return the metadata
     */
    public abstract IMetadata getMetadata();

    /**
     * Returns the model-level statistics.
     * @return the statistics
     */
    public abstract ITreeStatistics getStatistics();

    /**
     * Returns the name of the model.
     * @return the model name
     */
    public abstract String getTreeModelName();

    /**
     * Writes every node in preorder, with its statistics and split, as text to a file.
     * @param pFileName the file to write
     */
    public abstract void dumpTreeAsText(String pFileName);
}
