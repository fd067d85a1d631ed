package com.qualara.modelviewer.treeviewer.core.external;

import com.qualara.modelviewer.treeviewer.core.renderer.chart.ChartRendererFactory;

import java.util.Locale;

/**
 * Static entry points that hand off to ChartRendererFactory in the renderer package, so callers
 * only touch the external interfaces.
 */
public abstract class AChartRendererFactory {
    /**
     * Create a chart renderer with default locale and region
     * 
     * @return IChartRenderer
     */
    public static IChartRenderer createChartRenderer() {
        // Passes null for region, text locale and numeric locale; ChartRendererFactory decides
        // what null means.
        return (ChartRendererFactory.createChartRenderer(null, null, null));
    }

    /**
     * Create a chart renderer with the given locale for a given region; the locale is also used for numbers
     * 
     * @param region - enumeration uniquely identifying a data source
     * @param userLocale - default numeric and text format locale for this output
     * @return IChartRenderer
     */
    public static IChartRenderer createChartRenderer(String region, Locale userLocale) {
        // The one locale is passed twice, so text and numbers are formatted with the same locale.
        return (ChartRendererFactory.createChartRenderer(region, userLocale, userLocale));
    }

    /**
     * Create a chart renderer with a specific locale and numeric locale for a given region
     * 
     * @param region - enumeration uniquely identifying a data source
     * @param userLocale - default text format locale for this output
     * @param userNumericLocale - locale for numbers in this output
     * @return IChartRenderer
     */
    public static IChartRenderer createChartRenderer(String region, Locale userLocale, Locale userNumericLocale) {
        // Lets the numeric locale differ from the text locale, for example English text with
        // German decimal separators.
        return (ChartRendererFactory.createChartRenderer(region, userLocale, userNumericLocale));
    }
}
