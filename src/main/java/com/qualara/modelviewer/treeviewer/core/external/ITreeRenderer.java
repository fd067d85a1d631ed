package com.qualara.modelviewer.treeviewer.core.external;

import com.qualara.vis.processors.GraphicsProcessor;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.OutputStream;

/**
 * Extends IRenderer, so both redraw(gp) and redraw(gp, lightRedraw) exist. With lightRedraw true,
 * anything that drew into the coordinate map is skipped. calculateTreeSize returns the dimensions
 * of the tree at its current settings.
 */
public interface ITreeRenderer extends IRenderer {

	/**
	 * Start values for TV_ELEMENT_XXX
	 */
	public static final byte TV_ELEMENT_NONE = 0;
	/**
	 * Element kind codes: 0 means no element, and 1 to 5 name the node, label, link,
	 * expand/collapse box and split indicator.
	 */
	public static final byte TV_ELEMENT_NODE = 1;
	public static final byte TV_ELEMENT_LABEL = 2;
	public static final byte TV_ELEMENT_LINK = 3;
	public static final byte TV_ELEMENT_EXP_COLLAPSE = 4;
	public static final byte TV_ELEMENT_SPLIT_INDICATOR = 5;

	/**
	 * Exports this objects content to the passed OutputStream in the specified
	 * format.
	 * 
	 * @param format
	 *            mime type of the desired output: "image/jpeg", "image/tiff",
	 *            "image/gif", "image/png", "image/bmp"
	 * @param s
	 *            - OutputStream to write to
	 */
	public void export(String format, OutputStream s);

	/**
	 * This method renders the tree to an Image object and returns the Image
	 * 
	 * @return BufferedImage
	 */
	public BufferedImage getImage();

	/**
	 * Return the coordinate map for this rendered tree
	 * 
	 * @return ICoordinateMap
	 */
	public ICoordinateMap getCoordinateMap();

	/**
	 * Return TreeDisplaySettings as configured
	 * 
	 * @return TreeDisplaySettings
	 */
	public ITreeDisplaySettings getTreeDisplaySettings();

	/**
	 * Return TreeStateInfo as configured
	 * 
	 * @return TreeStateInfo
	 */
	public ITreeStateInfo getTreeStateInfo();

	/**
	 * Sets ITreeStateInfo for this object.
	 * 
	 * @param treeStateInfo
	 *            ITreeStateInfo for this object.
	 */
	public void setTreeStateInfo(ITreeStateInfo treeStateInfo);

	/**
	 * Measures a tree and answer with its size
	 * 
	 * @return a dimension of the current tree measured
	 */
	public Dimension calculateTreeSize();

	/**
	 * Rerenders this object onto the provided GraphicsProcessor.
	 * 
	 * @param gp
	 *            Graphics processor to draw into
	 * @param lightRedraw
	 *            true to skip anything that drew into the map
	 * 
	 */
	public void redraw(GraphicsProcessor gp, boolean lightRedraw);

}
