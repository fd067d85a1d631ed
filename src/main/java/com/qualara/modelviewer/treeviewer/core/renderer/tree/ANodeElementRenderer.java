/*
 * Holds the tree model, the display settings and four per-side margins shared by node renderers.
 * Subclasses read the margins through the getters to inset what they draw, and may reset them in
 * their constructors, as the table renderer does by zeroing all four.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.ITreeModel;

/**
 * This class provides a definition for drawing into the nodes of a tree.
 *
 */
public abstract class ANodeElementRenderer {
  /**
   * Default margins are 2 above and below and 3 left and right, and the graph renderer adds them
   * to node pixel coordinates.
   */
  private float mTopMargin = (float)2;
  private float mLeftMargin = (float)3;
  private float mBottomMargin = (float)2;
  private float mRightMargin = (float)3;

  protected ITreeModel mTreeModel;
  protected TreeDisplaySettings mTreeDisplaySettings;

  /**
   * Constructor
   */
  public ANodeElementRenderer(ITreeModel treeModel, TreeDisplaySettings displaySettings) {
    // These checks run only when the JVM has assertions enabled; otherwise the arguments are
    // stored as given.
    assert treeModel != null;
    assert displaySettings != null;
    mTreeModel = treeModel;
    mTreeDisplaySettings = displaySettings;
  }

  //Getters and Setters section.
  public float getTopMargin() {
    return mTopMargin;
  }
  public void setTopMargin(float topMargin) {
    mTopMargin = topMargin;
  }
  public float getLeftMargin() {
    return mLeftMargin;
  }
  public void setLeftMargin(float leftMargin) {
    mLeftMargin = leftMargin;
  }
  public float getBottomMargin() {
    return mBottomMargin;
  }
  public void setBottomMargin(float bottomMargin) {
    mBottomMargin = bottomMargin;
  }
  public float getRightMargin() {
    return mRightMargin;
  }
  public void setRightMargin(float rightMargin) {
    mRightMargin = rightMargin;
  }
}
