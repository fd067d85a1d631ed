package com.qualara.modelviewer.common.chartutil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;

//---------------------------------------------------------------------------------
//
//class: DrawSettings
//
//description:
//  DrawSettings records parameters used to draw lines and other graphics.
//
//---------------------------------------------------------------------------------
public class DrawSettings
{
  // Color or pattern used to draw a line or other graphics
  private Paint mPaint = Color.black;
  
  // Line style used to draw a line or other graphics;  default style is line width 1
  // and the rest default values specified in BasicStroke
  private BasicStroke mStroke = new BasicStroke();

  /**
   * Get the paint used to draw graphic elements.
   * 
   * @return the Paint
   */
  public Paint getPaint ()
  {
    return mPaint;
  }

  /**
   * Set the paint used to draw graphic elements.
   */
  public void setPaint (Paint paint)
  {
    // If the paint pattern is not null
    if (paint != null)
    {
      // A null paint is ignored, so getPaint never returns null and callers can pass it straight
      // to the graphics.
      mPaint = paint;
    }
  }

  /**
   * Get the style used to draw a line or borders of a polygon.
   * 
   * @return Stroke
   */
  public BasicStroke getBasicStroke ()
  {
    // The stored instance is returned, not a copy; BasicStroke has no setters, so sharing it
    // cannot change this setting.
    return mStroke;
  }

  /**
   * Set the style used to draw a line or borders of a polygon.
   * 
   * @param stroke the BasicStroke object
   */
  public void setStroke (BasicStroke stroke)
  {      
    // If the stroke is not null
    if (stroke != null)
    {
      // A null stroke is ignored, so the stroke is never null when it is applied to the graphics.
      mStroke = stroke;
    }
  }
} // end of DrawSettings class
