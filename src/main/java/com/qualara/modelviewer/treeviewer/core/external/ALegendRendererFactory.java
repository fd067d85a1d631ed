package com.qualara.modelviewer.treeviewer.core.external;

import com.qualara.modelviewer.treeviewer.core.renderer.tree.LegendTableRenderer;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.ITreeModel;

/**
 * Factory to create an ITreeRenderer to render the legend for an ITreeModel
 */
public class ALegendRendererFactory {
    /**
     * The settings must be a TreeDisplaySettings instance. Any other ITreeDisplaySettings
     * implementation fails the cast with ClassCastException, while null passes through the cast.
     */
    public static IRenderer createLegendRenderer(ITreeModel model, ITreeDisplaySettings treeDisplaySettings) {
        return (new LegendTableRenderer(model, (TreeDisplaySettings) treeDisplaySettings));    
    }    
}
