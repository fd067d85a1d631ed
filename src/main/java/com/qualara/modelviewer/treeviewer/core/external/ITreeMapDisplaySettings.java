package com.qualara.modelviewer.treeviewer.core.external;

import java.awt.Color;
import java.awt.Font;

/**
 * Treemap appearance. It uses plain Color where the tree settings use Paint. Its split indicator
 * switch is separate from the one in ITreeCustomSettings.
 */
public interface ITreeMapDisplaySettings {
    /**
     * This method returns the current Tree background color.
     * 
     * @return the existing treeBackgroundColor
     */
    public Color getTreeBackgroundColor();

    /**
     * This method set Tree background color.
     * 
     * @param newTreeBackgroundColor
     *            the new treeBackgroundColor to set
     */
    public void setTreeBackgroundColor(Color newTreeBackgroundColor);

    /**
     * This method returns the current Node background color.
     * 
     * @return the existing nodeBackgroundColor
     */
    public Color getNodeBackgroundColor();

    /**
     * This method set Node background color.
     * 
     * @param newNodeBackgroundColor
     *            the new nodeBackgroundColor to set
     */
    public void setNodeBackgroundColor(Color newNodeBackgroundColor);

    /**
     * Returns the current foreground color.
     * 
     * @return the existing foreground color
     */
    public Color getForegroundColor();

    /**
     * Sets the foreground color.
     * 
     * @param newForegroundColor
     *            the new foreground Color to set
     */
    public void setForegroundColor(Color newForegroundColor);

    /**
     * Returns the current Font.
     * 
     * @return the existing Font
     */
    public Font getFont();

    /**
     * Sets the current Font.
     * 
     * @param newFont
     *            the new Font to set
     */
    public void setFont(Font newFont);

    /**
     * Show Split Indicator Box in the visualization.
     * 
     * @param showSplitIndicatorBox
     *            true to show, false to hide
     */
    public void showSplitIndicatorBox(boolean showSplitIndicatorBox);

    /**
     * Gets the Split Indicator Box display state
     * 
     * @return Split Indicator Box display state value.
     */
    public boolean getSplitIndicatorBoxDisplayState();

}
