package com.qualara.modelviewer.common.chartutil;

import com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings;

import java.awt.Color;
import java.awt.Font;

//---------------------------------------------------------------------------------
//
//class: TextSettings
//
//description:
//  TextSettings records several parameters that will impact the way the text is
//  rendered.
//---------------------------------------------------------------------------------
public class TextSettings
{
  // Alignment of elements such as axis and title
  private byte mAlignment;

  // Font type of elements such as axis and title
  private Font mFont;

  // Color of elements such as axis and title
  private Color mColor;

  // Rotational angle in degrees
  private double mRotationAngle;

  /**
   * Constructor with alignment, font and color set to default values.
   */
  public TextSettings()
  {
    // The other setters guard against null, so the font and color set here are never replaced by
    // null.
    mAlignment = IChartDisplaySettings.TV_ALIGN_CENTER;
    // A font name that is not installed is replaced by a default AWT font of the same style and
    // size.
    mFont = new Font("Lucida Sans Bold", Font.PLAIN, 10);
    mColor = Color.black;
    mRotationAngle = 0.0;
  }

  /**
   * Get the alignment of text like title and axis labels.
   * 
   * @return the alignment value
   */
  public byte getAlignment()
  {
    return mAlignment;
  }

  /**
   * Set the alignment of text like title and axis labels; only the values 0 to 4
   * are accepted.
   */
  public void setAlignment(byte alignment)
  {
    // Any other value is ignored silently and the previous alignment is kept.
    if (alignment == IChartDisplaySettings.TV_ALIGN_CENTER || alignment == IChartDisplaySettings.TV_ALIGN_LEFT
        || alignment == IChartDisplaySettings.TV_ALIGN_RIGHT || alignment == IChartDisplaySettings.TV_ALIGN_TOP
        || alignment == IChartDisplaySettings.TV_ALIGN_BOTTOM)
    {
      mAlignment = alignment;
    }
  }

  /**
   * Get the font of text like title string and axis labels.
   * 
   * @return Font
   */
  public Font getFont()
  {
    return mFont;
  }

  /**
   * Set the font of text like title string and axis labels.
   */
  public void setFont(Font font)
  {
    // If the font family is not null
    if (font != null)
    {
      // A null font is ignored, so getFont never returns null.
      mFont = font;
    }
  }

  /**
   * Get the color of text.
   * 
   * @return Color
   */
  public Color getColor()
  {
    return mColor;
  }

  /**
   * Set the color of text.
   */
  public void setColor(Color color)
  {
    // If the color is not null
    if (color != null)
    {
      // A null color is ignored, so getColor never returns null.
      mColor = color;
    }
  }  
  
  /**
   * Get the rotation angle of text in degrees.
   * 
   * @return the rotation angle
   */
  public double getRotationAngle()
  {
    return mRotationAngle;
  }

  /**
   * Set the rotation angle of text in degrees.
   */
  public void setRotationAngle(double rotationAngle)
  {
    // The angle is not normalized; 450 or -90 is stored as given.
    mRotationAngle = rotationAngle;
  }

} // end of TextSettings class
