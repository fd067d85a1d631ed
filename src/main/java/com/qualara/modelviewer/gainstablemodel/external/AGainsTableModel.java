package com.qualara.modelviewer.gainstablemodel.external;

import com.qualara.tree.gains.GainsSettings;
import com.qualara.tree.gains.SelectionRule;
import com.qualara.tree.treemodel.ITreeModel;

import javax.swing.table.AbstractTableModel;

/**
 * This class is the base class for the implementation of the Gains Table Model
 * module of the Model Viewer Framework. It extends {@link AbstractTableModel}.
 * 
 * @see AbstractTableModel
 */
public abstract class AGainsTableModel extends AbstractTableModel
{
    /**
     * This default constructor is only included for consistent coding
     */
    public AGainsTableModel()
    {
    }

    /**
     * This method sets the gains options for the Gains Table Model class
     * 
     * @param pOptions
     */
    public abstract void setGainsSettings(GainsSettings pOptions);

    /**
     * This method returns the gains settings for the Gains Table Model
     * 
     * @return gains options
     * @see GainsSettings
     */
    public abstract GainsSettings getGainsSettings();

    /**
     * This method sets the tree model for the Gains Table Model class
     * 
     * @param pModel
     * @see ITreeModel
     */
    public abstract void setTreeModel(ITreeModel pModel);

    /**
     * This method returns the tree model for the gains table
     * 
     * @return ITreeModel tree structure
     * @see ITreeModel
     */
    public abstract ITreeModel getTreeModel();

    /**
     * This method computes a row ID for a given Gains node ID
     * 
     * @param pNodeId
     *            A given node ID
     * @return The row ID of the given node ID
     */
    public abstract int getRowId(int pNodeId);

    /**
     * This method returns the node IDs for a GainsTableModel given a
     * GainsTableModel row ID
     * 
     * @param pRowId
     * @return node IDs for the given GainsTableModel row ID
     */
    public abstract int[] getNodeId(int pRowId);

    /**
     * This method returns the nodes selected by a selection criteria rule
     * 
     * @param pRule
     * @return array of node IDs that satisfy the rule
     * @see SelectionRule
     */
    public abstract int[] getRuleBasedSelection(SelectionRule pRule);

    /**
     * This method is used to store the training gains table model
     * 
     * @param pTrainingModel
     */
    public abstract void setTrainingGainsTableModel(
            AGainsTableModel pTrainingModel);

    /**
     * This method is used to retrieve the training gains model
     * 
     * @return training gains model
     */
    public abstract AGainsTableModel getTrainingGainsTableModel();

    /**
     * This method sets the available columns that should be displayed in the
     * Gains table.
     * 
     * @param pColumns may be <tt>null</tt>, which cause all columns to be
     *            shown.
     */
    public abstract void setVisibleColumns(int[] pColumns);

    /**
     * This method returns the columns displayed in the Gains table (in the
     * actual order in which they appear).
     */
    public abstract int[] getVisibleColumns();

    /**
     * Set column precision
     * 
     * @param pWhichColumn
     * @param pPrecision number of fraction digits
     */
    public abstract void setColumnPrecision(int pWhichColumn, int pPrecision);

    /**
     * Get column precision
     * 
     * @param pWhichColumn
     * @see java.text.NumberFormat
     */
    public abstract int getColumnPrecision(int pWhichColumn);

    /**
     * This method updates (or recalculates) the Gains Table. This method should
     * be called any time the Gains Settings or Tree Model changes, but is not
     * automatically called.
     */ 
    public abstract void update();
}
