/*
 * Get and set pairs for one node's look: background paint, text and border colors, border stroke
 * and label, as handed out per node id by ITreeDisplaySettings.getNodeDisplaySettings.
 */
package com.qualara.modelviewer.treeviewer.core.external;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;

public interface INodeDisplaySettings {

    void setBackgroundPaint(Paint paint);

    Paint getBackgroundPaint();

    void setTextColor(Color color);

    Color getTextColor();

    void setBorderColor( Color color);

    Color getBorderColor();

    void setBorderStroke(BasicStroke stroke);

    BasicStroke getBorderStroke();
    
    void setLabel(String label);
    
    String getLabel();

}
