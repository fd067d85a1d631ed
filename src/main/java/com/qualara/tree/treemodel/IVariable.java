package com.qualara.tree.treemodel;

import java.util.List;

/**
 * A variable of the data dictionary: the target or a predictor.
 */
public interface IVariable {
    /**
     * Returns the variable name.
     * @return the name
     */
    public abstract String getName();

    /**
     * Returns the variable label.
     * @param pUseLabel whether the label is wanted
     * @return the label if pUseLabel is true and a label exists, else the name
     */
    public abstract String getLabel(boolean pUseLabel);

    /**
     * Returns the label of a value.
     * @param pValue the value
     * @param pUseLabel whether the label is wanted
     * @return the value label if pUseLabel is true and a label exists, else the value itself
     */
    public abstract String getValueLabel(String pValue, boolean pUseLabel);

    /**
     * Returns the storage type: 0 numeric, 1 string.
     * @return the storage type
     */
    public abstract int getStorageType();

    /**
     * Returns the category values of a categorical variable, in the order of the data dictionary.
     * @return the values, null for a continuous variable
     */
    public abstract String[] getValidValueNames();

    /**
     * Returns the category values in the given order.
     * @param pSortOrder 0 the order of the data dictionary, 1 ascending, 2 descending
     * @return the values, null for a continuous variable
     */
    public abstract String[] getValidValueNames(short pSortOrder);

    /**
     * Returns the categories of a categorical variable.
     * @return a list of the category values, empty for a continuous variable
     */
    public abstract List getCategories();
}
