package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.IClsInfo;
import com.qualara.tree.treemodel.IRegInfo;
import com.qualara.tree.treemodel.ISplitRule;
import com.qualara.tree.treemodel.ITreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a decision tree, or a cumulative node (id -1) that sums several nodes.
 */
public class TreeNode implements ITreeNode {
    private int mId;
    private TreeNode mParent;
    private int mSiblingIndex;
    private List<TreeNode> mChildren = new ArrayList<>();
    private ISplitRule[] mCompetitors = new ISplitRule[0];
    private Double mNodeSize;
    private Double mPercentageNodeSize;
    private String mDominantCategory;
    private Double mPredicted;
    private IClsInfo mClsInfo;
    private IRegInfo mRegInfo;

    /**
     * Creates a node without parent and children.
     * @param pId the node id
     * @param pNodeSize the number of cases
     * @param pPercentageNodeSize the number of cases in percent of the root
     * @param pDominantCategory the predicted category, null for a regression tree
     * @param pPredicted the predicted value, null for a classification tree
     * @param pClsInfo the category counts, null for a regression tree
     * @param pRegInfo the regression statistics, null for a classification tree
     */
    public TreeNode(int pId, Double pNodeSize, Double pPercentageNodeSize, String pDominantCategory,
                    Double pPredicted, IClsInfo pClsInfo, IRegInfo pRegInfo) {
        mId = pId;
        mNodeSize = pNodeSize;
        mPercentageNodeSize = pPercentageNodeSize;
        mDominantCategory = pDominantCategory;
        mPredicted = pPredicted;
        mClsInfo = pClsInfo;
        mRegInfo = pRegInfo;
    }

    /**
     * Adds a child: sets its parent and sibling index.
     * @param pChild the child
     */
    void addChild(TreeNode pChild) {
        pChild.mParent = this;
        pChild.mSiblingIndex = mChildren.size();
        mChildren.add(pChild);
    }

    /**
     * @param pCompetitors the split the node uses, then its competitors
     */
    void setCompetitors(ISplitRule[] pCompetitors) {
        mCompetitors = pCompetitors;
    }

    public int getId() {
        return mId;
    }

    public int getLevel() {
        return mParent == null ? 1 : mParent.getLevel() + 1;
    }

    public ITreeNode getParent() {
        return mParent;
    }

    public int getNumChildren() {
        return mChildren.size();
    }

    public ITreeNode getChild(int pIndex) {
        return pIndex >= 0 && pIndex < mChildren.size() ? mChildren.get(pIndex) : null;
    }

    public int getSiblingIndex() {
        return mSiblingIndex;
    }

    public ISplitRule[] getCompetitors() {
        return mCompetitors;
    }

    public IClsInfo getClsInfo() {
        return mClsInfo;
    }

    public IRegInfo getRegInfo() {
        return mRegInfo;
    }

    public String getDominantCategory() {
        return mDominantCategory;
    }

    public Double getNodeSize() {
        return mNodeSize;
    }

    public Double getPercentageNodeSize() {
        return mPercentageNodeSize;
    }

    public Double getPredicted() {
        return mPredicted;
    }
}
