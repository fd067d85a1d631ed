package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;
import com.qualara.modelviewer.treeviewer.core.external.ICoordinateMap;
import com.qualara.modelviewer.treeviewer.core.external.ITreeElementDisplaySettings;
import com.qualara.tree.treemodel.ITreeNode;

import java.awt.Dimension;
import java.util.HashMap;

/**
 * This class holds the display coordinates for every currently visible tree element.
 */
public class CoordinateMap implements ICoordinateMap
{
	// The map which holds the position of all visible tree elements.
	private HashMap mHashMap;

	// The current display settings.
	private TreeDisplaySettings mTreeDisplaySettings;

	// The height of the lower label, if any.
	private float[] mMaxHeightLowerLabel;
	// The width of the lower label, if any.
	private float[] mMaxWidthLowerLabel;
	
	/**
	 * Null settings are rejected because zoom, orientation, tree size and label states are all
	 * read through them. The lower-label arrays stay null until they are set.
	 */
	public CoordinateMap(TreeDisplaySettings pTreeDisplaySettings) throws TVInvalidInputException
	{
		if (null == pTreeDisplaySettings)
			throw new TVInvalidInputException("pTreeDisplaySettings", null);

		mTreeDisplaySettings = pTreeDisplaySettings;
		mHashMap = new HashMap();
	}

	/**
	 * Add display coordinate data for one tree element.
	 * @param pNode The tree node to add data for.
	 * @param pDisplayData The coordinate data for that tree node.
	 */
	public void add(ITreeNode pNode, DisplayData pDisplayData)
	{
		// Entries are keyed by node id, so a second node with the same id replaces the first.
		// Node-based and id-based lookups reach the same entry.
		mHashMap.put(new Integer(pNode.getId()), pDisplayData);
	}

	/**
	 * Provides the size, i.e. the number of contained items,
	 * of this map.
	 * @return int Returns the number of entries in the store.
	 */
	public int getSize()
	{
		// This counts node entries, not the individual elements held in each DisplayData.
		return mHashMap.size();
	}

	/** Removes all entries. */
	public void clear()
	{
		mHashMap.clear();
	}

	/**
	 * Provides the display data for a tree node.
	 * @param pNode The tree node whose display data shall be returned.
	 * @return DisplayData The tree node display data, or null if none.
	 */
	public DisplayData getNodeDisplayData(ITreeNode pNode)
	{
		return (DisplayData) mHashMap.get(new Integer(pNode.getId()));
	}

	/**
	 * Provides the display settings for a tree node.
	 * @param pNode The tree node whose display settings shall be returned.
	 * @return TreeElementDisplaySettings The tree node display settings.
	 */
	public TreeElementDisplaySettings getNodeDisplaySettings(ITreeNode pNode)
	{
		// Unlike the int-id overloads, the node-based getters do not check for a missing entry. A
		// node that was never added throws NullPointerException. The stored settings object is
		// returned unscaled, so changes to it change the map.
		return ((DisplayData) mHashMap.get(new Integer(pNode.getId()))).getNodeDisplaySettings();
	}

	/**
	 * Provides the display settings for a tree node upper label.
	 * @param pNode The tree node whose upper label display settings shall be returned.
	 * @return TreeElementDisplaySettings The tree node upper label display settings.
	 */
	public TreeElementDisplaySettings getUpperLabelSettings(ITreeNode pNode)
	{
		// This returns null when createUpperLabelSettings was never called on the stored data. The
		// lower-label, expand/collapse and split-indicator getters below follow the same rule.
		return ((DisplayData) mHashMap.get(new Integer(pNode.getId()))).getUpperLabelSettings();
	}

	/**
	 * Provides the display settings for a tree node lower label.
	 * @param pNode The tree node whose lower label display settings shall be returned.
	 * @return TreeElementDisplaySettings The tree node lower label display settings.
	 */
	public TreeElementDisplaySettings getLowerLabelSettings(ITreeNode pNode)
	{
		return ((DisplayData) mHashMap.get(new Integer(pNode.getId()))).getLowerLabelSettings();
	}

	/**
	 * Provides the display settings for a tree node expand/collapse box.
	 * @param pNode The tree node whose expand/collapse box display settings shall be returned.
	 * @return TreeElementDisplaySettings The tree node expand/collapse box display settings.
	 */
	public TreeElementDisplaySettings getExpandCollapseBoxSettings(ITreeNode pNode)
	{
		return ((DisplayData) mHashMap.get(new Integer(pNode.getId()))).getExpColBoxSettings();
	}

	/**
	 * Provides the display settings for a tree node split indicator box.
	 * @param pNode The tree node whose split indicator box display settings shall be returned.
	 * @return TreeElementDisplaySettings The tree node split indicator box display settings.
	 */
	public TreeElementDisplaySettings getSplitIndicatorBoxSettings(ITreeNode pNode)
	{
		return ((DisplayData) mHashMap.get(new Integer(pNode.getId()))).getSplitIndicatorBoxSettings();
	}

	/**
	 * Provides the position of the selected <code>TreeElement</code> in
	 * the tree. The selected element is specified by its ID.
	 * @param pId The ID of the tree element whose display settings
	 *            shall be returned.
	 * @return TreeElementDisplaySettings The tree element display settings.
	 */
	public ITreeElementDisplaySettings getNodeDisplaySettings(int pId)
	{
		// Returns null for an unknown id or an absent element; otherwise it returns a new copy
		// scaled by zoom percent, not the stored object. For example, at zoom 150 a centre of
		// (101, 40) with width 60 becomes (151, 60) with width 90, since each int cast truncates.
		TreeElementDisplaySettings tmpNdSettings = null;

		DisplayData tmpDisplayData = (DisplayData) mHashMap.get(new Integer(pId));
		if (tmpDisplayData != null)
		{
			tmpNdSettings = tmpDisplayData.getNodeDisplaySettings();
		}

		if (null == tmpNdSettings)
			return null;

		//make zoom settings
		double zoomFactor = 0.01 * mTreeDisplaySettings.getZoomFactor();

		return new TreeElementDisplaySettings((int) (tmpNdSettings.getCenterX() * zoomFactor), (int) (tmpNdSettings.getCenterY() * zoomFactor), (int) (tmpNdSettings.getWidth() * zoomFactor),
				(int) (tmpNdSettings.getHeight() * zoomFactor));
	}

	/**
	 * Provides the position of the selected's <code>TreeElement</code>
	 * upper label in the tree. The corresponding tree element is specified by its ID.
	 * @param pId The ID of the tree element whose upper label display settings
	 *            shall be returned.
	 * @return TreeElementDisplaySettings The tree element upper label display settings.
	 */
	public ITreeElementDisplaySettings getUpperLabelSettings(int pId)
	{
		// Same lookup, null handling and zoom scaling as getNodeDisplaySettings(int), applied to
		// the upper label.
		TreeElementDisplaySettings tmpUlSettings = null;

		DisplayData tmpDisplayData = (DisplayData) mHashMap.get(new Integer(pId));
		if (tmpDisplayData != null)
		{
			tmpUlSettings = tmpDisplayData.getUpperLabelSettings();
		}

		if (null == tmpUlSettings)
			return null;

		//make zoom settings
		double zoomFactor = 0.01 * mTreeDisplaySettings.getZoomFactor();

		return new TreeElementDisplaySettings((int) (tmpUlSettings.getCenterX() * zoomFactor), (int) (tmpUlSettings.getCenterY() * zoomFactor), (int) (tmpUlSettings.getWidth() * zoomFactor),
				(int) (tmpUlSettings.getHeight() * zoomFactor));
	}

	/**
	 * Provides the position of the selected's <code>TreeElement</code>
	 * lower label in the tree. The corresponding tree element is specified by its ID.
	 * @param pId The ID of the tree element whose lower label display settings
	 *            shall be returned.
	 * @return TreeElementDisplaySettings The tree element lower label display settings.
	 */
	public ITreeElementDisplaySettings getLowerLabelSettings(int pId)
	{
		// Same lookup, null handling and zoom scaling as getNodeDisplaySettings(int), applied to
		// the lower label.
		TreeElementDisplaySettings tmpNdSettings = null;

		DisplayData tmpDisplayData = (DisplayData) mHashMap.get(new Integer(pId));
		if (tmpDisplayData != null)
		{
			tmpNdSettings = tmpDisplayData.getLowerLabelSettings();
		}

		if (null == tmpNdSettings)
			return null;

		//make zoom settings
		double zoomFactor = 0.01 * mTreeDisplaySettings.getZoomFactor();

		return new TreeElementDisplaySettings((int) (tmpNdSettings.getCenterX() * zoomFactor), (int) (tmpNdSettings.getCenterY() * zoomFactor), (int) (tmpNdSettings.getWidth() * zoomFactor),
				(int) (tmpNdSettings.getHeight() * zoomFactor));
	}

	/**
	 * Provides the position of the selected's <code>TreeElement</code>
	 * expand/collapse box in the tree. The corresponding tree element is specified by its ID.
	 * @param pId The ID of the tree element whose expand/collapse box display settings
	 *            shall be returned.
	 * @return TreeElementDisplaySettings The tree element expand/collapse box display settings.
	 */
	public ITreeElementDisplaySettings getExpandCollapseBoxSettings(int pId)
	{
		// Same lookup, null handling and zoom scaling as getNodeDisplaySettings(int), applied to
		// the expand/collapse box.
		TreeElementDisplaySettings tmpNdSettings = null;

		DisplayData tmpDisplayData = (DisplayData) mHashMap.get(new Integer(pId));
		if (tmpDisplayData != null)
		{
			tmpNdSettings = tmpDisplayData.getExpColBoxSettings();
		}

		if (null == tmpNdSettings)
			return null;

		//make zoom settings
		double zoomFactor = 0.01 * mTreeDisplaySettings.getZoomFactor();

		return new TreeElementDisplaySettings((int) (tmpNdSettings.getCenterX() * zoomFactor), (int) (tmpNdSettings.getCenterY() * zoomFactor), (int) (tmpNdSettings.getWidth() * zoomFactor),
				(int) (tmpNdSettings.getHeight() * zoomFactor));
	}

	/**
	 * Provides the position of the selected's <code>TreeElement</code>
	 * split indicator box in the tree. The corresponding tree element is specified by its ID.
	 * @param pId The ID of the tree element whose split indicator box display settings
	 *            shall be returned.
	 * @return TreeElementDisplaySettings The tree element split indicator box display settings.
	 */
	public ITreeElementDisplaySettings getSplitIndicatorBoxSettings(int pId)
	{
		// Same lookup, null handling and zoom scaling as getNodeDisplaySettings(int), applied to
		// the split indicator box.
		TreeElementDisplaySettings tmpNdSettings = null;

		DisplayData tmpDisplayData = (DisplayData) mHashMap.get(new Integer(pId));
		if (tmpDisplayData != null)
		{
			tmpNdSettings = tmpDisplayData.getSplitIndicatorBoxSettings();
		}

		if (null == tmpNdSettings)
			return null;

		//make zoom settings
		double zoomFactor = 0.01 * mTreeDisplaySettings.getZoomFactor();

		return new TreeElementDisplaySettings((int) (tmpNdSettings.getCenterX() * zoomFactor), (int) (tmpNdSettings.getCenterY() * zoomFactor), (int) (tmpNdSettings.getWidth() * zoomFactor),
				(int) (tmpNdSettings.getHeight() * zoomFactor));
	}

	/**
	 * Provides the orientation of the tree.
	 * @return byte Returns the current orientation setting.
	 */
	public byte getOrientation()
	{
		return mTreeDisplaySettings.getOrientation();
	}

	/**
	 * Provides the current zoom factor.
	 * @return int Returns the current zoom factor, e.g. 100 indicates
	 *         no zoom, 200 indicates a zoom factor of 2.
	 */
	public int getZoomFactor()
	{
		return mTreeDisplaySettings.getZoomFactor();
	}

	/**
	 * Provides the last set size of the rendered tree, i.e. the minimum
	 * needed size to display the whole tree in correct form.
	 * @return Dimension Returns the last used tree area (by last rendering).
	 */
	public Dimension getTreeSize()
	{
		// The width and height from the last layout are truncated to int and are not zoom-scaled.
		return new Dimension((int) mTreeDisplaySettings.getTreeWidth(), (int) mTreeDisplaySettings.getTreeHeight());
	}

	/**
	 * Provides the correct distance between two items of the same level
	 * in the current tree display.
	 * @return int Returns the distance between two items of the same level.
	 */
	public int getMinElementDistance()
	{
		return mTreeDisplaySettings.getTreeLayoutSettings().getMinTreeElementDistance();
	}

	/**
	 * Returns whether the lower labels are to be shown.
	 * @return <code>true</code> if the lower labels are to be shown.
	 */
	public boolean getLowerLabelDisplayState()
	{
		return mTreeDisplaySettings.getCustomSettings().getLowerLabelDisplayState();
	}

	/**
	 * Returns whether the upper labels are to be shown.
	 * @return <code>true</code> if the upper labels are to be shown.
	 */
	public boolean getUpperLabelDisplayState()
	{
		return mTreeDisplaySettings.getCustomSettings().getUpperLabelDisplayState();
	}

	/**
	 * Get the maximum height of the lower labels.  An array of heights is returned if several levels.
	 * @return The maximum height of lower labels, or null if none was set.
	 */
	public float[] getMaxHeightLowerLabel()
	{
		// The stored array itself is returned, not a copy, so a caller editing it changes the
		// values held here.
		return mMaxHeightLowerLabel;
	}

	/**
	 * Set the maximum height of the lower labels.
	 * @param pMaxHeight An array which holds the heights of each level, or null if none.
	 */
	public void setMaxHeightLowerLabel(float[] pMaxHeight)
	{
		// The array is kept as given, so later changes made by the caller are seen here.
		mMaxHeightLowerLabel = pMaxHeight;
	}

	/**
	 * Get the maximum width of the lower labels.  An array of widths is returned if several levels.
	 * @return The maximum width of lower labels, or null if none was set.
	 */
	public float[] getMaxWidthLowerLabel()
	{
		return mMaxWidthLowerLabel;
	}

	/**
	 * Set the maximum width of the lower labels.
	 * @param pMaxWidth An array which holds the widths of each level, or null if none.
	 */
	public void setMaxWidthLowerLabel(float[] pMaxWidth)
	{
		mMaxWidthLowerLabel = pMaxWidth;
	}

}
