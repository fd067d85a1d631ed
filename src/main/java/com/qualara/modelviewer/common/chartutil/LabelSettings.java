package com.qualara.modelviewer.common.chartutil;

//---------------------------------------------------------------------------------
//
//class: LabelSettings
//
//description:
//  LabelSettings records several settings to convey the format of labels for
//  objects such a chart title and chart axis labels.
//---------------------------------------------------------------------------------
public class LabelSettings extends TextSettings
{
  // Text of label such as axis label and subtitle
  private String mLabel;

  /**
   * Constructor with no value set.
   */
  public LabelSettings()
  {
    super();
    // A null label means no text has been set, so callers of getLabel must handle null.
    mLabel = null;
  }

  /**
   * Constructor with label text set to specified value.
   * 
   * @param label the label text
   */
  public LabelSettings(String label)
  {
    super();
    mLabel = label;
  }

  /**
   * Get the text of the label for a chart object such as subtitle and chart axis label.
   * 
   * @return the label text
   */
  public String getLabel()
  {
    return mLabel;
  }

  /**
   * Set the text of the label for a chart object such as subtitle and chart axis label.
   */
  public void setLabel(String label)
  {
    // Unlike the other setters, null is accepted here and clears the label.
    mLabel = label;
  }
} // end of LabelSettings class
