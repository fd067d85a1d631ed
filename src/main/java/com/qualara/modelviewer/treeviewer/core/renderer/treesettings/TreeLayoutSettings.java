package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;

/**
 * Class TreeLayoutSettings defines the layout settings of the tree.
 * Some of these settings will only apply to certain tree-layout algorithms.
 *
 */

public class TreeLayoutSettings
{
  /**
   * Default top margin
   */
  public final int DEFAULT_MARGIN_TOP = 0;

  /**
   * Default bottom margin
   */
  public final int DEFAULT_MARGIN_BOTTOM = 0;

  /**
   * Default left margin
   */
  public final int DEFAULT_MARGIN_LEFT = 0;

  /**
   * Default right margin
   */
  public final int DEFAULT_MARGIN_RIGHT = 0;

  /**
   * Default node separation
   */
  public final int DEFAULT_NODE_SEPARATION = 10;

  /**
   * Default element separation
   */
  public final int DEFAULT_ELEMENT_SEPARATION = 5;

  /**
   * Constructor
   * Sets the default value settings
   */
  public TreeLayoutSettings() {
  }

  /**
   * Sets the top margin of the tree.
   *
   * @param pTopMargin  The top margin of the tree
   * @exception com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException
   *                      If pTopMargin is negative
   */
  public void setTopMargin(float pTopMargin)
  {
    // Margins and separations start from the DEFAULT_ values through field initializers. Those
    // constants are per-instance finals, not static, so they can only be read through an object.
    // Only negative values throw and zero is allowed. Since NaN < 0 is false, a NaN is stored as
    // given. The check runs before the assignment, so a rejected value keeps the previous margin.
    if (pTopMargin < 0)
    {
      throw new TVInvalidInputException("setTopMargin()", null);
    }

    mTopMargin = pTopMargin;
  }

  /**
   * Returns the top margin of the tree.
   *
   * @return float
   */
  public float getTopMargin()
  {
    return mTopMargin;
  }

  /**
   * Sets the bottom margin of the tree.
   *
   * @param pBottomMargin  The bottom margin of the tree
   * @exception com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException
   *                      If pBottomMargin is negative
   */
  public void setBottomMargin(float pBottomMargin)
  {
    // Uses the same rule as setTopMargin: zero is allowed, and a negative value is refused before
    // the field changes.
    if (pBottomMargin < 0)
    {
      throw new TVInvalidInputException("setBottomMargin()", null);
    }

    mBottomMargin = pBottomMargin;
  }

  /**
   * Returns the bottom margin of the tree.
   * @return float
   */
  public float getBottomMargin()
  {
    return mBottomMargin;
  }

  /**
   * Sets the left margin of the tree.
   * @param pLeftMargin  The left margin of the tree
   * @exception com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException
   *                      If pLeftMargin is negative
   */
  public void setLeftMargin(float pLeftMargin)
  {
    if (pLeftMargin < 0)
    {
      throw new TVInvalidInputException("setLeftMargin()", null);
    }

    mLeftMargin = pLeftMargin;
  }

  /**
   * Returns the left margin of the tree.
   * @return float
   */
  public float getLeftMargin()
  {
    return mLeftMargin;
  }

  /**
   * Sets the value of the right margin of the tree.
   * @param pRightMargin The right margin of the tree
   * @exception com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException
   *                      If pRightMargin is negative
   */
  public void setRightMargin(float pRightMargin)
  {
    if (pRightMargin < 0)
    {
      throw new TVInvalidInputException("setRightMargin()", null);
    }

    mRightMargin = pRightMargin;
  }

  /**
   * Returns the value of the right margin of the tree.
   * @return float
   */
  public float getRightMargin()
  {
    return mRightMargin;
  }

  /**
   * Sets the value of the minimum node separation.
   * @param pMinNodeSeperation The value of the minimum node separation
   * @exception com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException
   *                      If pMinNodeSeperation is negative
   */
  public void setMinNodeSeperation(float pMinNodeSeperation)
  {
    // Node separation is a float defaulting to 10, whereas the element distance below is an int
    // defaulting to 5. Both are validated the same way but kept in different types.
    if (pMinNodeSeperation < 0)
    {
      throw new TVInvalidInputException("setMinNodeSeperation()", null);
    }

    mMinNodeSeperation = pMinNodeSeperation;
  }

  /**
   * Returns the value of the minimum node separation.
   * @return float
   */
  public float getMinNodeSeperation()
  {
    return mMinNodeSeperation;
  }

  /**
   * Sets the value of the minimum distance between tree elements.
   * @param pMinTreeElementDistance The value of the minimum distance between tree elements
   * @exception com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException
   *                      If pMinTreeElementDistance is negative
   */
  public void setMinTreeElementDistance(int pMinTreeElementDistance)
  {
    // Because this value is an int it has no NaN case, and only negatives are refused.
    if (pMinTreeElementDistance < 0)
    {
      throw new TVInvalidInputException("setMinTreeElementDistance()", null);
    }

    mMinTreeElementDistance = pMinTreeElementDistance;
  }

  /**
   * Returns the value of the minimum distance between tree elements.
   * @return int
   */
  public int getMinTreeElementDistance()
  {
    return mMinTreeElementDistance;
  }

  /**
   * The top margin of the tree.
   */
  private float mTopMargin = DEFAULT_MARGIN_TOP;

  /**
   * The bottom margin of the tree.
   */
  private float mBottomMargin = DEFAULT_MARGIN_BOTTOM;

  /**
   * The left margin of the tree.
   */
  private float mLeftMargin = DEFAULT_MARGIN_LEFT;

  /**
   * The right margin of the tree.
   */
  private float mRightMargin = DEFAULT_MARGIN_RIGHT;

  /**
   * The minimum node separation.
   */
  private float mMinNodeSeperation = DEFAULT_NODE_SEPARATION;

  /**
   * The minimum distance between tree elements.
   */
  private int mMinTreeElementDistance = DEFAULT_ELEMENT_SEPARATION;

}
