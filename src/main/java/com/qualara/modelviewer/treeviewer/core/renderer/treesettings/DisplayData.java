package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

/**
 * This class holds the display coordinates of every tree element for one tree node.
 */
public class DisplayData
{
	// The coordinates of the tree node.
	private TreeElementDisplaySettings mNodeDisplaySettings;

	// The coordinates of the upper label.
	private TreeElementDisplaySettings mUpperLabelDisplaySettings;

	// The coordinates of the lower label.
	private TreeElementDisplaySettings mLowerLabelDisplaySettings;

	// The coordinats of the expand/collapse box.
	private TreeElementDisplaySettings mExpColBoxDisplaySettings;

	// The coordinates of the split indicator box.
	private TreeElementDisplaySettings mSplitIndicatorBoxDisplaySettings;

	/**
	 * The constructor.
	 */
	public DisplayData()
	{
		// Only the node settings exist from construction. The other four stay null until their
		// create method runs, so their getters may return null.
		mNodeDisplaySettings = new TreeElementDisplaySettings();
	}

	/**
	 * Returns the node display settings.
	 * @return TreeElementDisplaySettings
	 */
	public TreeElementDisplaySettings getNodeDisplaySettings()
	{
		return mNodeDisplaySettings;
	}

	/**
	 * Returns the upper label display settings.
	 * @return TreeElementDisplaySettings
	 */
	public TreeElementDisplaySettings getUpperLabelSettings()
	{
		return mUpperLabelDisplaySettings;
	}

	/**
	 * Returns the lower label display settings.
	 * @return TreeElementDisplaySettings
	 */
	public TreeElementDisplaySettings getLowerLabelSettings()
	{
		return mLowerLabelDisplaySettings;
	}

	/**
	 * Provides the expand/collapse display settings.
	 * @return TreeElementDisplaySettings The expand/collapse display settings.
	 */
	public TreeElementDisplaySettings getExpColBoxSettings()
	{
		return mExpColBoxDisplaySettings;
	}

	/**
	 * Provides the split indicator display settings.
	 * @return TreeElementDisplaySettings The split indicator display settings.
	 */
	public TreeElementDisplaySettings getSplitIndicatorBoxSettings()
	{
		return mSplitIndicatorBoxDisplaySettings;
	}

	/**
	 * Creates the settings for the upper label.
	 */
	public void createUpperLabelSettings()
	{
		// Each create call replaces any earlier settings with a fresh object and drops whatever
		// was set on the old one.
		mUpperLabelDisplaySettings = new TreeElementDisplaySettings();
	}

	/**
	 * Creates the settings for the lower label.
	 */
	public void createLowerLabelSettings()
	{
		mLowerLabelDisplaySettings = new TreeElementDisplaySettings();
	}

	/**
	 * Creates the settings for the expand/collapse box.
	 */
	public void createExpColBoxSettings()
	{
		mExpColBoxDisplaySettings = new TreeElementDisplaySettings();
	}

	/**
	 * Creates the settings for the split indicator box.
	 */
	public void createSplitIndicatorBoxSettings()
	{
		mSplitIndicatorBoxDisplaySettings = new TreeElementDisplaySettings();
	}

	/**
	 * DisplayData's to-string method.
	 * @return String
	 */
	public String toString()
	{
		// A part that was never created prints as "null".
		String lResult = "";

		lResult += "\n\tNodeDisplaySettings: " + mNodeDisplaySettings;
		lResult += "\n\tUpperLabelDisplaySettings: " + mUpperLabelDisplaySettings;
		lResult += "\n\tLowerLabelDisplaySettings: " + mLowerLabelDisplaySettings;
		lResult += "\n\tExpand/Collapse Box DisplaySettings: " + mExpColBoxDisplaySettings;
		lResult += "\n\tSplit Indiator Box DisplaySettings: " + mSplitIndicatorBoxDisplaySettings;

		return lResult;
	}
}
