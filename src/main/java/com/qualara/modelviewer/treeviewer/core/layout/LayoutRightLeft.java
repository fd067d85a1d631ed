package com.qualara.modelviewer.treeviewer.core.layout;

import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.DisplayData;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplayInfo;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

/**
 * This class implements the RightLeft layout. 
 *
 */
public class LayoutRightLeft implements ILayout {

	/**
	 * the tree model
	 */
	private ITreeModel mTreeModel;
	
	/**
	 * state information
	 */
	private TreeStateInfo mTreeStateInfo;
	
	/**
	 * display settings
	 */
	private TreeDisplaySettings mTreeDisplaySettings;
	
	/**
	 * coordinate map
	 */
	private CoordinateMap mCoordinateMap;
	
	/**
	 * the left right layout
	 */
	private LayoutLeftRight mLayoutLeftRight;
	
	/**
	 * default horizontal spacing between two adjacent nodes
	 */
	public final int DEFAULT_NODE_SEPARATION = 10;

	/**
	 * default vertical spacing between tree elements within one layer
	 */
	public final int DEFAULT_ELEMENT_SEPARATION = 5;
	
	/**
	 * left margin
	 */
	private int mMarginLeft = 0;
	
	/**
	 * right margin
	 */
	private int mMarginRight = 0;
	
	/**
	 * indicator whether upper labels are part of the layout
	 */
	private boolean mIncludeUpperLabels = false;
	
	/**
	 * indicator whether lower labels are part of the layout
	 */
	private boolean mIncludeLowerLabels = false;
	
	/**
	 * Constructor
	 * @param theTreeModel
	 * @param theTreeStateInfo
	 * @param theTreeSizeInfo
	 */
	public LayoutRightLeft(ITreeModel theTreeModel, TreeStateInfo theTreeStateInfo, TreeDisplayInfo theTreeSizeInfo) {
		// check arguments
		if (theTreeModel == null)
		{   
			// create exception
	        throw (new TVInvalidInputException("LayoutRightLeft() - Tree Model = null",null));			
		} 		
		// check root
		if (theTreeModel.getRoot() == null)
		{   
			// create exception
	        throw (new TVInvalidInputException("LayoutRightLeft() - Root = null",null));			
		}	
		// assign input data
		mTreeModel = theTreeModel;
		// theTreeSizeInfo is dereferenced without a check, so it must not be null; only the model
		// and its root are validated.
		mTreeStateInfo = theTreeStateInfo;
		mTreeDisplaySettings = theTreeSizeInfo.getTreeDisplaySettings();
		mCoordinateMap = theTreeSizeInfo.getCoordinateMap();
		// initialize layout engine
		mLayoutLeftRight = new LayoutLeftRight(mTreeModel,mTreeStateInfo,theTreeSizeInfo);
		
	}

	/**
	 * set flag whether lower label positions should be included in the layout
	 * @param theIndicator
	 */
	public void setIncludeLowerLabels(boolean theIndicator) { 
		// The flag is kept here and also passed on, because the left-right layout decides which
		// label positions exist before they are mirrored.
		mIncludeLowerLabels = theIndicator;
		mLayoutLeftRight.setIncludeLowerLabels(theIndicator);
	}
	/**
	 * get flag indicating whether lower labels are part of the layout
	 * @return
	 */
	public boolean getIncludeLowerLabels() {
		return mIncludeLowerLabels;
	}
	
	/**
	 * set flag whether upper label positions should be included in the layout
	 * @param theIndicator
	 */
	public void setIncludeUpperLabels(boolean theIndicator) {
		// Like the lower-label flag, this is kept here and passed on so both layouts agree on
		// which labels to position.
		mIncludeUpperLabels = theIndicator;
		mLayoutLeftRight.setIncludeUpperLabels(theIndicator);
	}
	
	/**
	 * get flag indicating whether upper labels are part of the layout
	 * @return
	 */
	public boolean getIncludeUpperLabels() {
		return mIncludeUpperLabels;
	}
	
	/**
	 * @see ILayout#layout()
	 */
	public void layout() {
		// create a left-right layout first
		mLayoutLeftRight.layout();
		// get tree width for mirroring the x positions
		float theTreeWidth = mTreeDisplaySettings.getTreeWidth(); 
		// set x positions for all visible nodes separately
		ITreeNode[] theVisibleNodes = mTreeStateInfo.getVisibleNodes();
		// The mirroring must come after mLayoutLeftRight.layout(), because the tree width read
		// above is the one that layout just set. With both margins at 0 the new center is width -
		// centerX; for example, width 200 and center 30 give 170.
		for (int i=0; i < theVisibleNodes.length; i++) {
			// get display settings for the node
			DisplayData theDisplayInfo = mCoordinateMap.getNodeDisplayData(theVisibleNodes[i]);
			// get tree node settings
			TreeElementDisplaySettings theSettings = theDisplayInfo.getNodeDisplaySettings();
			// calculate shift
			float theNewCenterX = (theTreeWidth - mMarginRight) - theSettings.getCenterX() + mMarginLeft;
			// fix new center position
			if (theNewCenterX >= 0) {
				// A center that would become negative is left unchanged, so that element keeps its
				// left-right position.
				theSettings.setCenterX(theNewCenterX);
			}
			
			// adjust upper label if available
			theSettings = theDisplayInfo.getUpperLabelSettings();
			// A node with no upper label is skipped; labels are mirrored on their own about the
			// same width.
			if (theSettings != null) {
				// calculate shift
				theNewCenterX = (theTreeWidth - mMarginRight) - theSettings.getCenterX() + mMarginLeft;
				// fix new center position
				if (theNewCenterX >= 0) {
					// The same negative-result guard as for the node applies here.
					theSettings.setCenterX(theNewCenterX);
				}
			}

			// adjust lower label if available
			theSettings = theDisplayInfo.getLowerLabelSettings();
			if (theSettings != null) {
				// calculate shift
				theNewCenterX = (theTreeWidth - mMarginRight) - theSettings.getCenterX() + mMarginLeft;
				// fix new center position
				if (theNewCenterX >= 0) {
					// The same negative-result guard as for the node applies here.
					theSettings.setCenterX(theNewCenterX);
				}
			}
			
		}
	}

}
