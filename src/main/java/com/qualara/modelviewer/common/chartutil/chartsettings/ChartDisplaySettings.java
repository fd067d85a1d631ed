package com.qualara.modelviewer.common.chartutil.chartsettings;

import com.qualara.modelviewer.common.chartutil.DrawSettings;
import com.qualara.modelviewer.common.chartutil.LabelSettings;
import com.qualara.modelviewer.common.chartutil.TickLabelSettings;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.ResourceBundle;

/**
 * ChartDisplaySettings.java 
 *
 * Concrete implementation of the chart display 
 * settings. During the instance creation of 
 * this class, it will be loaded with the default values
 *
 */
public class ChartDisplaySettings implements IChartDisplaySettings {

    /**
     * settings of of x axis
     */
    private DrawSettings mXAxis;

    /**
     * settings of of Y axis
     */
    private DrawSettings mYAxis;

    /**
     * Title label settings
     */
    private LabelSettings mTitle;

    /**
     * subtitle label settings
     */
    private LabelSettings mSubtitle;

    /**
     * x label settings
     */
    private LabelSettings mXLabel;

    /**
     * y label settings
     */
    private LabelSettings mYLabel;

    /**
     * x tick label settings
     */
    private TickLabelSettings mXTickLabel;

    /**
     * y tick label settings
     */
    private TickLabelSettings mYTickLabel;

    /**
     * Bounding rectangle of a chart
     */
    private Rectangle mChartBoundary;

    /**
     * background color of the chart
     */
    private Paint mChartBkndPaint;

    /**
     * Zoom factor of the chart, never negative
     */
    private int mZoomFactor;

    /**
     * chart type, gains, response etc.
     */
    private byte mChartType;

    /**
     * position of the Y-axis of the chart.
     */
    private byte mYAxisPosition;

    /**
     * plot line settings.
     */
    private DrawSettings mPlotLineSettings;

    /**
     * base line settings
     */
    private DrawSettings mBaseLineSettings;

    /**
     * ChartCustomSettings instance
     */
    private ChartCustomSettings mChartCustomSettings;

    /**
     * predictor name vs settings map
     */
    private HashMap mPredNameSettingsMap;

    /**
     * true for vertical bars, false for horizontal bars
     */
    private boolean mIsVertical;

    /**
     * DrawSettings instance for the grid lines.
     */
    private DrawSettings mGridLine;

    /**
     * Create an instance of this class and assign default value.
     */
    public ChartDisplaySettings(ResourceBundle langRes) {

        // Every field gets a non-null default here except the predictor map. The getters therefore
        // return usable objects until a setter replaces them.
        mXAxis = new DrawSettings();
        mYAxis = new DrawSettings();
        mTitle = new LabelSettings();
        mSubtitle = new LabelSettings();
        mXLabel = new LabelSettings();
        mYLabel = new LabelSettings();
        mXTickLabel = new TickLabelSettings();
        mYTickLabel = new TickLabelSettings();
        mChartBkndPaint = Color.white;
        // The default boundary is 400 by 400 with its corner at the origin.
        mChartBoundary = new Rectangle(0, 0, 400, 400);
        // Starts at 100. setZoomFactor drops negative values, so the field is never below zero.
        mZoomFactor = 100;
        // The constants are inherited from IChartDisplaySettings, so they can be named through
        // this class.
        mChartType = ChartDisplaySettings.TV_CHART_NONE;
        mYAxisPosition = ChartDisplaySettings.TV_YAXIS_POS_X_FIRST;
        mPlotLineSettings = new DrawSettings();
        mBaseLineSettings = new DrawSettings();
        // There is no setter for this object. Callers change the flags on this same instance,
        // reached through getCustomSettings.
        mChartCustomSettings = new ChartCustomSettings();
        // The map is created lazily by addPredictorSettings. Until then getPredictorSettings
        // returns null for every name.
        mPredNameSettingsMap = null;
        mIsVertical = true;
        mGridLine = new DrawSettings();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#getChartType()
     */
    public byte getChartType() {
        return mChartType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#setChartType(byte)
     */
    public void setChartType(byte chartType) {
        // The value is not checked against the TV_CHART constants, so any byte is stored.
        this.mChartType = chartType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#getChartBkndPaint()
     */
    public Paint getChartBkndPaint() {
        return mChartBkndPaint;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#setChartBkndPaint(java.awt.Paint)
     */
    public void setChartBkndPaint(Paint paint) {
        this.mChartBkndPaint = paint;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#getPlotLineSettings()
     */
    public DrawSettings getPlotLineSettings() {
        return mPlotLineSettings;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#setPlotLineSettings(com.qualara.modelviewer
     * .common.chartutil.DrawSettings)
     */
    public void setPlotLineSettings(DrawSettings dSettings) {
        this.mPlotLineSettings = dSettings;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#getBaseLineSettings()
     */
    public DrawSettings getBaseLineSettings() {
        return mBaseLineSettings;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#setBaseLineSettings(com.qualara.modelviewer
     * .common.chartutil.DrawSettings)
     */
    public void setBaseLineSettings(DrawSettings dSettings) {
        this.mBaseLineSettings = dSettings;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#getXAxisSettings()
     */
    public DrawSettings getXAxisSettings() {
        return mXAxis;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#setXAxisSettings(com.qualara.modelviewer.common
     * .chartutil.DrawSettings)
     */
    public void setXAxisSettings(DrawSettings xAxis) {
        // A null argument is ignored and the previous settings are kept, so the X axis settings
        // never become null. The Y axis and grid line setters do the same. The plot line, base
        // line, label, tick, boundary and background setters store null as given.
        if (xAxis != null) {
            this.mXAxis = xAxis;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#getYAxisSettings()
     */
    public DrawSettings getYAxisSettings() {
        return mYAxis;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#setYAxisSettings(com.qualara.modelviewer.common
     * .chartutil.DrawSettings)
     */
    public void setYAxisSettings(DrawSettings yAxis) {
        if (yAxis != null) {
            this.mYAxis = yAxis;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#getGridLineSettings ()
     */
    public DrawSettings getGridLineSettings() {
        return this.mGridLine;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#setGridLineSettings
     * (com.qualara.modelviewer.common .chartutil.DrawSettings)
     */
    public void setGridLineSettings(DrawSettings gridLineSettings) {
        if (gridLineSettings != null) {
            this.mGridLine = gridLineSettings;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#getZoomFactor()
     */
    public int getZoomFactor() {
        return mZoomFactor;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#setZoomFactor(int)
     */
    public void setZoomFactor(int zoomFactor) {
        // Negative values are dropped without notice, and zero is accepted. For example, -5 leaves
        // the old value in place, while 0 replaces it.
        if (zoomFactor >= 0) {
            this.mZoomFactor = zoomFactor;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#getCustomSettings ()
     */
    public IChartCustomSettings getCustomSettings() {
        // Returns the held instance itself, so flag changes go straight into this settings object.
        return mChartCustomSettings;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#getChartBoundary()
     */
    public Rectangle getChartBoundary() {
        // Returns the stored Rectangle, which is mutable. Changing its fields changes this
        // object's boundary.
        return mChartBoundary;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#setChartBoundary(java.
     * awt.Rectangle)
     */
    public void setChartBoundary(Rectangle boundary) {
        // Stored as given, with no null check. Later changes the caller makes to the same
        // Rectangle are seen here.
        this.mChartBoundary = boundary;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#getTitleSettings()
     */
    public LabelSettings getTitleSettings() {
        return mTitle;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#setTitleSettings(com.qualara
     * .modelviewer.common.chartutil.LabelSettings)
     */
    public void setTitleSettings(LabelSettings titleSettings) {
        // Null is accepted here, and getTitleSettings then returns null.
        this.mTitle = titleSettings;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#getSubtitleSettings()
     */
    public LabelSettings getSubtitleSettings() {
        return mSubtitle;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#setSubtitleSettings(com
     * .spss.modelviewer.common.chartutil.LabelSettings)
     */
    public void setSubtitleSettings(LabelSettings subtitleSettings) {
        this.mSubtitle = subtitleSettings;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#getXLabelSettings()
     */
    public LabelSettings getXLabelSettings() {
        return mXLabel;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#setXLabelSettings(com.qualara
     * .modelviewer.common.chartutil.LabelSettings)
     */
    public void setXLabelSettings(LabelSettings xLabelSettings) {
        this.mXLabel = xLabelSettings;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#getYLabelSettings()
     */
    public LabelSettings getYLabelSettings() {
        return mYLabel;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#setYLabelSettings(com.qualara
     * .modelviewer.common.chartutil.LabelSettings)
     */
    public void setYLabelSettings(LabelSettings yLabelSettings) {
        this.mYLabel = yLabelSettings;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#getXTickLabelSettings ()
     */
    public TickLabelSettings getXTickLabelSettings() {
        return mXTickLabel;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#setXTickLabelSettings
     * (com.qualara.modelviewer.common .chartutil.TickLabelSettings)
     */
    public void setXTickLabelSettings(TickLabelSettings xTickLabelSettings) {
        this.mXTickLabel = xTickLabelSettings;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#getYTickLabelSettings ()
     */
    public TickLabelSettings getYTickLabelSettings() {
        return mYTickLabel;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#setYTickLabelSettings
     * (com.qualara.modelviewer.common .chartutil.TickLabelSettings)
     */
    public void setYTickLabelSettings(TickLabelSettings yTickLabelSettings) {
        this.mYTickLabel = yTickLabelSettings;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#addPredictorSettings
     * (java.lang.String,
     * com.qualara.modelviewer.common.chartutil.DrawSettings)
     */
    public void addPredictorSettings(String predicatorName, DrawSettings dSettings) {

        // The map is created even when the name is rejected below.
        if (mPredNameSettingsMap == null) {
            mPredNameSettingsMap = new HashMap();
        }

        // Null and empty names are dropped without notice. A repeated name replaces the earlier
        // settings. A null dSettings is stored, and a later lookup cannot tell it from a name that
        // was never added.
        if (predicatorName != null && !predicatorName.equals("")) {
            mPredNameSettingsMap.put(predicatorName, dSettings);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#getPredictorSettings
     * (java.lang.String)
     */
    public DrawSettings getPredictorSettings(String predicatorName) {

        DrawSettings ds = null;
        if (mPredNameSettingsMap != null) {
            // The cast is needed because the map is raw. The result is null when the map does not
            // exist yet, when the name is absent, or when null was stored for that name. A null
            // name never matches, because such names are never stored.
            ds = (DrawSettings)mPredNameSettingsMap.get(predicatorName);
        }

        return ds;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#isBarVertical()
     */
    public boolean isBarVertical() {
        return mIsVertical;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#setBarVertical(boolean)
     */
    public void setBarVertical(boolean isVertical) {
        mIsVertical = isVertical;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings#getYAxisPosition()
     */
    public byte getYAxisPosition() {
        return mYAxisPosition;
    }

    /**
     * Setter for thePosition of Y-axis of the chart.
     * 
     * @param position - position of the Y-axis
     */
    public void setYAxisPosition(byte position) {
        // The value is not range-checked, so any byte is kept, not only TV_YAXIS_POS_X_0 or
        // TV_YAXIS_POS_X_FIRST.
        mYAxisPosition = position;
    }

    public String toString() {

        return "";

    }

}
