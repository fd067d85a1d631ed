package com.qualara.modelviewer.treeviewer.core.external;

import com.qualara.modelviewer.common.chartutil.chartsettings.IChartDisplaySettings;
import com.qualara.tree.gains.GainsSettings;

import java.io.OutputStream;

/**
 * Extends IRenderer, so chart renderers also carry a tree model and support redraw(gp). Chart
 * identifiers are bytes: getAvailableCharts lists them, and isChartAvailable tests a single one.
 * The PDF, WMF, EMF, SVG and EPS export formats are documented for Swing charts only.
 */
public interface IChartRenderer extends IRenderer {

	/**
	 * Exports this objects content to the passed OutputStream in the specified
	 * format.
	 * 
	 * @param format
	 *            - "image/jpeg", "image/tiff", "image/gif", "image/png",
	 *            "image/bmp"; the following are also available for swing charts
	 *            only - "application/pdf", "image/wmf", "image/emf",
	 *            "image/svg", "image/eps"
	 * @param os
	 *            - OutputStream to write to
	 */
	void export(String format, OutputStream os);

	/**
	 * Returns a chart display settings instance
	 * 
	 * @return IChartDisplaySettings
	 */
	IChartDisplaySettings getChartDisplaySettings();

	/**
	 * Set the IChartSettings object for this tree. When children are rendered,
	 * this settings object will also be applied to them.
	 * 
	 * @param chartDisplaySettings
	 */
	void setChartDisplaySettings(IChartDisplaySettings chartDisplaySettings);

	/**
	 * Returns a gains settings instance
	 * 
	 * @return GainsSettings
	 */
	GainsSettings getGainsSettings();

	/**
	 * Set the GainsSettings object for this tree. When children are rendered,
	 * this settings object will also be applied to them.
	 * 
	 * @param gainsSettings
	 */
	void setGainsSettings(GainsSettings gainsSettings);

	/**
	 * Return an array of bytes specifying which charts are valid for the
	 * current tree model and for node rendering.
	 * 
	 * @return valid charts
	 */
	byte[] getAvailableCharts();

	/**
	 * Check if the chart corresponding to the given constant can be displayed
	 * inside a node for the current TreeModel setup.
	 * 
	 * @param chart
	 *            - the chart's constant; one constant should refer to only one chart
	 * @return true if the chart can be displayed, false otherwise
	 */
	boolean isChartAvailable(byte chart);

}
