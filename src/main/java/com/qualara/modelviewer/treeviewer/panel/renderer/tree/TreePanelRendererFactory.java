package com.qualara.modelviewer.treeviewer.panel.renderer.tree;

import com.qualara.modelviewer.treeviewer.panel.external.ATreePanelRenderer;
import com.qualara.modelviewer.treeviewer.panel.external.ATreePanelRendererFactory;

import java.util.Locale;

/**
 * Factory used to create an instance of the panel tree viewer class.
 * Each instance corresponds to an interactive GUI where one tree is displayed at a time.
 * The factory should be used when creating an application that has a UI 
 * to display the tree.
 *
 */
public class TreePanelRendererFactory extends ATreePanelRendererFactory {
	 /**
     * A static factory method to create an instance of a tree panel renderer.
     * Each instance corresponds to an interactive GUI where one tree is displayed at a time.
     * @param resourceName - The resource bundle name.
     * @param resLocale1 - The primary resource style. If not found in this locale a lookup is done 
     * using resLocale2.
     * @param resLocale2 - The secondary resource style (if not found in the primary resource style). 
     * @return An instance of type ATreePanelRenderer.
     */
    public static ATreePanelRenderer createTreePanelRenderer(String resourceName,
                                                             Locale resLocale1, Locale resLocale2) {
        // The TreePanelRenderer constructor is package-private, so code outside this package
        // obtains instances through this factory. Each call builds a new renderer with its own
        // tree renderer, drawing panel and scroll pane.
        return new TreePanelRenderer(resourceName, resLocale1, resLocale2);
    }
}
