package com.qualara.modelviewer.treeviewer.core.layout;

import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;
import com.qualara.modelviewer.treeviewer.core.external.TVDebug;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.DisplayData;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplayInfo;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeLayoutSettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

/**
 * This class implements the top down layout algorithm.
 * It defines the position of the nodes and their labels on the canvas. 
 * The layout algorithm expects the following data:
 * - the tree to be layouted (ITreeModel)
 * - state information about the tree (TreeStateInfo)
 * - settings for the layout (TreeLayoutSettings)
 * It uses this information to set the coordinates of the tree elements in the
 * CoordinateMap.  
 *
 * 
 * 
 */
public class LayoutTopDown implements ILayout {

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
	 * List of all tree nodes that are currently part of the tree display
	 */
	private ITreeNode[] mVisibleNodes;
	
	/**
	 * x-position for the different levels in the tree
	 */
	private float[]	mLevelPositionHorizontal;
	
	/**
	 * minimum y-distance for different levels in the tree
	 */
	private float[] mLevelSeparation;
	
	/**
	 * maximum lower label height for each level
	 */
	private float[] mMaxHeightLowerLabel;
	
	/**
	 * maximum upper label height for each level
	 */
	private float[] mMaxHeightUpperLabel;
	
	/**
	 * default horizontal spacing between two adjacent nodes
	 */
	public final int DEFAULT_NODE_SEPARATION = 10;

	/**
	 * default vertical spacing between tree elements within one layer
	 */
	public final int DEFAULT_ELEMENT_SEPARATION = 5;
	
	/**
	 * horizontal spacing between two adjacent nodes
	 */
	private float mNodeSeparation = DEFAULT_NODE_SEPARATION;

	/**
	 * vertical spacing between tree elements within one layer
	 */
	private float mElementSeparation = DEFAULT_ELEMENT_SEPARATION;
	
	/**
	 * top margin
	 */
	private float mMarginTop = 0;
	
	/**
	 * left margin
	 */
	private float mMarginLeft = 0;
	
	/**
	 * bottom margin
	 */
	private float mMarginBottom = 0;
	
	/**
	 * right margin
	 */
	private float mMarginRight = 0;
	
	/**
	 * indicator whether upper labels are part of the layout
	 */
	private boolean mIncludeUpperLabels = false;
	
	/**
	 * indicator whether lower labels are part of the layout
	 */
	private boolean mIncludeLowerLabels = false;
		
	/**
	 * flag indicating whether debug code should be executed 
	 */
	private boolean DEBUG = TVDebug.DEBUG || TVDebug.DEBUG_LAYOUT;
	
	/**
	 * Constructor
	 * @param theTreeModel
	 * @param theTreeStateInfo
	 * @param theTreeSizeInfo
	 */
	public LayoutTopDown(ITreeModel theTreeModel, TreeStateInfo theTreeStateInfo, TreeDisplayInfo theTreeSizeInfo) {
		// check arguments
		if (theTreeModel == null)
		{   
			// create exception
	        throw (new TVInvalidInputException("LayoutTopDown() - Tree Model = null",null));			
		} 		
		// check root
		if (theTreeModel.getRoot() == null)
		{   
			// create exception
	        throw (new TVInvalidInputException("LayoutTopDown() - Root = null",null));			
		}	
		// assign input data
		mTreeModel = theTreeModel;
		mTreeStateInfo = theTreeStateInfo;
		mTreeDisplaySettings = theTreeSizeInfo.getTreeDisplaySettings();
		// This overwrites the margins and separations with the model's layout settings, so the
		// field defaults only hold if these settings carry them.
		setLayoutSettings(mTreeDisplaySettings.getTreeLayoutSettings());
		mCoordinateMap = theTreeSizeInfo.getCoordinateMap();

		// initialize position array holding the x-position of each level
		int maxDepth = mTreeStateInfo.getVisibleTreeDepth();
		// The arrays are sized once, from the visible depth at construction time. layout() indexes
		// them by node level, which is 1-based (the root is level 1), so the visible depth must
		// not grow beyond this. A depth of 0 makes new float[-1] throw NegativeArraySizeException.
		mLevelPositionHorizontal = new float[maxDepth];
		// There is one entry per gap between adjacent levels: index i is the gap below level i+1.
		mLevelSeparation = new float[maxDepth-1];
		for (int i=0;i<mLevelPositionHorizontal.length;i++) {
			mLevelPositionHorizontal[i] = 0;
		}
		
		for (int i=0;i<mLevelSeparation.length;i++) {
			mLevelSeparation[i] = 0;
		}
	}

	/**
	 * setLayoutSettings overwrites this margin, so set it after any call to setLayoutSettings and
	 * before layout().
	 */
	public void setMarginTop(int margin) {
		mMarginTop = margin;
	}
	
	public void setMarginLeft(int margin) {
		mMarginLeft = margin;
	}
	
	/**
	 * set flag whether lower label positions should be included in the layout
	 * 
	 * @param theIndicator
	 */
	public void setIncludeLowerLabels(boolean theIndicator) { 
		// Both label flags change node widths, level gaps and label placement, so set them before
		// layout().
		mIncludeLowerLabels = theIndicator;
	}
	/**
	 * get flag indicating whether lower labels are part of the layout
	 * @return flag indicating whether lower labels are part of the layout
	 */
	public boolean getIncludeLowerLabels() {
		return mIncludeLowerLabels;
	}

	/**
	 * set flag whether upper label positions should be included in the layout
	 * @param theIndicator
	 */
	public void setIncludeUpperLabels(boolean theIndicator) {
		mIncludeUpperLabels = theIndicator;
	}
	
	/**
	 * get flag indicating whether upper labels are part of the layout
	 * @return flag indicating whether upper labels are part of the layout
	 */
	public boolean getIncludeUpperLabels() {
		return mIncludeUpperLabels;
	}
	
	/**
	 * @see ILayout#layout()
	 */
	public void layout() {
		
		// get all visible nodes
		mVisibleNodes = mTreeStateInfo.getVisibleNodes();
		// set x position
		setPositionX();
		// adjust node separation;
		adjustPositionX();
		// set y position
		setPositionY();
		
		// Labels are placed only after all node positions exist. Their Y values come from node
		// edges and from the per-level heights that setPositionY computed through
		// findMinLevelSeparation.
		if (mIncludeUpperLabels || mIncludeLowerLabels) {			
			// assign positions to labels
			assignLabelPositions();
		}
		
		// get tree height and tree width
		mTreeDisplaySettings.setTreeWidth(getMaxSizeX());
		mTreeDisplaySettings.setTreeHeight(getMaxSizeY());
		// inform coordinate map about maximum height of a lower label for each level
		mCoordinateMap.setMaxHeightLowerLabel(mMaxHeightLowerLabel);
		
	}

 	/**
	 * Get the maximum width of tree
	 * @return The maximum x-Value of the tree
	 */
	private float getMaxSizeX() {
		
		// With no visible nodes the width is just the right margin.
		float maxSizeX = 0;
		ITreeNode[] visibleNodes = mVisibleNodes;

		for (int i=0;i<visibleNodes.length;i++) {
			// get displayData for current node
			DisplayData nodeInfo = mCoordinateMap.getNodeDisplayData(visibleNodes[i]);			
			// include upper label in calculation
			if (mIncludeUpperLabels)
			{    
			    TreeElementDisplaySettings labelSettings = nodeInfo.getUpperLabelSettings();
                if(labelSettings!=null&&labelSettings.getRightX()>maxSizeX)
                    maxSizeX=labelSettings.getRightX();
			}
			// include lower label in calculation
			if (mIncludeLowerLabels)
			{    
			    TreeElementDisplaySettings labelSettings = nodeInfo.getLowerLabelSettings();
                if(labelSettings!=null&&labelSettings.getRightX()>maxSizeX)
                    maxSizeX=labelSettings.getRightX();
                if(nodeInfo.getNodeDisplaySettings().getRightX()>maxSizeX)
                    maxSizeX=nodeInfo.getNodeDisplaySettings().getRightX();   
			}
            
			// The node's own right edge always counts, whichever label flags are set.
			if(nodeInfo.getNodeDisplaySettings().getRightX()>maxSizeX)
                maxSizeX=nodeInfo.getNodeDisplaySettings().getRightX();
		}

		// add right margin
		maxSizeX += mMarginRight;
		return maxSizeX;
	}
	
	/**
	 * Get the maximum height of tree
	 * @return The maximum y-Value of the tree
	 */		
	private float getMaxSizeY() {
		
		// Upper labels are not counted here: every upper label sits above its own node, so it
		// never sets the bottom edge.
		float maxSizeY = 0;
		ITreeNode[] visibleNodes = mVisibleNodes;

		for (int i=0;i<visibleNodes.length;i++) {
			// get displayData for current node
			DisplayData nodeInfo = mCoordinateMap.getNodeDisplayData(visibleNodes[i]);			
			// include lower label in calculation
			if (mIncludeLowerLabels && nodeInfo.getLowerLabelSettings()!=null)
			{    
			    if (nodeInfo.getLowerLabelSettings().getBottomY()>maxSizeY) 
			        maxSizeY=nodeInfo.getLowerLabelSettings().getBottomY();			        
			}
			if (nodeInfo.getNodeDisplaySettings().getBottomY()>maxSizeY) 
		        maxSizeY=nodeInfo.getNodeDisplaySettings().getBottomY();
            
			if (nodeInfo.getNodeDisplaySettings().getBottomY()>maxSizeY) 
			        maxSizeY=nodeInfo.getNodeDisplaySettings().getBottomY(); 
		}

		// add bottom margin
		maxSizeY += mMarginBottom;
		return maxSizeY;
	}
	
	/**
	 * set tree layout settings
	 * @param theTreeLayoutSettings
	 */
	public void setLayoutSettings(TreeLayoutSettings theTreeLayoutSettings) { 
		mMarginTop = theTreeLayoutSettings.getTopMargin();
		mMarginLeft = theTreeLayoutSettings.getLeftMargin();
		mMarginBottom = theTreeLayoutSettings.getBottomMargin();
		mMarginRight = theTreeLayoutSettings.getRightMargin();
		mNodeSeparation = theTreeLayoutSettings.getMinNodeSeperation();
		mElementSeparation = theTreeLayoutSettings.getMinTreeElementDistance();
	}

	/**
	 * set X position for each node
	 */
	private void setPositionX() {
		// initialize start point
		for (int i=0;i<mLevelPositionHorizontal.length;i++) {
			// Each entry is the leftmost x that the next node placed on that level may occupy,
			// including half the separation.
			mLevelPositionHorizontal[i] = mMarginLeft;
		}
		// This is a post-order walk, so each parent is placed only after its children and can be
		// centered over them.
		recursivePostorderPositionX(mTreeModel.getRoot());
	}
	
	/**
	 * recursive method to post-order traverse tree and set node x positions
	 * @param theNode the root of the sub-tree
	 */
	private void recursivePostorderPositionX(ITreeNode theNode) {		
		if(theNode != null){
			// check each subtree when not collapsed
			if (!mTreeStateInfo.isNodeCollapsed(theNode.getId()))
			{	
				// Children are visited left to right, so the frontier of each level only moves
				// right. Collapsed subtrees are not placed.
				for(int i=0;i<theNode.getNumChildren();i++) {
					recursivePostorderPositionX(mTreeStateInfo.getChild(theNode, i));
				}
			}

			if (DEBUG) 
			    System.out.println(theNode.toString());

			// get level for current node
			int level = theNode.getLevel();
			// assign child node position
			findNodePositionX(theNode);
			// The frontier moves past this node by half its padded width. For example, with
			// separation 10, width 40 and center 100 it becomes 125; a next node of width 20 is
			// centered at 125+15=140, leaving a gap of 10 between edges.
			float nodeSeparation = mNodeSeparation + getWidth(theNode);
			mLevelPositionHorizontal[level-1] = mCoordinateMap.getNodeDisplayData(theNode).getNodeDisplaySettings().getCenterX() + nodeSeparation/2;
		} 
	}
	
	/**
	 * Calculate the x-position for a node
	 * @param theNode the tree node
	 */
	private void findNodePositionX(ITreeNode theNode) {
		// get level for current node
		int level = theNode.getLevel();
		// get minimum possible node position 
		float nodeSeparation = mNodeSeparation + getWidth(theNode);
		// This is the leftmost legal center for the node at its level.
		float thePositionX = mLevelPositionHorizontal[level-1] + nodeSeparation/2;
		// set node position
		mCoordinateMap.getNodeDisplaySettings(theNode).setCenterX(thePositionX);
		
		// Leaves and collapsed nodes keep the leftmost position just set.
		if ((theNode.getNumChildren() > 0) && !mTreeStateInfo.isNodeCollapsed(theNode.getId()))
		{	
			// calculate matching position based on maximum children positions
			float theMaxPositionX = mCoordinateMap.getNodeDisplaySettings(theNode).getCenterX();
			float theMinChildrenPositionX = 0;
			if (theNode.getNumChildren() > 0) {
				// With an odd child count the parent aligns over the middle child; with an even
				// count it aligns over the midpoint of the two middle children.
				if (theNode.getNumChildren() % 2 != 0) {
					// use middle child for alignment
					ITreeNode child = mTreeStateInfo.getChild(theNode, theNode.getNumChildren() / 2);
					theMinChildrenPositionX = mCoordinateMap.getNodeDisplaySettings(child).getCenterX();						
				} else {
					// use middle of two middle children for alignment
					ITreeNode leftAlignChild = mTreeStateInfo.getChild(theNode, (theNode.getNumChildren() / 2) - 1);
					ITreeNode rightAlignChild = mTreeStateInfo.getChild(theNode, (theNode.getNumChildren() / 2));
					theMinChildrenPositionX = (mCoordinateMap.getNodeDisplaySettings(leftAlignChild).getCenterX() + mCoordinateMap.getNodeDisplaySettings(rightAlignChild).getCenterX()) / 2;
				}
			}
			// fix node position
			mCoordinateMap.getNodeDisplaySettings(theNode).setCenterX(Math.max(theMaxPositionX, theMinChildrenPositionX));
			// check whether children need to be moved
			if (theMaxPositionX > theMinChildrenPositionX) {
				// move childrens if needed
				incrementBranchPosition(theNode, (theMaxPositionX - theMinChildrenPositionX));
			}			
		}
	}

	/**
	 * recursively increase the position of a branch (without the branch root itself)
	 * in steps of increment
	 * @param theRootNode
	 * @param theNode
	 * @param theIncrement
	 */
	private void recursiveIncrementBranchPosition(ITreeNode theRootNode, ITreeNode theNode, float theIncrement) {		
		if(theNode != null){
			// check each subtree when not collapsed
			if (!mTreeStateInfo.isNodeCollapsed(theNode.getId()))
			{	
				for(int i=0;i<theNode.getNumChildren();i++) {
					recursiveIncrementBranchPosition(theRootNode, mTreeStateInfo.getChild(theNode, i), theIncrement);
				}
			}

			// The branch root itself is not moved; only its descendants are.
			if (theNode != theRootNode)
			{	
				// increase position
				float theNewPositionX = mCoordinateMap.getNodeDisplaySettings(theNode).getCenterX() + theIncrement;
				mCoordinateMap.getNodeDisplaySettings(theNode).setCenterX(theNewPositionX);
				// check whether we found a new position for the given level
				float nodeSeparation = mNodeSeparation + getWidth(theNode);
				float thePositionX = theNewPositionX + nodeSeparation/2;
				// Frontiers only ever increase, so a shifted node pushes later nodes on its level
				// further right.
				if (thePositionX > mLevelPositionHorizontal[theNode.getLevel()-1]) {
					mLevelPositionHorizontal[theNode.getLevel()-1] = thePositionX;
				}
			}
		} 
	}
	
	/**
	 * increase the position of the descendants of a node in steps of increment
	 * @param theNode
	 * @param theIncrement
	 */
	private void incrementBranchPosition(ITreeNode theNode, float theIncrement) {
		if (theNode == null)
			return;

		recursiveIncrementBranchPosition(theNode, theNode, theIncrement);
	}

	/**
	 * adjust the x position of all tree elements
	 *
	 */
	private void adjustPositionX() {
		// set x positions for all visible nodes separately
		ITreeNode[] theVisibleNodes = mVisibleNodes;
		// Every center sits half a separation too far right, because each frontier starts at the
		// margin plus that half. For example, with margin 0, separation 10 and width 40 the first
		// center is 25 and its left edge is at 5; after the shift the center is 20 and the left
		// edge is at 0.
		for (int i=0; i < theVisibleNodes.length; i++) {
			// get display settings for the node
			DisplayData theDisplayInfo = mCoordinateMap.getNodeDisplayData(theVisibleNodes[i]);
			// get tree node settings
			TreeElementDisplaySettings theSettings = theDisplayInfo.getNodeDisplaySettings();
			// set new x position
			theSettings.setCenterX(theSettings.getCenterX()-mNodeSeparation/2);						
		}
	}
	
	/**
	 * Calculate the maximum width of a node.
	 * @param theNode
	 * @return
	 */
	private float getWidth(ITreeNode theNode) {
		// get node width value
		float theWidth = mCoordinateMap.getNodeDisplaySettings(theNode).getWidth();
		// Once either flag is set, both label widths count toward the node's width, whichever flag
		// it was.
		if (!mIncludeUpperLabels && !(mIncludeLowerLabels))
		{	
			return theWidth;
		}
		// get width upper label 
		float theUpperLabelWidth = 0; 
		if (mCoordinateMap.getUpperLabelSettings(theNode)!=null) {
			theUpperLabelWidth = mCoordinateMap.getUpperLabelSettings(theNode).getWidth();
		}
		float theLowerLabelWidth = 0;
		// get width lower label 
		TreeElementDisplaySettings theLabelSettings = mCoordinateMap.getLowerLabelSettings(theNode);
		if (theLabelSettings!=null) {
			theLowerLabelWidth = theLabelSettings.getWidth();
		}
		// calculate maximum width
		float theMaxWidth = Math.max(theUpperLabelWidth, theLowerLabelWidth);
		if (theMaxWidth > theWidth) {
			return theMaxWidth;
		} else {
			return theWidth;	
		}
	}
	
	/**
	 * findMinLevelSeparation must run first, because recursiveFindPositionY reads
	 * mLevelSeparation.
	 */
	private void setPositionY() { 
		// calculate layer spacing
		findMinLevelSeparation();
		// get root node
		ITreeNode theRootNode = mTreeModel.getRoot();
		// set y coordinate of the root node
		float theRootPositionY = mMarginTop + getNodeHeight(theRootNode)/2;
		// The root moves down by its upper label's height plus one separation whenever that label
		// exists, regardless of mIncludeUpperLabels. For example, top margin 0, root height 20,
		// label height 12 and separation 5 give a root center of 27.
		if (mCoordinateMap.getUpperLabelSettings(theRootNode) != null) {
			theRootPositionY += mCoordinateMap.getUpperLabelSettings(theRootNode).getHeight() + mElementSeparation;
		}
		mCoordinateMap.getNodeDisplaySettings(theRootNode).setCenterY(theRootPositionY);		
		// set y coordinates of the remaining nodes
		recursiveFindPositionY(theRootNode);
	}
	
	/**
	 * recursively traverse tree and calculate vertical position of the nodes
	 * 
	 * @param theNode
	 *            current tree node
	 */
	private void recursiveFindPositionY(ITreeNode theNode) {		
		if(theNode != null){
			if (DEBUG) System.out.println("Recursive traversal -> " + theNode.getId());
			// position non-root nodes below their parent
			if (theNode != mTreeModel.getRoot())
			{
				// calculate vertical position based on parents position and sizes of the elements
				ITreeNode theParent = theNode.getParent();
				// child center = parent bottom + gap for the parent's level + half the child's
				// height, so the child's top edge lies exactly one gap below its parent's bottom.
				// The parent must already have its Y, which this pre-order walk guarantees.
				float thePositionY = mCoordinateMap.getNodeDisplaySettings(theParent).getCenterY() + mCoordinateMap.getNodeDisplaySettings(theParent).getHeight()/2;
				thePositionY += mLevelSeparation[theParent.getLevel()-1];
				thePositionY += mCoordinateMap.getNodeDisplaySettings(theNode).getHeight()/2;
				// set node position
				mCoordinateMap.getNodeDisplaySettings(theNode).setCenterY(thePositionY);
			}
			// check each subtree when not collapsed
			if (!mTreeStateInfo.isNodeCollapsed(theNode.getId()))
			{	
				for(int i=0;i<theNode.getNumChildren();i++) {
					recursiveFindPositionY(mTreeStateInfo.getChild(theNode, i));
				}
			}
		}
	}	
	
	/**
	 * Calculate the minimum vertical distance between adjacent levels including separators
	 */
	private void findMinLevelSeparation() {
		
		// Without labels every gap is 2 * separation. This path returns before the label height
		// arrays are allocated, so they stay null unless an earlier call with labels set them.
		if (!mIncludeUpperLabels && !mIncludeLowerLabels)
		{	
			// set distance to default layer separation
			for (int i=0;i<mLevelSeparation.length;i++) {
				mLevelSeparation[i] = 2 * mElementSeparation;					
			}			
			return;
		}
		ITreeNode[] visibleNodes = mVisibleNodes;
		int maxDepth = mTreeStateInfo.getVisibleTreeDepth();
		// allocate height arrays
		mMaxHeightLowerLabel = new float[maxDepth];
		mMaxHeightUpperLabel = new float[maxDepth];
		float currentDistance = 0;

		// calculate distances for all visible nodes
		for (int i=0;i<visibleNodes.length;i++) {
			// get upper label display settings
			TreeElementDisplaySettings tempLabelSettings = mCoordinateMap.getUpperLabelSettings(visibleNodes[i]);
			// check whether upper label is included
			if (mIncludeUpperLabels)
			{
				// assign upper label height or zero
				currentDistance = (tempLabelSettings == null ? 0.0f : tempLabelSettings.getHeight());
				// update maximum height
				if (currentDistance > mMaxHeightUpperLabel[visibleNodes[i].getLevel()-1]) {
					mMaxHeightUpperLabel[visibleNodes[i].getLevel()-1] = currentDistance;
				}
			} else {
				mMaxHeightUpperLabel[visibleNodes[i].getLevel()-1] = 0;					
			}

			// check whether lower label is included
			if (mIncludeLowerLabels)
			{	
				// assign lower label height or zero
				tempLabelSettings = mCoordinateMap.getLowerLabelSettings(visibleNodes[i]);
				currentDistance = (tempLabelSettings == null ? 0.0f : tempLabelSettings.getHeight());
				// update maximum height
				if (currentDistance > mMaxHeightLowerLabel[visibleNodes[i].getLevel()-1]) {
					mMaxHeightLowerLabel[visibleNodes[i].getLevel()-1] = currentDistance;
				}
			} else {
				mMaxHeightLowerLabel[visibleNodes[i].getLevel()-1] = 0;					
			}
		}
		// add label heights and separators to calculate the minimum level separation 
		for (int i=0;i<mLevelSeparation.length;i++) {
			// gap = tallest lower label on the upper level + tallest upper label on the lower
			// level + separators. Each included label kind adds two separators, otherwise one. For
			// example, lower 10, upper 8 and separation 5 give 10+8+20=38.
			mLevelSeparation[i] = mMaxHeightLowerLabel[i] + mMaxHeightUpperLabel[i+1];					
			// include element-separator twice if upper label is included
			if (mIncludeUpperLabels)
			{
				mLevelSeparation[i] += 2 * mElementSeparation;
			} else {
				mLevelSeparation[i] += mElementSeparation;
			}

			// include element-separator twice if lower label is included
			if (mIncludeLowerLabels)
			{
				mLevelSeparation[i] += 2 * mElementSeparation;
			} else {
				mLevelSeparation[i] += mElementSeparation;
			}
		}
	}
	
	/**
	 * Get the height of the given node, zero if there is no node.
	 * @param theNode
	 * @return
	 */
	private float getNodeHeight(ITreeNode theNode) {
		float theHeight = 0;
		// A null node counts as height 0.
		if (theNode == null)
			return theHeight;
			
			theHeight = mCoordinateMap.getNodeDisplaySettings(theNode).getHeight();
			return theHeight;
	}
	
	/**
	 * Calculate positions for the upper and lower labels of the tree nodes
	 */
	private void assignLabelPositions() {
		
		ITreeNode[] visibleNodes = mVisibleNodes;
		ITreeNode rootNode = mTreeModel.getRoot();
		DisplayData tempDisplay;
		TreeElementDisplaySettings treeNodeSettings;		
		TreeElementDisplaySettings upperLabelSettings;
		TreeElementDisplaySettings lowerLabelSettings;
		
		float nodeCenterX = 0;
		// calculate positions for all visible nodes
		for (int i=0;i<visibleNodes.length;i++) {
			tempDisplay = mCoordinateMap.getNodeDisplayData(visibleNodes[i]);	
			treeNodeSettings = tempDisplay.getNodeDisplaySettings();
			// get upper and lower label settings
			upperLabelSettings = tempDisplay.getUpperLabelSettings();
			lowerLabelSettings = tempDisplay.getLowerLabelSettings();
			
			// get x-center from underlying node
			nodeCenterX = treeNodeSettings.getCenterX();
			
			// define position for lower label
			if (mIncludeLowerLabels && lowerLabelSettings!=null) {
				//Center X
				lowerLabelSettings.setCenterX(nodeCenterX);
				// set label position
				lowerLabelSettings.setCenterY(treeNodeSettings.getBottomY() + mElementSeparation + lowerLabelSettings.getHeight()/2);	
			}
			// define position for upper label
			if (mIncludeUpperLabels)
			{	
				int theMultiplier = 2;
				// The multiplier counts the separators between the parent's bottom and this
				// label's top: two with upper labels only, three when a lower label band also lies
				// in between. This matches the gaps built in findMinLevelSeparation.
				if (mIncludeLowerLabels) {
					theMultiplier = 3;
				} 
				// set upper label position
				if (upperLabelSettings!=null) {
					upperLabelSettings.setCenterX(nodeCenterX);
					// The label is placed relative to the parent's bottom and to the parent
					// level's tallest lower label (index level-2). Upper labels of siblings
					// therefore share a top edge.
					if (visibleNodes[i] != rootNode) {
						upperLabelSettings.setCenterY(mCoordinateMap.getNodeDisplaySettings(
											visibleNodes[i].getParent()).getBottomY() +
											mMaxHeightLowerLabel[visibleNodes[i].getLevel()-2] + 
											mElementSeparation*theMultiplier + 
											(mCoordinateMap.getUpperLabelSettings(visibleNodes[i]).getHeight()/2));
				} else if (visibleNodes[i] == rootNode) {
						// The root's upper label sits one separation above the root, in the space
						// that setPositionY reserved below the top margin. With the numbers above,
						// its top edge falls at 0.
						upperLabelSettings.setCenterY(mCoordinateMap.getNodeDisplaySettings(
								rootNode).getTopY() -
								mElementSeparation - upperLabelSettings.getHeight()/2);							
					}
				}
			}
		}
	}
}
