package com.qualara.tree.treemodel;

/**
 * Regression statistics of a node.
 */
public interface IRegInfo {
    /**
     * @return the mean of the target in the node, null if unknown
     */
    public abstract Double getMean();

    /**
     * @return the standard deviation of the target in the node, null if unknown
     */
    public abstract Double getStdDev();

    /**
     * @return the node mean less the mean of the root, null if unknown
     */
    public abstract Double getEffect();

    /**
     * Returns the number of cases in a histogram bin of the target.
     * @param pBinId a bin id of ITreeStatistics.getBinIds()
     * @return the count, null if unknown
     */
    public abstract Double getBinSize(String pBinId);
}
