package com.qualara.modelviewer.treeviewer.core.external;

import com.qualara.modelviewer.treeviewer.core.renderer.tree.TreeRendererFactory;

import java.util.Locale;

/**
 * Static entry points for tree renderers that pass through to TreeRendererFactory.
 */
public abstract class ATreeRendererFactory {
    /**
     * Create a tree renderer with default locale and region
     * 
     * @return ITreeRenderer
     */
    public static ITreeRenderer createTreeRenderer() {
        // Calls the two-argument TreeRendererFactory overload with null region and locale, not the
        // three-argument one.
        return (TreeRendererFactory.createTreeRenderer(null, null));
    }

    /**
     * Create a tree renderer with the given locale and region
     * 
     * @param region - enumeration uniquely identifying a data source
     * @param locale - default numeric and text format locale for this output
     * @return ITreeRenderer
     */
    public static ITreeRenderer createTreeRenderer(String region, Locale locale) {
        // One locale covers both text and numbers; use the three-argument overload to split them.
        return (TreeRendererFactory.createTreeRenderer(region, locale));
    }
    
    /**
     * Create a tree renderer with the given text locale, numeric locale and region.
     * 
     * @param region - enumeration uniquely identifying a data source
     * @param language - default text format locale for this output
     * @param numericLocale - locale for numbers in this output
     * @return ITreeRenderer
     */
    public static ITreeRenderer createTreeRenderer(String region, Locale language, Locale numericLocale) {
        // Text and numeric locales are passed separately, so labels and numbers can follow
        // different conventions.
        return (TreeRendererFactory.createTreeRenderer(region, language, numericLocale));
    }    
}
