/*
 * Builds a Swing table of gains rows from a tree model and formats its cells for display. The
 * constructor loads the resource bundle and column headers, then calls update, which asks a new
 * GainsTable to compute rows from the current settings, tree and optional training table, copies
 * each row into a RowData and notifies listeners. Cell reads then go from a view column through
 * mVisibleColumns to a gains column index, and that value is formatted with the column's precision
 * and the numeric locale. The setters for settings, tree and training model only store the value,
 * so the table changes only after update is called again.
 */
package com.qualara.modelviewer.gainstablemodel.imp;

import com.qualara.modelviewer.common.util.ViewerUtil;
import com.qualara.modelviewer.gainstablemodel.exceptions.GainsTableModelException;
import com.qualara.modelviewer.gainstablemodel.external.AGainsTableModel;
import com.qualara.modelviewer.gainstablemodel.external.IGainsFactorySettings;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.tree.gains.GainsSettings;
import com.qualara.tree.gains.GainsStatus;
import com.qualara.tree.gains.GainsTable;
import com.qualara.tree.gains.GainsType;
import com.qualara.tree.gains.SelectionRule;
import com.qualara.tree.treemodel.ITreeModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class represents an implementation of AGainsTableModel.
 * 
 * {@link AGainsTableModel}
 */
public class GainsTableModel extends AGainsTableModel
{
    /**
     * Tree the gains are computed from; the constructor rejects null, but setTreeModel stores
     * whatever it is given.
     */
    private ITreeModel mTreeModel;
    private GainsSettings mGainsSettings;
    /**
     * When set, its current GainsTable is passed to GainsTable.create in createGainsTable and used
     * by getRuleBasedSelection; it is cast to GainsTableModel there, so other AGainsTableModel
     * subclasses fail with a ClassCastException.
     */
    private AGainsTableModel mTrainingModel;
    /**
     * Locale used to format every numeric cell in getValueAt, kept apart from the bundle locale
     * that drives headers and messages.
     */
    private Locale mNumericLocale;
    private ResourceBundle mResourceBundle;
    /**
     * Only stored and exposed through its getter and setter; no cell value in this class is
     * formatted with it.
     */
    private DateFormat mDateFormat;

    // Configuration variables
    private int[] mAvailableColumns; // Columns that may be displayed
    /**
     * Gains column indices in display order; once non-null it is never rebuilt by update, so a
     * caller's column choice survives recalculation.
     */
    private int[] mVisibleColumns; // Columns actually displayed

    // Table Data
    private RowData[] mRowData = null;
    // The actual gains table object
    private GainsTable mGainsTable = null;

    /**
     * Count of gains column indices 0 to 12 that this model knows; the hasColumn scan and the
     * precision bounds check both use it.
     */
    private static final int NUMBER_COLUMNS = 13;

    // Column headers, filled from the resource bundle
    private final String[] fColumnNames = new String[NUMBER_COLUMNS];

    /**
     * Fraction digits per gains column, read by getValueAt; column 0 holds the node list text,
     * which is not formatted, so its -1 is never used there.
     */
    private int[] fPrecisionSettings = new int[] { -1, 2, 2, 2, 2, 2, 2, 2, 2,
            2, 2, 2, 2, 2 };

    public GainsTableModel(ITreeModel pTreeModel, IGainsFactorySettings pSettings)
    {
        // Check for null tree model
        if (pTreeModel == null)
        {
            // The exception carries no cause; a null pSettings is not checked here and fails on
            // its first use below, which is why the factory substitutes defaults first.
            throw new GainsTableModelException("pTreeModel == null", null);
        }

        mTreeModel = pTreeModel;

        mGainsSettings = new GainsSettings();
        mResourceBundle = TVUtil.getBundle(pSettings.getResourceName(),
                pSettings.getLocale());
        mNumericLocale = pSettings.getNumericLocale();
        mDateFormat = new SimpleDateFormat("MM/dd/yy",
                mResourceBundle.getLocale());

        // Header setup must follow the assignment of mTreeModel and mResourceBundle, because it
        // reads both.
        initializeColumnHeaders();
        // Computing the table here means a new model already has rows and columns, and a
        // GainsTableModelException from a failed calculation escapes the constructor.
        update();
    }

    /**
     * Fills fColumnNames from the bundle, indexed by gains column number, so getColumnName can
     * look up a header straight from a value in mVisibleColumns.
     */
    private void initializeColumnHeaders()
    {
        // Initialize headers for this locale
        final int NODES = 0;
        final int NODE_N = 1;
        final int NODE_PERCENT = 2;
        final int PERCENTILE = 3;
        final int PERCENTILE_N = 4;
        final int GAIN_N = 5;
        final int GAIN_PERCENT = 6;
        final int RESPONSE_PERCENT = 7;
        final int PROFIT_OR_MEAN = 8;
        final int INDEX = 9;
        final int LIFT = 10;
        final int ROI = 11;
        final int EXPENSE = 12;

        fColumnNames[NODES] = TVUtil.getString(mResourceBundle, "NODES");
        fColumnNames[NODE_N] = TVUtil.getString(mResourceBundle, "NODE_N");
        fColumnNames[NODE_PERCENT] = TVUtil.getString(mResourceBundle,
                "NODE_PERCENT");
        fColumnNames[PERCENTILE] = TVUtil.getString(mResourceBundle,
                "PERCENTILE");
        fColumnNames[PERCENTILE_N] = TVUtil.getString(mResourceBundle,
                "PERCENTILE_N");
        fColumnNames[GAIN_N] = TVUtil.getString(mResourceBundle, "GAIN_N");
        fColumnNames[GAIN_PERCENT] = TVUtil.getString(mResourceBundle,
                "GAIN_PERCENT");
        fColumnNames[RESPONSE_PERCENT] = TVUtil.getString(mResourceBundle,
                "RESPONSE_PERCENT");

        // Column 8 shares one slot: its header reads "PROFIT" for classification trees and "MEAN"
        // otherwise, chosen from the tree present at construction and not refreshed when
        // setTreeModel is used.
        if (mTreeModel.getStatistics().isClassification())
        {
            fColumnNames[PROFIT_OR_MEAN] = TVUtil.getString(mResourceBundle,
                    "PROFIT");
        }
        else
        {
            fColumnNames[PROFIT_OR_MEAN] = TVUtil.getString(mResourceBundle,
                    "MEAN");
        }

        fColumnNames[INDEX] = TVUtil.getString(mResourceBundle, "INDEX");
        fColumnNames[LIFT] = TVUtil.getString(mResourceBundle, "LIFT");
        fColumnNames[ROI] = TVUtil.getString(mResourceBundle, "ROI");
        fColumnNames[EXPENSE] = TVUtil.getString(mResourceBundle, "EXPENSE");
    }

    public void setDateFormat(DateFormat pFormat)
    {
        mDateFormat = pFormat;
    }

    public DateFormat getDateFormat()
    {
        return mDateFormat;
    }

    /**
     * Collects, in ascending order, the gains columns this table reports; for example, if only 0,
     * 1, 2 and 8 exist, mAvailableColumns becomes {0, 1, 2, 8}.
     */
    private void initAvailableColumns()
    {
        int[] available = new int[NUMBER_COLUMNS];
        int count = 0;
        for (int i = 0; i <= NUMBER_COLUMNS - 1; i++)
        {
            if (mGainsTable.hasColumn(i))
            {
                available[count++] = i;
            }
        }
        mAvailableColumns = new int[count];
        for (int i = 0; i < mAvailableColumns.length; i++)
        {
            mAvailableColumns[i] = available[i];
        }
        // Defaults the view to every available column, sharing the same array rather than a copy.
        if (mVisibleColumns == null)
        {
            mVisibleColumns = mAvailableColumns;
        }
    }

    /**
     * Takes effect on the next read by the view; the indices are not checked against the available
     * columns here.
     */
    public void setVisibleColumns(int[] pColumns)
    {
        mVisibleColumns = pColumns;
    }

    public int[] getVisibleColumns()
    {
        return mVisibleColumns;
    }

    /**
     * Set column precision
     * 
     * @param pWhichColumn
     * @param pPrecision number of fraction digits
     */
    public void setColumnPrecision(int pWhichColumn, int pPrecision)
    {
        // Valid columns are 0 to 12 and precision 0 to 100; either violation throws a
        // GainsTableModelException with no cause.
        if (pWhichColumn < 0 || pWhichColumn > (NUMBER_COLUMNS - 1))
        {
            throw new GainsTableModelException("setColumnPrecision()", null);
        }
        if (pPrecision < 0 || pPrecision > 100)
        {
            throw new GainsTableModelException("setColumnPrecision()", null);
        }
        fPrecisionSettings[pWhichColumn] = pPrecision;
    }

    /**
     * Get column precision
     * 
     * @param pWhichColumn
     * @see java.text.NumberFormat
     */
    public int getColumnPrecision(int pWhichColumn)
    {
        // No range check here, so an index outside the array raises ArrayIndexOutOfBoundsException
        // instead of the model's own exception.
        return fPrecisionSettings[pWhichColumn];
    }

    /**
     * This method updates (or recalculates) the Gains Table. This method should
     * be called any time the Gains Settings or Tree Model changes, but is not
     * automatically called.
     */

    public void update()
    {
        // Any error status is thrown before mRowData is replaced, so the old rows stay in place,
        // though mGainsTable already refers to the failed new table.
        GainsStatus status = createGainsTable();
        if (status.isError())
        {
            throw new GainsTableModelException(status.toString(), null);
        }
        // The available column list is computed only while no view exists, so later updates reuse
        // the first choice even if the new table has different columns.
        if (mVisibleColumns == null)
        {
            initAvailableColumns();
        }
        mRowData = null;
        mRowData = new RowData[mGainsTable.getNumRows()];

        for (int i = 0; i < mGainsTable.getNumRows(); i++)
        {
            RowData rd = new RowData();
            int numNodes = mGainsTable.getNumNodes(i);
            // Each row must hold at least one node, since node 0 is read unconditionally; for
            // nodes 4 and 7 the label becomes "4,7" and NodeIdList becomes {4, 7}.
            String nodeString = "" + mGainsTable.getNode(i, 0).getId();
            int[] nodeIdList = new int[numNodes];
            nodeIdList[0] = mGainsTable.getNode(i, 0).getId();

            if (numNodes > 1)
            {
                for (int j = 1; j < numNodes; j++)
                {
                    nodeString += "," + mGainsTable.getNode(i, j).getId();
                    nodeIdList[j] = mGainsTable.getNode(i, j).getId();
                }
            }
            rd.Nodes = nodeString;
            rd.NodeIdList = nodeIdList;

            // Columns the gains table does not report leave the RowData field null, which
            // getValueAt later shows as ".".
            if (mGainsTable.hasColumn(1))
            {
                rd.NodeN = mGainsTable.getValue(i, 1);
            }
            if (mGainsTable.hasColumn(2))
            {
                rd.NodePercent = mGainsTable.getValue(i, 2);
            }
            if (mGainsTable.hasColumn(3))
            {
                rd.Percentile = mGainsTable.getValue(i, 3);
            }
            if (mGainsTable.hasColumn(4))
            {
                rd.PercentileN = mGainsTable.getValue(i, 4);
            }
            if (mGainsTable.hasColumn(5))
            {
                rd.GainN = mGainsTable.getValue(i, 5);
            }
            if (mGainsTable.hasColumn(6))
            {
                rd.GainPercent = mGainsTable.getValue(i, 6);
            }
            if (mGainsTable.hasColumn(7))
            {
                rd.ResponsePercent = mGainsTable.getValue(i, 7);
            }
            if (mGainsTable.hasColumn(8))
            {
                rd.Profit = mGainsTable.getValue(i, 8);
            }
            if (mGainsTable.hasColumn(9))
            {
                rd.IndexPercent = mGainsTable.getValue(i, 9);
            }
            if (mGainsTable.hasColumn(10))
            {
                rd.Lift = mGainsTable.getValue(i, 10);
            }
            if (mGainsTable.hasColumn(11))
            {
                rd.ROI = mGainsTable.getValue(i, 11);
            }
            if (mGainsTable.hasColumn(12))
            {
                rd.Expense = mGainsTable.getValue(i, 12);
            }

            mRowData[i] = rd;
        }
        // The structure event follows the data event so that a listening JTable rebuilds its
        // columns, picking up any change in mVisibleColumns or the header text.
        fireTableDataChanged();
        fireTableStructureChanged();
    }

    /**
     * Replaces mGainsTable before creating it, so getGainsTable sees the new table even when
     * create reports an error.
     */
    private GainsStatus createGainsTable()
    {
        mGainsTable = new GainsTable();
        return mGainsTable.create(mGainsSettings, mTreeModel,
                mTrainingModel == null ? null
                        : ((GainsTableModel) mTrainingModel).getGainsTable());
    }

    public void setGainsSettings(GainsSettings pOptions)
    {
        mGainsSettings = pOptions;
    }

    public GainsSettings getGainsSettings()
    {
        return mGainsSettings;
    }

    public void setTreeModel(ITreeModel pTree)
    {
        mTreeModel = pTree;
    }

    public ITreeModel getTreeModel()
    {
        return mTreeModel;
    }

    public void setTrainingGainsTableModel(AGainsTableModel pTraining)
    {
        mTrainingModel = pTraining;
    }

    public AGainsTableModel getTrainingGainsTableModel()
    {
        return mTrainingModel;
    }

    private GainsTable getGainsTable()
    {
        return mGainsTable;
    }

    /**
     * This method computes a row ID for a given Gains node ID
     * 
     * @param pNodeId
     *            A given node ID
     * @return The row ID of the given node ID
     */
    public int getRowId(int pNodeId)
    {
        // Percentile tables have no one-to-one mapping from node to row, so no row is reported.
        if (mGainsSettings.getType() == GainsType.PERCENTILE)
        {
            return (-1);
        }

        for (int i = 0; i < mRowData.length; i++)
        {
            // check each node in the row: if found, return the row
            int[] nodeIdList = mRowData[i].NodeIdList;
            // The search stops at the first row with several nodes and reports -1, even if a later
            // single-node row would match.
            if (nodeIdList.length > 1)
                return (-1); // multinodes means not found

            if (pNodeId == nodeIdList[0])
            {
                return (i);
            }
        }

        // Not found
        return (-1);
    }

    /**
     * This method returns the node IDs for a GainsTableModel given a
     * GainsTableModel row ID
     * 
     * @param pRowId
     * @return node IDs for the given GainsTableModel row ID
     */
    public int[] getNodeId(int pRowId)
    {
        // Returns the array stored in the row itself, so changes made by the caller alter the
        // model's data; an invalid row raises ArrayIndexOutOfBoundsException.
        return (mRowData[pRowId].NodeIdList);
    }

    // --------------------- Methods for GUI ------------------------

    public int getColumnCount()
    {
        // mAvailableColumns is the fallback only when the view columns were set to null after
        // update.
        if (mVisibleColumns != null)
        {
            return mVisibleColumns.length;
        }
        return mAvailableColumns.length;
    }

    /**
     * A view column is mapped through mVisibleColumns to a gains column; for example, with visible
     * columns {0, 5, 10}, column 1 reads GainN and formats it with fPrecisionSettings[5], by
     * default 2 digits.
     */
    public Object getValueAt(int pRow, int pColumn)
    {
        RowData rd = mRowData[pRow];

        // Values are formatted as strings; missing values are shown as "."
        if (rd != null)
        {
            int index = mVisibleColumns[pColumn];
            switch (index)
            {
                case 0:
                    return rd.Nodes;
                case 1:
                    if (rd.NodeN == null)
                        return ".";
                    return (ViewerUtil.getFormattedString(rd.NodeN,
                            fPrecisionSettings[1], mNumericLocale));
                case 2:
                    if (rd.NodePercent == null)
                        return ".";
                    return (ViewerUtil.getFormattedString(rd.NodePercent,
                            fPrecisionSettings[2], mNumericLocale));
                case 3:
                    if (rd.Percentile == null)
                        return ".";
                    return (ViewerUtil.getFormattedString(rd.Percentile,
                            fPrecisionSettings[3], mNumericLocale));
                case 4:
                    if (rd.PercentileN == null)
                        return ".";
                    return (ViewerUtil.getFormattedString(rd.PercentileN,
                            fPrecisionSettings[4], mNumericLocale));
                case 5:
                    if (rd.GainN == null)
                        return ".";
                    return (ViewerUtil.getFormattedString(rd.GainN,
                            fPrecisionSettings[5], mNumericLocale));
                case 6:
                    if (rd.GainPercent == null)
                        return ".";
                    return (ViewerUtil.getFormattedString(rd.GainPercent,
                            fPrecisionSettings[6], mNumericLocale));
                case 7:
                    if (rd.ResponsePercent == null)
                        return ".";
                    return (ViewerUtil.getFormattedString(rd.ResponsePercent,
                            fPrecisionSettings[7], mNumericLocale));
                case 8:
                    if (rd.Profit == null)
                        return ".";
                    return (ViewerUtil.getFormattedString(rd.Profit,
                            fPrecisionSettings[8], mNumericLocale));
                case 9:
                    if (rd.IndexPercent == null)
                        return ".";
                    return (ViewerUtil.getFormattedString(rd.IndexPercent,
                            fPrecisionSettings[9], mNumericLocale));
                case 10:
                    if (rd.Lift == null)
                        return ".";
                    return (ViewerUtil.getFormattedString(rd.Lift,
                            fPrecisionSettings[10], mNumericLocale));
                case 11:
                    if (rd.ROI == null)
                        return ".";
                    return (ViewerUtil.getFormattedString(rd.ROI,
                            fPrecisionSettings[11], mNumericLocale));
                case 12:
                    if (rd.Expense == null)
                        return ".";
                    return (ViewerUtil.getFormattedString(rd.Expense,
                            fPrecisionSettings[12], mNumericLocale));
                default:
                    return (null);
            }
        }
        return (null);
    }

    public int getRowCount()
    {
        if (mRowData == null)
        {
            return 0;
        }
        return mRowData.length;
    }

    /**
     * The header comes from the same mapping as getValueAt, so the names always follow the current
     * visible column order.
     */
    @Override
    public String getColumnName(int column)
    {
        return fColumnNames[mVisibleColumns[column]];
    }

    public int[] getRuleBasedSelection(SelectionRule pRule)
    {
        // The rule's column id indexes the precision array directly, so the selection uses the
        // same rounding as the displayed cells.
        int precision = getColumnPrecision(pRule.getColumnId());

        GainsTable trainGT = null;
        if (mTrainingModel != null)
        {
            GainsTableModel trainGTModel = (GainsTableModel) mTrainingModel;
            // A training model without a table gets one built lazily here; if that build reports
            // an error, the selection runs with no training table instead of failing.
            if (trainGTModel.getGainsTable() == null)
            {
                GainsStatus status = trainGTModel.createGainsTable();
                if (!status.isError())
                {
                    trainGT = trainGTModel.getGainsTable();
                }
            }
            else
            {
                trainGT = trainGTModel.getGainsTable();
            }
        }

        return RuleBasedSelection.getRuleBasedSelection(pRule, mTreeModel,
                mGainsSettings, trainGT, precision, mResourceBundle);
    }

    /**
     * Always throws, with its message looked up from the bundle by key, so control never returns
     * to the caller.
     */
    public static void throwException(String pMessageKey,
            ResourceBundle pResourceBundle)
    {
        throw new GainsTableModelException(
                TVUtil.getString(pResourceBundle, pMessageKey), null);
    }

    /**
     * Like the one-key version, but fills the message's placeholders from pArguments before
     * throwing.
     */
    public static void throwException(String pMessageKey, Object[] pArguments,
            ResourceBundle pResourceBundle)
    {
        throw new GainsTableModelException(TVUtil.formatResourceString(
                pResourceBundle, pMessageKey, pArguments), null);
    }

    /**
     * Model column ids are one above the matching gains column ids; for example, model column 3
     * maps to gains column 2, and getGainsTableModelColumnId reverses this.
     */
    protected static int getGainsColumnId(int pGainsTableModelColumnId)
    {
        return pGainsTableModelColumnId - 1;
    }

    protected static int getGainsTableModelColumnId(int pGainsColumnId)
    {
        return pGainsColumnId + 1;
    }
}
