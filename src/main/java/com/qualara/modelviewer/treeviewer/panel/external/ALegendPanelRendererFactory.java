package com.qualara.modelviewer.treeviewer.panel.external;

import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.panel.renderer.tree.LegendTablePanelRenderer;
import com.qualara.tree.treemodel.ITreeModel;

/**
 * Factory class to instantiate a LegendPanelRenderer.
 *
 */
public class ALegendPanelRendererFactory {
    /**
     * Create a LegendPanelRenderer.
     *
     * @param model The tree model shown in the legend
     * @param modelViewDisplaySettings
     * @return LegendPanelRenderer
     */
    public static ALegendPanelRenderer createLegendPanelRenderer(ITreeModel model, ITreeDisplaySettings modelViewDisplaySettings) {
        // Builds a new LegendTablePanelRenderer on every call and keeps no instance, so each
        // caller gets its own panel bound to the given model and settings.
        return new LegendTablePanelRenderer(model, modelViewDisplaySettings);
    }

}
