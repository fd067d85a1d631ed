package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;
import com.qualara.modelviewer.treeviewer.core.external.ITreeElementDisplaySettings;

import java.awt.Rectangle;

/**
 * Class TreeElementDisplaySettings defines the display information for a tree element.
 * The TreeElementRef in the TreeNode objects points to one of these object.
 *
 */
public class TreeElementDisplaySettings
    implements ITreeElementDisplaySettings
{

  /**
   * Default constructor for TreeElementDisplaySettings
   */
  public TreeElementDisplaySettings() {
    this(0, 0, 0, 0);
  }

  /**
   * Constructor.
   *
   * @param pCenterX    The x coordinate of the center of a tree element
   * @param pCenterY    The y coordinate of the center of a tree element
   * @param pWidth      The width of the tree element
   * @param pHeight     The height of the tree element
   */
  public TreeElementDisplaySettings(int pCenterX,
      int pCenterY,
      int pWidth,
      int pHeight) throws TVInvalidInputException
  {
    // Zero is accepted for all four values and only negatives throw. The checks run in argument
    // order, so the exception names the first bad parameter.
    if (pCenterX < 0)
    {
      throw new TVInvalidInputException("pCenterX", null);
    }

    mCenterX = pCenterX;

    if (pCenterY < 0)
    {
      throw new TVInvalidInputException("pCenterY", null);
    }

    mCenterY = pCenterY;

    if (pWidth < 0)
    {
      throw new TVInvalidInputException("pWidth", null);
    }

    mWidth = pWidth;

    if (pHeight < 0)
    {
      throw new TVInvalidInputException("pHeight", null);
    }

    mHeight = pHeight;
  }

  /**
   * Returns the x coordinate of the center of the tree element.
   * @return float
   */
  public float getCenterX()
  {
    return mCenterX;
  }

  /**
   * Sets the x coordinate of the tree element.
   * @param pCenterX The x coordinate of the tree element
   */
  public void setCenterX(float pCenterX)
  {
    // Rejects negative values and NaN
    if (!(pCenterX >= 0))
    {
      throw new TVInvalidInputException("setCenterX()", null);
    }

    mCenterX = pCenterX;

  }

  /**
   * Returns the y coordinate of the center of the tree element.
   *
   * @return float
   */
  public float getCenterY()
  {
    return mCenterY;
  }

  /**
   * Sets the y coordinate of the tree element.
   * @param pCenterY The y coordinate of the tree element
   */
  public void setCenterY(float pCenterY)
  {
    // Rejects negative values and NaN
    if (!(pCenterY >= 0))
    {
      throw new TVInvalidInputException("setCenterY()", null);
    }

    mCenterY = pCenterY;
  }

  /**
   * Gets the value of the top y coordinate of the tree element.
   * @return int
   */
  public int getTopY()
  {
    // mHeight / 2 is float division, and the cast truncates toward zero only at the end. Example:
    // center 10 with height 5 gives 10 - 2.5 = 7.5, so the top is 7 and the bottom is 12.
    return (int) (mCenterY - mHeight / 2);
  }

  /**
   * Gets the value of the left x coordinate of the tree element.
   * @return int
   */
  public int getLeftX()
  {
    // Rounds the same way as getTopY: center 10 with width 5 gives left 7 and right 12. A negative
    // result such as -1.5 truncates to -1, not -2.
    return (int) (mCenterX - mWidth / 2);
  }

  /**
   * Gets the value of the right x coordinate of the tree element.
   * @return int
   */
  public int getRightX()
  {
    return (int) (mCenterX + mWidth / 2);
  }

  /**
   * Gets the value of the bottom y coordinate of the tree element.
   * @return int
   */
  public int getBottomY()
  {
    return (int) (mCenterY + mHeight / 2);
  }

  /**
   * Returns the value of the width of the tree element.
   * @return float
   */
  public float getWidth()
  {
    return mWidth;
  }

  /**
   * Sets the value of the width of the tree element.
   * @param pWidth The width of the tree element
   */
  public void setWidth(int pWidth)
  {
    // Width and height are only ever set from int values, while the centers can take fractional
    // floats through their setters.
    if (pWidth < 0)
    {
      throw new TVInvalidInputException("setWidth()", null);
    }

    mWidth = pWidth;
  }

  /**
   * Returns the value of the height of the tree element.
   * @return float
   */
  public float getHeight()
  {
    return mHeight;
  }

  /**
   * Sets the value of the height of the tree element.
   * @param pHeight The height of the tree element
   */
  public void setHeight(int pHeight)
  {
    if (pHeight < 0)
    {
      throw new TVInvalidInputException("setHeight()", null);
    }

    mHeight = pHeight;
  }

  /**
   * Returns the object as a string.
   *
   * @return String
   */
  public String toString()
  {
    // Output begins with a newline and puts each field on its own tab-indented line.
    String lReturn = "";

    lReturn += "\n\tCenterX: " + mCenterX;
    lReturn += "\n\tCenterY: " + mCenterY;
    lReturn += "\n\tWidth: " + mWidth;
    lReturn += "\n\tHeight: " + mHeight;

    return lReturn;
  }

  /**
   * Returns a rectangle that defines the display rectangle for the tree element.
   *
   * @return Rectangle
   */
  public Rectangle getDisplayRectangle()
  {
    int lX = getLeftX();
    int lY = getTopY();
    // The rectangle starts at the truncated left and top edges and uses the full width and height,
    // so its far edge can differ by one from getRightX or getBottomY. Example: center 1 with width
    // 5 gives left -1 and far edge 4, but getRightX returns 3.
    int lWidth = (int) getWidth();
    int lHeight = (int) getHeight();

    return new Rectangle(lX, lY, lWidth, lHeight);
  }

  /**
   * The x coordinate of the center of the tree element.
   */
  private float mCenterX;

  /**
   * The y coordinate of the center of the tree element.
   */
  private float mCenterY;

  /**
   * The width of the tree element.
   */
  private float mWidth;

  /**
   * The height of the tree element.
   */
  private float mHeight;

}
