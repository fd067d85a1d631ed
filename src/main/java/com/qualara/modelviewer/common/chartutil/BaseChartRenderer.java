package com.qualara.modelviewer.common.chartutil;

import com.qualara.modelviewer.common.chartutil.chartsettings.ChartDisplaySettings;
import com.qualara.modelviewer.common.util.ViewerUtil;
import com.qualara.vis.processors.Graphics2DProcessor;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.Locale;

/**
 * BaseChartRenderer class implements the common functionalities of rendering all 
 * types of charts.  This includes setting the sizes of this base chart 
 * components ( chart title, subtitle, x/y labels, etc ) and positioning
 * them.  Custom specifics are handled by the derived classes.
 */
public class BaseChartRenderer
{
	//// Protected Data Members ////
	
	/**********************************************************************
	 * Name:		mCurrentGraphics
	 * Purpose:	Attribute referring the current Graphics object to use.
	 **********************************************************************
	 */
	protected Graphics2DProcessor mCurrentGraphics = null;
	
	
	/**********************************************************************
	 * Name:		mDisplaySettings
	 * Purpose:	Attribute referring to the model concerned with
	 * 			display settings.
	 **********************************************************************
	 */
	protected ChartDisplaySettings mDisplaySettings = null;
	
	
	/**********************************************************************
	 * Name:		mMargin
	 * Purpose:	Margin of the chart area.
	 **********************************************************************
	 */
	protected int mMargin = 10; // in pixel
	
	
	/**********************************************************************
	 * Name:		mElementSeparator
	 * Purpose:	Space between two elements of the chart i.e. title, subtitle
	 * 			labels, etc.
	 **********************************************************************
	 */
	protected int mElementSeparator = 5; // in pixel
	
	
	/**********************************************************************
	 * Name:		mTickLength
	 * Purpose:	Length of ticks used at the edges of axes.
	 **********************************************************************
	 */
	protected int mTickLength = 5; // in pixel
	
	
	/**********************************************************************
	 * Name:		mPosition
	 * Purpose:	Information (position, size, refpoint etc.) about various 
	 * 			components showing in chart. 
	 **********************************************************************
	 */
	protected ElementPosition mPosition = new ElementPosition();
	
	
	/**
	 * Debugging mode
	 */
	public boolean mDebugMode = false;
	
	
	
	//// Private Data Members ////   
	private Locale mNumericLocale;
	private Double mMaxXPlotValue;
	private Double mMinXPlotValue;
	private Double mMaxYPlotValue;
	private Double mMinYPlotValue;
	protected FontRenderContext mFrc;
	
	
	/**********************************************************************
	 * Name:        BaseChartRenderer
	 * Purpose:     Constructor.
	 * Arguments:   inNumericLocale		Locale used to format numbers 
	 * Returns:     None
	 **********************************************************************
	 */
	public BaseChartRenderer( Locale inNumericLocale ) 
	{
		mNumericLocale = inNumericLocale;
		
		// The plot limits start unset; the tick methods unbox them, so all four must be set before
		// those run.
		mMaxXPlotValue = null;
		mMinXPlotValue = null;
		mMaxYPlotValue = null;
		mMinYPlotValue = null;
		
		// All text is measured with this fixed context (identity transform, antialiased, no
		// fractional metrics) rather than with the current graphics.
		mFrc = new FontRenderContext( 
				AffineTransform.getTranslateInstance( 0, 0 ), // identity 
				true, // anti-aliase text
				false
		);
	}
	
	
	/**********************************************************************
	 * Name:        getMaxXPlotValue
	 * Purpose:     Returns max X Plot Value
	 * Arguments:   None
	 * Returns:     Double
	 **********************************************************************
	 */
	public Double getMaxXPlotValue() 
	{
		return mMaxXPlotValue;
	}

	
	/**********************************************************************
	 * Name:        setMaxXPlotValue
	 * Purpose:     Sets value for Max X plot
	 * Arguments:   inMaxXPlotValue: Double
	 * Returns:     None
	 **********************************************************************
	 */
	public void setMaxXPlotValue( Double inMaxXPlotValue ) 
	{
		this.mMaxXPlotValue = inMaxXPlotValue;
	}

	/**********************************************************************
	 * Name:        getMinXPlotValue
	 * Purpose:     Returns Min X Plot Value
	 * Arguments:   None
	 * Returns:     Double
	 **********************************************************************
	 */
	public Double getMinXPlotValue() 
	{
		return mMinXPlotValue;
	}
	
	
	/**********************************************************************
	 * Name:        setMinXPlotValue
	 * Purpose:     Sets value for Min X plot
	 * Arguments:   inMinXPlotValue: Double
	 * Returns:     None
	 **********************************************************************
	 */
	public void setMinXPlotValue( Double inMinXPlotValue ) 
	{
		this.mMinXPlotValue = inMinXPlotValue;
	}
	
	
	/**********************************************************************
	 * Name:        getMaxYPlotValue
	 * Purpose:     Returns Max Y Plot Value
	 * Arguments:   None
	 * Returns:     Double
	 **********************************************************************
	 */
	public Double getMaxYPlotValue() 
	{
		return mMaxYPlotValue;
	}
	
	
	/**********************************************************************
	 * Name:        setMaxYPlotValue
	 * Purpose:     Sets value for Max Y plot
	 * Arguments:   inMaxYPlotValue: Double
	 * Returns:     None
	 **********************************************************************
	 */
	public void setMaxYPlotValue( Double inMaxYPlotValue ) 
	{
		this.mMaxYPlotValue = inMaxYPlotValue;
	}
	
	
	/**********************************************************************
	 * Name:        getMinYPlotValue
	 * Purpose:     Returns Min Y Plot Value
	 * Arguments:   None
	 * Returns:     Double
	 **********************************************************************
	 */
	public Double getMinYPlotValue() 
	{
		return mMinYPlotValue;
	}
	
	
	/**********************************************************************
	 * Name:        setMinYPlotValue
	 * Purpose:     Sets value for Min Y plot
	 * Arguments:   inMinYPlotValue: Double
	 * Returns:     None
	 **********************************************************************
	 */
	public void setMinYPlotValue( Double inMinYPlotValue ) 
	{
		this.mMinYPlotValue = inMinYPlotValue;
	}
	
	
	/**********************************************************************
	 * Name:        getDifference
	 * Purpose:     Returns the difference between two numbers
	 * Arguments:   inVal1: double
	 * 				inVal2: double
	 * Returns:     double
	 **********************************************************************
	 */
	public static double getDifference( double inVal1, double inVal2 )
	{
		// Absolute difference, so argument order does not matter and equal values give 0. Example:
		// 3 and -2 give 5.
		if ( inVal1 > inVal2 )
			return inVal1 - inVal2;
		else 
			return inVal2 - inVal1;
	}
	
	
	/**********************************************************************
	 * Name:        getDifference
	 * Purpose:     Returns the difference between two numbers
	 * Arguments:   inVal1: Double
	 * 				inVal2: Double
	 * Returns:     double
	 **********************************************************************
	 */
	public static double getDifference( Double inVal1, Double inVal2 )
	{
		// Both values must be non-null; unboxing null throws NullPointerException.
		return getDifference( 	inVal1.doubleValue(), 
								inVal2.doubleValue() );
	}
	
	
	/**********************************************************************
	 * Name:        computeTitlePosition
	 * Purpose:     Calculates the size and position of the title area.
	 * Arguments:   None
	 * Returns:     None
	 **********************************************************************
	 */
	protected void computeTitlePosition()
	{	
		Rectangle titleBounds = null;
		Rectangle chartBdr = mDisplaySettings.getChartBoundary();
		
		int charBdrRight = chartBdr.x + chartBdr.width;
		int charBdrBottom = chartBdr.y + chartBdr.height;
		int titleBdrX = 0;
		int titleBdrY = chartBdr.y + mMargin;
		
		if ( mDisplaySettings.getCustomSettings().getTitleDisplayState() )  
		{
			final LabelSettings titleSettings = 
				mDisplaySettings.getTitleSettings();
			
			// The bottom-right corner is only a measuring point; the reference point actually used
			// is derived from it below.
			final Point refPoint = new Point( charBdrRight, charBdrBottom );
			titleBounds = getBounds( titleSettings, refPoint );
			
			// Alignment: 0 = left, 2 = right, otherwise centered
			if ( titleSettings.getAlignment() == ChartDisplaySettings.TV_ALIGN_LEFT )
				titleBdrX = chartBdr.x + mMargin;
			else if ( titleSettings.getAlignment() == ChartDisplaySettings.TV_ALIGN_RIGHT )
				titleBdrX = chartBdr.x + chartBdr.width - 
						titleBounds.width - mMargin;
			else
				titleBdrX = chartBdr.x + 
						( chartBdr.width - titleBounds.width ) / 2;
			
			// Only the offset between the reference point and its measured box matters, and
			// rotating about the point keeps that offset wherever the point is. Moving the
			// reference point by the same shift as the box makes the drawn text land on the
			// aligned box; for unrotated text it ends up at the box's top-left corner.
			int xShift = titleBounds.x - titleBdrX;
			int yShift = titleBounds.y - titleBdrY;
			
			charBdrRight -= xShift;
			charBdrBottom -= yShift;
			
			titleBounds = new Rectangle(
					titleBdrX, 
					titleBdrY, 
					titleBounds.width, 
					titleBounds.height 
			);
		}
		else 
		{
			// A hidden title keeps a zero-size box at the top margin, so the subtitle and the
			// y-axis still stack from there.
			titleBounds = new Rectangle( titleBdrX, titleBdrY, 0, 0 );
		}
		
		mPosition.mTitle.mRefPoint = new Point( charBdrRight, charBdrBottom );
		mPosition.mTitle.mBounds = titleBounds;
	}
	
	
	/**********************************************************************
	 * Name:        computeSubtitlePosition
	 * Purpose:     Calculates the size and position of the subtitle area.
	 * Arguments:   None
	 * Returns:     None
	 **********************************************************************
	 */
	protected void computeSubtitlePosition() 
	{	
		Rectangle subtitleBounds = null;
		Rectangle chartBdr = mDisplaySettings.getChartBoundary();
		
		int charBdrRight = chartBdr.x + chartBdr.width;
		int charBdrBottom = chartBdr.y + chartBdr.height;
		int subtitleBdrX = 0;
		// Must run after computeTitlePosition. The subtitle starts one separator below the title
		// box, even when the title is hidden and that box has height 0. Example: chart top 0,
		// margin 10, title height 20, separator 5 give y = 35.
		int subtitleBdrY = mPosition.mTitle.mBounds.y + 
				mPosition.mTitle.mBounds.height + mElementSeparator;
		
		if ( mDisplaySettings.getCustomSettings().getSubtitleDisplayState() ) 
		{		
			final LabelSettings subtitleSettings = 
				mDisplaySettings.getSubtitleSettings();
			
			final Point refPoint = new Point( charBdrRight, charBdrBottom );
			subtitleBounds = getBounds( subtitleSettings, refPoint );
			
			// The limit is the whole chart boundary width.
			int maxWidth = ( int )( chartBdr.getWidth() );
			if ( subtitleBounds.width > maxWidth )
			{
				// The shortened text is written back into the subtitle settings, so later
				// measuring and drawing use it.
				subtitleSettings.setLabel( 
						resizeStringToWidth(	subtitleSettings, 
									new Point( charBdrRight, charBdrBottom ),
									maxWidth, 
									true ) 
				);
				
				// Recompute the bounds for the shortened label.
				subtitleBounds = getBounds( subtitleSettings, refPoint );
			}				
			
			// Alignment: 0 = left, 2 = right, otherwise centered
			if ( subtitleSettings.getAlignment() == ChartDisplaySettings.TV_ALIGN_LEFT )
				subtitleBdrX = chartBdr.x + mMargin;
			else if ( subtitleSettings.getAlignment() == ChartDisplaySettings.TV_ALIGN_RIGHT )
				subtitleBdrX = chartBdr.x + chartBdr.width -
						subtitleBounds.width - mMargin;
			else
				subtitleBdrX = chartBdr.x + 
						( chartBdr.width - subtitleBounds.width ) / 2;
			
			int xShift = subtitleBounds.x - subtitleBdrX;
			int yShift = subtitleBounds.y - subtitleBdrY;
			
			charBdrRight -= xShift;
			charBdrBottom -= yShift;
			
			subtitleBounds = new Rectangle( 
					subtitleBdrX, 
					subtitleBdrY, 
					subtitleBounds.width, 
					subtitleBounds.height 
			);
		}
		else 
		{
			subtitleBounds = new Rectangle( 
					subtitleBdrX, 
					subtitleBdrY, 
					0, 
					0 
			);
		}
		
		mPosition.mSubtitle.mRefPoint = new Point( charBdrRight, charBdrBottom );
		mPosition.mSubtitle.mBounds = subtitleBounds;
	}
	
	
	/**********************************************************************
	 * Name:        computeXLabelSize
	 * Purpose:     Calculates the size and position of the X-label area.
	 * Arguments:   None
	 * Returns:     None
	 **********************************************************************
	 */
	protected void computeXLabelSize() 
	{	
		Rectangle xLabelBounds =  null;
		Rectangle chartBdr = mDisplaySettings.getChartBoundary();
		
		// Only the size is final here; the box sits at a provisional bottom-right corner until
		// computeXLabelPosition places it along the axis.
		int xLabelBdrX = chartBdr.x + chartBdr.width;
		int xLabelBdrY = chartBdr.y + chartBdr.height;
		
		if ( 	mDisplaySettings.getCustomSettings().getXLabelDisplayState() ) 
		{
			final LabelSettings xSettings = 
				mDisplaySettings.getXLabelSettings();
			final Point refPoint = new Point( xLabelBdrX, xLabelBdrY );
			xLabelBounds = getBounds( xSettings, refPoint );
			// A separate Rectangle is stored because computeXLabelPosition changes its x and y in
			// place.
			xLabelBounds = new Rectangle( 
					xLabelBounds.x, 
					xLabelBounds.y, 
					xLabelBounds.width, 
					xLabelBounds.height 
			);
		} 
		else 
		{
			xLabelBounds = new Rectangle( xLabelBdrX, xLabelBdrY, 0, 0 );
		}
		
		mPosition.mXLabel.mRefPoint = new Point( xLabelBdrX, xLabelBdrY );
		mPosition.mXLabel.mBounds = xLabelBounds;
	}
	
	
	/**********************************************************************
	 * Name:        computeYLabelSize
	 * Purpose:     Calculates the size and position of the Y-label area.
	 * Arguments:   None
	 * Returns:     None
	 **********************************************************************
	 */
	protected void computeYLabelSize() 
	{
		Rectangle yLabelBounds = null;
		Rectangle chartBdr = mDisplaySettings.getChartBoundary();
		
		// Only the size is final here; computeYLabelPosition moves the box once the y-axis is
		// known.
		int yLabelBdrX = chartBdr.x + chartBdr.width;
		int yLabelBdrY = chartBdr.y + chartBdr.height;
		
		if ( mDisplaySettings.getCustomSettings().getYLabelDisplayState() ) 
		{
			final LabelSettings ySettings = 
				mDisplaySettings.getYLabelSettings();
			final Point refPoint = new Point( yLabelBdrX, yLabelBdrY );
			yLabelBounds = getBounds( ySettings, refPoint );
			yLabelBounds = new Rectangle( 
					yLabelBounds.x, 
					yLabelBounds.y, 
					yLabelBounds.width, 
					yLabelBounds.height 
			);
		} 
		else 
		{
			yLabelBounds = new Rectangle( yLabelBdrX, yLabelBdrY, 0, 0 );
		}
		mPosition.mYLabel.mRefPoint = new Point( yLabelBdrX, yLabelBdrY );
		mPosition.mYLabel.mBounds = yLabelBounds;
	}
	
	
	/**********************************************************************
	 * Name:        computeAxesPosition
	 * Purpose:     Calculates the position of x-axis and y-axis. The position
	 *              calculation of axis is done from the position of axis labels.
	 *              Unlike other chart components like title, subtitle, labels
	 *              the positions of axes cannot be calculated within a method
	 *              computeAxesSize. The reason for this is the need for the
	 *              position of X label while calculating the position of y-axis
	 *              and the need for the position of Y label while calculating
	 *              the position of X-Axis.
	 * Arguments:   None
	 * Returns:     None
	 **********************************************************************
	 */
	protected void computeAxesPosition() 
	{
		final Rectangle chartBdr = mDisplaySettings.getChartBoundary();
		double x1, y1, x2, y2;
		
		// Needs the final sizes of both axis labels, both tick labels and the subtitle, so it runs
		// after the size methods and before the label position methods. Hidden labels count as
		// size 0, but their separators are still added. Example: left 0, margin 10, Y label width
		// 15, tick labels 40 wide, separator 5, tick 5 give x1 = 10 + 15 + 5 + 40 + 5 + 5 = 80.
		x1 = chartBdr.x + mMargin +
			mPosition.mYLabel.mBounds.width + mElementSeparator +
			mPosition.mYTickLabel.mBounds.width + mElementSeparator + 
			mTickLength;
		
		
		// Example: top 0, height 400, margin 10, X label 15 high, tick labels 12 high, separator
		// 5, tick 5 give y1 = 400 - 52 = 348.
		y1 = chartBdr.y + chartBdr.height -  mMargin -
			mPosition.mXLabel.mBounds.height - 	mElementSeparator - 
			mPosition.mXTickLabel.mBounds.height - mElementSeparator - 
			mTickLength;
		
		x2 = chartBdr.x + chartBdr.width -  mMargin;
		y2 = y1;
		mPosition.mXAxis = new ChartLine2D( x1, y1, x2, y2 );
		
		// The y-axis runs from the x-axis up to below the subtitle
		x2 = x1;
		// Screen y grows downward, so y2 is above y1 and the axis top end is its small y.
		y2 = mPosition.mSubtitle.mBounds.y +
			mPosition.mSubtitle.mBounds.height +
			mElementSeparator;
		mPosition.mYAxis = new ChartLine2D( x1, y1, x2, y2 );
	}
	
	
	/**********************************************************************
	 * Name:        computeXLabelPosition
	 * Purpose:     Calculates the proper drawing position of X axis label.
	 * Arguments:   None
	 * Returns:     None
	 **********************************************************************
	 */
	protected void computeXLabelPosition() 
	{
		final Rectangle chartBdr = mDisplaySettings.getChartBoundary();
		// Requires computeAxesPosition. The label is aligned along the x-axis and placed flush
		// with the bottom margin.
		final double xAxisX = mPosition.mXAxis.getSmallX();
		final double xAxisLen = mPosition.getXLen();
		final LabelSettings xSettings = 
			mDisplaySettings.getXLabelSettings();
		double xLabelX = 0;
		final int xLabelY = chartBdr.y + chartBdr.height - mMargin -
				mPosition.mXLabel.mBounds.height;
		
		// Alignment: 0 = left, 2 = right, otherwise centered
		if ( xSettings.getAlignment() == ChartDisplaySettings.TV_ALIGN_LEFT )
			xLabelX = xAxisX;
		else if ( xSettings.getAlignment() == ChartDisplaySettings.TV_ALIGN_RIGHT )
			xLabelX = xAxisX + xAxisLen - mPosition.mXLabel.mBounds.width;
		else
			xLabelX = xAxisX + 
				( xAxisLen - mPosition.mXLabel.mBounds.width ) / 2;
		
		// Same shift as in computeTitlePosition, so rotated labels keep their offset from the
		// reference point.
		final double xShift = mPosition.mXLabel.mBounds.x - xLabelX;
		final double yShift = mPosition.mXLabel.mBounds.y - xLabelY;
		
		int x = mPosition.mXLabel.mRefPoint.x;
		int y = mPosition.mXLabel.mRefPoint.y;
		mPosition.mXLabel.mRefPoint = new Point(
				(int)( x - xShift ), 
				(int)( y - yShift ) 
		);
		// The stored box changes in place; width and height stay as measured by computeXLabelSize.
		mPosition.mXLabel.mBounds.x = (int)( xLabelX );
		mPosition.mXLabel.mBounds.y = xLabelY;
	}
	
	
	/**********************************************************************
	 * Name:        computeYLabelPosition
	 * Purpose:     Calculates the proper drawing position of Y axis label.
	 * Arguments:   None
	 * Returns:     None
	 **********************************************************************
	 */
	protected void computeYLabelPosition() 
	{
		final Rectangle chartBdr = mDisplaySettings.getChartBoundary();
		double yAxisY = mPosition.mYAxis.getSmallY();
		double yAxisLen = mPosition.getYLen();
		LabelSettings ySettings = 
			mDisplaySettings.getYLabelSettings();
		double yLabelY = 0;
		// Requires computeAxesPosition. The label is always flush with the left margin; only its
		// vertical place follows the y-axis.
		int yLabelX = chartBdr.x + mMargin;
		
		// Alignment: 3 = top, 4 = bottom, otherwise centered
		if ( ySettings.getAlignment() == ChartDisplaySettings.TV_ALIGN_TOP )
			yLabelY = yAxisY;
		else if ( ySettings.getAlignment() == ChartDisplaySettings.TV_ALIGN_BOTTOM )
			yLabelY = yAxisY + yAxisLen - mPosition.mYLabel.mBounds.height;
		else
			yLabelY = ( int )( yAxisY + 
					( yAxisLen - mPosition.mYLabel.mBounds.height ) / 2.0 );
		
		int xShift = mPosition.mYLabel.mBounds.x - yLabelX;
		double yShift = mPosition.mYLabel.mBounds.y - yLabelY;
		
		int x = mPosition.mYLabel.mRefPoint.x;
		int y = mPosition.mYLabel.mRefPoint.y;
		mPosition.mYLabel.mRefPoint = new Point( 
				x - xShift, 
				( int ) ( y - yShift ) 
		);
		
		mPosition.mYLabel.mBounds.x = yLabelX;
		mPosition.mYLabel.mBounds.y = ( int ) yLabelY;
	}
	
	
	/**********************************************************************
	 * Name:        computeXTickFactor
	 * Purpose:     Computes the factor by which the tick-size must be multiplied
	 * 				to obtain the best fit for x-axis Tick labels.
	 * Arguments:   None
	 * Returns:     None
	 **********************************************************************
	 */
	protected void computeXTickFactor()
	{
		// Needs mXUnit and the tick label bounds and separator, all set by computeXTickLabelSize,
		// plus the plot length from the axes.
		final double unit = mPosition.mXUnit;
		final double dataRange =  getDifference( getMaxXPlotValue(), 
												 getMinXPlotValue() );
		
		// Estimates how many labels fit along the plot: half a label width is reserved, then each
		// label takes its width plus the separator. Example: plot length 400, label width 40,
		// separator 10 give floor(380 / 50) + 1 = 8.
		int numXLabel = ( int )
		( 	Math.floor( ( mPosition.getXPlotLen() - 
			( mPosition.mXTickLabel.mBounds.width / 2 ) )  / 
			( mPosition.mXTickLabel.mBounds.width + 
					mPosition.mXTickSeparator ) ) + 1 
		);
		
		double xTickFactor = getTickFactor( unit, dataRange, numXLabel );
		
		// Keep the tick step no finer than the label precision
		double factor = Math.pow ( 10, 
				-mDisplaySettings.getXTickLabelSettings().getPrecision() );
		
		// Example: precision 2 gives 0.01; with unit 0.001 and factor 2 the step 0.002 is too
		// fine, so the factor becomes about 10, a step of 0.01. The factor can then be a value
		// outside the 1, 2, 5, 10 sequence.
		if ( xTickFactor * unit < factor )
		{
			xTickFactor = factor / unit;
		}
		
		
		// Set the factor in the position data structure
		mPosition.mXTickFactor = xTickFactor;
	}
	
	
	/**********************************************************************
	 * Name:        computeYTickFactor
	 * Purpose:     Computes the factor by which the tick-size must be multiplied
	 * 				to obtain the best fit for y-axis Tick labels.
	 * Arguments:   None
	 * Returns:     None
	 **********************************************************************
	 */
	protected void computeYTickFactor()
	{
		final double unit = mPosition.mYUnit;
		final double dataRange =  getDifference( getMaxYPlotValue(), 
												 getMinYPlotValue() );
		
		// Same fit as for the x-axis, using the label height. Example: plot length 300, label
		// height 12, separator 12 give floor(294 / 24) + 1 = 13.
		int numYLabel = ( int ) 
		(	Math.floor( ( mPosition.getYPlotLen() - 
			( mPosition.mYTickLabel.mBounds.height / 2 ) )  / 
			( mPosition.mYTickLabel.mBounds.height + 
					mPosition.mYTickSeparator ) ) + 1 
		);
		
		double yTickFactor = getTickFactor( unit, dataRange, numYLabel );
		
		// Keep the tick step no finer than the label precision
		double factor = Math.pow ( 10, 
				-mDisplaySettings.getYTickLabelSettings().getPrecision() );
		
		if ( yTickFactor * unit < factor )
		{
			yTickFactor = factor / unit;
		}
		
		// Set the factor in the position data structure
		mPosition.mYTickFactor = yTickFactor;
	}
	
	
	/**********************************************************************
	 * Name:        computeUnit
	 * Purpose:     Computes the unit of the x or y axis from the data range
	 * Arguments:   inIsXUnit: boolean
	 * Returns:     None
	 **********************************************************************
	 */
	protected void computeUnit( boolean inIsXUnit ) 
	{
		double dataRange =  0;
		if ( inIsXUnit )
			dataRange =  getDifference( getMaxXPlotValue(), 
										getMinXPlotValue() );
		else
			dataRange =  getDifference( getMaxYPlotValue(), 
										getMinYPlotValue() );
		
		int DigitsBeforeDecimal;
		double unit = 1;
		
		// The unit is the power of ten just above the range, divided by 100, so a range gives
		// roughly 10 to 100 units. Example: range 250 has 3 integer digits, so unit = 10^3 / 100 =
		// 10; range 1 has 1 digit and gives 0.1. A zero range, which happens when minimum and
		// maximum are equal, keeps unit 1.
		if ( 0 != dataRange )
		{
			DigitsBeforeDecimal = getNumDigitsBeforeDecimal( dataRange );
			
			if ( DigitsBeforeDecimal < 1 ) 
			{
				// Range below 1: count is the number of times the range can be multiplied by 10
				// without exceeding 1. Example: 0.5 gives count 0 and unit 1 / 100 = 0.01; 0.05
				// gives count 1 and unit 1 / (10 * 100) = 0.001.
				double num = dataRange;
				int count = 0;
				
				// Count how often the range must be multiplied by 10
				// before it exceeds 1
				while ( count < Integer.MAX_VALUE ) 
				{
					num *= 10;
					if ( num > 1 )
						break;
					count++;
				}
				
				// Unit Computation: ( 1 / ( 10 ^ count * 100 ) )
				unit = 1.0 / ( Math.pow( 10, count ) * 100 );
			}
			else
			{
				// Unit Computation: ( 10^DigitsBeforeDecimal / 100 )
				unit = Math.pow( 10, DigitsBeforeDecimal ) / 100;
			}
		}			
		
		if ( inIsXUnit )
			mPosition.mXUnit = unit;
		else
			mPosition.mYUnit = unit;
	}
	
	
	/**********************************************************************
	 * Name:        computeXTickLabelSize
	 * Purpose:     Calculates the size and position of the tick label of X-Axis.
	 * Arguments:   None
	 * Returns:     None
	 **********************************************************************
	 */
	protected void computeXTickLabelSize()
	{
		final Rectangle chartBdr = mDisplaySettings.getChartBoundary();
		final int xTickRefX = chartBdr.x + chartBdr.width;
		final int xTickRefY = chartBdr.y + chartBdr.height;
		
		final TickLabelSettings xTickLabelSettings = 
			mDisplaySettings.getXTickLabelSettings();
		final Font font = xTickLabelSettings.getFont();
		
		// Sets mXUnit, which computeXTickFactor and drawXTickLabels read later.
		computeUnit( true );
		
		// Both X plot values must be set. Only the minimum and maximum labels are measured, and
		// the wider one sets the width of every tick label box.
		final String minValTickLabel = 
			decorateTickLabel( getMinXPlotValue(), true );
		final String maxValTickLabel = 
			decorateTickLabel( getMaxXPlotValue(), true );
		
		final String str = 
			ViewerUtil.findWiderString( 
					minValTickLabel,  
					maxValTickLabel,  
					font, 
					mFrc
			);
		
		final int labelWidth = 
				( int ) ViewerUtil.stringWidth( font, str, mFrc );
		
		mPosition.mXTickLabel.mBounds = getBounds( 
				xTickLabelSettings, 
				labelWidth, 
				new Point( xTickRefX, xTickRefY ) 
		);
		
		mPosition.mXTickLabel.mRefPoint = new Point( xTickRefX, xTickRefY );
		
		// Labels are kept a quarter of their width apart, and one full label width stays free at
		// the axis end. Example: width 40 gives separator 10.
		mPosition.mXTickSeparator = mPosition.mXTickLabel.mBounds.width / 4;
		mPosition.mXUnplottableLength = mPosition.mXTickLabel.mBounds.width;
	}
	
	
	/**********************************************************************
	 * Name:        computeYTickLabelSize
	 * Purpose:     Calculates the size and position of the tick label of Y-Axis.
	 * Arguments:   None
	 * Returns:     None
	 **********************************************************************
	 */
	protected void computeYTickLabelSize()
	{
		final Rectangle chartBdr = mDisplaySettings.getChartBoundary();
		final int yTickRefX = chartBdr.x + chartBdr.width;
		final int yTickRefY = chartBdr.y + chartBdr.height;
		
		final TickLabelSettings yTickLabelSettings = 
			mDisplaySettings.getYTickLabelSettings();
		final Font font = yTickLabelSettings.getFont();
		
		// Sets mYUnit, which computeYTickFactor and drawYTickLabels read later.
		computeUnit( false );
		
		final String minValTickLabel = 
			decorateTickLabel( getMinYPlotValue(), false );
		final String maxValTickLabel = 
			decorateTickLabel( getMaxYPlotValue(), false );
		
		final String str = ViewerUtil.findWiderString(	minValTickLabel,  
														maxValTickLabel,  
														font, 
														mFrc 
		);
		
		final int labelWidth = 
				( int ) ViewerUtil.stringWidth( font, str, mFrc );
		
		mPosition.mYTickLabel.mBounds = getBounds( yTickLabelSettings, 
		                                           labelWidth, 
		                                           new Point( yTickRefX, yTickRefY ) 
		);
		mPosition.mYTickLabel.mRefPoint = new Point( yTickRefX, yTickRefY );
		
		// Vertical spacing and the free length at the axis end both equal one font height.
		mPosition.mYTickSeparator = ViewerUtil.getHeight( font, mFrc );
		mPosition.mYUnplottableLength = ViewerUtil.getHeight( font, mFrc );
	}
	
	
	/**********************************************************************
	 * Name:        drawBoundary
	 * Purpose:     Draws the boundary of the chart area.
	 * Arguments:   None
	 * Returns:     None
	 **********************************************************************
	 */
	protected void drawBoundary() 
	{
		if ( mDisplaySettings.getCustomSettings().getBoundaryDisplayState() ) 
		{
			Rectangle chartBdr = mDisplaySettings.getChartBoundary();
			
			// The outline uses whatever paint is current; the background paint is set only
			// afterwards, for the fill, and stays set on return.
			mCurrentGraphics.draw( 
					new Rectangle2D.Double( chartBdr.x, 
											chartBdr.y, 
											chartBdr.width, 
											chartBdr.height ) 
			);
			
			mCurrentGraphics.setPaint( mDisplaySettings.getChartBkndPaint() );
			
			mCurrentGraphics.fill( new Rectangle2D.Double( chartBdr.x + 1, 
										chartBdr.y + 1, 
										chartBdr.width - 1, 
										chartBdr.height - 1 
											) 
			);
		}
	}
	
	
	/**********************************************************************
	 * Name:        drawTitle
	 * Purpose:     Draws the chart title.
	 * Arguments:   None
	 * Returns:     None
	 **********************************************************************
	 */
	protected void drawTitle() 
	{
		drawString( 
				mDisplaySettings.getTitleSettings(), 
				mPosition.mTitle.mRefPoint 
		);
		
		if ( mDebugMode ) 
		{
			mCurrentGraphics.draw( 
					new Rectangle2D.Double( 
							mPosition.mTitle.mBounds.x, 
							mPosition.mTitle.mBounds.y, 
							mPosition.mTitle.mBounds.width, 
							mPosition.mTitle.mBounds.height 
					)
			);
		}
	}
	
	
	/**********************************************************************
	 * Name:        drawSubtitle
	 * Purpose:     Draws the chart subtitle.
	 * Arguments:   None
	 * Returns:     None
	 **********************************************************************
	 */
	protected void drawSubtitle() 
	{
		drawString( mDisplaySettings.getSubtitleSettings(), 
				    mPosition.mSubtitle.mRefPoint 
		);
		
		if ( mDebugMode ) 
		{
			mCurrentGraphics.draw( 
					new Rectangle2D.Double( 
								mPosition.mSubtitle.mBounds.x, 
								mPosition.mSubtitle.mBounds.y, 
								mPosition.mSubtitle.mBounds.width, 
								mPosition.mSubtitle.mBounds.height 
			) );
		}
	}
	
	
	/**********************************************************************
	 * Name:        drawAxes
	 * Purpose:     Draws the X and Y Axes.
	 * Arguments:   None
	 * Returns:     None
	 **********************************************************************
	 */
	protected void drawAxes() 
	{	
		DrawSettings xSettings = 
			mDisplaySettings.getXAxisSettings();
		// Each axis sets its own stroke and paint, and the y-axis values stay set afterwards.
		mCurrentGraphics.setStroke( xSettings.getBasicStroke() );
		mCurrentGraphics.setPaint( xSettings.getPaint() );
		
		mCurrentGraphics
				.getGraphics()
				.drawLine(  ( int ) mPosition.mXAxis.getX1(), 
						    ( int ) mPosition.mXAxis.getY1(), 
						    ( int ) mPosition.mXAxis.getX2(), 
						    ( int ) mPosition.mXAxis.getY2() 
		);
		
		DrawSettings ySettings = mDisplaySettings.getYAxisSettings();
		mCurrentGraphics.setStroke( ySettings.getBasicStroke() );
		mCurrentGraphics.setPaint( ySettings.getPaint() );
		mCurrentGraphics
				.getGraphics()
				.drawLine( ( int ) mPosition.mYAxis.getX1(), 
						   ( int ) mPosition.mYAxis.getY1(),
						   ( int ) mPosition.mYAxis.getX2(), 
						   ( int ) mPosition.mYAxis.getY2()
		);
	}
	
	
	/**********************************************************************
	 * Name:        drawAxesLabels
	 * Purpose:     Draws the label of X-Axis and Y-Axis.
	 * Arguments:   None
	 * Returns:     None
	 **********************************************************************
	 */
	protected void drawAxesLabels() 
	{
		if ( mDisplaySettings.getCustomSettings().getXLabelDisplayState() )
		{
			drawString( mDisplaySettings.getXLabelSettings(), 
					    mPosition.mXLabel.mRefPoint 
			);
			
			if ( mDebugMode ) 
			{
				mCurrentGraphics.draw( 
						new Rectangle2D.Double( 
									mPosition.mXLabel.mBounds.x, 
									mPosition.mXLabel.mBounds.y, 
									mPosition.mXLabel.mBounds.width, 
									mPosition.mXLabel.mBounds.height 
				) );
			}
		}
		
		if ( mDisplaySettings.getCustomSettings().getYLabelDisplayState() ) 
		{
			drawString( mDisplaySettings.getYLabelSettings(), 
					    mPosition.mYLabel.mRefPoint 
			);
			
			if ( mDebugMode ) 
			{
				mCurrentGraphics.draw( 
						new Rectangle2D.Double( 
									mPosition.mYLabel.mBounds.x, 
									mPosition.mYLabel.mBounds.y, 
									mPosition.mYLabel.mBounds.width, 
									mPosition.mYLabel.mBounds.height 
				) );
			}
		}
	}
	
	
	/**********************************************************************
	 * Name:        drawString
	 * Purpose:     Method that draws a string using the label settings.  
	 * Arguments:   inSettings		Settings of the label to draw
	 * 				inRefPoint		Reference point for positioning the string
	 * Returns:     None
	 **********************************************************************
	 */
	protected void drawString( LabelSettings inSettings, Point inRefPoint ) 
	{
		drawString( inSettings, inSettings.getLabel(), inRefPoint );
	}
	
	
	/**********************************************************************
	 * Name:        drawString
	 * Purpose:     Method that draws a string using the text settings
	 * Arguments:   inSettings		Settings of the text to draw
	 * 				inStr			The string to be drawn.
	 * 				inRefPoint		Reference point for positioning the string
	 * Returns:     None
	 **********************************************************************
	 */
	protected void drawString( TextSettings inSettings, String inStr, Point inRefPoint ) 
	{
		String str = inStr;

		// Null or empty text draws nothing and leaves paint and font unchanged.
		if ( null != str && !str.equals( "" ) ) 
		{
			mCurrentGraphics.setPaint( inSettings.getColor() );
			mCurrentGraphics.setFont( inSettings.getFont() );
			
			Font font = inSettings.getFont();
			
			double angle = inSettings.getRotationAngle() % 360; 
			
			// The reference point is the top of the text box while drawString takes the baseline,
			// so the font ascent is added in both branches.
			if ( 0 == angle ) 
			{
				// Set no rotation
				mCurrentGraphics.drawString( 
						str, 
						inRefPoint.x, 
						inRefPoint.y + 
								ViewerUtil.getAscent( font, mFrc ) 
				);
			} 
			else 
			{
				// Save the original graphics' settings
				AffineTransform transform = 
			    	mCurrentGraphics.getGraphics().getTransform();
				// Transform, composite and antialiasing hint are saved so the rotated drawing does
				// not carry over to later drawing.
				Composite composite = 
					mCurrentGraphics.getGraphics().getComposite();
				Object antiAlias =                  
					mCurrentGraphics
						.getGraphics()
						.getRenderingHint( RenderingHints.KEY_ANTIALIASING );
				
				// Apply transform
				AffineTransform affine = AffineTransform.getRotateInstance( 
						Math.toRadians( angle ), inRefPoint.x, inRefPoint.y );
				// Rotation is about the reference point, the same as in getBounds, so the text
				// fills the box measured there.
				mCurrentGraphics.getGraphics().transform( affine );
			
				// Draw the string to the transformed graphics  
				mCurrentGraphics.getGraphics().setComposite( 
						AlphaComposite
							.getInstance( 
									AlphaComposite.SRC_OVER, 
									( float ) 0.999
							) 
				);
				mCurrentGraphics.getGraphics()
								.setRenderingHint(
										RenderingHints.KEY_ANTIALIASING, 
										RenderingHints.VALUE_ANTIALIAS_ON 
				);
				mCurrentGraphics.drawString( 
						str, 
						inRefPoint.x, 
						inRefPoint.y + 
									ViewerUtil.getAscent( font, mFrc ) 
				);
			
				// Get back the original settings
				mCurrentGraphics.getGraphics().setTransform( transform );
				// Restoring all three returns the graphics to the caller's state.
				mCurrentGraphics.getGraphics().setComposite( composite );
				mCurrentGraphics.getGraphics().setRenderingHint( 
						RenderingHints.KEY_ANTIALIASING, 
						antiAlias 
				);
			}
		}
	}
	
	
	/**********************************************************************
	 * Name:        drawXTickLabels
	 * Purpose:     Draws the Tick labels on the x-axis.
	 * 				Algorithm's Summary:
	 *              - To draw the minor tick lines first we need to know
	 *                 the value at those ticks and as well as their Position.
	 *                 Tick value is calculated as follows:
	 *                 We know that 1 Unit = "Unit Quantity" plot point
	 * 
	 *                 So, the value at a tick is the multiple of this quantity
	 *                 of the tick number.
	 *                 Tick Position is calculated as follows:
	 *                  Draw Axis from Left to Right from the X Position of Axis
	 *                  to X Position + the XPlotLen
	 * Arguments:   None
	 * Returns:     None
	 **********************************************************************
	 */
	protected void drawXTickLabels() 
	{
		final TickLabelSettings xTickLabelSettings = 
			mDisplaySettings.getXTickLabelSettings();
		mCurrentGraphics.setFont( xTickLabelSettings.getFont() );
		Font font = xTickLabelSettings.getFont();
		
		double tickX = mPosition.mXAxis.getSmallX();
		double ebdX =  mPosition.mXAxis.getBigX();
		// Labels sit just below the tick marks.
		double tickY =  mPosition.mXAxis.getSmallY() + mTickLength;
		
		double minVal = getMinXPlotValue();
		double maxVal = getMaxXPlotValue();
		
		String label;
		// When the values are equal the next-position step divides by zero; the result is never
		// used because the loop condition stops after the first pass.
		int numVal = 1;
		
		// The following do while loop goes through all the tick values and
		// draws them after computing appropriate placement for label and
		// tick line
		do 
		{
			// If all the values of data is same that means loop must execute only once
			// Here the special case where minVal = maxVal is handed where
			// tickX is positioned at center
			if ( minVal == maxVal ) 
			{
				tickX = mPosition.mXAxis.getSmallX() + 
						( mPosition.getXPlotLen() / 2.0 );
			}
			
			// Tick n, counting from 1, shows min + factor * (n - 1) * unit and sits plotLen *
			// factor * (n - 1) * unit / (max - min) right of the axis start. Example: min 0, max
			// 250, unit 10, factor 5, plot length 400 give values 0, 50, 100 every 80 pixels.
			int startX = mPosition.mXTickLabel.mRefPoint.x;
			int startY = mPosition.mXTickLabel.mRefPoint.y;
			
			// Format the tick value and decorate it with prefix / postfix characters
			label = decorateTickLabel( minVal + ( mPosition.mXTickFactor * 
					( numVal - 1 ) * mPosition.mXUnit ), true );
			
			int labelWidth = ( int ) ViewerUtil.stringWidth( font, label, mFrc );
			Rectangle labelBounds = getBounds( xTickLabelSettings, 
											   labelWidth, 
											   new Point( startX, startY ) 
			);
			
			// By default the label is centred under its tick.
			int boundsX = ( int ) tickX - labelBounds.width / 2;
			int boundsY = ( int ) tickY;
			
			// Adjust the location depending on label align setting (0 = left, 2 = right)
			if ( xTickLabelSettings.getAlignment() == ChartDisplaySettings.TV_ALIGN_LEFT )
				boundsX = ( int ) tickX; 
			else if ( xTickLabelSettings.getAlignment() == ChartDisplaySettings.TV_ALIGN_RIGHT )
				boundsX = ( int ) tickX - labelBounds.width;
			
			// The reference point moves by the same offset as the box, as in computeTitlePosition.
			int xShift = labelBounds.x - boundsX; 
			int yShift = labelBounds.y - boundsY;
			
			drawString( xTickLabelSettings, label, new Point( startX - xShift, 
					    		startY - yShift ) );
			
			if ( mDebugMode ) 
			{
				mCurrentGraphics.draw( new Rectangle2D.Double(
						boundsX,
						boundsY,
						mPosition.mXTickLabel.mBounds.width,
						mPosition.mXTickLabel.mBounds.height
				) );
			}
			
			// Draw the tick line
			DrawSettings xSettings = mDisplaySettings.getXAxisSettings();
			mCurrentGraphics.setPaint( xSettings.getPaint() );
			mCurrentGraphics
					.getGraphics()
					.drawLine( 	( int ) tickX, ( int ) mPosition.mXAxis.getSmallY(), 
								( int ) tickX, 
								( int ) ( mPosition.mXAxis.getSmallY() + mTickLength ) 
					);
			
			// Draw the gridline if it is show grid line is enabled
			if (	mDisplaySettings.getCustomSettings().getGridLinesDisplayState() &&
			        1 < numVal )
			{
				// The first tick lies on the y-axis, so it gets no gridline; in the equal-values
				// case the only tick is the first, so no gridline is drawn.
				mCurrentGraphics.setPaint( 
						mDisplaySettings.getGridLineSettings().getPaint() );
				mCurrentGraphics.setStroke( 
				        mDisplaySettings.getGridLineSettings().getBasicStroke() );
				
				mCurrentGraphics
					.getGraphics()
					.drawLine(  ( int ) tickX, 
							    ( int ) mPosition.mYAxis.getSmallY(),
							    ( int ) tickX, 
							    ( int ) mPosition.mYAxis.getBigY()
				);
			}
			
			// Position for the next tick
			tickX = ( mPosition.mXAxis.getSmallX() + 
					mPosition.getXPlotLen() * ( numVal * 
							mPosition.mXTickFactor * mPosition.mXUnit ) / 
							( maxVal - minVal ) );
			
			// Increase the count
			numVal++;
		} while( tickX <= ebdX && minVal != maxVal );
	}
	
	
	/**********************************************************************
	 * Name:        drawYTickLabels
	 * Purpose:     Draws the Tick labels on the y-axis.
	 * Arguments:   None
	 * Returns:     None
	 **********************************************************************
	 */
	protected void drawYTickLabels() 
	{
		TickLabelSettings yTickLabelSettings = 
				mDisplaySettings.getYTickLabelSettings();
		mCurrentGraphics.setFont( yTickLabelSettings.getFont() );
		
		// Screen y grows downward, so ticks start at the bottom end of the y-axis and move up
		// until they pass its top end.
		double tickY = mPosition.mYAxis.getBigY();
		double ebdY = mPosition.mYAxis.getSmallY();
		// All labels start in one column, a tick length plus the widest tick label width left of
		// the axis.
		double tickX =  
			( ( int ) ( mPosition.mYAxis.getSmallX() - mTickLength - 
						mPosition.mYTickLabel.mBounds.width ) );
		double minVal = getMinYPlotValue();
		double maxVal = getMaxYPlotValue();
		String label;
		int numVal = 1;
		
		// The following do while loop goes through all the tick values and
		// draws them after computing appropriate placement for label and
		// tick line
		do 
		{
			if ( minVal == maxVal ) 
			{
				tickY = mPosition.mYAxis.getBigY() - 
						( mPosition.getYPlotLen() / 2.0 );
			}
			
			int startX = mPosition.mYTickLabel.mRefPoint.x;
			int startY = mPosition.mYTickLabel.mRefPoint.y;
			// Each label uses the shared box measured from the minimum and maximum labels, not its
			// own width.
			Rectangle labelBounds = mPosition.mYTickLabel.mBounds;
			
			int boundsX = ( int ) tickX;
			// The box is centred vertically on the tick.
			int boundsY = ( int ) tickY - mPosition.mYTickLabel.mBounds.height / 2;
			
			// Format the tick value and decorate it with prefix / postfix characters
			label = decorateTickLabel( minVal + 
				( mPosition.mYTickFactor * ( numVal - 1 ) * 
						mPosition.mYUnit ), false );
			
			int xShift = labelBounds.x - boundsX; 
			double yShift = labelBounds.y - boundsY;
			
			drawString( yTickLabelSettings, label, new Point( startX - xShift, 
								(int) ( startY - yShift ) ) );
			if ( mDebugMode ) 
			{
				mCurrentGraphics.draw( new Rectangle2D.Double(
						boundsX,
						boundsY,
						mPosition.mYTickLabel.mBounds.width,
						mPosition.mYTickLabel.mBounds.height
				) );
			}
			
			// Draw the tick line
			DrawSettings ySettings = mDisplaySettings.getYAxisSettings();
			mCurrentGraphics.setPaint( ySettings.getPaint() );
			mCurrentGraphics
					.getGraphics()
					.drawLine(	( int ) mPosition.mYAxis.getSmallX(), 
								( int ) tickY, 
								( int ) ( mPosition.mYAxis.getSmallX() - mTickLength ), 
								( int ) tickY 
					);
			
			// Draw the gridline if it is show grid line is enabled
			if ( 	mDisplaySettings.getCustomSettings().getGridLinesDisplayState() &&
					1 < numVal ) 
			{
				mCurrentGraphics.setPaint( 
						mDisplaySettings.getGridLineSettings().getPaint() 
				);
				mCurrentGraphics.setStroke( 
						mDisplaySettings.getGridLineSettings().getBasicStroke() 
				);
				
				mCurrentGraphics
						.getGraphics()
						.drawLine(	( int ) mPosition.mYAxis.getSmallX(), 
								 	( int ) tickY, 
								 	( int ) mPosition.mXAxis.getBigX(), 
								 	( int ) tickY
				);
			}
			
			// Position for the next tick
			tickY = ( mPosition.mYAxis.getBigY() - 
					mPosition.getYPlotLen() * ( numVal 
							* mPosition.mYTickFactor * mPosition.mYUnit ) / 
					( maxVal - minVal ) );
			
			// Increase the count
			numVal++;
		} while ( tickY >= ebdY && minVal != maxVal );
	}
	
	
	/**********************************************************************
	 * Name:        getBounds
	 * Purpose:     Returns the smallest rectangle bounding the label 
	 * 				identified as inSettings.   
	 * Arguments:   inSettings	Settings object of the label.  
	 * 				inRefPoint	Point of reference for drawing the string
	 * Returns:     Rectangle
	 **********************************************************************
	 */
	protected Rectangle getBounds(	LabelSettings inSettings, 
									Point  inRefPoint		)
	{
		Font font = inSettings.getFont();
		
		// A null label measures as width 0, giving a box of font height only.
		int labelWidth = 0;
		if ( null != inSettings.getLabel() )
		{
			labelWidth = ( int ) ViewerUtil.stringWidth( 
					font, 
					inSettings.getLabel(), 
					mFrc 
			);
		}
		return getBounds( inSettings, labelWidth, inRefPoint );		
	}
	
	
	/**********************************************************************
	 * Name:        getBounds
	 * Purpose:     Returns the smallest rectangle bounding the text
	 * 				identified as inSettings.   
	 * Arguments:   inSettings	Settings object of the text.  
	 * 				inWidth		Width of the text
	 * 				inRefPoint	Point of reference for drawing the string
	 * Returns:     Rectangle
	 **********************************************************************
	 */
	protected Rectangle getBounds(	TextSettings inSettings, 
									int			inWidth,
									Point  		inRefPoint 		)
	{
		Rectangle bounds = null;
		
		// We now have the width, height, and coordinates
		// Now lets check if the angle is non-zero.
		
		int height = ( int ) ViewerUtil.getHeight( inSettings.getFont(), mFrc );
		// The remainder keeps the sign of the angle, so 360 and -360 count as no rotation while
		// -90 stays -90.
		double angle = inSettings.getRotationAngle() % 360;
		
		if ( 0 == angle ) 
		{
			// Unrotated text: the reference point is the top-left corner and the height is the
			// font height measured with mFrc.
			bounds = new Rectangle(	inRefPoint.x, inRefPoint.y,
									inWidth, height	);
		} 
		else 
		{
			// Radian for 90 degrees = 90 * Pi / 180 = Pi/2
			// if angle is positive clockwise rotation
			// if angle is negative counter-clockwise rotation
			double rotation = Math.toRadians( angle );  
			
			bounds = new Rectangle(inRefPoint.x, inRefPoint.y, inWidth, height);
			
			// Apply transform
			AffineTransform oldTransform =
				mCurrentGraphics.getGraphics().getTransform();
			AffineTransform affine = AffineTransform.getRotateInstance( 
					rotation, 
					inRefPoint.x, 
					inRefPoint.y 
			);
			
			mCurrentGraphics.getGraphics().transform( affine );
			
			// The text box is rotated about the reference point and the axis-aligned rectangle
			// around the result is returned, so its corner can lie away from the reference point.
			// Example: width 100, height 12 at (0, 0) turned 90 degrees gives roughly x = -12, y =
			// 0, width 12, height 100.
			Shape rotatedShape = affine.createTransformedShape( bounds );
			
			bounds = rotatedShape.getBounds();
			
			mCurrentGraphics.getGraphics().setTransform( oldTransform );
		}
		
		return bounds; 
	}
	
	
	/**********************************************************************
	 * Name:        getNumDigitsBeforeDecimal
	 * Purpose:     Gets number of digits before decimals
	 * Arguments:   inVal: double
	 * Returns:     int
	 **********************************************************************
	 */
	protected int getNumDigitsBeforeDecimal( double inVal ) 
	{
		// Counts how often the value can be divided by 10 before it drops below 1. Example: 250,
		// 25, 2.5, 0.25 gives 3. Any value below 1, including zero and negatives, gives 0.
		int numDigitsBeforeDecimal = 0;
		double val = inVal;
		
		while ( numDigitsBeforeDecimal < Integer.MAX_VALUE )
		{
			if ( val  < 1 )
				return numDigitsBeforeDecimal;
			val /= 10;
			++numDigitsBeforeDecimal;
		}
		
		return numDigitsBeforeDecimal;
	}
	
	
	/**********************************************************************
	 * Name:        decorateTickLabel
	 * Purpose:     Tick labels are associated with Prefix 
	 * 				Postfix and Precision setting. It is
	 * 				annotated with the value of the tick.
	 * Arguments:   inVal: double
	 * 				inIsXTickLabel: boolean
	 * Returns:     String
	 **********************************************************************
	 */
	protected String decorateTickLabel( double inVal, boolean inIsXTickLabel ) 
	{
		TickLabelSettings settings = null;
		
		if ( inIsXTickLabel )
			settings = mDisplaySettings.getXTickLabelSettings();
		else
			settings = mDisplaySettings.getYTickLabelSettings();
		
		// Uses the precision of the matching tick settings and the renderer's numeric locale; a
		// null prefix or postfix is left out.
		String str = ViewerUtil.getFormattedString( inVal, 
								settings.getPrecision(), 
								mNumericLocale 
		);
		
		if ( null != settings.getPrefix() )
			str = settings.getPrefix() + str;
		
		if ( null != settings.getPostfix() )
			str = str + settings.getPostfix();
		
		return str;
	}
	
	
	/**********************************************************************
	 * Name:        decorateTickLabel
	 * Purpose:     Adds the Prefix and Postfix of the tick
	 * 				label settings to the given text.
	 * Arguments:   inStr: String
	 * 				inIsXTickLabel: boolean
	 * Returns:     String
	 **********************************************************************
	 */
	protected String decorateTickLabel( String inStr, boolean inIsXTickLabel ) 
	{
		// Adds only the affixes; the text is not reformatted.
		String str = inStr;
		TickLabelSettings settings = null;
		
		if ( inIsXTickLabel )
			settings = mDisplaySettings.getXTickLabelSettings();
		else
			settings = mDisplaySettings.getYTickLabelSettings();
		
		if ( null != settings.getPrefix() )
			str = settings.getPrefix() + str;
		
		if ( null != settings.getPostfix() )
			str = str + settings.getPostfix();
		
		return str;
	}	
	
	
	/**********************************************************************
	 * Name:        getTickFactor
	 * Purpose:     Computes the factor by which the tick-size must be multiplied
	 * 				to obtain the best fit for Tick labels.
	 * Arguments:   inUnit: double
	 * 				dataRange: double
	 * 				inNumLabel: int
	 * Returns:     int
	 **********************************************************************
	 */
	protected int getTickFactor(double inUnit, double dataRange, int inNumLabel) 
	{
		// Tries factors 1, 2, 5, 10, 20, 40 and so on until the tick count, range / (unit *
		// factor), is at most inNumLabel. Example: range 250, unit 10 and 6 labels give counts 25,
		// then 12.5, then 5, so the factor is 5 and ticks are 50 apart. A zero range stops at
		// factor 1 whenever inNumLabel is zero or more.
		int tickFactor = 0;
		double tickCount = Double.MAX_VALUE;

		while (tickCount > inNumLabel) 
		{
			tickFactor = getNextFactor(tickFactor);
			
			tickCount = dataRange / (inUnit * tickFactor);
		}
		
		return tickFactor;
	}
	
	
	/**********************************************************************
	 * Name:        getNextFactor
	 * Purpose:     Gets the next factor of the current integer
	 * Arguments:   inCurrentFactor: int
	 * Returns:     int
	 **********************************************************************
	 */
	protected int getNextFactor(int inCurrentFactor) 
	{
		int nextFactor = 0;
		
		// Only 0, 1, 2 and 5 have fixed successors (1, 2, 5, 10); every other value is doubled, so
		// from 10 the sequence goes 20, 40, 80.
		switch(inCurrentFactor) 
		{
		case 0:
			nextFactor = 1;
			break;
		case 1:
			nextFactor = 2;
			break;
		case 2:
			nextFactor = 5;
			break;
		case 5:
			nextFactor = 10;
			break;
		default:
			nextFactor = inCurrentFactor * 2;
			break;
		}
		return nextFactor;
	}
	
	
	/**********************************************************************
	 * Name:        resizeStringToWidth
	 * Purpose:     This method resizes the title or subtitle string to the width
	 *              provided, this is done by the following technique:
	 * 				- Iterate - substring of the string
	 *              - Calculate the smallest parent rectangle (using AffineTransform)
	 *                 if the width is less/equal then max width
	 *                 then return, else loop back.
	 * Arguments:   inSettings: LabelSettings
	 * 				inStartPoint: Point
	 * 				maxWidth: int
	 * 				isSubtitle: boolean
	 * Returns:     String
	 **********************************************************************
	 */
	protected String resizeStringToWidth(	final LabelSettings inSettings, 
			   								final Point inStartPoint,
			   								final int maxWidth,
			   								final boolean isSubtitle ) 
	{
		return resizeStringToWidth(	inSettings, 
									inSettings.getLabel(), 
									inStartPoint, 
									maxWidth, 
									isSubtitle  );
	}
	
	
	/**********************************************************************
	 * Name:        resizeStringToWidth
	 * Purpose:     This method resizes the input string to the width
	 *              provided, this is done by the following technique:
	 * 				- Iterate - substring of the string
	 *              - Calculate the smallest parent rectangle (using AffineTransform)
	 *                 if the width is less/equal then max width
	 *                 then return, else loop back.
	 * Arguments:   inSettings: TextSettings
	 * 				inStr: String
	 * 				inStartPoint: Point
	 * 				maxWidth: int
	 * 				isSubtitle: boolean
	 * Returns:     String
	 **********************************************************************
	 */
	protected String resizeStringToWidth(	final TextSettings inSettings, 
	                                                                                             final String inStr,
														              final Point inStartPoint,
			                                                                                      final int maxWidth,
				                                                                             		final boolean isSubtitle ) 
	{
		// If maxWidth <= 0 then return empty String.
		if ( 0 >= maxWidth )
			return new String("");
		
		String originalStr = inStr;
		Font font = inSettings.getFont();
		int currentWidth = 0;
		
		if ( null != originalStr )
			currentWidth = ( int ) ViewerUtil.stringWidth( font, originalStr, mFrc );
		
		Rectangle labelBounds = getBounds( inSettings, currentWidth, inStartPoint );
		
		// Drops one character at a time from the end and appends "..." until the measured box,
		// rotated if the settings are, fits maxWidth. Text that already fits is returned
		// unchanged, without an ellipsis. Example: if "Sales" is too wide, "Sale..." is tried
		// next.
		final String subStr = "...";
		// inStr must be non-null here; copying a null String throws NullPointerException.
		String resultStr = new String( originalStr );

		int numChar = 0;
		currentWidth = labelBounds.width;
		
		// Stops at one remaining character; if that still does not fit, the bare character is
		// returned, so the result can be wider than maxWidth.
		while ( 1 < resultStr.length() && currentWidth > maxWidth )
		{
			resultStr = resultStr.substring( 0, resultStr.length() - 1 );
			originalStr = resultStr + new String( subStr );
			
			currentWidth = ( int ) ViewerUtil.stringWidth( font, originalStr, mFrc );
			labelBounds = getBounds( inSettings, currentWidth, inStartPoint );
			currentWidth = labelBounds.width;
		}
		
		// If the substring becomes of only one character, still the currentWidth
		// remains > then maxWidth, then just return the resultStr.
		if ( 1 == resultStr.length() && currentWidth > maxWidth )
			return resultStr;		
		
		return originalStr;
	}
}
