package com.qualara.modelviewer.common.chartutil;

//---------------------------------------------------------------------------------
//
//class: TickLabelSettings
//
//description:
//  TickLabelSettings records several settings to convey the format of tick labels along 
//  the x and y axes.
//---------------------------------------------------------------------------------
public class TickLabelSettings extends TextSettings
{
  // Default value for text precision
  public static final int DEFAULT_PRECISION = 2;

  // Number of units between major ticks
  private int mMajorInterval;

  // Number of units between minor ticks
  private int mMinorInterval;

  // Precision (digits to right of decimal point) of numbers
  private int mPrecision;

  // Value to insert before each number
  private String mPrefix;

  // Value to insert after each number
  private String mPostfix;
  
  /**
   * Constructor with minor and major interval set to default values.
   */
  public TickLabelSettings()
  {
    super();
    // The defaults put one minor interval halfway through each major interval (5 of 10).
    mMajorInterval = 10;
    mMinorInterval = 5;
    mPrecision = DEFAULT_PRECISION;
    // Null prefix and postfix mean that no text has been set; the setters accept null as well.
    mPrefix = null;
    mPostfix = null;
  }

  /**
   * Get interval for showing major ticks.
   * 
   * @return major tick interval
   */
  public int getMajorInterval()
  {
    return mMajorInterval;
  }

  /**
   * Set interval for showing major ticks.
   */
  public void setMajorInterval(int interval)
  {
    // Zero and negative values are ignored, so both intervals always stay at least 1 and are safe
    // to divide by.
    if (interval > 0) mMajorInterval = interval;
  }

  /**
   * Get interval for showing minor ticks.
   * 
   * @return minor tick interval
   */
  public int getMinorInterval()
  {
    return mMinorInterval;
  }

  /**
   * Set interval for showing minor ticks.
   */
  public void setMinorInterval(int interval)
  {
    // Same rule as the major interval: only positive values are stored.
    if (interval > 0) mMinorInterval = interval;
  }

  /**
   * Get the precision (number of digits to the right of the decimal point) of the
   * numbers to be shown.
   * 
   * @return the precision
   */
  public int getPrecision()
  {
    return mPrecision;
  }

  /**
   * Set the precision (number of digits to the right of the decimal point) of the
   * numbers to be shown.
   */
  public void setPrecision(int precision)
  {
    // Zero is allowed for whole numbers; a negative precision is ignored and the old value is
    // kept.
    if (precision >= 0) mPrecision = precision;
  }

  /**
   * Get the string that should be inserted after the number.
   * 
   * @return the string
   */
  public String getPostfix()
  {
    return mPostfix;
  }

  /**
   * Set the string that should be inserted after the number.
   */
  public void setPostfix(String fix)
  {
    mPostfix = fix;
  }
  
  /**
   * Get the string that should be inserted before the number.
   * 
   * @return the string
   */
  public String getPrefix()
  {
    return mPrefix;
  }

  /**
   * Set the string that should be inserted before the number.
   */
  public void setPrefix(String fix)
  {
    mPrefix = fix;
  }

} // end of TickLabelSettings class
