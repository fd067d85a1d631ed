/*
 * Defines the base for renderers that draw a graph inside a tree node. The constructor passes the
 * model and settings up to the node-element base and keeps a required coordinate map, and
 * subclasses report a size and redraw a node at a point through a graphics processor.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.vis.processors.GraphicsProcessor;

import java.awt.Dimension;
import java.awt.Point;

/**
 * This class provides a definition for classes that draw graphs into the nodes
 * of a tree.
 *
 */
public abstract class AGraphRenderer extends ANodeElementRenderer {
  /**
   * Minimum pixel width per bar; the bar renderer in this package multiplies it by the category
   * count, so 3 categories give 45 plus the left and right margins.
   */
  protected final int MIN_BAR_WIDTH = 15;
  protected final int MIN_BAR_HEIGHT = 35;
  
  protected CoordinateMap mCoordinateMap;

  /**
   * Constructor
   */
  public AGraphRenderer(ITreeModel treeModel, TreeDisplaySettings displaySettings, CoordinateMap coordinateMap) {
    super(treeModel, displaySettings);
    // The base only asserts on the model and settings, but a null map is rejected here whether or
    // not assertions are enabled.
    if (coordinateMap == null) {
      throw new TreeRendererException("AGraphRenderer()", null);
    }
    mCoordinateMap = coordinateMap;
  }

  public abstract Dimension getSize();

  public abstract void redraw(ITreeNode zNode, Point zPoint,
                              GraphicsProcessor zProcessor);
}
