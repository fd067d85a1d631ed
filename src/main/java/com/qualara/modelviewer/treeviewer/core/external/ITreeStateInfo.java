package com.qualara.modelviewer.treeviewer.core.external;

import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

/**
 * Selection, collapse and active-node state keyed by node id. The overloads without a tree model
 * assume a root id of 1. getVisibleTreeDepth without a model returns the minimum depth over
 * branches, not the maximum. moveNode takes TV_MOVE_RIGHT or TV_MOVE_LEFT; no other byte value is
 * defined here. Besides moving a node among its siblings, moveNode may collapse or expand interior
 * nodes.
 */
public interface ITreeStateInfo {
    // cursor move values
    public final static byte TV_MOVE_RIGHT = 1;
    /**
     * Direction codes start at 1; 0 is not a defined move.
     */
    public final static byte TV_MOVE_LEFT = 2;

    /**
     * returns a contiguous array of non-collapsing NodeIds
     * 
     * @param treeModel
     * @return int[]
     */
    public int[] getVisibleNodeIds(ITreeModel treeModel);

    /**
     * Uses a root node of 1.
     * 
     * @return int[]
     */
    public int[] getVisibleNodeIds();

    /**
     * Return an array of selected node IDs
     * 
     * @return int[]
     */
    public int[] getSelectedNodeIds();

    /**
     * Return a boolean value indicating whether the given node is selected
     * 
     * @param nodeId
     * @return true if the node is selected, false otherwise
     */
    public boolean isNodeSelected(int nodeId);

    /**
     * Deselect all nodes
     */
    public void unselectAllNodes();

    /**
     * Select or deselect a node
     * 
     * @param nodeId
     * @param selected
     */
    public void setNodeSelected(int nodeId, boolean selected);

    /**
     * Set the selected state of a list of NodeIds
     * 
     * @param nodeIds
     * @param selected
     */
    public void setNodeListSelected(int[] nodeIds, boolean selected);

    /**
     * Return an array of collapsed node IDs
     * 
     * @return int[]
     */
    public int[] getCollapsedNodeIds();

    /**
     * Return a boolean value indicating whether the given node is collapsed
     * 
     * @param nodeId
     * @return true if the node is collapsed, false otherwise
     */
    public boolean isNodeCollapsed(int nodeId);

    /**
     * Restore all nodes to the uncollapsed/expanded state
     */
    public void uncollapseAllNodes();

    /**
     * Collapse or uncollapse a node
     * 
     * @param nodeId
     * @param collapsed
     */
    public void setNodeCollapsed(int nodeId, boolean collapsed);

    /**
     * Set the collapsed state of a list of NodeIds
     * 
     * @param nodeIds
     * @param collapsed
     */
    public void setNodeListCollapsed(int[] nodeIds,
            boolean collapsed);

    /**
     * Return the current active node within the tree
     * 
     * @return int
     */
    public int getActiveNode();

    /**
     * Sets the current active node within the tree.
     * 
     * @param newActiveNode
     *            ID of the active node
     */
    public void setActiveNode(int newActiveNode);

    /**
     * Return the depth to which branches are visible
     * 
     * @return int
     */
    public int getVisibleTreeDepth(ITreeModel treeModel);

    /**
     * Return the minimum depth to which branches are visible
     * 
     * @return int
     */
    public int getVisibleTreeDepth();

    /**
     * Set the depth of visible branches
     * 
     * @param treeModel
     * @param newVisibleTreeDepth
     */
    public void setVisibleTreeDepth(ITreeModel treeModel,
            int newVisibleTreeDepth);

    /**
     * Set the depth of all visible branches
     * 
     * @param newVisibleTreeDepth
     */
    public void setVisibleTreeDepth(int newVisibleTreeDepth);

    /**
     * Move a node left or right through node siblings (and collapse/expand
     * interior nodes)
     * 
     * @param node
     * @param moveDirection
     * @return boolean
     */
    public boolean moveNode(ITreeNode node, byte moveDirection);

    /**
     * Return a specific child node of the parent node
     * 
     * @param treeNode
     * @param index
     * @return ITreeNode
     */
    public ITreeNode getChild(ITreeNode treeNode, int index);
}
