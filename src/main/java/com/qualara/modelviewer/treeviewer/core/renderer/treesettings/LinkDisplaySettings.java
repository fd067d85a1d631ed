package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.modelviewer.treeviewer.core.external.ILinkDisplaySettings;

import java.awt.BasicStroke;
import java.awt.Color;

/**
 * Holds display settings for  Link.
 */
public class LinkDisplaySettings implements ILinkDisplaySettings
{
	// The color of the link.
	private Color mColor = Color.BLACK;
	// The line stroke to use.
	private BasicStroke mStroke = new BasicStroke();
	// The color of the text contained in the node.
	private Color mNodeTextColor;

	/**
	 * Provides the color of the link line.
	 * @return Color The link line color.
	 */
	public Color getColor()
	{
		return mColor;
	}

	/**
	 * Sets the color of the link line.
	 * @param pColor The link line color.
	 */
	public void setColor(Color pColor)
	{
		// A null color is ignored, keeping the previous color, which is black by default.
		if (pColor == null)
			return;
		mColor = pColor;
	}

	/**
	 * Sets the text color.
	 * @param pColor The text color.
	 */
	public void setTextColor(Color pColor)
	{
		// Unlike the link color, the text color accepts null and starts out null.
		mNodeTextColor = pColor;
	}

	/**
	 * Provides the text color.
	 * @return Color The text color.
	 */
	public Color getTextColor()
	{
		return mNodeTextColor;
	}

	/**
	 * Provides the stroke of the link line, i.e. line thickness, pattern, such as.
	 * @return BasicStroke The link line stroke.
	 */
	public BasicStroke getStroke()
	{
		return mStroke;
	}

	/**
	 * Sets the stroke of the link line.
	 * @param pStroke The link line stroke.
	 */
	public void setStroke(BasicStroke pStroke)
	{
		// A null stroke is ignored and the previous stroke stays.
		if (pStroke == null)
			return;

		mStroke = pStroke;
		// A stroke wider than the maximum is rebuilt at the maximum width, keeping cap, join,
		// miter and dash. For example, if the maximum were 4, a width of 6 becomes 4.
		if (TreeDisplaySettings.getMaximumStrokeWidth() < mStroke.getLineWidth())
		{
			mStroke = new BasicStroke(
				TreeDisplaySettings.getMaximumStrokeWidth(),
				mStroke.getEndCap(),
				mStroke.getLineJoin(),
				mStroke.getMiterLimit(),
				mStroke.getDashArray(),
				mStroke.getDashPhase());
		}
	}
}
