package com.qualara.modelviewer.treeviewer.panel.external;

import com.qualara.modelviewer.treeviewer.panel.renderer.chart.ChartPanelRendererFactory;

import java.util.Locale;

/**
 * Factory class to instantiate a ChartPanelRenderer.
 */
public abstract class AChartPanelRendererFactory {
    /**
     * Creates a ChartPanelRenderer.
     *
     * @return ChartPanelRenderer
     */
    public static AChartPanelRenderer createChartPanelRenderer() {
        // Passing null for the bundle name and both locales leaves the choice of defaults to
        // ChartPanelRendererFactory.
        return ChartPanelRendererFactory.createChartPanelRenderer(null, null, null);
    }

    /**
     * Creates a ChartPanelRenderer, using the locale also as display locale.
     *
     * @param resourceBundleName
     * @param locale
     * @return ChartPanelRenderer
     */
    public static AChartPanelRenderer createChartPanelRenderer(String resourceBundleName, Locale locale) {
        // The same locale serves for both resource lookup and display formatting. Use the
        // three-argument overload when they must differ.
        return createChartPanelRenderer(resourceBundleName, locale, locale);
    }

    /**
     * Creates a ChartPanelRenderer.
     *
     * @param resourceBundleName
     * @param locale
     * @param displayLocale
     * @return ChartPanelRenderer
     */
    public static AChartPanelRenderer createChartPanelRenderer(String resourceBundleName, Locale locale, Locale displayLocale) {
        // Only delegates; ChartPanelRendererFactory decides which concrete renderer class is
        // returned.
        return ChartPanelRendererFactory.createChartPanelRenderer(resourceBundleName, locale , displayLocale);
    }


}
