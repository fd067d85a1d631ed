package com.qualara.modelviewer.common.chartutil;

import com.qualara.modelviewer.common.chartutil.chartsettings.ChartDisplaySettings;
import com.qualara.vis.processors.Graphics2DProcessor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.Locale;

//---------------------------------------------------------------------------------
//
//class: LineChartRenderer
//
//description:
//  This class is created specifically to create a line chart.
//
//---------------------------------------------------------------------------------

public class LineChartRenderer extends BaseChartRenderer
{
  // Line information associated with a line chart
  LineInfo[] mLines = null;

  /**
   * Constructor.
   * 
   * @param locale the Locale used for formatting values
   */
  public LineChartRenderer(Locale locale)
  {
    super(locale);
  }

  // Draw all graphics onto the canvas; nothing is drawn if any argument is null.
  public void redraw(Graphics2DProcessor currentGraphics, 
                     ChartDisplaySettings displaySettings, LineInfo[] lines)
  {
    // If any argument is null, the fields from the previous call are left as they were.
    if (currentGraphics != null && displaySettings != null && lines != null)
    {
      // These fields must be assigned before computePosition, because every compute step reads
      // them.
      mCurrentGraphics = currentGraphics;
      mDisplaySettings = displaySettings;
      mLines = lines;
  
      // Compute all the necessary element positions
      computePosition();
  
      redraw();
    }
  }

  // Indicate the exact position of a title, its table bounds and also the
  // drawing area excluding where axes and their labels are to be drawn.
  private void computePosition()
  {
    // Compute the top border of the drawing area above which is where the
    // chart's title is to be placed.
    computeTitlePosition();

    // Compute where the subtitle should be placed below the title.
    computeSubtitlePosition();

    // Compute information of the x-label size
    computeXLabelSize();

    // Compute information of the y-label size
    computeYLabelSize();

    // Compute the max and min values of the data to be plotted
    computeMaxMinPlotValues();

    // Compute information of the tick label size along the x-axis
    computeXTickLabelSize();

    // Compute information of the tick label size along the y-axis
    computeYTickLabelSize();

    // Compute both the x and y axes
    computeAxesPosition();

    // Compute where the x axis label should be placed.
    computeXLabelPosition();

    // Compute where the y axis label should be placed.
    computeYLabelPosition();

    // Compute the x factor for tick placement
    computeXTickFactor();

    // Compute the y factor for tick placement
    computeYTickFactor();
  }

  // Draw all the elements onto the chart
  private void redraw()
  {
    // Color and transform are saved so that the zoom scale does not build up across redraws. The
    // zoom factor is a percentage, so 150 scales by 1.5. The stroke is not saved and is reset to
    // width 1 afterwards.
    Color orgColor = mCurrentGraphics.getColor();
    AffineTransform orgTransform = mCurrentGraphics.getGraphics().getTransform();
    // Scale the chart in both direction by applying transform matrix 
    mCurrentGraphics.getGraphics().scale (0.01 * mDisplaySettings.getZoomFactor(), 
                                          0.01 * mDisplaySettings.getZoomFactor());

    // Draw the boundary of the chart
    drawBoundary();

    // Draw the title
    drawTitle();

    // Draw the subtitle
    drawSubtitle();

    // Draw both the x and y axes
    drawAxes();

    // Draw both the labels of the x and y axes
    drawAxesLabels();

    // Draw tick labels for the x-axis
    drawXTickLabels();

    // Draw tick labels for the y-axis
    drawYTickLabels();

    // Plot the values for each line
    plotValues();

    // Restore the color
    mCurrentGraphics.setPaint(orgColor);
    // Restore the transformation state of the Graphics2D object
    mCurrentGraphics.getGraphics().setTransform (orgTransform);
    // Restore the stroke
    mCurrentGraphics.setStroke(new BasicStroke (1.0f));
  }

  // Plot a list of values (X and Y pairs) stored in a contiguous array 
  private void plotValues()
  {   
    // Get the lengths of the axes parallel to the x and y axes
    final double xdiff = mPosition.getXPlotLen();
    final double ydiff = mPosition.getYPlotLen();

    // Difference between maximum and minimum x and y space of data
    final double xRangeMaxMin = getMaxXPlotValue() - getMinXPlotValue();
    // A zero range is handled below by placing points at the middle of the axis, which avoids
    // dividing by zero.
    final double yRangeMaxMin = getMaxYPlotValue() - getMinYPlotValue();

    // Draw all the line values
    final int length = mLines.length;

    // Every line must have non-null values and settings; the default LineInfo constructor leaves
    // values null, which would throw here.
    for (int i = 0; i < length; i++)
    {
      // Set the style of the line about to be drawn
      mCurrentGraphics.setStroke(mLines[i].getSettings().getBasicStroke());
      
      // Set the color or pattern of the line about to be drawn
      mCurrentGraphics.setPaint(mLines[i].getSettings().getPaint());
        
      // Get the list of values associated with the next line to be drawn
      Point2D.Double values[] = mLines[i].getValues();

      // Create an initial value for the beginning of the line
      Point2D.Double startPoint = new Point2D.Double (mPosition.mXAxis.getSmallX(), 
                                                      mPosition.mXAxis.getSmallY());
      
      // Plot all the values associated with current line
      final int valueLength = values.length;

      // For the first point the start is set to the point itself, so the first drawLine is a
      // single dot, and a one-point line draws only that dot. The int casts truncate toward zero.
      for (int n = 0; n < valueLength; n++)
      {
        // The difference between the current data values and the rounded minimum value
        final double xValCurrent = values[n].x - getMinXPlotValue();
        // Mapping example: with an x range of -10..130 (140 wide) and xdiff 280, x = 60 gives 70 *
        // 280 / 140 = 140 pixels right of the axis start. Y is subtracted from the bottom of the
        // y-axis because screen y grows downward.
        final double yValCurrent = values[n].y - getMinYPlotValue();

        // Size difference between point and the x origin value along the x-axis
        final double factor1 = xRangeMaxMin == 0 ? xdiff/2 : xValCurrent*xdiff/xRangeMaxMin;
        // Size difference between point and the y origin value along the y-axis
        double       factor2 = yRangeMaxMin == 0 ? ydiff/2 : yValCurrent*ydiff/yRangeMaxMin;

        // X value of the current vertex along the x axis
        double newPosX = mPosition.mXAxis.getSmallX() + factor1;
        // Y value of the current vertex along the y axis
        double newPosY = mPosition.mYAxis.getBigY()   - factor2;

        // Initialize the start point if this is the first value
        if (n == 0)
        {
          startPoint.x = newPosX;
          startPoint.y = newPosY;
        }

        // Draw the line segment using current start and end point
        mCurrentGraphics.getGraphics().drawLine((int) startPoint.x, 
                                                (int) startPoint.y, 
                                                (int) newPosX, (int) newPosY);

        // Output the values of the plot point if we are in debug mode
        if (mDebugMode == true)
        {
          // Get values of current x and y value plotted
          String valueString = new String("(" + String.valueOf(values[n].x) + ", "
                                          + String.valueOf(values[n].y) + ")");

          // Draw desired strings
          mCurrentGraphics.drawString (valueString, (int) newPosX, (int) newPosY);
        }
        
        // The current end point will become the next start point
        startPoint.x = newPosX;
        startPoint.y = newPosY;
      } 
    }
  }

  // This function will compute the maximum and minimum x and y values by looping through
  // all arrays holding the x and y values pair.
  private void computeMaxMinPlotValues()
  {
    // Assign initial maximum and minimum values
    double maxValueX = -Double.MAX_VALUE;
    // If every line is empty these starting values are never replaced.
    double minValueX = Double.MAX_VALUE;
    double maxValueY = -Double.MAX_VALUE;
    double minValueY = Double.MAX_VALUE;

    // Loop through all arrays to find the maximum and minimum values
    final int length = mLines.length;
    
    for (int i = 0; i < length; i++)
    {
      Point2D.Double values[] = mLines[i].getValues();
      
      // The seed uses values[i], which is values[0] here because i is 0. If the first line is
      // empty, no seed is taken and the starting values stay in place until a point replaces them.
      if (i == 0 && values.length > 0)
      {
        // Start both the maximum and minimum values at the first value of the
        // first line
        maxValueX = minValueX = values[i].getX();
        maxValueY = minValueY = values[i].getY();
      }
    
      // Loop through all values that make up the current line to find their maximum
      // and minimum values
      final int valueLength = values.length;
      
      for (int n = 0; n < valueLength; n++)
      {
        // Get current x and y value
        double currentX = values[n].getX();

        // See if the current max or min value for x needs to be updated
        if (maxValueX < currentX) maxValueX = currentX;
        if (minValueX > currentX) minValueX = currentX;

        double currentY = values[n].getY();

        // See if the current max or min value for y needs to be updated
        if (maxValueY < currentY) maxValueY = currentY;
        if (minValueY > currentY) minValueY = currentY;
      }
    }  

    // We will use these values later if the value is assigned
    Double ominXValue = getMinXPlotValue();
    // A null bound means none has been assigned. An assigned bound is kept only if it still
    // encloses the data.
    Double omaxXValue = getMaxXPlotValue();
    Double ominYValue = getMinYPlotValue();
    Double omaxYValue = getMaxYPlotValue();

    // The following step is to ensure the plot values will not actually hit the boundary.
    final int PAD_VALUE = 12;
    // Add one twelfth (1/12) of the original range on each end of the range
    double padValueX = (maxValueX - minValueX)/PAD_VALUE;
    // Example: y data from 0 to 120 gives a pad of 10, so the default y range becomes -10 to 130.
    double padValueY = (maxValueY - minValueY)/PAD_VALUE;

    // Default values are applied when the value has not been assigned or does not
    // cover the data
    if (ominXValue == null || ominXValue > minValueX)
    {
      // Each bound is checked on its own, so an assigned minimum can be kept while the maximum is
      // replaced.
      setMinXPlotValue(new Double (minValueX - padValueX));
    }
    
    if (omaxXValue == null || omaxXValue < maxValueX) 
    {
      setMaxXPlotValue(new Double (maxValueX + padValueX));
    }

    if (ominYValue == null || ominYValue > minValueY)
    {
      setMinYPlotValue(new Double (minValueY - padValueY));
    }
    
    if (omaxYValue == null || omaxYValue < maxValueY) 
    {
      setMaxYPlotValue(new Double (maxValueY + padValueY));
    }

    // We may have to force the axes to bound below our defined minimum;
    // for instance, if they are all set to zero, this happens.
    if( getDifference(getMaxYPlotValue(), getMinYPlotValue()) < Math.pow(10, -12))
    {
      // Example: all y values equal to 4 give a range of 2 to 6. Values of -4 give -6 to -2, with
      // min and max swapped so min stays below max. A value of 0 keeps both bounds at 0, and
      // plotValues then centers the points.
      double val = getMaxYPlotValue(); 
      double min = 0.5*val;
      double max = 1.5*val;
      
      // Positive and negative cases
      setMinYPlotValue(new Double (val > 0 ? min : max));
      // The x range gets no widening step; a zero x range is centered in plotValues instead.
      setMaxYPlotValue(new Double (val > 0 ? max : min));
    }
  }

} // end of LineChartRenderer class
