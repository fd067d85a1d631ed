package com.qualara.modelviewer.treeviewer.panel.renderer.chart;

import com.qualara.modelviewer.treeviewer.panel.external.AChartPanelRenderer;
import com.qualara.modelviewer.treeviewer.panel.external.AChartPanelRendererFactory;

import java.util.Locale;

/**
 * 
 * ChartPanelRendererFactory is a factory class for returning ChartPanelRenderer objects. 
 * 
 * 
 * 
 * <p>
 * Extends an AChartPanelRendererFactory 
 *
 */
public class ChartPanelRendererFactory extends AChartPanelRendererFactory 
{

	/**
	 * The ChartPanelRenderer constructor is package-private, so code outside this package builds
	 * one through this method.
	 */
	public static AChartPanelRenderer createChartPanelRenderer( String resourceBundleName,  Locale locale, Locale dataLocale  )
	{
		return new ChartPanelRenderer(resourceBundleName, locale, dataLocale );
	}	
}
