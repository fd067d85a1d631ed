package com.qualara.modelviewer.common.chartutil;

//---------------------------------------------------------------------------------
//
//description:
//  Positions and sizes of the chart elements such as axes, title and labels.
//
//---------------------------------------------------------------------------------
class ElementPosition
{
  // Default constructor
  ElementPosition ()
  {
    // Every text unit exists from construction, but its mRefPoint and mBounds stay null until they
    // are assigned.
    mTitle = new TransformUnit ();
    mSubtitle = new TransformUnit ();
    mXLabel = new TransformUnit ();
    mYLabel = new TransformUnit ();
    mXTickLabel = new TransformUnit ();
    mYTickLabel = new TransformUnit ();    
  }
  
  // All information about title
  TransformUnit mTitle;

  // All information about the subtitle
  TransformUnit mSubtitle;

  // Bounds of the x-axis
  ChartLine2D mXAxis = null;
  
  // Bounds of the y-axis
  ChartLine2D mYAxis = null;

  // Length along the x-axis that is reserved and not used for plotting
  double mXUnplottableLength = 0.0f;
  
  // Length along the y-axis that is reserved and not used for plotting
  double mYUnplottableLength = 0.0f;

  // Actual size the plot could be on the x-direction
  public double getXPlotLen ()
  {
    // The result is negative if the reserved length is larger than the axis, for example 100 - 120
    // = -20.
    return getXLen() - mXUnplottableLength;
  }
  
  // Actual size the plot could be on the y-direction
  public double getYPlotLen ()
  {
    return getYLen() - mYUnplottableLength;
  }

  // The size of the x-axis
  public double getXLen()
  {
    // mXAxis starts as null, so this throws a NullPointerException if it is called before the axes
    // are assigned.
    return BaseChartRenderer.getDifference (mXAxis.getX2(), mXAxis.getX1());
  }

  // The size of the y-axis
  public double getYLen()
  {
    // mYAxis has the same precondition as mXAxis above; only the y ends of the y-axis are used.
    return BaseChartRenderer.getDifference (mYAxis.getY2(), mYAxis.getY1());
  }

  // Distance between two adjacent ticks on the x and y axes respectively
  double mXTickSeparator = 0.0f;
  double mYTickSeparator = 0.0f;

  // Amout of plottable space to use when plotting (e.g., if set to 80, then
  // only 80% of the plot length will be plotted, the reset is left unused)
  double mXTickFactor = 0.0f;
  double mYTickFactor = 0.0f;

  // Number of possible ticks on the x and y axis possible:  maximum plottable length
  // over tick's length.  In other words if tick length is 50, then for every 50 units
  // of pixel span we could plot a new tick.
  double mXUnit = 0.0f;
  double mYUnit = 0.0f;

  // All information about the label of x-axis
  TransformUnit mXLabel;

  // All information about the label of y-axis
  TransformUnit mYLabel;

  // All information about tick labels of x-axis
  TransformUnit mXTickLabel;

  // All information about tick labels of y-axis
  TransformUnit mYTickLabel;
} // end of ElementPosition class
