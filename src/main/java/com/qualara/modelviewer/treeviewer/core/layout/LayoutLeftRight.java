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
 * Layout strategy used for left to right tree layout. The methods in this class are 
 * responsible for determining the x and y position of the nodes 
 * based on the current layout settings.
 */
public class LayoutLeftRight implements ILayout {
	
	// **************   LayoutLeftRight Data Members   ****************
	
    /** 
     * Reference to the tree source which can be connected to any implementation 
     * of the ITreeModel interface. 
     */
    private ITreeModel  mTreeModel;
    
    /** 
     * Reference to the tree's state information.
     */
    private TreeStateInfo mTreeStateInfo;
    
    /** 
     * Reference to the tree's display settings.
     */
    private TreeDisplaySettings mTreeDisplaySettings;
    
    /**
     * Reference to the mapping of nodes to their DisplayData. Used to 
     * allow constant time lookups of information about individual nodes,
     * rather than searching recursively through the tree.
     */
    private CoordinateMap mCoordinateMap;
    
    /**
     * Collection of nodes that are current visible.  
     * From this collection their coordinates information is retrieved.
     */
    private ITreeNode[] mVisibleNodes;

    /**
     * Next free vertical position for each level.
     */
    private float[] mLevelPositionVertical;

    /**
     * Horizontal separation between adjacent levels.
     */
    private float[] mLevelSeparation;
    
    /**
     * Maximum width of text in the lower labels, per level.
     */
    private float[] mMaxWidthLowerLabel;
    
    /**
     * Maximum width of text in the upper labels, per level.
     */
    private float[] mMaxWidthUpperLabel;
    
    /**
     * The default node separation.
     */
    public final int DEFAULT_NODE_SEPARATION = 10;
    
    /**
     * The default element separation.
     */
    public final int DEFAULT_ELEMENT_SEPARATION = 5;

    /**
     * Vertical node separation.
     */
    private float mNodeSeparation = DEFAULT_NODE_SEPARATION;
    
    /** Element separation is the minimum distance between two elements. */
    private float mElementSeparation = DEFAULT_ELEMENT_SEPARATION;
    
    /** Margin at the top of the tree. */
    private float mMarginTop = 0;
    
    /** Margin at the bottom of the tree. */
    private float mMarginBottom = 0;
    
    /** Margin to the left of the tree's top level. */
    private float mMarginLeft = 0;
    
    /** Margin to the right of the tree's top level. */
    private float mMarginRight = 0;
	
	/** Indicates if layout has to consider additional area for upper labels. */
    private boolean mIncludeUpperLabels = false;
    
    /** Indicates if layout has to consider additional area for lower labels. */
    private boolean mIncludeLowerLabels = false;
	
    /** Debug output, enabled by either of two flags in TVDebug */
    private boolean DEBUG = TVDebug.DEBUG
                            || TVDebug.DEBUG_LAYOUT;
    
	
	// **************   LayoutLeftRight Constructors   ***************	
	
    public LayoutLeftRight(ITreeModel treeModel, TreeStateInfo treeStateInfo, TreeDisplayInfo displayInfo) {
        if (treeModel == null) {
            throw new TVInvalidInputException("LayoutLeftRight() - Tree Model = null", null);
        }

        if (treeStateInfo == null) {
            throw new TVInvalidInputException("LayoutLeftRight() - Tree state info = null", null);
        }

        if (treeModel.getRoot() == null) {
            throw new TVInvalidInputException("LayoutLeftRight() - Root = null", null);
        }

        mTreeModel = treeModel;
        mTreeStateInfo = treeStateInfo;
        mTreeDisplaySettings = displayInfo.getTreeDisplaySettings();
        // This replaces the DEFAULT_* separations and zero margins with the tree's own settings.
        // Later setMargin calls override it again, from the next layout() on.
        setLayoutSettings(mTreeDisplaySettings.getTreeLayoutSettings());
        mCoordinateMap = displayInfo.getCoordinateMap();

        // Levels are used as level - 1 indexes, so level 1 is index 0. There is one separation per
        // gap between adjacent levels: a depth of 3 gives 3 vertical slots and 2 separations.
        int levels = mTreeStateInfo.getVisibleTreeDepth();
        mLevelPositionVertical = new float[levels];
        mLevelSeparation = new float[levels - 1];
        for (int i = 0; i < mLevelPositionVertical.length; i++) {
            mLevelPositionVertical[i] = 0;
        }
        for (int i = 0; i < mLevelSeparation.length; i++) {
            mLevelSeparation[i] = 0;
        }
    }
	
	
    // **************   LayoutLeftRight Methods   ******************
	
    /** 
     * Sets the top margin, to be applied when laying out the tree.
     * Range of values should not be negative. Otherwise, the top
     * margin addition will shift it out of range.
     * 
     * @param topMargin - top margin
     */
    public void setMarginTop(int topMargin) {
        this.mMarginTop = topMargin;
    }

    /** 
     * Sets the left margin, to be applied when laying out the tree.
     * Range of values should not be negative. Otherwise, the left
     * margin addition will shift it out of range.
     * 
     * @param leftMargin - left margin
     */
    public void setMarginLeft(int leftMargin) {
        this.mMarginLeft = leftMargin;
    }

    /**
     * <p>Instructs layout object to mark the pixel space for labels
     * for nodes that have lower labels.
     * @param includeLowerLabels include the space for lower labels on nodes when laying out
     * the positions.
     */
    public void setIncludeLowerLabels(boolean includeLowerLabels) {
        this.mIncludeLowerLabels = includeLowerLabels;
    }

    /**
     * <p>Gets whether the layout object will mark the pixel space for labels
     * for nodes that have lower labels.
     * @return the current setting for lower labels
     */
    public boolean getIncludeLowerLabels() {
        return mIncludeLowerLabels;
    }

    /**
     * <p>Instructs layout object to mark the pixel space for labels
     * for nodes that have upper labels.
     * @param includeUpperLabels include the space for upper labels on nodes when laying out
     * the positions.
     */
    public void setIncludeUpperLabels(boolean includeUpperLabels) {
        this.mIncludeUpperLabels = includeUpperLabels;
    }

    /**
     * <p>Gets whether the layout object will mark the pixel space for labels
     * for nodes that have upper labels.
     * @return the current setting for the upper labels
     */
    public boolean getIncludeUpperLabels() {
        return mIncludeUpperLabels;
    }


    /**
     * <p>Calculates the x and y positions of the nodes and stores
     * these values in the CoordinateMap for accessors.
     */
    public void layout() {
        // The steps run in a fixed order. Visible nodes are read first because every later step
        // iterates them. setPositionX fills the label maxima that assignLabelPositions reads.
        // Labels are placed before the size is measured, because the size includes label bounds.
        mVisibleNodes = mTreeStateInfo.getVisibleNodes();
        setPositionY();
        setPositionX();
        if (mIncludeUpperLabels || mIncludeLowerLabels) {
            assignLabelPositions();
        }
        TreeDisplaySettings tds = this.mTreeDisplaySettings;
        tds.setTreeWidth(getMaxSizeX());
        tds.setTreeHeight(getMaxSizeY());
        // mMaxWidthLowerLabel is allocated only when a label flag is on. Otherwise it holds null
        // or the array from an earlier pass.
        mCoordinateMap.setMaxWidthLowerLabel(mMaxWidthLowerLabel);
    }

    /**
     * Calculates the largest x (width) value across all of the visible nodes.
     * @return the largest right x value plus the right margin.
     */
    private float getMaxSizeX() {
        float maxX = 0;
        ITreeNode[] visibleNodes = mVisibleNodes;
        for (int i = 0; i < visibleNodes.length; i++) {
            DisplayData dd = mCoordinateMap.getNodeDisplayData(visibleNodes[i]);
            
            if (!mIncludeUpperLabels && !mIncludeLowerLabels) {
                if (dd.getNodeDisplaySettings().getRightX() > maxX) {
                    maxX = dd.getNodeDisplaySettings().getRightX();
                }
            } else {
                if (mIncludeUpperLabels && dd.getUpperLabelSettings() != null) {
                    if (dd.getUpperLabelSettings().getRightX() > maxX) {
                        maxX = dd.getUpperLabelSettings().getRightX();
                    }
                }
                if (mIncludeLowerLabels && dd.getLowerLabelSettings() != null) {
                    if (dd.getLowerLabelSettings().getRightX() > maxX) {
                        maxX = dd.getLowerLabelSettings().getRightX();
                    }
                }

                //Should not need this, but just in case...
                if (dd.getNodeDisplaySettings().getRightX() > maxX) {
                    maxX = dd.getNodeDisplaySettings().getRightX();
                }
            }
        }
        return maxX + mMarginRight;
    }

    /**
     * Calculates the largest y (height) value across all of the visible nodes.
     * @return the largest bottom y value plus the bottom margin.
     */
    private float getMaxSizeY() {
        float maxY = 0;
        ITreeNode[] visibleNodes = mVisibleNodes;
        for (int i = 0; i < visibleNodes.length; i++) {
            DisplayData dd = mCoordinateMap.getNodeDisplayData(visibleNodes[i]);
            if (!mIncludeUpperLabels && !mIncludeLowerLabels) {
                if (dd.getNodeDisplaySettings().getBottomY() > maxY) {
                    maxY = dd.getNodeDisplaySettings().getBottomY();
                }
            } else {
                if (mIncludeUpperLabels) {
                    TreeElementDisplaySettings tds = dd.getUpperLabelSettings();
                    if (tds != null) {
                        if (tds.getBottomY() > maxY) {
                            maxY = tds.getBottomY();
                        }
                    }
                }
                if (mIncludeLowerLabels) {
                    TreeElementDisplaySettings tds = dd.getLowerLabelSettings();
                    if (tds != null) {
                        if (tds.getBottomY() > maxY) {
                            maxY = tds.getBottomY();
                        }
                    }
                }

                //Should not need this, but just in case...
                if (dd.getNodeDisplaySettings().getBottomY() > maxY) {
                    maxY = dd.getNodeDisplaySettings().getBottomY();
                }
            }
        }

        return maxY + mMarginBottom;
    }

    /**
     * <p>Sets the various settings for a tree from its TreeLayoutSettings</p>
     * @param tls The TreeLayoutSettings for a tree instance
     */
    public void setLayoutSettings(TreeLayoutSettings tls) {
        mMarginTop = tls.getTopMargin();
        mMarginLeft = tls.getLeftMargin();
        mMarginBottom = tls.getBottomMargin();
        mMarginRight = tls.getRightMargin();
        mNodeSeparation = tls.getMinNodeSeperation();
        mElementSeparation = tls.getMinTreeElementDistance();
    }

    /**
     * Resets the vertical position of every level to the top margin and
     * calculates the y positions of all nodes, starting at the leaves.
     */
    private void setPositionY() {
        // Every level restarts at the top margin, so repeated layout() calls do not keep moving
        // nodes down.
        for (int i = 0; i < mLevelPositionVertical.length; i++) {
            mLevelPositionVertical[i] = mMarginTop;
        }

        recursivePostorderPositionY(mTreeModel.getRoot());
    }

    /**
     * PostOrder (children, then root) node traversal calculating the y position of each node.
     */
    private void recursivePostorderPositionY(ITreeNode node) {
        if (node == null) {
            return;
        }
        
        // Children of a collapsed node are skipped, so they take no vertical space and keep
        // whatever coordinates they already had.
        if (!mTreeStateInfo.isNodeCollapsed(node.getId())) {
            for (int i = 0; i < node.getNumChildren(); i++) {
                recursivePostorderPositionY(mTreeStateInfo.getChild(node, i));
            }
        }
        
        //Output node that is being layed out if appropriate flag is set
        if (DEBUG) {
            // Because output is postorder, leaves print before their parents.
            System.out.println(node.toString());
        }

        int nodeLevel = node.getLevel();
        // Children are positioned before this call, so the parent can be centered on them.
        findNodePositionY(node);
        // The level's next free slot is taken from the possibly moved center. With slot 0, height
        // 20 and separation 10, the center is 15 and the next slot is 30.
        float heightPlusSeperation = mNodeSeparation+getNodeHeight(node);

        //Add half the height to the starting point and
        //record as starting point for the next node in this level.
        mLevelPositionVertical[nodeLevel - 1] = mCoordinateMap.getNodeDisplaySettings(node).getCenterY()
                + (heightPlusSeperation / 2);

    }

    /**
     * Positions the node's center below the previous node on its level. An expanded
     * parent is moved to the center of its middle children; if the parent lies further
     * down than that center, its branch is shifted down by the difference.
     * @param node Reference to the current node in the traversal.
     */
    private void findNodePositionY(ITreeNode node) {

        int thisLevel = node.getLevel();
        float heightPlusSeperation = mNodeSeparation + getNodeHeight(node);
        float centerY = mLevelPositionVertical[thisLevel - 1] + heightPlusSeperation / 2;
        mCoordinateMap.getNodeDisplaySettings(node).setCenterY(centerY);

        // Leaves and collapsed nodes keep the center their level slot gave them.
        if ((node.getNumChildren() > 0) && !mTreeStateInfo.isNodeCollapsed(node.getId())) {
            float leftCenter = mCoordinateMap.getNodeDisplaySettings(node).getCenterY();
            float rightCenter = 0;

            //If there are an even number of children, non-moving center is between the two children in the center.  Otherwise it is the center of the middle child.
            if (node.getNumChildren() > 0) {
                // With an odd count, the middle child is index n / 2; 3 children give index 1.
                // With an even count, the two middle children are averaged; 4 children give
                // indexes 1 and 2.
                if (node.getNumChildren() % 2 != 0) { //odd numbered
                    int numChild = node.getNumChildren() / 2;
                    ITreeNode cn = mTreeStateInfo.getChild(node, numChild);
                    rightCenter = mCoordinateMap.getNodeDisplaySettings(cn).getCenterY();
                } else {
                    int numChild = node.getNumChildren() / 2;
                    ITreeNode cnR = mTreeStateInfo.getChild(node, numChild - 1);
                    ITreeNode cnL = mTreeStateInfo.getChild(node, numChild);

                    rightCenter = (mCoordinateMap.getNodeDisplaySettings(cnR).getCenterY() + mCoordinateMap.getNodeDisplaySettings(cnL).getCenterY()) / 2;
                }
            }
            // A parent is never moved above its own slot. It only moves down to its children's
            // middle.
            float newCenter = Math.max(leftCenter, rightCenter);
            mCoordinateMap.getNodeDisplaySettings(node).setCenterY(newCenter);
            // When the slot lies below the children's middle, the branch is moved down instead. A
            // slot center of 100 against a children's middle of 70 keeps the parent at 100 and
            // shifts every descendant by 30.
            float difference = leftCenter - rightCenter;
            if (difference > 0) {

                incrementBranchPositionY(node, difference);
            }

        }

    }

    /**
     * Recursively increments all the branches by the magnitude defined in newPos parameter.
     * If the height of the increment is greater than the level position, the level position is
     * reset to this new position value.
     * 
     * @param rootNode Is the origin for the passed parameter.  It should not change.
     * @param currentNode Reference to the current node in the traversal.
     * @param newPos Is the value of the increment.
     */
    private void recursiveIncrementBranchPositionY(ITreeNode rootNode, ITreeNode currentNode, float newPos) {
        if (currentNode == null) {
            return;
        }

        if (!mTreeStateInfo.isNodeCollapsed(currentNode.getId())) {
            for (int i = 0; i < currentNode.getNumChildren(); i++) {
                recursiveIncrementBranchPositionY(rootNode, mTreeStateInfo.getChild(currentNode, i), newPos);
            }
        }

        // The branch root was already placed by findNodePositionY, so only its descendants move.
        if (currentNode != rootNode) {
            float centerY = mCoordinateMap.getNodeDisplaySettings(currentNode).getCenterY() + newPos;
            mCoordinateMap.getNodeDisplaySettings(currentNode).setCenterY(centerY);

            float heightPlusSeperation = mNodeSeparation + getNodeHeight(currentNode);
            float bottomY = centerY + (heightPlusSeperation / 2);

            // After a branch moves, a level's slot is raised to the moved node's lower edge, so
            // later nodes on that level start below it. The slot is never lowered.
            if (bottomY > mLevelPositionVertical[currentNode.getLevel() - 1]) {
                mLevelPositionVertical[currentNode.getLevel() - 1] = bottomY;
            }
        }
    }

    /**
     * Increments the y position of child nodes by the passed in value.
     * @param node The parent to use as the starting point for incrementing the branch.
     * @param newPos The value by which to move the nodes.
     */
    private void incrementBranchPositionY(ITreeNode node, float newPos) {
        if (node == null) {
            return;
        }

        recursiveIncrementBranchPositionY(node, node, newPos);
    }

    /**
     * Gets the pixel width of a node.
     * @param node Node to find the width.
     * @return The node width as a float.
     */
    private float getWidth(ITreeNode node) {

        return mCoordinateMap.getNodeDisplaySettings(node).getWidth();

    }

    /**
     * Sets the nodes' x positions. Starts with the root node, and recursively positions
     * its children in the x direction according to the level separation.
     */
    private void setPositionX() {
        // Level separations must exist before any x is set, since every child's x depends on them.
        findMinLevelSeparation();
        ITreeNode root = mTreeModel.getRoot();
        // The root's left edge sits at the left margin. Its upper label goes to its left, so the
        // node moves right by that label's width plus one separation. Margin 0, width 40, label 30
        // and separation 5 give center 55, node left 35, and a label spanning 0 to 30. This shift
        // applies whenever the root has upper label settings, even if upper labels are off.
        float centerX = mMarginLeft + (getWidth(root) / 2);
        if (mCoordinateMap.getUpperLabelSettings(root) != null) {
            centerX += mCoordinateMap.getUpperLabelSettings(root).getWidth() + mElementSeparation;
        }
        mCoordinateMap.getNodeDisplaySettings(root).setCenterX(centerX);
        recursiveFindPositionX(root);

    }

    /**
     * PreOrder traversal: positions the node to the right of its parent,
     * then positions its children.
     * @param node The current node being set.
     */
    private void recursiveFindPositionX(ITreeNode node) {
        if (node == null) {
            return;
        }

        if (DEBUG) {
            System.out.println("Recursive traversal -> " + node.getId());
        }

        // The root's x was already set in setPositionX.
        if (node != mTreeModel.getRoot()) {
            ITreeNode parent = node.getParent();
            // Preorder guarantees the parent's right edge is set first. The child's left edge is
            // the parent's right edge plus the gap after the parent's level, so siblings share a
            // left edge.
            float centerX = mCoordinateMap.getNodeDisplaySettings(parent).getRightX() + mLevelSeparation[parent.getLevel() - 1]
                    + mCoordinateMap.getNodeDisplaySettings(node).getWidth() / 2;
            mCoordinateMap.getNodeDisplaySettings(node).setCenterX(centerX);
        }

        if (!mTreeStateInfo.isNodeCollapsed(node.getId())) {
            for (int i = 0; i < node.getNumChildren(); i++) {
                recursiveFindPositionX(mTreeStateInfo.getChild(node, i));
            }
        }

    }

    /**
     * Sets the separation between adjacent levels. Without labels it is twice the
     * element separation; with labels it is the widest lower label of the level plus
     * the widest upper label of the next level plus element separations.
     */
    private void findMinLevelSeparation() {

        // Without labels, every gap is two separations: separation 5 gives 10.
        if (!mIncludeUpperLabels && !mIncludeLowerLabels){
            for (int i = 0; i < mLevelSeparation.length; i++) {
                mLevelSeparation[i] = 2 * mElementSeparation;
            }           
        } else {
            ITreeNode[] visibleNodes = mVisibleNodes;
            
            int vdepth = this.mTreeStateInfo.getVisibleTreeDepth();
            // The maxima are allocated fresh on each pass, so widths from an earlier layout do not
            // linger.
            mMaxWidthLowerLabel = new float[vdepth];
            mMaxWidthUpperLabel = new float[vdepth];
            
            for (int i = 0; i < visibleNodes.length; i++) {
                TreeElementDisplaySettings tds = mCoordinateMap.getUpperLabelSettings(visibleNodes[i]);
                
                if (mIncludeUpperLabels) {
                    if (tds != null) {
                        float textWidth = tds.getWidth();
                        if (textWidth > mMaxWidthUpperLabel[visibleNodes[i].getLevel() - 1]) {
                            mMaxWidthUpperLabel[visibleNodes[i].getLevel() - 1] = textWidth;
                        }
                    }
                } else {
                    // Upper widths stay 0 when upper labels are off, so they add nothing to the
                    // gap.
                    mMaxWidthUpperLabel[visibleNodes[i].getLevel() - 1] = 0;
                }
                
                if (mIncludeLowerLabels) {
                    tds = mCoordinateMap.getLowerLabelSettings(visibleNodes[i]);
                    if (tds != null) {
                        float textWidth = tds.getWidth();
                        if (textWidth > mMaxWidthLowerLabel[visibleNodes[i].getLevel() - 1]) {
                            mMaxWidthLowerLabel[visibleNodes[i].getLevel() - 1] = textWidth;
                        }
                    }
                } else {
                    mMaxWidthLowerLabel[visibleNodes[i].getLevel() - 1] = 0;
                }
             
            }
            // Gap i lies between levels i + 1 and i + 2. It holds the lower labels of the left
            // level and the upper labels of the right level.
            for (int i = 0; i < mLevelSeparation.length; i++) {
                mLevelSeparation[i] = mMaxWidthLowerLabel[i] 
                            + mMaxWidthUpperLabel[i + 1]; 
                // Each included label kind adds a separation on both sides, and an excluded one
                // adds a single separation. With lower 30, upper 20 and separation 5, both
                // included give 30 + 20 + 10 + 10 = 70.
                if (mIncludeUpperLabels) {
                    mLevelSeparation[i] += 2*mElementSeparation;   
                } else {
                    mLevelSeparation[i] += mElementSeparation;
                }
                if (mIncludeLowerLabels) {
                    mLevelSeparation[i] += 2*mElementSeparation;   
                } else {
                    mLevelSeparation[i] += mElementSeparation;
                }
            }
         }
    }

    /**
     * Gets the usable height for the node. It is the maximum between the text's height (if there is one) and the 
     * node height. 
     * @param node The given node.
     * @return The height of the given node.
     */
    private float getNodeHeight(ITreeNode node) {
         // A null node has height 0.
         float nodeHeight = 0;
         if (node != null)  {
                    float middleHeight = mCoordinateMap.getNodeDisplaySettings(node).getHeight();
                    if (!(mIncludeUpperLabels || mIncludeLowerLabels))  {
                        nodeHeight = middleHeight;
                    } else {    
                        float upperAreaHeight = 0;
                        if (mCoordinateMap.getUpperLabelSettings(node) != null)  {
                            upperAreaHeight = mCoordinateMap.getUpperLabelSettings(node).getHeight();
                        }
                        float lowerAreaHeight = 0;
                        TreeElementDisplaySettings tds = mCoordinateMap.getLowerLabelSettings(node);
                        if (tds != null)  {
                            lowerAreaHeight = tds.getHeight();
                        }
                        // Labels sit beside the node on the same center Y, so the row needs the
                        // tallest of the three heights, not their sum. A node of 20 with a label
                        // of 28 gives 28. Without label flags, label heights are ignored.
                        float sideAreasHeight = Math.max(upperAreaHeight, lowerAreaHeight);
                        if (sideAreasHeight > middleHeight)  {
                            nodeHeight = sideAreasHeight;
                        } else {
                            nodeHeight = middleHeight; 
                        }
                    }
         }
         return nodeHeight;
    }
    
    /**
     * Positions the upper and lower labels of all visible nodes relative to their nodes.
     */
    private void assignLabelPositions() {
        ITreeNode[] visibleNodes = mVisibleNodes;
        ITreeNode root = mTreeModel.getRoot();
        
        //For each node does the follow:
        //1- Gets the upper and lower labels (if exists)
        //2- Sets the center Y with that of the node
        //3- Sets the center X with the node X and Lower label separation attribute
        for (int i = 0; i < visibleNodes.length; i++) {
            DisplayData dd = mCoordinateMap.getNodeDisplayData(visibleNodes[i]);
            TreeElementDisplaySettings nodeTds = dd.getNodeDisplaySettings();
            TreeElementDisplaySettings upperTds = dd.getUpperLabelSettings();
            TreeElementDisplaySettings lowerTds = dd.getLowerLabelSettings();
            
            // Both labels share the node's center Y, so each row stays level.
            float centerY = nodeTds.getCenterY();
            if (lowerTds != null) {
                lowerTds.setCenterY(centerY);
                // The lower label starts one separation right of the node's right edge.
                float centerX = nodeTds.getRightX()
                        + mElementSeparation
                        + lowerTds.getWidth() / 2;
                lowerTds.setCenterX(centerX);
            }
            if (upperTds != null) {
                upperTds.setCenterY(centerY);
                //Sets the center X, taking into account separations
                //and different widths
                if (visibleNodes[i] != root) {
                    // The upper label sits in the gap before the node. Index level - 2 is the
                    // parent's level. Parent right 100, widest lower 30, separation 5 and label
                    // width 20 give center 155 and right edge 165. With both labels included, the
                    // node starts at 170, one separation further on.
                    float centerX = mCoordinateMap.getNodeDisplaySettings(visibleNodes[i].getParent()).getRightX()
                            + mMaxWidthLowerLabel[visibleNodes[i].getLevel() - 2]
                            + 3*mElementSeparation
                            + mCoordinateMap.getUpperLabelSettings(visibleNodes[i]).getWidth() / 2;
                    upperTds.setCenterX(centerX);
                } else {
                    //The upper label of the root sits to the left of the node
                    if (visibleNodes[i] == root) {
                        // The root has no gap before it, so its label goes left of its left edge;
                        // setPositionX reserved that room.
                        float centerX = mCoordinateMap.getNodeDisplaySettings(root).getLeftX()
                                - mElementSeparation
                                - upperTds.getWidth() / 2;
                        upperTds.setCenterX(centerX);
                    }
                }
            }
        }
    }
}
