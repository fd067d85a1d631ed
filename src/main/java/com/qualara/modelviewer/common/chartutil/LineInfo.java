package com.qualara.modelviewer.common.chartutil;

import java.awt.geom.Point2D;

//---------------------------------------------------------------------------------
//
//class: LineInfo
//
//description:
//  LineInfo stores the points of a line and the settings used to draw it.
//
//---------------------------------------------------------------------------------
public class LineInfo
{
  // All the values that identify the line to be plotted.
  private Point2D.Double[] mValues = null;

  // Drawing information associated with values stored in this structure
  private DrawSettings mSettings = null;

  /**
   * Constructor with no values and default draw settings.
   */
  public LineInfo()
  {
    mValues = null;
    // Values stay null until setValues is called with a non-null array.
    mSettings = new DrawSettings();
  }

  /**
   * Constructor with values and draw settings set to the specified ones.
   * 
   * @param values list of values
   * @param settings instance of DrawSettings
   */
  public LineInfo(Point2D.Double[] values, DrawSettings settings)
  {
    mValues = values;
    // Both arguments are stored as given, even when null, unlike the setters, which ignore null.
    mSettings = settings;
  }
  
  /**
   * Get the settings associated with this line.
   * 
   * @return an instance of DrawSettings
   */
  public DrawSettings getSettings()
  {
    return mSettings;
  }
  
  /**
   * Set the settings associated with this line.
   */
  public void setSettings(DrawSettings settings)
  {
    // A null argument is ignored, so these settings can only become null through the constructor.
    if (settings != null) mSettings = settings;
  }
  
  /**
   * Get the list value used to draw this line.
   * 
   * @return the list of points
   */
  public Point2D.Double[] getValues()
  {
    return mValues;
  }
  
  /**
   * Set the list of value used to draw this line.
   */
  public void setValues(Point2D.Double[] values)
  {
    // The array is stored by reference, so later changes the caller makes to it appear at the next
    // redraw.
    if (values != null) mValues = values;
  }
  
} // end of LineInfo class
