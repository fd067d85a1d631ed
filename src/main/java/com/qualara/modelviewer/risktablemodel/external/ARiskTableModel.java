package com.qualara.modelviewer.risktablemodel.external;

import com.qualara.tree.treemodel.ITreeModel;

import javax.swing.table.AbstractTableModel;

/**
 * An abstract class for tree misclassification
 */
public abstract class ARiskTableModel extends AbstractTableModel
{
    /**
     * Rebuilds the table data from the tree model.  
     */
    public abstract void update();

    /**
     * Sets the precision for the text appearance. 
     * 
     * @param pValue
     */
    public abstract void setNumericPrecision(int pValue);

    /**
     * Gets the current numeric precision.
     * @return the current numeric precision.
     */
    public abstract int getNumericPrecision();

    /**
     * Specifies if the totals of risk plus totals of cases should be added to the table.
     * @param pValue true if the totals should be shown, false if not. Default is true.
     */
    public abstract void showTotals(boolean pValue);

    /** 
     * Specifies the tree model.
     * @param pTreeModel the tree model
     */
    public abstract void setTreeModel(ITreeModel pTreeModel);

    /**
     * Specifies whether rows and columns of the table are swapped.
     * @param pSwap true to swap rows and columns
     */
    public abstract void setSwapColumnsRows(boolean pSwap);

    /**
     * Returns the sort order used for the target values. 
     * @return the sort order used for the target values.
     */
    public abstract short getSortOrderTargetCategories();

    /**
     * Specifies the sort order for the target values.
     * @param pSortOrderTargetCategories the sort order for the target values.
     */
    public abstract void setSortOrderTargetCategories(short pSortOrderTargetCategories);
}
