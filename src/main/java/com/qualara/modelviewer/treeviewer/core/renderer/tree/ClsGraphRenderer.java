package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.INodeDisplayItems;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.vis.processors.GraphicsProcessor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * This class is used to draw bar charts into nodes when the Data is
 * classification.
 *
 */
public class ClsGraphRenderer extends AGraphRenderer {


  /**
   * Constructor
   */
  public ClsGraphRenderer(ITreeModel TreeModel,
                          TreeDisplaySettings DisplaySettings,
                          CoordinateMap coordinateMap) {
    super(TreeModel, DisplaySettings, coordinateMap);
  }

  /**
   * Returns null when the target has no valid categories. For example, margins of 3 and 4
   * categories give a width of 3+60+3=66, and default margins give a height of 2+35+4=41.
   */
  public Dimension getSize() {
    Dimension dim = null;
    String sortedCat[] = mTreeModel.getMetadata().getTarget().
            getValidValueNames(mTreeDisplaySettings.getCustomSettings().
                    getSortOrderTargetCategories());
    int categoryCount = (sortedCat != null ? sortedCat.length : 0);
    if (categoryCount > 0) {
      dim = new Dimension();
      dim.width = (int) (getLeftMargin() + (MIN_BAR_WIDTH * categoryCount) +
              getRightMargin());
      // The bottom margin is counted twice: the x axis is drawn one bottom margin below the bars,
      // and the other one is left below the axis.
      dim.height = (int) (getTopMargin() + MIN_BAR_HEIGHT +
              (getBottomMargin() * 2));

    }
    return dim;
  }

  //
  // Cave developer, categories can be displayed with each having a different
  // proportion of N.  This means the Green bar on one box may be 6 px high,
  // while the red is 18px.  These are relative to N, not a maximum N.
  public void redraw(ITreeNode zNode, Point zPoint,
                     GraphicsProcessor zProcessor) {
    int pad = 2;
    // Class info is required because every bar height comes from it.
    if ((zNode == null) || (zPoint == null) || (zProcessor == null) ||
        zNode.getClsInfo() == null) {
      throw new TreeRendererException("redraw()", null);
    }

    //Get the sorted list of categories from the Treemodel.
    String sortedCat[] = mTreeModel.getMetadata().getTarget()
            .getValidValueNames(mTreeDisplaySettings.getCustomSettings().getSortOrderTargetCategories());
    int categoryCount = (sortedCat != null ? sortedCat.length : 0);

    // If we don't have categories, we don't want to draw the graph.  So let's
    // bail now.
    if (0 == categoryCount) {
      return;
    }

    String dominantCategory = null;
    //Check to see if we are dealing with the Dominant Only settings here.
    Dimension dim = getSize();
    dim.width = (int)mCoordinateMap.getNodeDisplaySettings(zNode).getWidth();


    int state = mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems()
            .getCategoryDisplayState();
    // State 2 means only the dominant category is shown.
    boolean bIsDominantCatOnly = (state == INodeDisplayItems.TV_CAT_DOMINANTONLY);
    dominantCategory = zNode.getDominantCategory();

    Rectangle graphRectangle = new Rectangle((int)(zPoint.x + getLeftMargin()),
                                             (int)(zPoint.y + getTopMargin()),
                                             (int)(dim.width -
                                                  getLeftMargin() -
                                                  getRightMargin()),
                                             (int)(dim.height - getTopMargin() -
                                                   getBottomMargin() * 2));

    // Force a small amount of padding between each bar.
    if (pad*categoryCount > dim.width - getLeftMargin()- getRightMargin()) {
      pad = 0;
    }

    // Split the available width evenly between the bars.
    int barWidth = ((graphRectangle.width - (categoryCount * pad))
                    / categoryCount);

    //This is an arbitrary value.  We want to just display the dominant
    //category and scale it to a value that is visually more pleasing.
    //If, say, we have 2 small bars in the view mode, our dominant only graph
    //would look horrible if we used the calculated width which could potentially
    //be a lot less than 10px.
    if (bIsDominantCatOnly)
      barWidth = 30;

    // Here, we calculate where the bar should be placed.
    int startingPoint = (bIsDominantCatOnly ?
            graphRectangle.x + ((graphRectangle.width - barWidth) / 2) :
            graphRectangle.x + pad);
    Rectangle barRect = new Rectangle(startingPoint, graphRectangle.y, barWidth, graphRectangle.height);
    // The caller's colour is restored at the end so drawing leaves it unchanged.
    java.awt.Color swapColor = zProcessor.getColor();
    TreeDisplaySettings displaySettings = mTreeDisplaySettings;
    for (int i = 0; i < categoryCount; i++) {

      if (bIsDominantCatOnly) {
        // If there is no dominant category, no bar is drawn and only the axes appear.
        if (dominantCategory == null)
          break;
        else if (!dominantCategory.equals(sortedCat[i])) {
          continue;
        }
      }

      if (displaySettings != null) {
        zProcessor.setPaint(displaySettings.getCatPaint(sortedCat[i]));
      }
      // Percent runs from 0 to 100. A null or infinite value leaves an empty slot, but the
      // position still advances. For example, 25% of a 35px area is an 8.75px bar drawn upward
      // from the bottom edge.
      Double percent = zNode.getClsInfo().getCategoryPercent(sortedCat[i]);
      if ((percent != null) && (!percent.isInfinite())) {
        double height = percent * barRect.getHeight() * 0.01; //we have to scale it (heights are based on the raw data).
        Rectangle2D.Double r = new Rectangle2D.Double(barRect.getX(),
                                                      barRect.getY() + barRect.getHeight() - height,
                                                      barRect.getWidth(),
                                                      height);
        zProcessor.fill(r);
        zProcessor.setPaint(mTreeDisplaySettings.getInteriorNodeTextColor());
        zProcessor.draw(r);
      }

      // We have to increment the horizontal placement of the bar.
      barRect.setLocation(barRect.x + barWidth + pad, barRect.y);
    }

    // Ok, so here we need to draw our x and y axis.
    zProcessor.setPaint(mTreeDisplaySettings.getInteriorNodeTextColor());

    // The y axis runs from the x-axis level up to the top of the graph area.
    zProcessor.draw(new Line2D.Double(
            graphRectangle.x,
            graphRectangle.y + graphRectangle.height + getBottomMargin(),
            graphRectangle.x,
            graphRectangle.y));

    zProcessor.draw(new Line2D.Double(
            graphRectangle.x,
            graphRectangle.y + graphRectangle.height + getBottomMargin(),
            graphRectangle.x + graphRectangle.width,
            graphRectangle.y + graphRectangle.height + getBottomMargin()));

    zProcessor.setPaint(swapColor);
  }
}
