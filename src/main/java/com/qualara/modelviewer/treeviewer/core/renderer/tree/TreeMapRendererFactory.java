package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.external.ATreeMapRendererFactory;
import com.qualara.modelviewer.treeviewer.core.external.ITreeMapRenderer;

import java.awt.Dimension;
import java.util.Locale;

/**
 * This class provides access to the tree map renderer.
 */
public class TreeMapRendererFactory extends ATreeMapRendererFactory
{
    /**
     * Create an instance of the TreeMapRenderer class.
     *
     * @param drawingAreaSize
     *            The dimensions of the drawing area. This is needed for
     *            scaling the tree map to fit the available space.
     * @param basename
     *            base name of locale specific resource bundle.
     * @param locale
     *            The locale used to obtain localized resources.
     *
     * @return The created tree map renderer object.
     */
    public static ITreeMapRenderer createTreeMapRenderer(Dimension drawingAreaSize, String basename, Locale locale)
    {
        // Each call returns a new renderer. It has no tree data until updateTree or
        // setCoordinateMap is called, so redraw draws nothing before then.
        return new TreeMapRenderer(drawingAreaSize, basename, locale);
    }
}
