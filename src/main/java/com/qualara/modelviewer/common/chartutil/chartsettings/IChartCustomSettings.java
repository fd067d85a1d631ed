package com.qualara.modelviewer.common.chartutil.chartsettings;

/**
 * <code>IChartCustomSettings</code> interface is created to support
 * custom setting functionality of the chart display, It provides the means
 * to show the optional items of the chart like the title, boundary etc.
 *
 *
 */

public interface IChartCustomSettings {

    /**
     * Method to set the state of show/hide for the X label of the chart
     * 
     * @param show - true to show chart, false to hide
     */
    public void showXLabel(boolean show);

    /**
     * Method to get the state of show/hide for the X label of the chart
     * 
     * @return true to show chart, false to hide
     */
    public boolean getXLabelDisplayState();

    /**
     * Method to set the state of show/hide for the Y label of the chart
     * 
     * @param show - true to show chart, false to hide
     */
    public void showYLabel(boolean show);

    /**
     * Method to get the state of show/hide for the Y label of the chart
     * 
     * @return true to show chart, false to hide
     */
    public boolean getYLabelDisplayState();

    /**
     * Method to set the state of show/hide for the outer boundary of the chart
     * 
     * @param show - true to show chart, false to hide
     */
    public void showBoundary(boolean show);

    /**
     * Method to get the state of show/hide for the outer boundary of the chart
     * 
     * @return true to show chart, false to hide
     */
    public boolean getBoundaryDisplayState();

    /**
     * Method to set the state of show/hide for variable labels 
     * 
     * @param setVariableLabels - true to show, false to hide
     */    
    public void setVariableDisplayLabels(boolean setVariableLabels);
    
    /**
     * Method to get the state of show/hide for variable labels 
     * 
     * @return true  to show, false to hide
     */
    public boolean getVariableDisplayLabels();
    
    /**
     * Method to set the state of show/hide for value labels 
     * 
     * @param setValueLabels - true to show, false to hide
     */
    public void setValueDisplayLabels(boolean setValueLabels);
    
    /**
     * Method to get the state of show/hide for value labels 
     * 
     * @return true  to show value labels, false to hide
     */
    public boolean getValueDisplayLabels();
    
    /**
     * Method to set the state of show/hide for the title of the chart
     * 
     * @param show - true to show chart, false to hide
     */
    public void showTitle(boolean show);

    /**
     * Method to get the state of show/hide for the title of the chart
     * 
     * @return true to show chart, false to hide
     */
    public boolean getTitleDisplayState();

    /**
     * Method to set the state of show/hide for the subtitle of the chart
     * 
     * @param show - true to show chart, false to hide
     */
    public void showSubtitle(boolean show);

    /**
     * method to get the state of show/hide for the subtitle of the chart
     * 
     * @return true to show chart, false to hide
     */
    public boolean getSubtitleDisplayState();

    /**
     * Method to set the state of show/hide for the grid line of the chart
     * 
     * @param show - true to show chart, false to hide
     */
    public void showGridLines(boolean show);

    /**
     * method to get the state of show/hide for the grid line of the chart
     * 
     * @return true to show chart, false to hide
     */
    public boolean getGridLinesDisplayState();

}
