package com.qualara.modelviewer.treeviewer.core.external;

import com.qualara.modelviewer.treeviewer.core.renderer.tree.TreeMapRendererFactory;

import java.awt.Dimension;
import java.util.Locale;

/**
 * Static entry points for treemap renderers; the viewport size is needed up front because the map
 * is laid out to fill it.
 */
public abstract class ATreeMapRendererFactory {
    /**
     * Create a treemap renderer with default locale and region
     * 
     * @param viewportDimension - the dimension of the Swing component that will display the tree.
     * @return ITreeMapRenderer
     */
    public static ITreeMapRenderer createTreeMapRenderer(Dimension viewportDimension) {
        // Region and locale are passed as null; TreeMapRendererFactory decides how to treat them.
        return (TreeMapRendererFactory.createTreeMapRenderer(viewportDimension, null, null));
    }

    /**
     * Create a treemap renderer with the given locale and region
     * 
     * @param viewportDimension - the dimension of the Swing component that will display the tree.
     * @param region - enumeration uniquely identifying a data source
     * @param userLocale - default numeric and text format locale for this output
     * @return ITreeMapRenderer
     */
    public static ITreeMapRenderer createTreeMapRenderer(Dimension viewportDimension, String region, Locale userLocale) {
        // One locale is used for both text and numbers; unlike the chart and tree factories, there
        // is no separate numeric overload.
        return(TreeMapRendererFactory.createTreeMapRenderer(viewportDimension, region, userLocale));
    }
}
