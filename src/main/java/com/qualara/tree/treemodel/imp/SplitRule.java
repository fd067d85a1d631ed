package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.ISplitRule;
import com.qualara.tree.treemodel.IValueSet;
import com.qualara.tree.treemodel.IVariable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A split of a node: the split it uses, one of its surrogates, or a competitor.
 */
public class SplitRule implements ISplitRule {
    private IVariable mPredictor;
    private byte mSplitRuleType = 1;
    private IValueSet[] mValueSets;
    private int mMissingValueMapping = -1;
    private int mDumbRuleMapping = -1;
    private Map<Byte, Double> mStatistics = new TreeMap<>();
    private List<SplitRule> mSurrogates = new ArrayList<>();

    /**
     * @param pNumChildren the number of children of the split
     */
    public SplitRule(int pNumChildren) {
        mValueSets = new IValueSet[pNumChildren];
    }

    public IVariable getPredictor() {
        return mPredictor;
    }

    void setPredictor(IVariable pPredictor) {
        mPredictor = pPredictor;
    }

    public byte getSplitRuleType() {
        return mSplitRuleType;
    }

    /**
     * Sets the kind of split.
     * @param pType 1 automatic, 2 custom
     */
    public void setSplitRuleType(byte pType) {
        mSplitRuleType = pType;
    }

    public int getNumChildren() {
        return mValueSets.length;
    }

    public IValueSet getMappedValues(int pChildIndex) {
        return mValueSets[pChildIndex];
    }

    void setMappedValues(int pChildIndex, IValueSet pValues) {
        mValueSets[pChildIndex] = pValues;
    }

    public int getMissingValueMapping() {
        return mMissingValueMapping;
    }

    void setMissingValueMapping(int pChildIndex) {
        mMissingValueMapping = pChildIndex;
    }

    /**
     * @return the index of the child whose predicate is PMML True, -1 if none
     */
    public int getDumbRuleMapping() {
        return mDumbRuleMapping;
    }

    void setDumbRuleMapping(int pChildIndex) {
        mDumbRuleMapping = pChildIndex;
    }

    public Double getStatistic(byte pStatType) {
        return mStatistics.get(pStatType);
    }

    /**
     * @return the statistics by code, in the order of the codes
     */
    Map<Byte, Double> getStatistics() {
        return mStatistics;
    }

    /**
     * Returns the surrogate splits, in order; each has its own predictor and a value set per child.
     * @return the surrogates, an empty array if none
     */
    public SplitRule[] getSurrogates() {
        return mSurrogates.toArray(new SplitRule[0]);
    }

    /**
     * Returns a surrogate, adding it (and those before it) if it is not there yet.
     * @param pIndex the index of the surrogate
     * @return the surrogate
     */
    SplitRule getSurrogate(int pIndex) {
        while (mSurrogates.size() <= pIndex) {
            mSurrogates.add(new SplitRule(mValueSets.length));
        }
        return mSurrogates.get(pIndex);
    }
}
