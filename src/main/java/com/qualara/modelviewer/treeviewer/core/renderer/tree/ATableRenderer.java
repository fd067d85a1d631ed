/*
 * Base for renderers that draw a table into a tree node. The constructor zeroes the inherited
 * margins and looks up labels for positive and negative infinity, NaN and a left/right margin
 * string from the display settings' resource bundle, so subclasses can show non-finite values as
 * text. Subclasses measure a node's table for a given font and render context, draw it at a point,
 * and report whether a node holds any infinite or NaN value.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.vis.processors.GraphicsProcessor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.util.ResourceBundle;

public abstract class ATableRenderer extends ANodeElementRenderer {
  protected ResourceBundle mResourceBundle;

  protected String mInfiniteLabel;
  protected String mNegativeInfiniteLabel;
  protected String mMargin;
  protected String mNaNLabel;

  public ATableRenderer(ITreeModel zTreeModel,
                        TreeDisplaySettings zDisplaySettings) {
    // The base constructor sets margins of 2 and 3, and the four calls below replace them with 0.
    super(zTreeModel, zDisplaySettings);
    setTopMargin((float)0);
    setLeftMargin((float)0);
    setBottomMargin((float)0);
    setRightMargin((float)0);
    mResourceBundle = zDisplaySettings.getBundle();
    mInfiniteLabel = TVUtil.getString(mResourceBundle,
                                      "IDS_POSITIVE_INFINITY");
    mNegativeInfiniteLabel = TVUtil.getString(mResourceBundle,
                                      "IDS_NEGATIVE_INFINITY");
    mMargin = TVUtil.getString(mResourceBundle,
                               "IDS_LR_MARGIN");
    mNaNLabel = TVUtil.getString(mResourceBundle, "IDS_NAN");
  }

  public abstract Dimension getSize(ITreeNode zNode, ATableInfo zTableInfo,  java.awt.Font zFont, FontRenderContext zFRC);
  public abstract void redraw(ITreeNode zNode, ATableInfo zTableInfo,
                              Point zPoint,
                              GraphicsProcessor zProcessor);

  public abstract boolean isAnyInfiniteOrNaNValue(ITreeNode zNode);

  public String formatInfinite(Double zInfinite) {
    // Comparing the boxed argument with the primitive constant unboxes it, so a null argument
    // throws NullPointerException; any other value, including NaN or a finite number, falls
    // through to the positive-infinity label.
    if (zInfinite == Double.NEGATIVE_INFINITY) {
      return mNegativeInfiniteLabel;
    }
    else
      return mInfiniteLabel;
  }

}
