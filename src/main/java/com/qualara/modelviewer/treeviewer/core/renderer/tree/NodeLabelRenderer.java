/*
 * Draws a node's user-defined label from its per-node display settings, either on one line or
 * wrapped to the custom wrapping width. Each line is centred in the node rectangle that
 * CoordinateMap stores. getSize scans every node in the model and returns one box sized for the
 * widest label and the most wrapped lines, so all nodes share one label area. The constructor
 * builds a single FontRenderContext from the settings font and locale, and that context is used
 * for every measurement. A node with id -1 gets no label.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.INodeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeCustomSettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.util.StringWrapperHelper;
import com.qualara.vis.processors.GraphicsProcessor;
import com.qualara.vis.util.TextContext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

public class NodeLabelRenderer extends ANodeElementRenderer {

	/**
	 * Built once from the settings font at construction, so a later font change in the settings
	 * does not reach this context.
	 */
	FontRenderContext mFrc;
	private CoordinateMap mCoordinateMap;		// to get NodeDisplaySettings from TreeNode.

	NodeLabelRenderer(ITreeModel model, TreeDisplaySettings tds, 
			CoordinateMap coordinateMap) {
		super (model, tds);
		if (coordinateMap == null) {
			throw new TreeRendererException("NodeLabelRenderer()", null);
		}
		mCoordinateMap = coordinateMap;
		setLeftMargin(
				mTreeDisplaySettings.getUnitWidth() * 2);
		setRightMargin(
				mTreeDisplaySettings.getUnitWidth() * 2);
		mFrc = new TextContext(mTreeDisplaySettings.getFont(), mTreeDisplaySettings.getLocale()).getFontRenderContext();
	}

	public Dimension getSize(Font font) {
		if (font == null) {
			throw new TreeRendererException("getSize()", null);
		}
		ITreeNode[] nodes = mTreeModel.getNodes();
		float maxNodeLabelWidth = 0;
		int maxNumberOfLines = 0;
		for (int i = 0; i < nodes.length; i++) {
			INodeDisplaySettings settings = 
				mTreeDisplaySettings.getNodeDisplaySettings(nodes[i].getId());
			// Nodes without settings or a label add nothing; if no node has one, the width is only
			// margins plus stroke and the height only the top margin.
			if (settings == null || settings.getLabel() == null) {
				continue;
			}
			String label = settings.getLabel();
			float labelWidth = TVUtil.stringWidth(font, label, mFrc);
			// A label that measures zero width raises neither the width nor the line count.
			if (labelWidth != 0) {
				if (maxNumberOfLines < 1) {
					maxNumberOfLines = 1;
				}
				if (mTreeDisplaySettings.getCustomSettings().getNodeLabelWrapping()) {
					// With wrapping on, the width becomes the wrapping width minus both margins
					// whatever the label's own width. For a wrapping width of 200 and margins of 8
					// each, the width is 184 even for a short label.
					labelWidth = 
						((TreeCustomSettings)mTreeDisplaySettings.getCustomSettings()).getNodeLabelWrappingWidth() - 
						getLeftMargin() - getRightMargin();
					// Line breaks are found with the settings font, not the font argument; only
					// the largest line count is kept.
					String[] strs = StringWrapperHelper.textToWrappedLines (
							label, 
							mTreeDisplaySettings.getFont(), labelWidth, mTreeDisplaySettings.getLocale(), mFrc);
					if (maxNumberOfLines < strs.length) {
						maxNumberOfLines = strs.length;
					}
				}
				if (maxNodeLabelWidth < labelWidth) {
					maxNodeLabelWidth = labelWidth;
				}
			}
		}

		float width = getLeftMargin() + maxNodeLabelWidth + 
		getRightMargin() + mTreeDisplaySettings.getAdjustedStrokeWidth();
		// For 3 wrapped lines at a font height of 12, the height is the top margin + 36.
		float height = getTopMargin() + 
			maxNumberOfLines * TVUtil.getHeight(font, mFrc);

		return new Dimension((int)width, (int)height);
	}

	public void redraw(ITreeNode node, Point point, GraphicsProcessor proc) {
		if ((node == null) || (point == null) || (proc == null)) {
			throw new TreeRendererException("redraw()", null);
		}
		
		// Returns before any colour change, so nothing needs restoring.
		if (node.getId() == -1) {
			return;
		}
		
		Font font = proc.getFont();
		
        Dimension d = new Dimension();
		// The node must already be in CoordinateMap with its size set, since both dimensions are
		// read from there.
		d.height = (int)mCoordinateMap.getNodeDisplaySettings(node).getHeight();
		d.width = (int)mCoordinateMap.getNodeDisplaySettings(node).getWidth();
		
		Color orgColor = proc.getColor();
		proc.setPaint(mTreeDisplaySettings.getInteriorNodeTextColor(node.getId()));
		// Draw user-defined label if necessary.
		INodeDisplaySettings settings = 
			mTreeDisplaySettings.getNodeDisplaySettings(node.getId());
		if (settings != null && settings.getLabel() != null) {
			float xPos, yPos;
			String label = settings.getLabel();
			if (!mTreeDisplaySettings.getCustomSettings().getNodeLabelWrapping()) {
				xPos = centerLabel(font, label, point, d);
				// The y value is relative to point.y, and no top margin is added here, unlike in
				// getSize.
				yPos = font.getLineMetrics(label, mFrc).getAscent();
				proc.drawString(label, xPos, point.y + yPos);
			}
			else {
				// Uses the same width formula as getSize, so the lines drawn match the line count
				// that was measured.
				float width = 
					((TreeCustomSettings)mTreeDisplaySettings.getCustomSettings()).getNodeLabelWrappingWidth() - 
					getLeftMargin() - getRightMargin();
				String[] strs = StringWrapperHelper.textToWrappedLines(
						label, 
						mTreeDisplaySettings.getFont(), width, mTreeDisplaySettings.getLocale(), mFrc);
				int num = strs.length;
				for (int i = 0; i < num; i++) {
					xPos = centerLabel(font, strs[i], point, d);
					LineMetrics lm = font.getLineMetrics(strs[i], mFrc);
					float lineHeight = lm.getHeight();
					yPos = lm.getAscent();
					// Line i has its baseline at ascent + i × line height, and each line is
					// centred on its own.
					proc.drawString(strs[i], xPos, point.y + yPos + i*lineHeight);
				}
			}    					
		}
		proc.setPaint(orgColor);
	}

	/**
	 * For point.x 10, node width 120, text width 50 and stroke 2, this returns 10 + 35 - 2 = 43;
	 * any negative result becomes 0.
	 */
	private float centerLabel(Font font, String str, Point point, Dimension d) {
		float strWidth = TVUtil.stringWidth(font, str, mFrc);
		float xPos = point.x + (d.width - strWidth) / 2 - mTreeDisplaySettings.getAdjustedStrokeWidth();
		if (xPos < 0) {
			xPos = 0;
		}
		return xPos;
	}
}
