package com.qualara.modelviewer.common.chartutil.chartsettings;

import java.util.Locale;

/**
 * AChartSettingsFactory.java
 * Abstract class for handling the chart display settings, custom settings 
 * and getting the right instance of Chart Display settings for specific use.
 *
 * The class is used to create the concrete object of the ChartDisplaySettings 
 * & ChartCustomSettings related to the chart display.
 * 
 */
public abstract class AChartSettingsFactory {

    /**
     * Public constructor for supporting subclasses.
     */
    public AChartSettingsFactory() {
    }

    /**
     * This method will return the chart settings which should be used for the caller based on 
     * the type of the chart. Basically, it will return the settings to handle the parts of the
     * generic chart
     * 
     * @param resourceName - name of the resource bundle name
     * @param locale - Required locale for context of the caller to display the appropriate labels and titles 
     * @return settings
     */
    public static IChartDisplaySettings createChartDisplaySettings(String resourceName, java.util.Locale locale) {
        
        // Static methods are not overridden, so this always delegates to ChartSettingsFactory,
        // whichever class name the call is written through. A subclass that declares the same
        // static method only hides this one.
        return ChartSettingsFactory.createChartDisplaySettings(resourceName, locale);
    }

    /**
     * Public method to return the custom setting related to a chart. This can be used to show/hide optional
     * features of the chart
     * 
     * @return - IChartCustomSettings instance.
     */
    public static IChartCustomSettings createChartCustomSettings() {

        // Each call returns a new, independent object with its own defaults. It is not the
        // instance held by any display settings object.
        return ChartSettingsFactory.createChartCustomSettings();
    }

}
