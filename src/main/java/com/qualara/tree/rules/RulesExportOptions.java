package com.qualara.tree.rules;

/**
 * Options of the rules export: surrogates, and variable and value labels as comments.
 * By default the rules have surrogates and no labels.
 */
public class RulesExportOptions {
    private boolean mWithVariableLabels = false;
    private boolean mWithValueLabels = false;
    private boolean mWithSurrogates = true;

    /**
     * @param pWithVariableLabels true to put each variable's label in a comment after its name
     */
    public void setWithVariableLabels(boolean pWithVariableLabels) {
        mWithVariableLabels = pWithVariableLabels;
    }

    /**
     * @return true if variable labels go into comments
     */
    public boolean isWithVariableLabels() {
        return mWithVariableLabels;
    }

    /**
     * @param pWithValueLabels true to put each value's label in a comment after the value
     */
    public void setWithValueLabels(boolean pWithValueLabels) {
        mWithValueLabels = pWithValueLabels;
    }

    /**
     * @return true if value labels go into comments
     */
    public boolean isWithValueLabels() {
        return mWithValueLabels;
    }

    /**
     * @param pWithSurrogates true to let the surrogate splits decide where the predictor of a split is missing
     */
    public void setWithSurrogates(boolean pWithSurrogates) {
        mWithSurrogates = pWithSurrogates;
    }

    /**
     * @return true if the rules have the surrogate splits
     */
    public boolean isWithSurrogates() {
        return mWithSurrogates;
    }
}
