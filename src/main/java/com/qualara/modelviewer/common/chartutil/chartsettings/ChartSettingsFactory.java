package com.qualara.modelviewer.common.chartutil.chartsettings;

import com.qualara.modelviewer.common.exceptions.ModelViewerException;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * ChartSettingsFactory.java
 *
 * This class is
 * to produce the concrete instances of the ChartDisplaySettings.
 *
 */
public class ChartSettingsFactory extends AChartSettingsFactory {

    /**
     * Create the instance of the ChartDisplaySettings 
     * for working with the chart display functionality.
     * 
     * @param resourceName - name of the resource bundle name
     * @param locale - Required locale for context of the caller to display the appropriate labels and titles 
     * @return - instance of the IChartDisplaySettings
     */
    public static IChartDisplaySettings createChartDisplaySettings(String resourceName, java.util.Locale locale) {

        // This bundle name is used only when resourceName is null or empty.
        String resName = "com.qualara.modelviewer.treeviewer.core.res.TreeViewerRes";
        if (resourceName != null && !resourceName.equals("")) {
            resName = resourceName;
        }

        ResourceBundle langRes = null;

        java.util.Locale currentLocale = null;
        // A null locale falls back to the JVM default locale as it is when this call is made.
        if (locale == null) {
            currentLocale = java.util.Locale.getDefault();
        } else {
            currentLocale = locale;
        }

        try {
            // ResourceBundle falls back through parent locales to the base bundle. It throws
            // MissingResourceException only when no bundle is found for the name at all. That
            // failure is rethrown as ModelViewerException, with the original as its cause.
            langRes = ResourceBundle.getBundle(resName, currentLocale);
        } catch (MissingResourceException missE) {
            throw new ModelViewerException(null, missE);
        }

        // Each call builds a fresh settings object with default values. Nothing is cached between
        // calls.
        return new ChartDisplaySettings(langRes);
    }

    /**
     * Public method to return the custom setting related to a chart. This can be used to show/hide optional
     * features of the chart
     * 
     * @return - IChartCustomSettings instance.
     */
    public static IChartCustomSettings createChartCustomSettings() {

        return new ChartCustomSettings();
    }

}
