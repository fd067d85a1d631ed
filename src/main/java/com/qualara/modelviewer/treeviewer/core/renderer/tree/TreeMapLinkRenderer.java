package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.Link;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

import java.awt.Graphics2D;
import java.util.HashMap;

/**  
 * The LinkRenderer class takes care of rendering the links of a tree model 
 * visualized in the tree alignment.  
 */ 
public class TreeMapLinkRenderer 
{
	/** The TreeModel the linkRenderer draws the links for */
	private ITreeModel mTreeModel; 
	
	/** The TreeStateInfo-object storing visualization info of the tree */
	private TreeStateInfo mTreeStateInfo; 

	/** The coordinateMap returning the geometric information for each element of the tree */
	private CoordinateMap mCoordinateMap;
	
	/** maps the id of a from-node to the coordinate at which the links to its children branch off */
	private HashMap mHashMap; 
	
	/** whether the lower and upper labels will be drawn */
	private boolean mLowerLabelDisplayState; 
	private boolean mUpperLabelDisplayState;
	
	// Scaling Factors
	
	/** The factor for horizontal scaling */
	private double mFactorX ;
	
	/** The factor for vertical scaling */
	private double mFactorY;
	
  /**
   * Creates a link renderer.
   * 
   *  @param zModel ITreeModel - the tree model the linkRenderer draws the links for
   *  @param zTreeStateInfo TreeStateInfo - the TreeStateInfo-object 
   *         @see com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo 
   *	@param zMap CoordinateMap - the CoordinateMap object associated with the TreeElementRenderer
   *	@param factorX double the scaling factor in horizontal direction
   *	@param factorY double the scaling factor in vertical direction
   */
  public TreeMapLinkRenderer(ITreeModel zModel, TreeStateInfo zTreeStateInfo, CoordinateMap zMap, 
          					  double factorX, double factorY) {
    if (zModel == null) { 
      throw new TVInvalidInputException("LinkRenderer()", null);
    }
    mTreeModel = zModel; 
     
    if (zTreeStateInfo == null) { 
        throw new TVInvalidInputException("TreeMapLinkRenderer() - TreeStateInfo is null", null);
      }
    
    mTreeStateInfo = zTreeStateInfo;
    // zMap must not be null, since redraw dereferences it without a check.
    mCoordinateMap = zMap;
    
    mFactorX = factorX;
    mFactorY = factorY;
  }

  
  /**
   * Draws all visible links.
   * 
   * @param zGraphics Graphics2D
   */
  public void redraw(Graphics2D zGraphics) 
  {
    ITreeNode lFromNode, lToNode;
    TreeElementDisplaySettings lFromSettings, lToSettings;
    int lLastFromId = -1;
    TreeElementDisplaySettings lLastToSettings = null;
    float lX1 = 0, lY1 = 0, lX2 = 0, lY2 = 0;
    
    if (zGraphics == null)
      throw new TreeRendererException("redraw()", null);
 
    // The map is rebuilt on every redraw so branch-off positions follow the current coordinate map
    // and no stub is skipped because of a previous pass.
    mHashMap = new HashMap(); 
	int lMinElementDistance = mCoordinateMap.getMinElementDistance();
    // 1: links grow downwards, 3: links grow to the right, 2: links grow to the left
    byte lOrientation = mCoordinateMap.getOrientation();
    // The label display states are read from the coordinate map on each redraw rather than fixed
    // at construction.
    mLowerLabelDisplayState = mCoordinateMap.getLowerLabelDisplayState();
    mUpperLabelDisplayState = mCoordinateMap.getUpperLabelDisplayState();
    
    // The links are drawn in the order returned here, which decides which siblings get connected.
    Link[] lVisibleLinks = mTreeStateInfo.getVisibleLinks();
	
    for (int i = 0; i < lVisibleLinks.length; i++)
    { 
      lFromNode = lVisibleLinks[i].getFrom();      
      lToNode = lVisibleLinks[i].getTo();
          
      lFromSettings = mCoordinateMap.getNodeDisplaySettings(lFromNode);
      lToSettings = mCoordinateMap.getNodeDisplaySettings(lToNode);
            
      // if we have not already drawn some link going out of the from-node
      if (mHashMap.get(new Integer(lFromNode.getId())) == null)
      {
        // coordinate at which the links to the children branch off
        float lBranchPos = 0;
        // draw the line from the from-node towards its children
       	TreeElementDisplaySettings lLowerLabelSettings = mCoordinateMap.getLowerLabelSettings(lFromNode);
       	// A stub through the lower label is drawn only when labels are shown and this node has
       	// label settings, otherwise the stub starts at the node itself.
       	if (mLowerLabelDisplayState && lLowerLabelSettings != null)
       	{			
        	if (lOrientation == ITreeDisplaySettings.TV_TOPDOWN)	
       		{			/* draw from the  bottom of the node to the bottom of the label*/
       			lX1 = lFromSettings.getCenterX(); 			
       			lY1 = lFromSettings.getBottomY();
       			lX2 = lFromSettings.getCenterX();
       			lY2 = lLowerLabelSettings.getBottomY();	
       		}
       		else if (lOrientation == ITreeDisplaySettings.TV_LEFTRIGHT)	
       		{			/* draw from the  right side of the node to the right side of the label */			
       			lX1 = lFromSettings.getRightX(); 
       			lY1 = lFromSettings.getCenterY();
       			lX2 = lLowerLabelSettings.getRightX();
       			lY2 = lFromSettings.getCenterY();
       		}
        	else if (lOrientation == ITreeDisplaySettings.TV_RIGHTLEFT)	
       		{			/* draw from the  left side of the node to the left side of the label */			
        		lX1 = lFromSettings.getLeftX(); 
        		lY1 = lFromSettings.getCenterY();
        		lX2 = lLowerLabelSettings.getLeftX();
        		lY2 = lFromSettings.getCenterY(); 
        	}
       		
       		// Coordinates are kept unscaled and only multiplied by the factors when drawing, then
       		// truncated to int. With mFactorY 2 and y 50.5, the line is drawn at y 101.
       		zGraphics.drawLine((int)(lX1 * mFactorX), (int)(lY1 * mFactorY), 
       				(int)(lX2 * mFactorX), (int)(lY2 * mFactorY));
       				
       		/* draw the link starting from label*/
	       	if (lOrientation == ITreeDisplaySettings.TV_TOPDOWN)	
	        {			
	        	lX1 = lLowerLabelSettings.getCenterX(); 
	        	lY1 = lLowerLabelSettings.getBottomY();
	        	lX2 = lLowerLabelSettings.getCenterX();
	        	// The branch-off point lies one minimum element distance beyond the label rather
	        	// than the node, so children connect below the label.
	        	lY2 = lLowerLabelSettings.getBottomY() + lMinElementDistance;
	        	lBranchPos = lY2;
	        }
	        else if (lOrientation == ITreeDisplaySettings.TV_LEFTRIGHT)	
	        {
	        	lX1 = lLowerLabelSettings.getRightX(); 
	        	lY1 = lLowerLabelSettings.getCenterY();
	        	lX2 = lLowerLabelSettings.getRightX() + lMinElementDistance; 
	        	lBranchPos = lX2;
	        	lY2 = lLowerLabelSettings.getCenterY();
	        }
	       	else if (lOrientation == ITreeDisplaySettings.TV_RIGHTLEFT)	
	        {
	       		lX1 = lLowerLabelSettings.getLeftX(); 
	       		lY1 = lLowerLabelSettings.getCenterY();
	       		lX2 = lLowerLabelSettings.getLeftX() - lMinElementDistance; 
	       		lBranchPos = lX2;
	       		lY2 = lLowerLabelSettings.getCenterY();
	        }        	
	        
	       	zGraphics.drawLine((int)(lX1 * mFactorX), (int)(lY1 * mFactorY), 
	       			(int)(lX2 * mFactorX), (int)(lY2 * mFactorY));
      	}
       	else 
       	{
       		if (lOrientation == ITreeDisplaySettings.TV_TOPDOWN)	
       		{			/* draw from the  bottom of the node down by the minimum element distance */			
       			lX1 = lFromSettings.getCenterX(); 
       			lY1 = lFromSettings.getBottomY();
       			lX2 = lFromSettings.getCenterX();
       			lY2 = lFromSettings.getBottomY() + lMinElementDistance;
       			lBranchPos = lY2;
       		}
       		else if (lOrientation == ITreeDisplaySettings.TV_LEFTRIGHT)	
       		{			/* draw from the  right side of the node to the right by the minimum element distance */			
       			lX1 = lFromSettings.getRightX(); 
       			lY1 = lFromSettings.getCenterY();
       			lX2 = lFromSettings.getRightX() + lMinElementDistance;
       			lBranchPos = lX2;
       			lY2 = lFromSettings.getCenterY();
       		}
        	else if (lOrientation == ITreeDisplaySettings.TV_RIGHTLEFT)	
       		{			/* draw from the  left side of the node to the left by the minimum element distance */			
        		lX1 = lFromSettings.getLeftX(); 
        		lY1 = lFromSettings.getCenterY();
        		// Right-to-left trees grow toward smaller x, so the stub length is subtracted.
        		lX2 = lFromSettings.getLeftX() - lMinElementDistance;
        		lBranchPos = lX2;
        		lY2 = lFromSettings.getCenterY(); 
        	}
       		zGraphics.drawLine((int)(lX1 * mFactorX), (int)(lY1 * mFactorY), 
       				(int)(lX2 * mFactorX), (int)(lY2 * mFactorY));       				       		
       	}
     
       	// Records the unscaled branch-off coordinate for this from-node so later links from it
       	// reuse the same stub instead of drawing another one. The float is truncated to int here.
       	// For example, top-down with bottom 40.5 and minimum distance 10 gives 50.5, stored as 50.
       	mHashMap.put(new Integer(lFromNode.getId()), new Integer((int)lBranchPos));
      }
        
    
      // The upper label sits on the child side, so the link to the child passes through it before
      // meeting the branch-off coordinate.
      TreeElementDisplaySettings lUpperLabelSettings = mCoordinateMap.getUpperLabelSettings(lToNode);
     	if (mUpperLabelDisplayState && lUpperLabelSettings != null)
     	{        	
     		if (lOrientation == ITreeDisplaySettings.TV_TOPDOWN)	
     		{			/* draw from the  top of the node to the top of the label*/
     			lX1 = lToSettings.getCenterX(); 			
     			lY1 = lToSettings.getTopY();
     			lX2 = lToSettings.getCenterX();
     			lY2 = lUpperLabelSettings.getTopY();	
     		}
     		else if (lOrientation == ITreeDisplaySettings.TV_LEFTRIGHT)	
     		{			/* draw from the  left side of the node to the left side of the label */			
     			lX1 = lToSettings.getLeftX(); 
     			lY1 = lToSettings.getCenterY();
     			lX2 = lUpperLabelSettings.getLeftX();
     			lY2 = lToSettings.getCenterY();
     		}
     		else if (lOrientation == ITreeDisplaySettings.TV_RIGHTLEFT)	
     		{			/* draw from the  right side of the node to the right side of the label */			
    				lX1 = lToSettings.getRightX(); 
    				lY1 = lToSettings.getCenterY();
    				lX2 = lUpperLabelSettings.getRightX();
    				lY2 = lToSettings.getCenterY();
     		}
     		
     		zGraphics.drawLine((int)(lX1 * mFactorX), (int)(lY1 * mFactorY), 
     				(int)(lX2 * mFactorX), (int)(lY2 * mFactorY));       				       		
	     		
     	/* draw from the label to the branch-off coordinate of the from-node */
     	if (lOrientation == ITreeDisplaySettings.TV_TOPDOWN)	
        {			
        	lX1 = lUpperLabelSettings.getCenterX(); 
        	lY1 = lUpperLabelSettings.getTopY();
        	lX2 = lUpperLabelSettings.getCenterX();
        	// The map entry exists here because the branch-off block above has already run for
        	// this from-node, in this or an earlier iteration of this redraw.
        	lY2 = ((Integer)mHashMap.get(new Integer(lFromNode.getId()))).intValue();        	
        }
        else if (lOrientation == ITreeDisplaySettings.TV_LEFTRIGHT)	
        {
        	lX1 = lUpperLabelSettings.getLeftX(); 
        	lY1 = lUpperLabelSettings.getCenterY();
        	lX2 = ((Integer)mHashMap.get(new Integer(lFromNode.getId()))).intValue(); 
        	lY2 = lUpperLabelSettings.getCenterY();
        } 	
     	else if (lOrientation == ITreeDisplaySettings.TV_RIGHTLEFT)	
        {
        	lX1 = lUpperLabelSettings.getRightX(); 
        	lY1 = lUpperLabelSettings.getCenterY();
        	lX2 = ((Integer)mHashMap.get(new Integer(lFromNode.getId()))).intValue(); 
        	lY2 = lUpperLabelSettings.getCenterY();
        } 
     	zGraphics.drawLine((int)(lX1 * mFactorX), (int)(lY1 * mFactorY), 
     			(int)(lX2 * mFactorX), (int)(lY2 * mFactorY));
       	}
       	else 
       	{
       		if (lOrientation == ITreeDisplaySettings.TV_TOPDOWN)	
       		{			/* draw from the  top of the node to the branch-off coordinate */
       			lX1 = lToSettings.getCenterX(); 
       			lY1 = lToSettings.getTopY();
       			// Top-down child links are vertical, so the x stays at the child's center.
       			lX2 = lX1;
       			lY2 = ((Integer)mHashMap.get(new Integer(lFromNode.getId()))).intValue();
       		}
       		else if (lOrientation == ITreeDisplaySettings.TV_LEFTRIGHT)	
       		{			/* draw from the  left side of the node to the branch-off coordinate */			
       			lX1 = lToSettings.getLeftX(); 
       			lY1 = lToSettings.getCenterY();
       			lX2 = ((Integer)mHashMap.get(new Integer(lFromNode.getId()))).intValue();
       			lY2 = lY1;
       		}
       		else if (lOrientation == ITreeDisplaySettings.TV_RIGHTLEFT)	
       		{			/* draw from the  right side of the node to the branch-off coordinate */			
       			lX1 = lToSettings.getRightX(); 
       			lY1 = lToSettings.getCenterY();
       			lX2 = ((Integer)mHashMap.get(new Integer(lFromNode.getId()))).intValue();
       			lY2 = lY1;
       		}
       		zGraphics.drawLine((int)(lX1 * mFactorX), (int)(lY1 * mFactorY), 
       				(int)(lX2 * mFactorX), (int)(lY2 * mFactorY));       				       		
       	}
     	
     	// connect this link with the previous link of the same from-node
	    if (lLastFromId == lFromNode.getId())	
	    {
	    	// Top-down draws a horizontal crossbar at the branch-off y between the previous and
	    	// current child centers. For example, branch y 50 and child centers 20 and 60 give a
	    	// line from (20,50) to (60,50) before scaling.
	    	if (lOrientation == ITreeDisplaySettings.TV_TOPDOWN)	
		    {			
		    	lX1 = lLastToSettings.getCenterX(); 
		    	lY1 = ((Integer)mHashMap.get(new Integer(lFromNode.getId()))).intValue();
		    	lX2 = lToSettings.getCenterX();
		    	lY2 = lY1;
		    }
		    else if (lOrientation == ITreeDisplaySettings.TV_LEFTRIGHT)	
		    {			
		    	lX1 = ((Integer)mHashMap.get(new Integer(lFromNode.getId()))).intValue();
		    	lY1 = lLastToSettings.getCenterY(); 
		    	lX2 = lX1;
		    	lY2 = lToSettings.getCenterY();
	    	}
	    	else if (lOrientation == ITreeDisplaySettings.TV_RIGHTLEFT)	
		    {			
	    	lX1 = ((Integer)mHashMap.get(new Integer(lFromNode.getId()))).intValue();
	    	lY1 = lLastToSettings.getCenterY(); 
	    	lX2 = lX1;
	    	lY2 = lToSettings.getCenterY();
    	}
	    	
    	zGraphics.drawLine((int)(lX1 * mFactorX), (int)(lY1 * mFactorY), 
   				(int)(lX2 * mFactorX), (int)(lY2 * mFactorY));
    	
       	}
       	
	    lLastFromId = lFromNode.getId();
       	lLastToSettings = lToSettings; 
      } 
    }
}
