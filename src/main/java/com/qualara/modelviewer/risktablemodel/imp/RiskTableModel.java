package com.qualara.modelviewer.risktablemodel.imp;

import com.qualara.modelviewer.common.util.ViewerUtil;
import com.qualara.modelviewer.risktablemodel.exceptions.RiskTableModelException;
import com.qualara.modelviewer.risktablemodel.external.ARiskTableModel;
import com.qualara.modelviewer.risktablemodel.external.IRiskFactorySettings;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.tree.treemodel.ITreeModel;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A table model for evaluating the prediction performances of the classification tree
 * Objects of this type may be used to render the misclassification matrix using javax.swing.JTable
 */
public class RiskTableModel extends ARiskTableModel
{

    ///////////////////////////////////////////////////////////////////////////
    //Private field(s)
    ///////////////////////////////////////////////////////////////////////////
    private ITreeModel mTreeModel;      // The tree model.
    /**
     * Built by update(), and null until the first call. It is square: row 0 and column 0 hold
     * category labels, and cell [0][0] stays null.
     */
    private String mData[][] = null;   // Data that will be displayed through the model.
    private Locale mNumericLocale;
    private ResourceBundle mResourceBundle;
    private int mPrecision = 0;
    private boolean mShowTotals = true;
    private String mTotalString  = "Total";
    private boolean mSwapColumnsRows      = false;
    /**
     * Passed unchanged to getValidValueNames; the initial value is 0.
     */
    private short mSortOrderTargetCategories = 0;

    ///////////////////////////////////////////////////////////////////////////
    //Public method(s)
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Creates a new <code>RiskTableModel</code> object
     * with the specified tree model and  factory settings
     * @param pTreeModel The tree model to use
     * @param pSettings The factory settings
     */
    public RiskTableModel(ITreeModel pTreeModel, IRiskFactorySettings pSettings)
    {
        super();
        if(pTreeModel == null)
        {
            throw new RiskTableModelException("pTreeModel == null", null);
        }
        if(!pTreeModel.getStatistics().isClassification())
        {
            throw new RiskTableModelException("pTreeModel does not represent a classification tree.", null);  
        }

        // Pass a non-null pSettings; the factory supplies defaults when it has none. The bundle
        // and numeric locale are read only once, so later changes to pSettings do not affect this
        // model.
        mResourceBundle = TVUtil.getBundle(pSettings.getResourceName(), pSettings.getLocale());
        mNumericLocale = pSettings.getNumericLocale();
        mTreeModel = pTreeModel;

        String totalString = TVUtil.getString(mResourceBundle, "IDS_CLS_TOTAL");
        // Keeps the built-in "Total" when the bundle has no entry for the key.
        if(totalString != null)
        {
            mTotalString = totalString;
        }
    }

    /**
     * Specifies the tree model.
     * @param pTreeModel the tree model
     */
    public void setTreeModel(ITreeModel pTreeModel)
    {
        // Takes effect only at the next update(), which also checks that the model is a
        // classification tree.
        mTreeModel = pTreeModel;
    }
    /**
    * Returns the tree model being used.
    * @return the tree model being used.
    */
    public ITreeModel getTreeModel()
    {
        return mTreeModel;
    }
    /**
    * Specifies whether rows and columns of the risk table are swapped
    * @param pValue true to swap rows and columns
    */
    public void setSwapColumnsRows(boolean pValue)
    {
        mSwapColumnsRows = pValue;
    }
    /**
    * Gets the number of columns of the risk table
    * @return the number of columns
    */
    public int getColumnCount() {
        if(mData == null)
        {
            return 0;
        }
        // All rows have the same length, so row 0 gives the width.
        return (mData[0].length);
    }
    /**
     * Returns the value at the specified location. 
     * @param pRow row to find value at
     * @param pCol column to find value at
     * @return Object the value of data[row][column]
     */
    public Object getValueAt(int pRow, int pCol) {
        return mData[pRow][pCol];
    }

    /**
     * Gets the number of rows of the table model
     * @return getRowCount the number of rows
     */
    public int getRowCount()
    {
        // Zero until update() has built the data, so a JTable shows an empty table.
        int r = 0;
        if(mData != null)
        {
            r = mData.length;
        }
        return r;
    }

    /**
     * Rebuilds the table data from the tree model
     */
    public void update()
    {
        // Checked again because setTreeModel accepts any model.
        if(!mTreeModel.getStatistics().isClassification())
        {
            throw new RiskTableModelException("pTreeModel does not represent a classification tree.", null);  
        }
        
        // Target categories in the requested sort order.
        String targetCategories[] = null;
        targetCategories = mTreeModel.getMetadata().getTarget().getValidValueNames(mSortOrderTargetCategories);

        // Adds one row and column for headers, plus one more for totals. For example, 3 categories
        // give a 5 by 5 grid with totals and 4 by 4 without.
        if(mShowTotals)
        {
            mData = new String[targetCategories.length + 2][targetCategories.length + 2];
        }
        else
        {
            mData = new String[targetCategories.length + 1][targetCategories.length + 1];
        }
        //  Add the category names to the column headers
        for (int i=0; i < targetCategories.length; i++)
        {
            mData[0][i+1] = mTreeModel.getMetadata().getTarget().getValueLabel(targetCategories[i], true);
        }
        if(mShowTotals)
        {
            mData[0][targetCategories.length + 1] = mTotalString;
        }
        //  Add the category names to the row headers
        for (int i=0; i< targetCategories.length; i++)
        {
            mData[i+1][0] = mTreeModel.getMetadata().getTarget().getValueLabel(targetCategories[i], true);
        }
        if(mShowTotals)
        {
            mData[targetCategories.length + 1][0] = mTotalString;
        }

        Double count;
        for (int i=0; i<targetCategories.length; i++)
        {
            for (int j=0; j<targetCategories.length; j++)
            {
                count = mTreeModel.getStatistics().getMisclassificationCount(targetCategories[i], targetCategories[j]);
                // A missing count is shown as zero.
                if(count == null)
                {
                    count = new Double(0.0);
                }
                // Without swapping, the first category argument selects the column and the second
                // selects the row. Swapping transposes the grid.
                if(mSwapColumnsRows)
                {
                    mData[i+1][j+1] = ViewerUtil.getFormattedString(count,mPrecision, mNumericLocale);
                }
                else
                {
                    mData[j+1][i+1] = ViewerUtil.getFormattedString(count,mPrecision, mNumericLocale);
                }
            }
        }
        if(mShowTotals)
        {
            // totals over the second category argument
            for (int i=0; i<targetCategories.length; i++)
            {
                count = mTreeModel.getStatistics().getMisclassificationCount(targetCategories[i], "");
                if(count == null)
                {
                    count = new Double(0.0);
                }
                // Each total sits at the end of the line that holds this category's counts as
                // first argument: the bottom of its column, or the end of its row when swapped.
                if(mSwapColumnsRows)
                {
                    mData[i+1][targetCategories.length+1] = ViewerUtil.getFormattedString(count, mPrecision, mNumericLocale);
                }
                else
                {
                    mData[targetCategories.length+1][i+1] = ViewerUtil.getFormattedString(count, mPrecision, mNumericLocale);
                }
            }
            // totals over the first category argument
            for (int i=0; i<targetCategories.length; i++)
            {
                // Placed at the end of the line for this category as second argument, so it sits
                // across from the totals above.
                count = mTreeModel.getStatistics().getMisclassificationCount("", targetCategories[i]);
                if(count == null)
                {
                    count = new Double(0.0);
                }
                if(mSwapColumnsRows)
                {
                    mData[targetCategories.length+1][i+1] = ViewerUtil.getFormattedString(count, mPrecision, mNumericLocale);
                }
                else
                {
                    mData[i+1][targetCategories.length+1] = ViewerUtil.getFormattedString(count, mPrecision, mNumericLocale);
                }
            }
            // last cell
            count = mTreeModel.getStatistics().getMisclassificationCount("", "");
            // Bottom-right corner, shared by the totals row and the totals column.
            mData[targetCategories.length+1][targetCategories.length+1] = ViewerUtil.getFormattedString(count, mPrecision, mNumericLocale);
        }
        // Listeners such as JTable refresh only after this. The setters do not call it, so call
        // update() after changing any setting.
        fireTableDataChanged();
    }

    /**
     * Sets the precision for the text appearance. 
     * 
     * @param pValue
     */
    public void setNumericPrecision(int pValue)
    {
        mPrecision = pValue;
    }
    
    /**
     * Gets the current numeric precision. The default numeric precision is 0.
     * @return the current numeric precision.
     */
    public int getNumericPrecision()
    {
        return mPrecision;
    }

    /**
     * Specifies if the totals of risk plus totals of cases should be added to the table.
     * @param pValue true if the totals should be shown, false if not. Default is true.
     */

    public void showTotals(boolean pValue)
    {
        mShowTotals = pValue;
    }
    /**
     * Returns the sort order used for the target values. 
     * @return the sort order used for the target values.
     */
    public short getSortOrderTargetCategories()
    {
        return mSortOrderTargetCategories;
    }

    /**
     * Specifies the sort order for the target values.
     * @param pSortOrderTargetCategories the sort order for the target values.
     */
    public void setSortOrderTargetCategories(short pSortOrderTargetCategories)
    {
        mSortOrderTargetCategories = pSortOrderTargetCategories;
    }
    /**
     * Returns the table data as comma-separated rows
     */
    public String toString()
    {
        // Null cells, including the [0][0] header, print as "null".
        String result = "";
        if(mData != null)
        {
            for (int i=0; i < mData.length; i++)
            {
                for (int j=0; j < mData[0].length; j++)
                {
                    if ( j != 0 )
                        result += " , ";
                    result += mData[i][j];
                }
                result += "\n";
            }
        }
        return result;
    }
}
