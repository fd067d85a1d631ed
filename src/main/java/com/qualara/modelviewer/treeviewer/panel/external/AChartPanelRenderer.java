package com.qualara.modelviewer.treeviewer.panel.external;

import com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.IChartRenderer;
import com.qualara.tree.gains.GainsSettings;

import java.io.OutputStream;

import javax.swing.JPanel;

/**
 * Abstract class to be extended by ChartPanelRenderer.
 */
public abstract class AChartPanelRenderer extends JPanel implements IChartRenderer {

    /**
     * Exports a chart to an output stream.
     *
     * @param chartType The type of chart to export
     * @param os The stream to write the chart to
     */
    public abstract void export(String chartType, OutputStream os);

    /**
     * Sets the GainsSettings object associated with this renderer
     * @param Settings The Gains Settings
     */
    public abstract  void setGainsSettings(GainsSettings Settings);

    /**
     * Gains settings are kept as renderer state. export and isChartAvailable take no gains
     * settings as arguments, so the value set here is the only one the renderer has.
     */
    public abstract  GainsSettings getGainsSettings();

    /**
     * Returns all charts available
     * @return The byte array of available charts
     */
    public abstract byte [] getAvailableCharts();

    /**
     * Checks whether or not a chart is available
     *
     * @param b The chart index to check
     * @return True if the chart is available
     */
    public abstract boolean isChartAvailable(byte b);

    /**
     * Chart display settings follow the same getter and setter pattern and are held on the
     * renderer rather than passed per call.
     */
    public abstract IChartDisplaySettings getChartDisplaySettings() ;

    public abstract  void setChartDisplaySettings(IChartDisplaySettings chartDisplaySettings);



}
