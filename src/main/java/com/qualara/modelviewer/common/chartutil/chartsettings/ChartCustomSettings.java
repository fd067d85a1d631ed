package com.qualara.modelviewer.common.chartutil.chartsettings;

/**
 * ChartCustomSettings.java
 * This class will represent the concrete implementation of the
 * custom settings of the chart. This can be used to show/hide
 * the optional item of the chart
 *
 *
 */
public class ChartCustomSettings implements IChartCustomSettings {

    /**
     * Defaults: axis labels, variable labels, value labels, title and subtitle are shown. Boundary
     * and grid lines stay hidden until a caller turns them on.
     */
    private boolean mShowXAxisLabel = true;

    private boolean mShowYAxisLabel = true;

    private boolean mShowBoundary = false;

    private boolean mShowVariableLabels = true;

    private boolean mShowValueLabels = true;

    private boolean mShowTitle = true;

    private boolean mShowSubtitle = true;

    /**
     * This flag only says whether grid lines are shown. ChartDisplaySettings keeps the grid line
     * DrawSettings separately.
     */
    private boolean mShowGridLines = false;

    /**
     * Keeping the constructor package-private so that instances
     * are not created from outside the package.
     */
    ChartCustomSettings() {
    }

    /**
     * Method to set the state of show/hide for the X label of the chart
     * 
     * @param show - true to show chart, false to hide
     */
    public void showXLabel(boolean show) {

        // The setters only store the flag and notify nobody. A chart sees the change only when it
        // reads the state again.
        mShowXAxisLabel = show;
    }

    /**
     * Method to get the state of show/hide for the X label of the chart
     * 
     * @return true  to show chart, false to hide
     */
    public boolean getXLabelDisplayState() {

        return mShowXAxisLabel;
    }

    /**
     * Method to set the state of show/hide for the Y label of the chart
     * 
     * @param show - true to show chart, false to hide
     */
    public void showYLabel(boolean show) {

        mShowYAxisLabel = show;
    }

    /**
     * Method to get the state of show/hide for the Y label of the chart
     * 
     * @return true  to show chart, false to hide
     */
    public boolean getYLabelDisplayState() {

        return mShowYAxisLabel;
    }

    /**
     * Method to set the state of show/hide for the outer boundary of the chart
     * 
     * @param show - true to show chart, false to hide
     */
    public void showBoundary(boolean show) {

        mShowBoundary = show;
    }

    /**
     * Method to get the state of show/hide for the outer boundary of the chart
     * 
     * @return true  to show chart, false to hide
     */
    public boolean getBoundaryDisplayState() {

        return mShowBoundary;
    }
    
    /**
     * Method to set the state of show/hide for variable labels 
     * 
     * @param setVariableLabels - true to show, false to hide
     */
    public void setVariableDisplayLabels(boolean setVariableLabels){
        
        mShowVariableLabels = setVariableLabels;
    }
    
    /**
     * Method to get the state of show/hide for variable labels 
     * 
     * @return true  to show, false to hide
     */
    public boolean getVariableDisplayLabels(){
        
        return mShowVariableLabels;
    }
    
    /**
     * Method to set the state of show/hide for value labels 
     * 
     * @param setValueLabels - true to show, false to hide
     */
    public void setValueDisplayLabels(boolean setValueLabels){
        
        mShowValueLabels = setValueLabels;
    }
    
    /**
     * Method to get the state of show/hide for value labels 
     * 
     * @return true  to show, false to hide
     */
    public boolean getValueDisplayLabels(){
        
        return mShowValueLabels;
    }

    /**
     * Method to set the state of show/hide for the title of the chart
     * 
     * @param show - true to show chart, false to hide
     */
    public void showTitle(boolean show) {

        mShowTitle = show;
    }

    /**
     * Method to get the state of show/hide for the title of the chart
     * 
     * @return true  to show chart, false to hide
     */
    public boolean getTitleDisplayState() {

        return mShowTitle;
    }

    /**
     * Method to set the state of show/hide for the subtitle of the chart
     * 
     * @param show - true to show chart, false to hide
     */
    public void showSubtitle(boolean show) {

        mShowSubtitle = show;
    }

    /**
     * method to get the state of show/hide for the subtitle of the chart
     * 
     * @return true  to show chart, false to hide
     */
    public boolean getSubtitleDisplayState() {

        return mShowSubtitle;
    }

    /**
     * Method to set the state of show/hide for the grid line of the chart
     * 
     * @param show - true to show chart, false to hide
     */
    public void showGridLines(boolean show) {

        mShowGridLines = show;
    }

    /**
     * method to get the state of show/hide for the grid line of the chart
     * 
     * @return true  to show chart, false to hide
     */
    public boolean getGridLinesDisplayState() {

        return mShowGridLines;
    }

    /**
     * Print the custom settings for the drawing of a chart
     */
    public String toString() {

        String tmpString = "";
        // The first assignment replaces the empty initial value. Each entry starts with a newline
        // and two tabs, so the text begins with a line break and has no trailing one.
        tmpString = "\n\t\tShow X-axis label: " + mShowXAxisLabel;
        tmpString += "\n\t\tShow Y-axis label: " + mShowYAxisLabel;
        // This entry has no space after the colon, unlike the others, so any code that parses this
        // text must allow for both forms.
        tmpString += "\n\t\tShow Boundary:" + mShowBoundary;
        tmpString += "\n\t\tShow variable labels: " + mShowVariableLabels;
        tmpString += "\n\t\tShow value labels: " + mShowValueLabels;
        tmpString += "\n\t\tShow title: " + mShowTitle;
        tmpString += "\n\t\tShow subtitle: " + mShowSubtitle;
        tmpString += "\n\t\tShow grid lines: " + mShowGridLines;

        return tmpString;
    }

}
