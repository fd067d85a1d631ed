/*
 * Holds the look of one node: a background Paint, text and border colours, a border stroke and a
 * label, all kept as plain fields and returned by the getters. Only setLabel uses the
 * TreeDisplaySettings passed to the constructor, passing true to its setReLayout. The paint,
 * colour and stroke setters store their values without asking for relayout.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.modelviewer.treeviewer.core.external.INodeDisplaySettings;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;

public class NodeDisplaySettings implements INodeDisplaySettings {
  private TreeDisplaySettings mTreeDisplaySettings;
  
  private Paint mNodeBackground;
  private Color mNodeTextColor;
  private Color mNodeBorderColor;
  private BasicStroke mNodeBorderStroke;
  private String mNodeLabel;

  public NodeDisplaySettings(TreeDisplaySettings td) {
    mTreeDisplaySettings = td;
  }


  /**
   * Returns the paint used for the background of nodes.
   */
  public Paint getBackgroundPaint() {
    return mNodeBackground;
  }

  /**
   * Sets the paint used for the background of nodes.
   */
  public void setBackgroundPaint(Paint paint) {
    mNodeBackground = paint;
  }

  public void setTextColor(Color color) {
    mNodeTextColor = color;
  }

  public Color getTextColor() {
    return mNodeTextColor;
  }

  public void setBorderColor(Color color) {
    mNodeBorderColor = color;
  }

  public Color getBorderColor() {
    return mNodeBorderColor;
  }

  public void setBorderStroke(BasicStroke nodeBorderStroke) {
    this.mNodeBorderStroke = nodeBorderStroke;
    // A stroke wider than TreeDisplaySettings.getMaximumStrokeWidth is rebuilt at that width and
    // keeps its cap, join, miter limit and dash pattern. With a maximum of 3, a stroke 5 wide
    // becomes 3 wide, and a stroke exactly 3 wide is kept as given. The argument must not be null,
    // because its width is read here.
    if(TreeDisplaySettings.getMaximumStrokeWidth() <  
        mNodeBorderStroke.getLineWidth()){
      // when setting a new border stroke, be aware of an upper bound
      this.mNodeBorderStroke = 
        new BasicStroke(TreeDisplaySettings.getMaximumStrokeWidth(), 
            mNodeBorderStroke.getEndCap(), 
            mNodeBorderStroke.getLineJoin(), 
            mNodeBorderStroke.getMiterLimit(), 
            mNodeBorderStroke.getDashArray(), 
            mNodeBorderStroke.getDashPhase());
    }
  }

  public BasicStroke getBorderStroke() {
    return mNodeBorderStroke;
  }

  /**
   * @see com.qualara.modelviewer.treeviewer.core.external.INodeDisplaySettings#setLabel(java.lang.String)
   */
  public void setLabel(String label) {
    mNodeLabel = label;
    mTreeDisplaySettings.setReLayout(true);
  }

  public String getLabel() {
    return mNodeLabel;
  }

}
