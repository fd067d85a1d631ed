package com.qualara.modelviewer.common.chartutil.chartsettings;

import com.qualara.modelviewer.common.chartutil.DrawSettings;
import com.qualara.modelviewer.common.chartutil.LabelSettings;
import com.qualara.modelviewer.common.chartutil.TickLabelSettings;

import java.awt.Paint;
import java.awt.Rectangle;

/**
 * <code> IChartDisplaySettings </code> interface provides the APIs which govern the 
 * complete abstraction of the chart to create and manage the chart components like 
 * Title, type of charts, element of charts, color of elements, position of Y-axis etc.
 *
 */

public interface IChartDisplaySettings {

    // chart constants
    public static final byte TV_CHART_NONE = 0;

    /**
     * Chart type codes used by setChartType and getChartType. ChartDisplaySettings does not check
     * them, so any other byte is also stored. TV_CHART_NONE is the default.
     */
    public static final byte TV_CHART_GAINS = 1;

    public static final byte TV_CHART_RESPONSES = 2;

    public static final byte TV_CHART_INDEX = 3;

    public static final byte TV_CHART_LIFT = 4;

    public static final byte TV_CHART_PROFIT = 5;

    public static final byte TV_CHART_ROI = 6;

    /**
     * A new chart type needs a code not already used above. Otherwise two chart types could not be
     * told apart by getChartType.
     */
    public static final byte TV_CHART_PRED_IMP = 7;

    // chart alignment constants
    public static final byte TV_ALIGN_LEFT = 0;

    /**
     * Alignment codes run from 0 to 4. They overlap numerically with the chart type and Y-axis
     * codes, so a byte alone does not show which set it belongs to.
     */
    public static final byte TV_ALIGN_CENTER = 1;

    public static final byte TV_ALIGN_RIGHT = 2;

    /**
     * Vertical alignments continue the same sequence as the horizontal ones. This way one byte can
     * hold any of the five alignments without clashing.
     */
    public static final byte TV_ALIGN_TOP = 3;

    public static final byte TV_ALIGN_BOTTOM = 4;

    /**
     * Y-axis position codes for setYAxisPosition. Their values 0 and 1 equal TV_ALIGN_LEFT and
     * TV_ALIGN_CENTER, and also TV_CHART_NONE and TV_CHART_GAINS.
     */
    public static final byte TV_YAXIS_POS_X_0 = 0;

    /**
     * ChartDisplaySettings starts with this position until setYAxisPosition changes it.
     */
    public static final byte TV_YAXIS_POS_X_FIRST = 1;

    /**
     * Getter for the Chart type
     * 
     * @return type of chart
     */
    public byte getChartType();
    
    /**
     * Setter for the Chart type
     * 
     * @param chartType
     */
    public void setChartType(byte chartType);

    /**
     * Getter for the Chart background {@link Paint}
     * 
     * @return Background {@link Paint} of the chart
     */
    public Paint getChartBkndPaint();

    /**
     * Setter for the chart background {@link Paint}
     * 
     * @param paint {@link Paint} to set
     */
    public void setChartBkndPaint(Paint paint);

    /**
     * Getter for the plot line settings for a chart
     * 
     * @return {@link DrawSettings} related to plot line of a chart
     */
    public DrawSettings getPlotLineSettings();

    /**
     * Setter for plot line settings for a chart
     * 
     * @param dSettings - {@link DrawSettings} related to plot line of a chart
     */
    public void setPlotLineSettings(DrawSettings dSettings);

    /**
    * Getter for the Base line settings for a chart
    * 
    * @return {@link DrawSettings} related to Base line of a chart
    */
    public DrawSettings getBaseLineSettings();

    /**
     * Setter for Base line settings for a chart
     * 
     * @param dSettings - {@link DrawSettings} related to Base line of a chart
     */
    public void setBaseLineSettings(DrawSettings dSettings);

    /**
     * Getter for the X-Axis settings for a chart
     * 
     * @return {@link DrawSettings} related to X-Axis of a chart
     */
    public DrawSettings getXAxisSettings();

    /**
     * Setter for X-Axis settings for a chart
     * 
     * @param xAxis - {@link DrawSettings} related to X-Axis of a chart
     */
    public void setXAxisSettings(DrawSettings xAxis);

    /**
     * Getter for the Y-Axis settings for a chart
     * 
     * @return {@link DrawSettings} related to Y-Axis of a chart
     */
    public DrawSettings getYAxisSettings();

    /**
     * Setter for Y-Axis settings for a chart
     * 
     * @param yAxis - {@link DrawSettings} related to Y-Axis of a chart
     */
    public void setYAxisSettings(DrawSettings yAxis);

    /**
     * Getter for the grid line settings for a chart
     * 
     * @return {@link DrawSettings} related to grid line of a chart
     */
    public DrawSettings getGridLineSettings();

    /**
     * Setter for grid line settings for a chart
     * 
     * @param gridLineSettings - {@link DrawSettings} related to grid line of a chart
     */
    public void setGridLineSettings(DrawSettings gridLineSettings);

    /**
     * Getter for the zoom factor of a chart
     *  
     * @return zoom factor
     */
    public int getZoomFactor();

    /**
     * Setter for the zoom factor of a chart
     * 
     * @param zoomFactor
     */
    public void setZoomFactor(int zoomFactor);

    /**
     * Getter for the chart boundary, it will the bounding box of the chart
     * @return A {@link Rectangle} describing the boundary of a chart
     */
    public Rectangle getChartBoundary();

    /**
     * Setter for the chart boundary, it will the bounding box of the chart
     * @param boundary A {@link Rectangle} describing the boundary of a chart
     */
    public void setChartBoundary(Rectangle boundary);

    /**
     * Getter for the title settings of a chart.
     * 
     * @return {@link LabelSettings} related to the title of a chart.
     */
    public LabelSettings getTitleSettings();

    /**
     * Setter for the title settings of a chart.
     * 
     * @param titleSettings {@link LabelSettings} related to the title of a chart.
     */
    public void setTitleSettings(LabelSettings titleSettings);

    /**
     * Getter for the subtitle settings of a chart.
     * 
     * @return {@link LabelSettings} related to the subtitle of a chart.
     */
    public LabelSettings getSubtitleSettings();

    /**
     * Setter for the subtitle settings of a chart.
     * 
     * @param subtitleSettings {@link LabelSettings} related to the subtitle of a chart.
     */
    public void setSubtitleSettings(LabelSettings subtitleSettings);

    /**
     * Getter for the X label settings of a chart.
     * 
     * @return {@link LabelSettings} related to the X label of a chart.
     */
    public LabelSettings getXLabelSettings();

    /**
     * Setter for the X label settings of a chart.
     * 
     * @param xLabelSettings {@link LabelSettings} related to the X label of a chart.
     */
    public void setXLabelSettings(LabelSettings xLabelSettings);

    /**
     * Getter for the Y label settings of a chart.
     * 
     * @return {@link LabelSettings} related to the Y label of a chart.
     */
    public LabelSettings getYLabelSettings();

    /**
     * Setter for the Y label settings of a chart.
     * 
     * @param yLabelSettings {@link LabelSettings} related to the Y label of a chart.
     */
    public void setYLabelSettings(LabelSettings yLabelSettings);

    /**
     * Getter for the X Tick settings of a chart.
     * 
     * @return {@link TickLabelSettings} related to the X Axis Tick settings of a chart.
     */
    public TickLabelSettings getXTickLabelSettings();

    /**
     * Setter for the X Tick settings of a chart.
     * 
     * @param xTickLabelSettings {@link TickLabelSettings} related to the X Axis Tick 
     * of a chart.
     */
    public void setXTickLabelSettings(TickLabelSettings xTickLabelSettings);

    /**
     * Getter for the Y Tick settings of a chart.
     * 
     * @return {@link TickLabelSettings} related to the Y Axis Tick settings of a chart.
     */
    public TickLabelSettings getYTickLabelSettings();

    /**
     * Setter for the Y Tick settings of a chart.
     * 
     * @param yTickLabelSettings {@link TickLabelSettings} related to the Y Axis Tick 
     * of a chart.
     */
    public void setYTickLabelSettings(TickLabelSettings yTickLabelSettings);

    /**
     * Set the optional chart custom settings using this getter. Choose from {@link IChartCustomSettings}
     * @return instance which keeps custom settings related to a chart
     */
    public IChartCustomSettings getCustomSettings();

    /**
     * Add the predictor related drawing options. Choose from {@link DrawSettings}
     * @param predicatorName - predictor name
     * @param dSettings - settings instance
     */
    public void addPredictorSettings(String predicatorName, DrawSettings dSettings);

    /**
     * Get the predictor related drawing options for a specific predictor.
     * @param predicatorName - predictor name
     * @return - settings pertaining to the predictor
     */
    public DrawSettings getPredictorSettings(String predicatorName);

    /**
     * True for vertical bar chart false for horizontal.
     * @return - whether the bars are vertical
     */
    public boolean isBarVertical();

    /**
     * Set the vertical bar of not.
     * @param isVertical - Keep the vertical bar option
     */
    public void setBarVertical(boolean isVertical);

    /**
     * Getter for the Y-Axis position. Choose from 
     * <code> TV_YAXIS_POS_X_0 </code> or <code> TV_YAXIS_POS_X_FIRST </code>
     * @return - position of the Y-Axis
     */
    public byte getYAxisPosition();

    /**
     * Setter for the Y-Axis position. Choose from 
     * <code> TV_YAXIS_POS_X_0 </code> or <code> TV_YAXIS_POS_X_FIRST </code>
     * @param position - position of the Y-Axis
     */
    public void setYAxisPosition(byte position);

}
