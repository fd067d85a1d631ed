package com.qualara.tree.gains;

/**
 * The settings a GainsTable is computed with.
 */
public class GainsSettings implements Cloneable {
    private GainsType mType = GainsType.NODE_BY_NODE;
    private DataSample mDataSample = DataSample.TRAINING;
    private DataSample mSortKey = DataSample.TRAINING;
    private String[] mCategories = new String[0];
    private String mTargetCategory;
    private PercentileIncrement mPercentileIncrement = PercentileIncrement.TEN;

    /**
     * Creates settings for a node-by-node table of the training sample, without a target category.
     */
    public GainsSettings() {
    }

    /**
     * Returns a copy of these settings.
     * @return the copy, a GainsSettings
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException pEx) {
            throw new InternalError(pEx);
        }
    }

    /**
     * Sets the kind of table.
     * @param pType node by node, cumulative or percentile
     */
    public void setType(GainsType pType) {
        mType = pType;
    }

    /**
     * Returns the kind of table.
     * @return node by node (the default), cumulative or percentile
     */
    public GainsType getType() {
        return mType;
    }

    /**
     * Sets the sample the table is computed for.
     * @param pSample the training (the default) or the test sample
     */
    public void setDataSample(DataSample pSample) {
        mDataSample = pSample;
    }

    /**
     * Returns the sample the table is computed for.
     * @return the training or the test sample
     */
    public DataSample getDataSample() {
        return mDataSample;
    }

    /**
     * Sets the sample whose values order the rows: with TRAINING (the default), a table made with a
     * training table has the rows in the order of the training table.
     * @param pSortKey the training or the test sample
     */
    public void setSortKey(DataSample pSortKey) {
        mSortKey = pSortKey;
    }

    /**
     * @return the sample whose values order the rows
     */
    DataSample getSortKey() {
        return mSortKey;
    }

    /**
     * Returns the order of the rows.
     * @return DESCENDING: the highest index, profit or mean first
     */
    public SortOrder getSortOrder() {
        return SortOrder.DESCENDING;
    }

    /**
     * Sets the categories of the target in the order they are shown.
     * @param pCategories the category values
     */
    public void setCategoriesOrder(String[] pCategories) {
        mCategories = pCategories;
    }

    /**
     * Returns the categories of the target in the order they are shown.
     * @return the category values, empty if none were set
     */
    public String[] getCategories() {
        return mCategories;
    }

    /**
     * Sets the target category of a classification tree's gains.
     * @param pCategory a category value, null for the profit table (the default)
     */
    public void setTargetCategory(String pCategory) {
        mTargetCategory = pCategory;
    }

    /**
     * Returns the target category.
     * @return the category value, null for the profit table
     */
    public String getTargetCategory() {
        return mTargetCategory;
    }

    /**
     * Sets the width of the rows of a percentile table.
     * @param pIncrement the increment (TEN is the default)
     */
    public void setPercentileIncrement(PercentileIncrement pIncrement) {
        mPercentileIncrement = pIncrement;
    }

    /**
     * Returns the width of the rows of a percentile table.
     * @return the increment
     */
    public PercentileIncrement getPercentileIncrement() {
        return mPercentileIncrement;
    }
}
