package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.IRegInfo;

import java.util.Map;

/**
 * The statistics of a node of a regression tree.
 */
public class RegInfo implements IRegInfo {
    private Double mMean;
    private Double mStdDev;
    private Double mEffect;
    private Map<String, Double> mBinSizes;

    /**
     * @param pMean the mean of the target, null if unknown
     * @param pStdDev its standard deviation, null if unknown
     * @param pEffect the mean less the mean of the root, null if unknown
     * @param pBinSizes the count of each histogram bin by bin id
     */
    public RegInfo(Double pMean, Double pStdDev, Double pEffect, Map<String, Double> pBinSizes) {
        mMean = pMean;
        mStdDev = pStdDev;
        mEffect = pEffect;
        mBinSizes = pBinSizes;
    }

    public Double getMean() {
        return mMean;
    }

    public Double getStdDev() {
        return mStdDev;
    }

    public Double getEffect() {
        return mEffect;
    }

    public Double getBinSize(String pBinId) {
        return mBinSizes.get(pBinId);
    }
}
