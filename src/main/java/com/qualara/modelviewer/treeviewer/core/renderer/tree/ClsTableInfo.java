/*
 * Adds column widths for the swatch, category name, percentage digits before and from the decimal
 * point, and N to the base table layout, and appends them to the base text form.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.tree;

public class ClsTableInfo extends ATableInfo {
  public float mSwatchWidth;
  public float mCategoryWidth;
  public float mPercentageBeforeDecimalWidth;
  public float mPercentageFromDecimalWidth;
  public float mNWidth;

  public String toString() {
    // Starting from the base text puts margin width and row height first, each on its own line.
    StringBuilder sb = new StringBuilder(super.toString());
    sb.append("\nSwatchWidth: ").append(mSwatchWidth);
    sb.append("\nCategoryWidth").append(mCategoryWidth);
    sb.append("\nPercentageBeforeDecimalWidth: ").append(mPercentageBeforeDecimalWidth);
    sb.append("\nPercentageFromDecimalWidth: ").append(mPercentageFromDecimalWidth);
    sb.append("\nNWidth: ").append(mNWidth);

    return sb.toString();
  }
}
