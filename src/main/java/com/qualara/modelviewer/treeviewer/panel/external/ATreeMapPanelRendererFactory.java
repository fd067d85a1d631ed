package com.qualara.modelviewer.treeviewer.panel.external;

import com.qualara.modelviewer.treeviewer.panel.renderer.tree.TreeMapPanelRenderer;

import java.awt.Dimension;
import java.util.Locale;

/**
 * Factory class to instantiate an ATreeMapPanelRenderer.
 */
public abstract class ATreeMapPanelRendererFactory {

    /**
     * Creates a TreeMapPanel which extends ATreeMapPanelRenderer.
     *
     * @param canvasSize
     * @return ATreeMapPanelRenderer
     */
    public static ATreeMapPanelRenderer createTreePanelRenderer(Dimension canvasSize) {
        // Null bundle name and locale leave resource selection to TreeMapPanelRenderer.
        return new TreeMapPanelRenderer(canvasSize, null, null);
    }

    /**
     * Creates a TreeMapPanel which extends ATreeMapPanelRenderer.
     *
     * @param canvasSize
     * @param resourceBundleName
     * @param locale
     * @return ATreeMapPanelRenderer
     */
    public static ATreeMapPanelRenderer createTreePanelRenderer(Dimension canvasSize, String resourceBundleName, Locale locale) {
        // Unlike the tree and chart factories, this one constructs the renderer directly and takes
        // no separate display locale.
        return new TreeMapPanelRenderer(canvasSize, resourceBundleName, locale);
    }
}
