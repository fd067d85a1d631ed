package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.modelviewer.treeviewer.core.external.INodeDisplayItems;

/**
 * Holds display settings for node items, such as id and count.
 */
public class NodeDisplayItems implements INodeDisplayItems
{
	// The state and type of the display of the node id.
	private byte mNodeIdDisplayState = TV_NODEID_SHOW;
	
	// The state and type of the display of the selected classification category of a node 
	private byte mCategoryDisplayState = TV_CAT_SHOWALL;
	
	// Specifing wether a record count should be displayed
	private boolean mShowRecordCount = true;
	
	// Specifing wether a node label should be displayed
	private boolean mShowNodeLabel = false;

	// The tree display settings.
	private TreeDisplaySettings mTreeDisplaySettings;

	/**
	 * Constructor.
	 * @param pTreeDisplaySettings
	 */
	public NodeDisplayItems(TreeDisplaySettings pTreeDisplaySettings)
	{
		// The settings are not checked here, but every setter that changes a value calls
		// setReLayout on them.
		mTreeDisplaySettings = pTreeDisplaySettings;
	}

	/**
	 * Provides the display state of the node id.
	 * @return byte the display state of the node id.
	 */
	public byte getNodeIdDisplayState()
	{
		return mNodeIdDisplayState;
	}

	/**
	 * Sets the display state of the node id; only the states 1, 2 and 3 are accepted.
	 * @param pNodeIdDisplayState The display state of the node id.
	 */
	public void setNodeIdDisplayState(byte pNodeIdDisplayState)
	{
		// Only the three known id states are accepted; any other value is ignored without error.
		// Relayout is flagged only on an actual change, so repeating the current value costs
		// nothing.
		if ((pNodeIdDisplayState == TV_NODEID_SHOW 
				|| pNodeIdDisplayState == TV_NODEID_HIDE
				|| pNodeIdDisplayState == TV_NODEID_ONLY)
			&& mNodeIdDisplayState != pNodeIdDisplayState)
		{
			mNodeIdDisplayState = pNodeIdDisplayState;
			// Set the layout of the tree to invalid, because this change
			// cause changes in the layout.
			mTreeDisplaySettings.setReLayout(true);
		}
	}

	/**
	 * Provides the display state of the classification category of a node id.
	 * 
	 * @return byte 		the display state of the classification category of a node id.
	 */
	public byte getCategoryDisplayState()
	{
		return mCategoryDisplayState;
	}

	/**
	 * Sets the display state of the classification category name of a node id; only the states 1 and 2 are accepted.
	 * @param pCategoryDisplayState The display state of the category.
	 */
	public void setCategoryDisplayState(byte pCategoryDisplayState)
	{
		// Only TV_CAT_SHOWALL and TV_CAT_DOMINANTONLY are accepted; other values are ignored.
		// Relayout is flagged only on a change.
		if ((pCategoryDisplayState == TV_CAT_SHOWALL
				|| pCategoryDisplayState == TV_CAT_DOMINANTONLY
				) 			
			&& mCategoryDisplayState != pCategoryDisplayState)
		{
			mCategoryDisplayState = pCategoryDisplayState;
			mTreeDisplaySettings.setReLayout(true);
		}
	}	
	
	
	/**
	 * Provides the display state of the record count, whereby <code>true</code>
	 * means the record count shall be displayed and <code>false</code>
	 * means it shall be hidden.
	 * @return boolean the display state of the record count.
	 */
	public boolean getRecordCountDisplayState()
	{
		return mShowRecordCount;
	}

	/**
	 * Sets the display state of the record count, whereby a value of <code>true</code>
	 * means the record count shall be displayed and a value of <code>false</code> means
	 * that the record count shall be hidden.
	 * @param pShowRecordCount The display state of the record count.
	 */
	public void showRecordCount(boolean pShowRecordCount)
	{
		// Relayout is requested only when the value actually changes.
		if (mShowRecordCount != pShowRecordCount)
		{
			mShowRecordCount = pShowRecordCount;

			// Set the layout of the tree to invalid, because this change
			// cause changes in the layout.
			mTreeDisplaySettings.setReLayout(true);
		}
	}
	
	/**
	 * Provides the display state of the node label, whereby <code>true</code>
	 * means the node label shall be displayed and <code>false</code>
	 * means it shall be hidden.
	 * @return boolean the display state of the node label.
	 */
	public boolean getNodeLabelDisplayState()
	{
		return mShowNodeLabel;
	}

	/**
	 * Sets the display state of the node label, whereby a value of <code>true</code>
	 * means the node label shall be displayed and a value of <code>false</code> means
	 * that the node label shall be hidden.
	 * @param pShowNodeLabel The display state of the node label.
	 */
	public void showNodeLabel(boolean pShowNodeLabel)
	{
		// Relayout is requested only when the value actually changes. The node renderer reads this
		// flag when it is constructed.
		if (mShowNodeLabel != pShowNodeLabel)
		{
			mShowNodeLabel = pShowNodeLabel;

			// Set the layout of the tree to invalid, because this change
			// cause changes in the layout.
			mTreeDisplaySettings.setReLayout(true);
		}
	}	
	
	
	/**
	 * NodeDisplayItems to-string method.
	 * @return String
	 */
	public String toString()
	{
		String lResult = "";

		lResult += "\n Node Id display state: " + mNodeIdDisplayState;
		lResult += "\n Category display state: " + mCategoryDisplayState;		
		lResult += "\n Record count display state: " + mShowRecordCount;

		return lResult;
	}
}
