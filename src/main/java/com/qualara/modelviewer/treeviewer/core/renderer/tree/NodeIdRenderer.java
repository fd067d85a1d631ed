/*
 * Draws a node's id text, a localized prefix plus a space followed by the id, and computes the box
 * that text needs. The constructor sets fixed left and right margins and builds the prefix once.
 * getSize measures the prefix together with the largest visible node id from the shared
 * TreeStateInfo. redraw centres the text in the node width that CoordinateMap holds for that node.
 * A node with id -1 shows the selected node ids from the state info instead of its own id.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.vis.processors.GraphicsProcessor;
import com.qualara.vis.util.TextContext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

public class NodeIdRenderer extends ANodeElementRenderer {

	private String mNodeStr;
	private TreeStateInfo mTreeStateInfo;
	private CoordinateMap mCoordinateMap;		// to get NodeDisplaySettings

	/**
	 * The margins are computed once from the unit width in effect at construction, so the unit
	 * width must be set before this renderer is built.
	 */
	NodeIdRenderer(ITreeModel model, TreeStateInfo treeStateInfo, 
			TreeDisplaySettings tds, CoordinateMap coordinateMap) {
		super(model, tds);
		if (coordinateMap == null) {
			throw new TreeRendererException("NodeIdRenderer()", null);
		}
		mTreeStateInfo = treeStateInfo;
		mCoordinateMap = coordinateMap;
		setLeftMargin(
				mTreeDisplaySettings.getUnitWidth() * 2);
		setRightMargin(
				mTreeDisplaySettings.getUnitWidth() * 2);
		mNodeStr = new String();
		mNodeStr = TVUtil.getString(mTreeDisplaySettings.getBundle(), "IDS_NODE");
		mNodeStr += " ";
	}

	public Dimension getSize(Font font, FontRenderContext frc) {
		if (font == null) {
			throw new TreeRendererException("getSize()", null);
		}
		
		String str = mNodeStr;
		// Starts at 0, so an empty or all-negative list sizes the text as prefix plus "0"; for
		// visible ids {3, 12, 7} the measured string is prefix plus "12".
		int maxVisibleNodeIndex = 0;
		int[] visibleNodeIds = mTreeStateInfo.getVisibleNodeIds();
		for (int i = 0; i < visibleNodeIds.length; i++) {
			if (visibleNodeIds[i] > maxVisibleNodeIndex) {
				maxVisibleNodeIndex = visibleNodeIds[i];
			}
		}
		str += String.valueOf(maxVisibleNodeIndex);
		// Adds the stroke width so the text clears the node outline, then truncates to int.
		float width = getLeftMargin() + TVUtil.stringWidth(font, str, frc) + 
		getRightMargin() + mTreeDisplaySettings.getAdjustedStrokeWidth();
		float height = getTopMargin() + TVUtil.getHeight(font, frc)
				+ TVUtil.getDescent(font, frc);

		return new Dimension((int)width, (int)height);
	}

	public void redraw(ITreeNode node, Point point, GraphicsProcessor proc) {
		if ((node == null) || (point == null) || (proc == null)) {
			throw new TreeRendererException("redraw()", null);
		}
		
		int nodeId = node.getId();
		String idStr = String.valueOf(nodeId);
		
		// Here, id == -1 serves as a flag to indicate the node is a 
		// cumulative node. Instead of displaying its node index which is -1
		// on GUI, print concatenated node ids of its involved nodes.
		if (nodeId == -1) {
			// If it's a cumulative node, node value is not a reliable source
			// to get node id. Use StateInfo instead.
			idStr = "";
			// Joins the ids with the separator and a space; for selected {4, 5, 6} and separator
			// "," this gives "4, 5, 6". An empty selection leaves only the prefix.
			String separator = mTreeDisplaySettings.getListSeparator();
			int[] selectedNodeIds = mTreeStateInfo.getSelectedNodeIds();
			for (int i = 0; i < selectedNodeIds.length; i++) {
				if (idStr.length() > 0) {
					idStr += separator + " ";
				}
				idStr += String.valueOf(selectedNodeIds[i]);
			}
		}
		String str = mNodeStr + idStr;
		Font font = proc.getFont();
		FontRenderContext frc = new TextContext(font, 
				mTreeDisplaySettings.getLocale()).getFontRenderContext();
		LineMetrics lm = font.getLineMetrics(str, frc);
		double strWidth = TVUtil.stringWidth(font, str, frc);
		// The baseline sits one ascent below the node top plus the top margin.
		float yPos = point.y + getTopMargin() + lm.getAscent();

		Dimension d = new Dimension();
		d.height = (int)mCoordinateMap.getNodeDisplaySettings(node).getHeight();
		d.width = (int)mCoordinateMap.getNodeDisplaySettings(node).getWidth();
		// The current colour is saved so the restore after drawing leaves the processor as later
		// element renderers expect.
		Color orgColor = proc.getColor();
		proc.setPaint(mTreeDisplaySettings.getInteriorNodeTextColor(node.getId()));
		// For point.x 0, node width 100, text width 40 and stroke 1, xPos is 0 + 30 - 1 = 29; text
		// wider than the node is clamped to 0 so it never starts left of the origin.
		float xPos = (float)(point.x + (d.width - strWidth) / 2 - 
				mTreeDisplaySettings.getAdjustedStrokeWidth());
		if (xPos < 0) {
			xPos = 0;
		}
		proc.drawString(str, xPos, yPos);
		proc.setPaint(orgColor);
	}
}
