package com.qualara.modelviewer.treeviewer.core.external;

import com.qualara.modelviewer.treeviewer.core.renderer.tree.NodeRenderer;

import java.util.Locale;

/**
 * Static entry points that build NodeRenderer directly instead of going through a factory class.
 */
public abstract class ANodeRendererFactory {
    /**
     * Create a node renderer with default locale and region
     * 
     * @return INodeRenderer
     */
    public static INodeRenderer createNodeRenderer() {
        // Region and locale are both null here; NodeRenderer decides how to treat them.
        return (new NodeRenderer(null, null));
    }

    /**
     * Create a node renderer with the given locale and region
     * 
     * @param region - enumeration uniquely identifying a data source
     * @param userLocale - default numeric and text format locale for this output
     * @return INodeRenderer
     */
    public static INodeRenderer createNodeRenderer(String region, Locale userLocale) {
        // Only one locale is taken, so there is no separate numeric locale on this path.
        return( new NodeRenderer( region, userLocale ) );
    }
}
