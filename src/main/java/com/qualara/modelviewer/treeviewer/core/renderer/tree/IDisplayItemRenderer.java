package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import java.awt.Graphics2D;

/**
 * This interface defines the methods for calculating the required
 * size of display items on a Graphics2D context and actually drawing them
 * on a given Graphics2D context.
 */
public interface IDisplayItemRenderer {

    /**
     * Calculates the required size of the display item.
     * @param g a <code>Graphics2D</code> object to be used to calculate the size.
     */
    public void calculateSize(Graphics2D g);

    /**
     * Draws the display item.
     * @param g  a <code>Graphics2D</code> object to be used to draw
     * the textual information
     */
    public void redraw(Graphics2D g);
}
