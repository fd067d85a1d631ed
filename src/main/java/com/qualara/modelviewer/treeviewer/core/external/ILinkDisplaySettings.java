/*
 * Get and set pairs for the line color, text color and stroke used to draw the link to one child
 * node.
 */
package com.qualara.modelviewer.treeviewer.core.external;

import java.awt.BasicStroke;
import java.awt.Color;

public interface ILinkDisplaySettings {
    public Color getColor();

    public void setColor( Color color );

    public Color getTextColor();

    public void setTextColor( Color color );

    public java.awt.BasicStroke getStroke();

    public void setStroke( BasicStroke stroke );
}
