package com.qualara.modelviewer.common.chartutil;

import com.qualara.modelviewer.common.chartutil.chartsettings.ChartDisplaySettings;
import com.qualara.modelviewer.common.util.ViewerUtil;
import com.qualara.vis.processors.Graphics2DProcessor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.Locale;

/**
 * Draws one chart from a BarInfo array, with vertical or horizontal bars as the display settings
 * say. The redraw arguments are kept in fields so that the compute and draw steps share them.
 */
public class BarChartRenderer extends BaseChartRenderer {
	BarInfo[] mBars;
	double mBarWidth;
	private double mMaxAllowedTickLabelWidthForHorizonatalBars;

	public BarChartRenderer(Locale locale) {
		super(locale);
	}

	/**
	 * A null argument makes this a no-op. The array is stored by reference, not copied.
	 */
	public void redraw(Graphics2DProcessor currentGraphics, ChartDisplaySettings displaySettings, BarInfo[] barInfo) {
		// Redraws the chart.
		if ((currentGraphics == null) || (displaySettings == null) || (barInfo == null)) {
			return;
		}

		// Store the graphic and draw settings as instance vars.
		mCurrentGraphics = currentGraphics;
		mDisplaySettings = displaySettings;
		mBars = barInfo;

		// Compute all positions before drawing anything.
		computePosition();

		redraw();
	}

	/**
	 * After the base computation, the gap along the bar axis is replaced with a thirtieth of that
	 * axis length, and the bar separator becomes half the gap. Example: an X length of 600 gives a
	 * gap of 20 and a separator of 10. This overwrites the font-height gap stored by
	 * computeMainAxisTickLabelSize.
	 */
	protected void computeAxesPosition() {
		super.computeAxesPosition();

		if (mDisplaySettings.isBarVertical()) {
			// Allow a separation between the tick labels/tick lines and the bars.
			// This is computed as a fraction of the plottable area.
			mPosition.mXUnplottableLength = (int) mPosition.getXLen() / 30;

			// Allow a smaller separation between bars to separate them.
			mElementSeparator = (int) mPosition.mXUnplottableLength / 2;
		} else {
			// Allow a separation between the tick labels/tick lines and the bars.
			// This is computed as a fraction of the plottable area.
			mPosition.mYUnplottableLength = (int) mPosition.getYLen() / 30;

			// Allow a smaller separation between bars to separate them.
			mElementSeparator = (int) mPosition.mYUnplottableLength / 2;
		}
	}

	private void computePosition() {
		computeTitlePosition();
		computeSubtitlePosition();
		computeXLabelSize();
		computeYLabelSize();
		computeMaxMinPlotValues();
		computeMainAxisTickLabelSize();

		if (mDisplaySettings.isBarVertical()) {
			// Compute the tick label sizes before the Axes so we can allow some
			// room for the rendering.
			computeYTickLabelSize();
		} else {
			computeXTickLabelSize();
		}

		// computeAxesPosition must come after the tick label sizes, and computeBarWidth after it.
		// The bar width needs the separator and gap set here.
		computeAxesPosition();

		computeBarWidth();

		computeXLabelPosition();
		computeYLabelPosition();

		if (mDisplaySettings.isBarVertical()) {
			computeYTickFactor();
		} else {
			computeXTickFactor();
		}
	}

	private void computeBarWidth() {
		if (mDisplaySettings.isBarVertical() == true) {
			// excluding space on both side of xAxis (2 * mXUnplottableLength), determine
			// the remaining space for the plotted region.
			double plotLen = mPosition.getXLen() - 2.0 * mPosition.mXUnplottableLength;

			// After dividing the plot list by the total number of bars to be plotted, we
			// still need to reduce the size of the bar because of gaps between bars.
			int totalBars = mBars.length;
			// Example: plotLen 560, 4 bars and separator 10 give (560 - 30) / 4 = 132.5, which the
			// cap below cuts to 112. With an empty array and a positive plotLen the division gives
			// infinity, which the cap also reduces to plotLen / 5.
			mBarWidth = ((plotLen - (totalBars - 1) * mElementSeparator)) / (totalBars);

			// If the mBarwidth is more than a fifth of the whole
			// plotlen, reduce it further.
			if (mBarWidth > (plotLen / 5.0)) {
				mBarWidth = (plotLen / 5.0);
			}

			// If the size of the AxisTickLabel is larger than width of the bar
			// then get its length to be equal to bar width
			if (mPosition.mXTickLabel.mBounds.width > (int) mBarWidth) {
				mPosition.mXTickLabel.mBounds.width = (int) mBarWidth;
			}
		} else {
			// excluding space on both side of yAxis (2 * mYUnplottableLength), determine
			// the remaining space for the plotted region.
			double plotLen = mPosition.getYLen() - 2.0 * mPosition.mYUnplottableLength;

			// After dividing the plot list by the total number of bars to be plotted, we
			// still need to reduce the size of the bar because of gaps between bars.
			int totalBars = mBars.length;
			mBarWidth = ((plotLen - (totalBars - 1) * mElementSeparator)) / (totalBars);

			// If the mBarwidth is more than a fifth of the whole
			// plotlen, reduce it further.
			if (mBarWidth > (plotLen / 5.0)) {
				mBarWidth = (plotLen / 5.0);
			}
		}
	}

	/**
	 * Minimum and maximum are seeded from the first bar, so the initial MIN_VALUE/MAX_VALUE remain
	 * only for an empty array. The range is padded by a twelfth on each side. Example: values
	 * 10..70 give a delta of 5 and a plot range of 5..75. A bound already set is kept when it
	 * covers the data. Equal values give a delta of 0.
	 */
	private void computeMaxMinPlotValues() {
		double maxValue = Double.MIN_VALUE;
		double minValue = Double.MAX_VALUE;
		double theValue = 0.0;

        // Determine max and min values, given values for several bars.
        for (int i = 0; i < mBars.length; i++) {
            theValue = (mBars[i]).getValue();

            if (i == 0) {
                minValue = theValue;
                maxValue = theValue;
            }

            if (maxValue < theValue) {
                maxValue = theValue;
            }

            if (minValue > theValue) {
                minValue = theValue;
            }
        }

		// If values have already been set and cover the data range,
		// then do not recompute.
        final int InvNumberOfDivisions = 12;
        if (mDisplaySettings.isBarVertical()) {
        	Double currentMin = getMinYPlotValue();
        	Double currentMax = getMaxYPlotValue();
            double deltaValue = (maxValue - minValue) / InvNumberOfDivisions;
            
            if (currentMin == null || (currentMin > minValue)) {  // Don't overwrite agreed-on value
                setMinYPlotValue(new Double(minValue - deltaValue));
            }
            if (currentMax == null || (currentMax < maxValue)) {    //Don't overwrite agreed-on value
                setMaxYPlotValue(new Double(maxValue + deltaValue));
            }
        } else {
        	Double currentMin = getMinXPlotValue();
        	Double currentMax = getMaxXPlotValue();
            double deltaValue = (maxValue - minValue) / InvNumberOfDivisions;
            
            if (currentMin == null || (currentMin > minValue)) { // Don't overwrite agreed-on value
                setMinXPlotValue(new Double(minValue - deltaValue));
            }
            if (currentMax == null || (currentMax < maxValue)) { // Don't overwrite agreed-on value
                setMaxXPlotValue(new Double(maxValue + deltaValue));
            }
        }
	}

	/**
	 * The reserved label width is the widest decorated label. For horizontal bars it is capped at
	 * a third of the chart width, which is integer-divided, so a width of 900 gives 300.
	 */
	private void computeMainAxisTickLabelSize() {
		// Compute the largest tick label size along the bar axis to be used to
		// provide plot area for the BarChart.
		Rectangle chartBoundary = mDisplaySettings.getChartBoundary();

		// Find the x-position for the tick label by computing its start value.
		int refX = chartBoundary.x + chartBoundary.width;

		// The y-position for the tick label.
		int refY = chartBoundary.y + chartBoundary.height;

		// The width of the widest bar label.
		int maxLabelWidth = 0;

		// Max allowed width of horizontal ticklabel; for large visual datasets,
		// ticklabels with width exceeed this should be clipped to maxArea.
		mMaxAllowedTickLabelWidthForHorizonatalBars = chartBoundary.width / 3;

		TickLabelSettings labelSettings = null;

		if (mDisplaySettings.isBarVertical()) {
			labelSettings = mDisplaySettings.getXTickLabelSettings();
		} else {
			labelSettings = mDisplaySettings.getYTickLabelSettings();
		}

		Font labelFont = labelSettings.getFont();
		int spw = -1;

		maxLabelWidth = getBigPredictorLabelWidth(labelFont);

		if (mDisplaySettings.isBarVertical()) {
			mPosition.mXTickLabel.mBounds = getBounds(labelSettings, maxLabelWidth,
					new Point(refX, refY));
			// Store the refpoint to make the final stringbounds generations simpler.
			mPosition.mXTickLabel.mRefPoint = new Point(refX, refY);
			// A Seprator for the x-axis on yAxis is required for separarting the
			// XtickLabels.
			mPosition.mXTickSeparator = ViewerUtil.getHeight(labelFont, mFrc);

			// The XUnplottableArea is reserved for x-axis lables and the size os the
			// yAxis ticks.
			mPosition.mXUnplottableLength = ViewerUtil.getHeight(labelFont, mFrc);
		} else {
			// Limit the label width to the maximum allowed for horizontal bars.
			spw = (maxLabelWidth > mMaxAllowedTickLabelWidthForHorizonatalBars ?
					(int) mMaxAllowedTickLabelWidthForHorizonatalBars : maxLabelWidth);
			mPosition.mYTickLabel.mBounds = getBounds(labelSettings, spw, new Point(
					refX, refY));
			// Store the refpoint to make the final stringbounds generations simpler.
			mPosition.mYTickLabel.mRefPoint = new Point(refX, refY);
			// A separator on the yAxis is required for separating the
			// YtickLabels.
			mPosition.mYTickSeparator = ViewerUtil.getHeight(labelFont, mFrc);
			// The YUnplottableArea is reserved for y-axis labels.
			mPosition.mYUnplottableLength = ViewerUtil.getHeight(labelFont, mFrc);
		}
	}
    
	// Helper method used by computeMainAxisTickLabelSize().
	private int getBigPredictorLabelWidth(Font labelFont) {
		String testString = "";
        // Just compare string, testing over the number of bars.
        for (int i = 0; i < mBars.length; i++) {
        	// Labels are decorated the same way as in drawMainAxisTickLabels, so the measured
        	// width matches the drawn text.
        	testString = ViewerUtil.findWiderString(testString, decorateTickLabel((mBars[i].getLabel()),mDisplaySettings.isBarVertical()), labelFont, mFrc);

        }
        return (int) ViewerUtil.stringWidth(labelFont, testString, mFrc);
    }

	private void redraw() {
		// The color and transform are saved and restored, so the zoom scale does not stay on the
		// caller's graphics. The stroke is reset to a 1-pixel BasicStroke, not restored.
		Color currentPaint = mCurrentGraphics.getColor();
		AffineTransform transform = mCurrentGraphics.getGraphics().getTransform();
		mCurrentGraphics.getGraphics().getStroke();

		// The zoom factor is a percentage: 100 gives a scale of 1.0.
		mCurrentGraphics.getGraphics().scale(mDisplaySettings.getZoomFactor() * .01, mDisplaySettings.getZoomFactor() * .01);

		// Render the chart, starting from the outside.
		drawBoundary();
		drawTitle();
		drawSubtitle();

		drawAxes();

		drawAxesLabels();

		// Bars are drawn last, so they paint over anything drawn earlier that overlaps them.
		if (mDisplaySettings.isBarVertical()) {
			drawYTickLabels();
			drawMainAxisTickLabels();
			drawVerticalBars();
		} else {
			drawXTickLabels();
			drawMainAxisTickLabels();
			drawHorizontalBars();
		}

		mCurrentGraphics.setPaint(currentPaint);
		mCurrentGraphics.getGraphics().setTransform(transform);
		mCurrentGraphics.setStroke(new BasicStroke(1.0f));
	}

	private void drawVerticalBars() {
		double plotLen = mPosition.getYPlotLen();

		// determin a leftmost point for drawing requ number of bars.
		int X_Start = (int) mPosition.mXAxis.getSmallX() + mMargin;

		// Compute the maximum value to allow calculation of the height of the bar.
		double maxValue = getMaxYPlotValue();
		double minValue = getMinYPlotValue();
		double value = 0.0;
		int totalBars = mBars.length;

		for (int i = 0; i < totalBars; i++) {
			BarInfo aBar = mBars[i];
			value = aBar.getValue();

			// It is required that the drawing is relative to the origin of the Yaxis
			// That can be calculated accurately from the symbol_start and the symbol
			// base length.
			int newX = X_Start;
			int newW = (int) mBarWidth;
			// Height is the value's share of the plotted range. With range 5..75, plotLen 350 and
			// value 40, (35 * 350) / 70 = 175. When max equals min, every bar gets half the plot
			// length, which avoids dividing by zero.
			int newH = (int) (maxValue == minValue ? plotLen / 2 : ((value - minValue) * plotLen) / (maxValue - minValue));
			// Bars grow upward from the X axis, so the top edge is the axis y minus the height.
			int newY = (int) mPosition.mXAxis.getY1() - newH;

			// Draw an empty rectangle with the appropriate stroke width.
			DrawSettings axisSettings = mDisplaySettings.getXAxisSettings();
			mCurrentGraphics.setPaint(axisSettings.getPaint());
			mCurrentGraphics.setStroke(aBar.getSettings().getBasicStroke());
			mCurrentGraphics.draw(new Rectangle2D.Double(newX, newY, newW, newH));

			// Draw value on top of the bar.  For vertical bars, it sits centered
			// at top of bar (at top 'outside' the bar).
			if (mDebugMode) {
				String labelString = new String("y=" + String.valueOf(value));
				mCurrentGraphics.drawString(labelString, newX + (newW / 2), newY);
			}

			// Now draw the interior by filling an inscribed rectangle.
			mCurrentGraphics.setPaint(aBar.getSettings().getPaint());
			// The fill is inset by one pixel, so the border drawn in axis paint stays visible.
			mCurrentGraphics.fill(new Rectangle2D.Double(newX + 1, newY + 1, newW - 1, newH - 1));

			// Advance the start position past this bar and the separator.
			X_Start = newX + newW + mElementSeparator;
		}
	}

	// Helper method used by redraw().
	private void drawHorizontalBars() {
		double plotLen = mPosition.getXPlotLen();

		// This is the first bar that we should draw, placed at the top of the
		// YAxis. Since we are doing horizontal bars, each subsequent
		// bar will be drawn lower on the yAxis.
		int Y_Start = (int) mPosition.mYAxis.getSmallY() + mMargin;

		// Compute the max x value to allow calculation of the width of the bar.
		double maxValue = getMaxXPlotValue();
		double minValue = getMinXPlotValue();
		double value = 0.0;
		int totalBars = mBars.length;

		for (int i = 0; i < totalBars; i++) {
			BarInfo aBar = mBars[i];
			value = aBar.getValue();

			// It is required that the drawing is relative to the origin of the Yaxis
			// Hence we need to use Yaxis coordinates and not get the coords relative
			// to the chart origin coordinates.
			int newX = (int) mPosition.mYAxis.getX1();
			int newY = Y_Start;

			// newW is relative to the width of the plot area.
			int newW = (int) (maxValue == minValue ? plotLen / 2 : ((value - minValue) * plotLen) / (maxValue - minValue));
			int newH = (int) mBarWidth;

			// Draw an empty rectangle with the appropriate stroke width.
			DrawSettings yAxisSettings = mDisplaySettings.getYAxisSettings();
			mCurrentGraphics.setPaint(yAxisSettings.getPaint());
			mCurrentGraphics.setStroke(aBar.getSettings().getBasicStroke());

			// Draw value at right of the bar in case of horizontal bars.
			if (mDebugMode) {
				String labelString = new String(String.valueOf(newX + newW) + ", Value:" + String.valueOf(value));
				mCurrentGraphics.drawString(labelString, newX + newW, newY + (newH / 2));
			}

			// Draw rectangle border.
			mCurrentGraphics.draw(new Rectangle2D.Double(newX, newY, newW, newH));

			// Now draw the interior by filling an inscribed rectangle.
			mCurrentGraphics.setPaint(aBar.getSettings().getPaint());
			mCurrentGraphics.fill(new Rectangle2D.Double(newX + 1, newY + 1, newW - 1, newH - 1));

			// Advance the start position past this bar and the separator.
			Y_Start = newY + newH + mElementSeparator;
		}
	}

	// Helper method used by redraw().
	private void drawMainAxisTickLabels() {
		// The total number of bars to be drawn.
		int totalLabels = mBars.length;

		TickLabelSettings labelSettings = null;

		// Position of the tick for the current bar.
		double y = 0;
		double x = 0;

		if (mDisplaySettings.isBarVertical()) {
			labelSettings = mDisplaySettings.getXTickLabelSettings();

			// Since these are vertical bars, we have to draw the value at the bottom
			// of the Xaxis ie at mXPosition.xAxis.getSmallY.
			y = mPosition.mXAxis.getSmallY() + mTickLength;

			// The x-coordinate of the center of the first bar.
			x = (int) mPosition.mXAxis.getSmallX() + mMargin + (mBarWidth / 2);
		} else {
			labelSettings = mDisplaySettings.getYTickLabelSettings();

			// Adjust x so that labels are properly right-justified.
			x = (int) (mPosition.mYAxis.getSmallX() - mTickLength - mPosition.mYTickLabel.mBounds.width);

			y = (int) mPosition.mYAxis.getSmallY() + mMargin + (mBarWidth / 2);
		}

		mCurrentGraphics.setFont(labelSettings.getFont());
		Font font = labelSettings.getFont();

		Rectangle boundary = null;
		// Bar label, shortened if it is too long.
		String resizedLabel = null;
		// Upper left corner of the current label.
		int labelX = 0;
		int labelY = 0;
		int offsetX = 0;
		int offsetY = 0;

		for (int i = 0; i < totalLabels; i++) {
			BarInfo aBar = mBars[i];

			// This will be the constant refrencepoint for the ticklabel.
			int refXAxisTickLabel = mPosition.mYTickLabel.mRefPoint.x;
			int refYAxisTickLabel = mPosition.mYTickLabel.mRefPoint.y;
			String label = decorateTickLabel(aBar.getLabel(), mDisplaySettings.isBarVertical());

			// Check for vertical. Then adjust the string if necessary.
			// For a label, remove end chars and insert "...".
			if (mDisplaySettings.isBarVertical()) {
				// Vertical labels are shortened to the bar width, horizontal ones to the width cap
				// from computeMainAxisTickLabelSize.
				resizedLabel = resizeStringToWidth(labelSettings, label, new Point(
						refXAxisTickLabel, refYAxisTickLabel), (int) mBarWidth, true);

				boundary = getBounds(labelSettings, (int) ViewerUtil.stringWidth(
						font, resizedLabel, mFrc), new Point(refXAxisTickLabel,
						refYAxisTickLabel));
				// Now adjust the position according to the alignment.
				if (labelSettings.getAlignment() == ChartDisplaySettings.TV_ALIGN_LEFT) {
					labelX = (int) x - (int) mBarWidth / 2;
				} else if (labelSettings.getAlignment() == ChartDisplaySettings.TV_ALIGN_RIGHT) {
					labelX = (int) x + (int) mBarWidth / 2 - boundary.width;
				} else {
					labelX = (int) x - (boundary.width / 2);
				}
				labelY = (int) y;
			} else {
				// For horizontal charts, we want to shorten the Y axis labels to
				// the width of the allocated drawing space. So we call resize on
				// the labels, using this new width.
				resizedLabel = resizeStringToWidth(labelSettings, label, new Point(
						refXAxisTickLabel, refYAxisTickLabel), (int) mMaxAllowedTickLabelWidthForHorizonatalBars, false);

				// Get the new bounds
				boundary = getBounds(labelSettings, (int) ViewerUtil.stringWidth(
						font, resizedLabel, mFrc), new Point(refXAxisTickLabel,
						refYAxisTickLabel));

				// Right-justify the label unless it is aligned to the left.
				labelX = (int) x + mPosition.mYTickLabel.mBounds.width - boundary.width;
				if (labelSettings.getAlignment() == ChartDisplaySettings.TV_ALIGN_LEFT) {
					labelX = (int) x;
				}
				// Center the label vertically on the bar.
				labelY = (int) y - boundary.height / 2;
			}

			// Now adjust the offset according to the alignment.
			offsetX = boundary.x - labelX;
			offsetY = boundary.y - labelY;

			// Draw the label. Note the point is the upper left hand corner on the
			// label (xTickLabel.refpoint).
			drawString(labelSettings, resizedLabel, new Point(refXAxisTickLabel
					- offsetX, refYAxisTickLabel - offsetY));

			// The following is just to illustrate what is happening during
			// debug for demo purposes.
			if (mDebugMode) {
				if (mDisplaySettings.isBarVertical()) {
					Rectangle2D rect = new Rectangle2D.Double(labelX, labelY,
							mPosition.mXTickLabel.mBounds.width,
							mPosition.mXTickLabel.mBounds.height);
					mCurrentGraphics.draw(rect);
				} else {
					Rectangle2D rect = new Rectangle2D.Double(labelX, labelY,
							mPosition.mYTickLabel.mBounds.width,
							mPosition.mYTickLabel.mBounds.height);
					mCurrentGraphics.draw(rect);
				}
			}

			// Draw ticks on each of the axes -- horizontal bars will be drawn using the
			// YAxis, while vertical bars will be drawn using the XAxis.
			// Note that these major ticks are aligned at the centers of the bars.
			DrawSettings d = null;
			if (mDisplaySettings.isBarVertical()) {
				d = mDisplaySettings.getXAxisSettings();
			} else {
				d = mDisplaySettings.getYAxisSettings();
			}
			// Draw ticks on the respective axis
			mCurrentGraphics.setPaint(d.getPaint());

			if (mDebugMode) {
				mCurrentGraphics.setPaint(java.awt.Color.green);
				if (mDisplaySettings.isBarVertical()) {
					mCurrentGraphics.getGraphics().drawLine((int) mPosition.mXAxis.getSmallX(), (int) x, (int) mPosition.mYAxis.getBigX(), (int) x);
				} else {
					mCurrentGraphics.getGraphics().drawLine((int) mPosition.mYAxis.getSmallX(), (int) y, (int) mPosition.mXAxis.getBigX(), (int) y);
				}
			}

			if (mDisplaySettings.isBarVertical()) {
				// The tick is drawn at the current bar center before advancing to the next one.
				mCurrentGraphics.getGraphics().drawLine((int) x, (int) mPosition.mXAxis.getSmallY(), (int) x, (int) (mPosition.mXAxis.getSmallY() + mTickLength));
				x += (int) mBarWidth + mElementSeparator;
			} else {
				mCurrentGraphics.getGraphics().drawLine((int) mPosition.mYAxis.getSmallX(), (int) y, (int) (mPosition.mYAxis.getSmallX() - mTickLength), (int) y);
				y += (int) mBarWidth + mElementSeparator;
			}
		}
	}
}
