package com.qualara.tree.treemodel;

/**
 * A split of a node: the split it uses or a competitor.
 */
public interface ISplitRule {
    /**
     * Returns the split variable.
     * @return the predictor
     */
    public abstract IVariable getPredictor();

    /**
     * Returns the kind of split: 1 automatic, 2 custom.
     * @return the split rule type
     */
    public abstract byte getSplitRuleType();

    /**
     * Returns the number of children the split makes.
     * @return the number of children
     */
    public abstract int getNumChildren();

    /**
     * Returns the values that go to a child.
     * @param pChildIndex the child index
     * @return the value set, null if none
     */
    public abstract IValueSet getMappedValues(int pChildIndex);

    /**
     * Returns the index of the child that receives missing values.
     * @return the child index, -1 if none
     */
    public abstract int getMissingValueMapping();

    /**
     * Returns the index of the child that receives the cases no value set covers.
     * @return the child index, -1 if none
     */
    public abstract int getDumbRuleMapping();

    /**
     * Returns a statistic of the split: 1 improvement, 2 F, 3 chi-square, 4 p-value,
     * 5 adjusted p-value, 6 df (df1), 7 df2, 8 Levene's F.
     * @param pStatType the statistic code
     * @return the value, null when absent
     */
    public abstract Double getStatistic(byte pStatType);
}
