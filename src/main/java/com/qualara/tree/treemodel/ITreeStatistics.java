package com.qualara.tree.treemodel;

/**
 * Model-level statistics of a tree.
 */
public interface ITreeStatistics {
    /**
     * @return true for a classification tree, false for a regression tree
     */
    public abstract boolean isClassification();

    /**
     * @return the names of the predictors that have an importance, in descending order of importance
     */
    public abstract String[] getPredictorImportanceNames();

    /**
     * @param pName a predictor name
     * @return the importance of the predictor as a percentage (PMML's importance times 100), null if unknown
     */
    public abstract Double getPredictorImportance(String pName);

    /**
     * @return the ids of the histogram bins of a regression target, null if none
     */
    public abstract String[] getBinIds();

    /**
     * Returns the number of cases of the observed category predicted as the other category,
     * summed over the terminal nodes.
     * @param pObserved the observed category, "" for all categories
     * @param pPredicted the predicted category, "" for all categories
     * @return the count, null for a regression tree
     */
    public abstract Double getMisclassificationCount(String pObserved, String pPredicted);

    /**
     * @return the risk estimate: the share misclassified (classification) or the within-node variance (regression)
     */
    public abstract Double getRisk();

    /**
     * @return the standard error of the risk estimate
     */
    public abstract Double getSEofRisk();
}
