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
        return TreePanelRendererFactory.createTreePanelRenderer(null, null, null);
    }

    /**
     * Creates a TreePanel which extends ATreePanelRenderer.
     *
     * @param resourceBundleName
     * @param baseName
     * @return TreePanel
     */
    public static ATreePanelRenderer createTreePanelRenderer(String resourceBundleName, Locale baseName) {
        return TreePanelRendererFactory.createTreePanelRenderer(resourceBundleName, baseName, baseName);
    }

    /**
     * Creates a TreePanel which extends ATreePanelRenderer.
     *
     * @param resourceBundleName
     * @param baseName
     * @param displayLocale
     * @return TreePanel
     */
    public static ATreePanelRenderer createTreePanelRenderer(String resourceBundleName, Locale baseName, Locale displayLocale) {
        return TreePanelRendererFactory.createTreePanelRenderer(resourceBundleName, baseName, displayLocale);
    }

}
