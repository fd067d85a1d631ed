package com.qualara.modelviewer.treeviewer.core.renderer.tree;

/**
 * Layout measurements shared by table renderers. The fields are public and mutable.
 */
public abstract class ATableInfo {
  /* The width of the margins */
  public float mMarginWidth;

  /* the height of a row */
  public float mRowHeight;

  public String toString() {
    StringBuilder sb = new StringBuilder("");
    sb.append("\nMarginwidth: ").append(mMarginWidth);
    sb.append("\nRowHeight: ").append(mRowHeight);
    return sb.toString();
  }
}
