package com.qualara.modelviewer.treeviewer.panel.external;

import com.qualara.modelviewer.treeviewer.panel.renderer.tree.TreePanelRendererFactory;

import java.util.Locale;

/**
 * Factory class to instantiate an ATreePanelRenderer.
 */
public abstract class ATreePanelRendererFactory {
    /**
     * Creates a TreePanel which extends ATreePanelRenderer.
     *
     * @return ATreePanelRenderer
     */
    public static ATreePanelRenderer createTreePanelRenderer() {
        // All three nulls leave the bundle and locale defaults to TreePanelRendererFactory.
        return TreePanelRendererFactory.createTreePanelRenderer(null, null, null);
    }

    /**
     * Creates a TreePanel which extends ATreePanelRenderer.
     *
     * @param resourceBundleName
     * @param locale
     * @return TreePanel
     */
    public static ATreePanelRenderer createTreePanelRenderer(String resourceBundleName, Locale locale) {
        // One locale serves both resource lookup and display. Call the three-argument overload to
        // set them separately.
        return TreePanelRendererFactory.createTreePanelRenderer(resourceBundleName, locale, locale);
    }

    /**
     * Creates a TreePanel which extends ATreePanelRenderer.
     *
     * @param resourceBundleName
     * @param locale
     * @param displayLocale
     * @return TreePanel
     */
    public static ATreePanelRenderer createTreePanelRenderer(String resourceBundleName, Locale locale, Locale displayLocale) {
        // Only delegates; TreePanelRendererFactory decides which concrete ATreePanelRenderer is
        // returned.
        return TreePanelRendererFactory.createTreePanelRenderer(resourceBundleName, locale, displayLocale);
    }

}
