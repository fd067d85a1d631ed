package com.qualara.modelviewer.common.chartutil;

import java.awt.geom.Line2D;

//---------------------------------------------------------------------------------
//
//class: ChartLine2D
//
//description:
//  ChartLine2D augments Line2D so it supports easy retrieval of the smaller and
//  larger x and y values.
//
//---------------------------------------------------------------------------------
class ChartLine2D extends Line2D.Double
{
  // Constructor
  ChartLine2D (double x1, double y1, double x2, double y2)
  {
    super (x1, y1, x2, y2);
  }

  // Return the smaller x value
  public double getSmallX ()
  {
    // When x1 equals x2 either value is correct; ties return x1, and the same holds for every
    // getter here.
    if (x1 > x2) return x2; 
    else return x1;
  }

  // Return the larger x value
  public double getBigX ()
  {
    if (x1 < x2) return x2;
    else return x1;
  }

  // Return the smaller y value
  public double getSmallY ()
  {
    // Screen y grows downward, so the smaller y is the upper end of the line on screen.
    if (y1 > y2) return y2;
    else return y1;
  }

  // Return the larger y value
  public double getBigY ()
  {
    if (y1 < y2) return y2;
    else return y1;
  }
} // end of ChartLine2D class
