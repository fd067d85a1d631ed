package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.ILinkDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.Link;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.vis.processors.GraphicsProcessor;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Draws each parent-to-child link as three axis-aligned segments: a stub from the parent to its
 * distance line, a stub from the child back to that line, and a segment along the line joining the
 * two stub ends. In TV_TOPDOWN the distance line is horizontal and stubs are vertical; in the two
 * sideways orientations the distance line is vertical. The lines drawn by redraw are the lines
 * isOnLink hit-tests.
 */
public class LinkRenderer {
	private ITreeModel						mTreeModel;
	private TreeStateInfo					mTreeStateInfo;
	private TreeDisplaySettings				mTreeDisplaySettings;
	private CoordinateMap					mCoordinateMap;
	
	/**
	 * Maps a parent node id (Integer) to the position of its distance line: y for TV_TOPDOWN, x
	 * otherwise. The value is cast to int. It stays null until the first redraw, so isOnLink
	 * returns false before then.
	 */
	private HashMap							mDistanceHashMap;
	private float[]							mMaxHeightLowerLabel;
	private float[]							mMaxWidthLowerLabel;
	
	//------------------------------------------------------------------------------
	/**
	 * Constructs an object that draws the links between the nodes
	 * in a tree. The <code>TreeDisplaySettings</code> contains information
	 * how the links should be drawn. <code>CoordinateMap</code> has
	 * information about where the nodes are located within graphic context and
	 * what labels are displaying. 
	 * 
	 * @param treeModel The tree model
	 * @param treeStateInfo The tree state
	 * @param treeDisplaySettings The settings for the links
	 * @param coordinateMap Specifies where each tree element is located in the 
	 * 		  graphic context
	 */
	public LinkRenderer(ITreeModel treeModel, TreeStateInfo treeStateInfo, TreeDisplaySettings treeDisplaySettings, 
			CoordinateMap coordinateMap) {
		if (treeModel == null){
			throw new TVInvalidInputException("LinkRenderer() - TreeModel is null", null);
		}
		mTreeModel = treeModel;
		if (treeStateInfo == null) {
			throw new TVInvalidInputException("LinkRenderer() - TreeStateInfo is null", null);
		}
		mTreeStateInfo = treeStateInfo;
		mTreeDisplaySettings = treeDisplaySettings;
		mCoordinateMap = coordinateMap;
		// coordinateMap is dereferenced here, so it must not be null even though it is not
		// checked. The two arrays are fetched once, so this renderer keeps using the arrays it got
		// at construction.
		mMaxHeightLowerLabel = mCoordinateMap.getMaxHeightLowerLabel();
		mMaxWidthLowerLabel	= mCoordinateMap.getMaxWidthLowerLabel();
	}
	
	//-----------------------------------------------------------------------
	/**
	 * Draws the links from parent to child for all visible links in the tree
	 * 
	 * @param grx The graphics context
	 * @throws TreeRendererException if the graphics context is null
	 */
	public void redraw(GraphicsProcessor grx){
		if (grx == null) {
			throw new TreeRendererException("redraw()", null);
		}
		Link[] visibleLinks = mTreeStateInfo.getVisibleLinks();
		
		// A fresh map per redraw drops distance lines from the previous layout. isOnLink therefore
		// always reflects the latest drawing.
		mDistanceHashMap = new HashMap();
		
		/*
		 * If the user has defined custom links, they need to be formatted
		 * according to the custom link settings. First we draw the links
		 * according to the default styles (except for the custom links
		 * that are excluded). Then we draw the custom links.
		 */
		Link[] formattedLinks = getVisibleLinksThatNeedFormatting(visibleLinks);
		
		/*
		 * Remove the formatted links from the complete array  
		 * of visible links 
		 */
		redraw(grx, removeFormattedLinks(visibleLinks, formattedLinks), false);
		
		/*
		 * Draw the formatted links
		 */
		redraw(grx, formattedLinks, true);
	}
	
	//-----------------------------------------------------------------------
	/**
	 * Removes the formatted links from the complete array of visible links.
	 * The method compares the links with the links in the formatted links array.
	 * 
	 * @param visibleLinks The links to draw
	 * @param formattedLinks The links that needs formatting
	 * @return The links with the formatted links removed
	 */
	private Link[] removeFormattedLinks(Link[] visibleLinks, Link[] formattedLinks) {
		// Matching is by target node id alone. Each formatted link is built from a child and that
		// child's parent, so the child id identifies the link. Null entries in formattedLinks are
		// skipped.
		ArrayList list = new ArrayList();
		for (int i = 0; i < visibleLinks.length; i++) {
			boolean addLink = true;
			int toNodeId = visibleLinks[i].getTo().getId();
			for (int j = 0; j < formattedLinks.length; j++) {
				Link link = formattedLinks[j];
				if (link != null && link.getTo() != null){
					if ((link.getTo()).getId() == toNodeId){
						addLink = false;
						break;
					}
				}
			}
			if (addLink){
				list.add(visibleLinks[i]);
			}
		}
		return (Link[]) list.toArray(new Link[0]);
	}

	//-----------------------------------------------------------------------
	/**
	 * Get the links that needs formatting
	 * 
	 * @param visibleLinks The visible links
	 * @return The visible links that needs formatting
	 */
	private Link[] getVisibleLinksThatNeedFormatting(Link[] visibleLinks) {
		// The result has one slot per id in getNodeIdsWithLinkDisplaySettings, in the same order.
		// A slot stays null when the id is not visible, is not found in the model, or has no
		// parent. Example: ids [4, 9, 12] with only 9 visible gives [null, link(parent of 9, 9),
		// null]. A null id list gives an empty array.
		Link[] formattedLinks = null;
		ArrayList nodeIdsWithLinkDisplaySettings = mTreeDisplaySettings.getNodeIdsWithLinkDisplaySettings();
		
		if (nodeIdsWithLinkDisplaySettings == null) {
			formattedLinks = null;
		}else {
			formattedLinks = new Link[nodeIdsWithLinkDisplaySettings.size()];
			
			/*
			 * Check if the nodes with link settings is visible
			 */
			for (int i = 0; i < nodeIdsWithLinkDisplaySettings.size(); i++) {
				// The list must hold Integer objects; any other element type throws
				// ClassCastException here.
				int id = ((Integer) nodeIdsWithLinkDisplaySettings.get(i)).intValue();
				boolean idIsVisible = false;
				for (int j = 0; j < visibleLinks.length; j++) {
					if (id == visibleLinks[j].getTo().getId()){
						idIsVisible = true;
						break;
					}
				}
				if (idIsVisible){
					/*
					 * Add the link if it is visible
					 */
					ITreeNode node = mTreeModel.getTreeNode(id);
					ITreeNode parentNode = null;
					if (node != null) {
						parentNode = node.getParent();
					}
					Link link = null;
					if (parentNode != null && node != null) {
						link = new Link(parentNode, node);
					}
					formattedLinks[i] = link;
				}
			}
		}
		if (formattedLinks == null){
			formattedLinks = new Link[0];
		}
		return formattedLinks;
	}

	//-----------------------------------------------------------------------
	/**
	 * Draws the links from parent to child for all visible links in the tree
	 * If <code>customLinks</code> is set to true, the passed in links are styled
	 * according to the user settings.
	 * Orientation 1 grows the tree downwards, 3 to the right and 2 to the left.
	 * 
	 * @param grx The graphics context
	 * @param visibleLinks The links to draw
	 * @param customLinks Specify if the passed in links are defined by the custom
	 * 		  link settings
	 */
	private void redraw(GraphicsProcessor grx, Link[] visibleLinks, boolean customLinks){
		// The paint is reset for every pass. During the custom pass, a link without its own
		// ILinkDisplaySettings keeps the paint and stroke of the custom link drawn before it.
		grx.setPaint(mTreeDisplaySettings.getLinkColor());
		
		float fromX = 0;		// Used as start position of the links		
		float fromY = 0;		
		float toX = 0;			// Used as end position of the links					
		float toY = 0;		
		
		// The gap between a node or label and the distance line, in graphics-context units.
		int minLinkLength = mTreeDisplaySettings.getTreeLayoutSettings().getMinTreeElementDistance();
		byte orientation = mTreeDisplaySettings.getOrientation();
		
		for (int i = 0; i < visibleLinks.length; i++) {
			if (visibleLinks[i] == null) {
				continue;
			}
			
			ITreeNode fromNode = visibleLinks[i].getFrom();
			ITreeNode toNode = visibleLinks[i].getTo();
			
			TreeElementDisplaySettings fromNodeDisplaySettings = mCoordinateMap.getNodeDisplaySettings(fromNode);
			TreeElementDisplaySettings toNodeDisplaySettings = mCoordinateMap.getNodeDisplaySettings(toNode);
			
			/*
			 * Use the defined link settings if available
			 */
			if (customLinks){
				ILinkDisplaySettings linkDisplaySettings = mTreeDisplaySettings.getLinkDisplaySettings(toNode.getId());
				if (linkDisplaySettings != null){
					grx.setPaint(linkDisplaySettings.getColor());
					grx.setStroke(linkDisplaySettings.getStroke());
				}
			}
			
			// Position of the distance line between parent and children
			float horizontaltToPointPadding = 0;
			
			/*
			 * Begin draw the links from parent node
			 */
			
			/*
			 * Lower label placed between parent node and distance line
			 */
			TreeElementDisplaySettings lowerLabelSettings = mCoordinateMap.getLowerLabelSettings(fromNode);
			Point2D toPoint = null;
			
			if (mTreeDisplaySettings.getCustomSettings().getLowerLabelDisplayState() &&
							lowerLabelSettings != null){
				if (orientation == ITreeDisplaySettings.TV_TOPDOWN){
					fromX = fromNodeDisplaySettings.getCenterX();
					fromY = fromNodeDisplaySettings.getBottomY();
					toX = fromNodeDisplaySettings.getCenterX();
					toY = lowerLabelSettings.getTopY();
				}else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT){
					fromX = fromNodeDisplaySettings.getRightX();
					fromY = fromNodeDisplaySettings.getCenterY();
					toX = lowerLabelSettings.getLeftX();
					toY = fromNodeDisplaySettings.getCenterY();
				}else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT){
					fromX = fromNodeDisplaySettings.getLeftX();
					fromY = fromNodeDisplaySettings.getCenterY();
					toX = lowerLabelSettings.getRightX();
					toY = fromNodeDisplaySettings.getCenterY();
				}
				grx.draw(new Line2D.Double(fromX,
										fromY, 
										toX,
										toY));
				
				if (orientation == ITreeDisplaySettings.TV_TOPDOWN){
					fromX = lowerLabelSettings.getCenterX();
					fromY = lowerLabelSettings.getBottomY();
					toX = lowerLabelSettings.getCenterX();
					if (mMaxHeightLowerLabel != null) {
						// getLevel() - 1 indexes the per-level maximum, so the parent's level must
						// be at least 1 and within the array. Placing the line past the tallest
						// lower label on the level lines up distance lines across that level. The
						// inner check is always true in this branch, so two gaps are added:
						// bottomY 100, max height 20, gap 10 gives 100 + 20 + 10 + 10 = 140.
						horizontaltToPointPadding = fromNodeDisplaySettings.getBottomY() + mMaxHeightLowerLabel[fromNode.getLevel() - 1] + minLinkLength;
						if (mTreeDisplaySettings.getCustomSettings().getLowerLabelDisplayState()){
							horizontaltToPointPadding += minLinkLength;
						}
					}else {
						horizontaltToPointPadding = lowerLabelSettings.getBottomY() + minLinkLength;
					}
					toY = horizontaltToPointPadding;
				}else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT){
					fromX = lowerLabelSettings.getRightX();
					fromY = lowerLabelSettings.getCenterY();
					if (mMaxWidthLowerLabel != null){
						horizontaltToPointPadding = fromNodeDisplaySettings.getRightX() + mMaxWidthLowerLabel[fromNode.getLevel() - 1] + minLinkLength;
						if (mTreeDisplaySettings.getCustomSettings().getLowerLabelDisplayState()){
							horizontaltToPointPadding += minLinkLength;
						}
					}else{
						horizontaltToPointPadding = lowerLabelSettings.getRightX() + minLinkLength;
					}
					toX = horizontaltToPointPadding;
					toY = lowerLabelSettings.getCenterY();
				}else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT){
					fromX = lowerLabelSettings.getLeftX();
					fromY = lowerLabelSettings.getCenterY();
					// TV_RIGHTLEFT has no per-level maximum here and measures from this label's
					// own left edge.
					horizontaltToPointPadding = lowerLabelSettings.getLeftX() - minLinkLength;
					toX = horizontaltToPointPadding;
					toY = lowerLabelSettings.getCenterY();
				}
				grx.draw(new Line2D.Double(fromX,
										fromY, 
										toX,
										toY));
				
				// The end of the parent stub on the distance line, which becomes the start of the
				// joining segment drawn below.
				toPoint = new Point2D.Double(toX, toY);
			}else{
				if (orientation == ITreeDisplaySettings.TV_TOPDOWN){
					fromX = fromNodeDisplaySettings.getCenterX();
					fromY = fromNodeDisplaySettings.getBottomY();
					toX = fromNodeDisplaySettings.getCenterX();
					horizontaltToPointPadding = fromY + minLinkLength;
					toY = horizontaltToPointPadding;
				}else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT){
					fromX = fromNodeDisplaySettings.getRightX();
					fromY = fromNodeDisplaySettings.getCenterY();
					horizontaltToPointPadding = fromX + minLinkLength;
					toX = horizontaltToPointPadding;
					toY = fromNodeDisplaySettings.getCenterY();
				}else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT){
					fromX = fromNodeDisplaySettings.getLeftX();
					fromY = fromNodeDisplaySettings.getCenterY();
					horizontaltToPointPadding = fromX - minLinkLength;
					toX = horizontaltToPointPadding;
					toY = fromNodeDisplaySettings.getCenterY();
				}
				grx.draw(new Line2D.Double(fromX,
										fromY, 
										toX,
										toY));
				
				toPoint = new Point2D.Double(toX, toY);
			}
			
			// Only the first child drawn for a parent stores the position; later siblings read it,
			// so all of them meet the same line. The int cast truncates: 130.7 is stored as 130,
			// so child stubs can end up to one unit short of where the parent stub ends.
			if (mDistanceHashMap.get(new Integer(fromNode.getId())) == null){
				mDistanceHashMap.put(new Integer(fromNode.getId()), new Integer((int) horizontaltToPointPadding));
			}
			
			/*
			 * End draw the links from parent node
			 */
			
			/*
			 * Begin draw the links to toNode
			 */
			
			/*
			 * Upper label placed between the line between parent and child
			 * and the actual child
			 */
			TreeElementDisplaySettings upperLabelSettings = mCoordinateMap.getUpperLabelSettings(toNode);
			if (mTreeDisplaySettings.getCustomSettings().getUpperLabelDisplayState() &&
					upperLabelSettings != null){
				if (orientation == ITreeDisplaySettings.TV_TOPDOWN){
					fromX = toNodeDisplaySettings.getCenterX();
					fromY = toNodeDisplaySettings.getTopY();
					toX = toNodeDisplaySettings.getCenterX();
					toY = upperLabelSettings.getBottomY();
				}else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT){
					fromX = toNodeDisplaySettings.getLeftX();
					fromY = toNodeDisplaySettings.getCenterY();
					toX = upperLabelSettings.getRightX();
					toY = toNodeDisplaySettings.getCenterY();
				}else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT){
					fromX = toNodeDisplaySettings.getRightX();
					fromY = toNodeDisplaySettings.getCenterY();
					toX = upperLabelSettings.getLeftX();
					toY = toNodeDisplaySettings.getCenterY();
				}
				grx.draw(new Line2D.Double(fromX,
										fromY, 
										toX,
										toY));
				
				if (orientation == ITreeDisplaySettings.TV_TOPDOWN){
					fromX = upperLabelSettings.getCenterX();
					fromY = upperLabelSettings.getTopY();
					toX = upperLabelSettings.getCenterX();
					// The lookup cannot return null here, because the entry for fromNode was
					// stored above in this same iteration.
					toY = ((Integer)mDistanceHashMap.get(new Integer(fromNode.getId()))).intValue();
				}else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT){
					fromX = upperLabelSettings.getLeftX();
					fromY = upperLabelSettings.getCenterY();
					toX = ((Integer)mDistanceHashMap.get(new Integer(fromNode.getId()))).intValue();
					toY = upperLabelSettings.getCenterY();
				}else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT){
					fromX = upperLabelSettings.getRightX();
					fromY = upperLabelSettings.getCenterY();
					toX = ((Integer)mDistanceHashMap.get(new Integer(fromNode.getId()))).intValue();
					toY = upperLabelSettings.getCenterY();
				}
				grx.draw(new Line2D.Double(fromX,
										fromY, 
										toX,
										toY));

			}else{
				if (orientation == ITreeDisplaySettings.TV_TOPDOWN){
					fromX = toNodeDisplaySettings.getCenterX();
					fromY = toNodeDisplaySettings.getTopY();
					toX = fromX;
					toY = ((Integer)mDistanceHashMap.get(new Integer(fromNode.getId()))).intValue();
				}else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT){
					fromX = toNodeDisplaySettings.getLeftX();
					fromY = toNodeDisplaySettings.getCenterY();
					toX = ((Integer)mDistanceHashMap.get(new Integer(fromNode.getId()))).intValue();
					toY = fromY;
				}else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT){
					fromX = toNodeDisplaySettings.getRightX();
					fromY = toNodeDisplaySettings.getCenterY();
					toX = ((Integer)mDistanceHashMap.get(new Integer(fromNode.getId()))).intValue();
					toY = fromY;
				}
				grx.draw(new Line2D.Double(fromX,
										fromY, 
										toX,
										toY));
			}
			
			// Both branches above set toPoint, so it is not null here. The segment runs along the
			// distance line from the parent stub end to the child stub end that was just computed
			// into toX/toY.
			fromX = (float) toPoint.getX();
			fromY = (float) toPoint.getY();
			
			grx.draw(new Line2D.Double(	fromX,
										fromY, 
										toX,
										toY));
			/*
			 * End draw the links to toNode
			 */
		}
	}
	
	//-----------------------------------------------------------------------
	/**
	 * Check if a point is on a link.
	 * The method accepts a fault tolerance of half stroke width plus one.
	 *  
	 * @param nodeId The id for the node which has a distance line
	 * @param pos The point to check
	 * @return true if the point is on any of the links, else false
	 */
	public boolean isOnLink(int nodeId, Point2D pos){
		// Before the first redraw the map is null. nodeId is a parent id; child ids have no entry
		// unless they are parents themselves.
		if (mDistanceHashMap == null){
			return false;
		}
		Integer distance = (Integer) mDistanceHashMap.get(new Integer(nodeId));
		if (distance == null){
			return false;
		}
		int actualPos = distance.intValue();
		
		byte orientation = mTreeDisplaySettings.getOrientation();
		
		// The current visible links are tested against line positions from the last redraw. If the
		// tree state changed since then, these can disagree.
		Link[] visibleLinks = mTreeStateInfo.getVisibleLinks();		// The complete array of visible links
		
		for (int i = 0; i < visibleLinks.length; i++) {
			ITreeNode fromNode = visibleLinks[i].getFrom();
			ITreeNode toNode = visibleLinks[i].getTo();
			
			// Only links leaving nodeId are tested; the first segment that contains pos ends the
			// search.
			if (nodeId == fromNode.getId()){
				TreeElementDisplaySettings fromNodeDisplaySettings = mCoordinateMap.getNodeDisplaySettings(fromNode);
				TreeElementDisplaySettings toNodeDisplaySettings = mCoordinateMap.getNodeDisplaySettings(toNode);
				
				/*
				 * Begin testing the links from parent node
				 */
				
				TreeElementDisplaySettings lowerLabelSettings = mCoordinateMap.getLowerLabelSettings(fromNode);
				if (mTreeDisplaySettings.getCustomSettings().getLowerLabelDisplayState() &&
								lowerLabelSettings != null){
					/*
					 * Test for the first link that connects from node and lower label 
					 */
					if (isBetween(pos, fromNodeDisplaySettings, lowerLabelSettings, orientation)){
						return true;
					}
					/*
					 * Test for the second link that connects lower label and distance line
					 */
					if (isBetween(pos, lowerLabelSettings, actualPos, orientation)) {
						return true;
					}
				}else{
					if (isBetween(pos, fromNodeDisplaySettings, actualPos, orientation)) {
						return true;
					}
				}
				
				/*
				 * Test for the link along the distance line between
				 * from node and to node
				 */
				if (isBetween(pos, fromNodeDisplaySettings, actualPos, toNodeDisplaySettings, orientation)){
					return true;
				}
				
				/*
				 * End testing the links from parent
				 */
				
				/*
				 * Begin testing the links to toNode
				 */
				
				TreeElementDisplaySettings upperLabelSettings = mCoordinateMap.getUpperLabelSettings(toNode);
				if (mTreeDisplaySettings.getCustomSettings().getUpperLabelDisplayState() &&
						upperLabelSettings != null){
					/*
					 * Test for the link that connects distance line and upper label
					 */
					if (isBetween(pos, actualPos, upperLabelSettings, orientation)) {
						return true;
					}
					/*
					 * Test for the link that connects upper label and node
					 */
					if (isBetween(pos, upperLabelSettings, toNodeDisplaySettings, orientation)){
						return true;
					}
				}else{
					if (isBetween(pos, actualPos, toNodeDisplaySettings, orientation)){
						return true;
					}
				}
				
				/*
				 * End testing the links to toNode
				 */
			}
		}
		return false;	
	}
	
	//-----------------------------------------------------------------------
	/**
	 * String representation of the distance lines
	 */
	@Override
	public String toString(){
		StringBuffer buff = new StringBuffer();
		buff.append("\nDistanceHashMap: ");
		buff.append(mDistanceHashMap);
 		return buff.toString();
	}
	
	//-----------------------------------------------------------------------
	/**
	 * Check if point is on the line between
	 * <code>TreeElementDisplaySettings</code> from and
	 * <code>TreeElementDisplaySettings</code> to
	 * 
	 * @param point The point to check
	 * @param from The TreeElementDisplaySettings where to start check
	 * @param to The TreeElementDisplaySettings where to stop check
	 * @param orientation The orientation of the tree
	 * @return true if the point is on the line
	 */
	private boolean isBetween(Point2D point, TreeElementDisplaySettings from, 
							TreeElementDisplaySettings to, int orientation){	
		// Integer halving: an adjusted stroke width of 3 gives 1, plus 1 gives a tolerance of 2 on
		// each side of the line. The tolerance applies only across the segment; the bounds along
		// it are exact and inclusive.
		int strokeWidth = mTreeDisplaySettings.getAdjustedStrokeWidth() / 2;
		strokeWidth++;	// Add a pixel to give a small error to test
		
		if (orientation == ITreeDisplaySettings.TV_TOPDOWN){
			float fromX = from.getCenterX();
			int fromY = from.getBottomY();
			int toY = to.getTopY();
			
			// This needs fromY <= toY, meaning the upper element sits above the lower one;
			// otherwise no point matches.
			if (point.getX() <= fromX + strokeWidth &&
					point.getX() >= fromX - strokeWidth &&
					point.getY() >= fromY &&
					point.getY() <= toY){
				return true;
			}
		}else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT){
			int fromX = from.getRightX();
			float fromY = from.getCenterY();
			int toX = to.getLeftX();
			if (point.getY() <= fromY + strokeWidth &&
					point.getY() >= fromY - strokeWidth &&
					point.getX() >= fromX &&
					point.getX() <= toX){
				return true;
			}
		}else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT){
			int fromX = from.getLeftX();
			float fromY = from.getCenterY();
			int toX = to .getRightX();
			if (point.getY() <= fromY + strokeWidth &&
					point.getY() >= fromY - strokeWidth &&
					point.getX() >= toX &&
					point.getX() <= fromX){
				return true;
			}
		}
		return false;
	}
	
	//-----------------------------------------------------------------------
	/**
	 * Check if point is on the line between
	 * <code>TreeElementDisplaySettings</code> from and
	 * the position toPos
	 * 
	 * @param point The point to check
	 * @param from The TreeElementDisplaySettings where to start check
	 * @param toPos The x- or y-position in the graphics context where stop check
	 * @param orientation The orientation of the tree
	 * @return true if the point is on the line
	 */
	private boolean isBetween(Point2D point, TreeElementDisplaySettings from, 
		   															int toPos, int orientation){
		// Same tolerance as the other isBetween overloads: adjusted stroke width / 2 + 1.
		int strokeWidth = mTreeDisplaySettings.getAdjustedStrokeWidth() / 2;
		strokeWidth++;	// Add a pixel to give the small error to test
		
		if (orientation == ITreeDisplaySettings.TV_TOPDOWN){
			float fromX = from.getCenterX();
			int fromY = from.getBottomY();
			
			if (point.getX() <= fromX + strokeWidth &&
											point.getX() >= fromX - strokeWidth &&
											point.getY() >= fromY &&
											point.getY() <= toPos){
				return true;
			}
		}else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT){
			int fromX = from.getRightX();
			float fromY = from.getCenterY();
			if (point.getY() <= fromY + strokeWidth &&
							point.getY() >= fromY - strokeWidth &&
							point.getX() >= fromX &&
							point.getX() <= toPos){
				return true;
			}
		}else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT){
			int fromX = from.getLeftX();
			float fromY = from.getCenterY();
			if (point.getY() <= fromY + strokeWidth &&
							point.getY() >= fromY - strokeWidth &&
							point.getX() >= toPos &&
							point.getX() <= fromX){
				return true;
			}
		}
		return false;
	}
	
	//-----------------------------------------------------------------------
	/**
	 * Check if point is on the line between the position fromPos and
	 * <code>TreeElementDisplaySettings</code> to
	 * 
	 * @param point The point to check
	 * @param fromPos The x- or y-position in the graphics context where start check
	 * @param to The TreeElementDisplaySettings where to stop check
	 * @param orientation The orientation of the tree
	 * @return true if the point is on the line
	 */
	private boolean isBetween(Point2D point, int fromPos, TreeElementDisplaySettings to, int orientation){
		// Same tolerance as the other isBetween overloads: adjusted stroke width / 2 + 1.
		int strokeWidth = mTreeDisplaySettings.getAdjustedStrokeWidth() / 2;
		strokeWidth++;	// Add a pixel to give the small error to test
		
		if (orientation == ITreeDisplaySettings.TV_TOPDOWN){
			float toX = to.getCenterX();
			int toY = to.getTopY();
			if (point.getX() <= toX + strokeWidth &&
							point.getX() >= toX - strokeWidth &&
							point.getY() >= fromPos &&
							point.getY() <= toY){
				return true;
			}
		}else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT){
			float toY = to.getCenterY();
			int toX = to.getLeftX();
			if (point.getY() <= toY + strokeWidth &&
							point.getY() >= toY - strokeWidth &&
							point.getX() >= fromPos &&
							point.getX() <= toX){
				return true;
			}
		}else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT){
			int toX = to.getRightX();
			float toY = to.getCenterY();
			if (point.getY() <= toY + strokeWidth &&
							point.getY() >= toY - strokeWidth &&
							point.getX() >= toX &&
							point.getX() <= fromPos){
				return true;
			}
		}
		return false;
	}
	
	//-----------------------------------------------------------------------
	/**
	 * Check if point is on the distance line at position toPos between
	 * <code>TreeElementDisplaySettings</code> from and
	 * <code>TreeElementDisplaySettings</code> to
	 * 
	 * @param point The point to check
	 * @param from The TreeElementDisplaySettings where to start check
	 * @param toPos The x- or y-position of the distance line
	 * @param to The TreeElementDisplaySettings where to stop check
	 * @param orientation The orientation of the tree
	 * @return true if the point is on the line
	 */
	private boolean isBetween(Point2D point, TreeElementDisplaySettings from, int toPos, 
											TreeElementDisplaySettings to, int orientation) {
		// Same tolerance as the other isBetween overloads. Here it applies across the distance
		// line at toPos.
		int strokeWidth = mTreeDisplaySettings.getAdjustedStrokeWidth() / 2;
		strokeWidth++;	// Add a pixel to give the small error to test
		
		if (orientation == ITreeDisplaySettings.TV_TOPDOWN){
			float fromX = from.getCenterX();
			int fromY = toPos;
			float toX = to.getCenterX();
			
			float tmpFromX;
			float tmpToX;
			// The endpoints are sorted, so the range test holds whether the child sits before or
			// after the parent along the line.
			if (fromX > toX){
				tmpFromX = toX;
				tmpToX = fromX;
			}else {
				tmpFromX = fromX;
				tmpToX = toX;
			}
			if (point.getY() <= fromY + strokeWidth &&
						point.getY() >= fromY - strokeWidth &&
						point.getX() >= tmpFromX &&
						point.getX() <= tmpToX){
				return true;
			}
		}else if (orientation == ITreeDisplaySettings.TV_LEFTRIGHT){
			int fromX = toPos;
			float fromY = from.getCenterY();
			float toY = to.getCenterY();
			
			float tmpFromY;
			float tmpToY;
			
			if (fromY > toY){
				tmpFromY = toY;
				tmpToY = fromY;
			}else {
				tmpFromY = fromY;
				tmpToY = toY;
			}
			if (point.getX() <= fromX + strokeWidth &&
								point.getX() >= fromX - strokeWidth &&
								point.getY() >= tmpFromY &&
								point.getY() <= tmpToY){
				return true;
			}
		}else if (orientation == ITreeDisplaySettings.TV_RIGHTLEFT){
			int fromX = toPos;
			// From and to are swapped compared with TV_LEFTRIGHT. The sort below makes the order
			// irrelevant.
			float fromY = to.getCenterY();
			float toY = from.getCenterY();
			
			float tmpFromY;
			float tmpToY;
			
			if (fromY > toY){
				tmpFromY = toY;
				tmpToY = fromY;
			}else {
				tmpFromY = fromY;
				tmpToY = toY;
			}
			if (point.getX() <= fromX + strokeWidth &&
								point.getX() >= fromX - strokeWidth &&
								point.getY() >= tmpFromY &&
								point.getY() <= tmpToY){
				return true;
			}
		}
		return false;
	}
}
