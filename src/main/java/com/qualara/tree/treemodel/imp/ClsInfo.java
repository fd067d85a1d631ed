package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.IClsInfo;

import java.util.Map;

/**
 * The category counts of a node of a classification tree (PMML ScoreDistribution).
 */
public class ClsInfo implements IClsInfo {
    private Map<String, Double> mCounts;
    private double mNodeSize;

    /**
     * @param pCounts the count of each target category
     * @param pNodeSize the number of cases in the node
     */
    public ClsInfo(Map<String, Double> pCounts, double pNodeSize) {
        mCounts = pCounts;
        mNodeSize = pNodeSize;
    }

    public Double getCategoryCount(String pCategory) {
        return mCounts.get(pCategory);
    }

    public Double getCategoryPercent(String pCategory) {
        Double count = mCounts.get(pCategory);
        return count == null ? null : 100.0 * count / mNodeSize;
    }
}
