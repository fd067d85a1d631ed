/*
 * Builds an accessible tree-map panel in one step: it creates the concrete panel at the given
 * canvas size, loads the tree data into it and returns it typed as the abstract base.
 */
package com.qualara.modelviewer.treeviewer.panel.external;

import com.qualara.modelviewer.treeviewer.core.external.ICoordinateMap;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeStateInfo;
import com.qualara.modelviewer.treeviewer.panel.renderer.accessibletreemap.AccessibleTreeMapPanel;
import com.qualara.tree.treemodel.ITreeModel;

import java.awt.Dimension;

/**
 * Factory for AAccessibleTreeMapPanel instances.
 */
public abstract class AAccessibleTreeMapPanelFactory {

    /**
     * Create AccessibleTreePanel
     * 
     * @param canvasSize
     * @param coordinateMap
     * @param treeModel
     * @param tsi 
     * @param modelViewDisplaySettings ITreeDisplaySettings
     * @return AccessibleTreePanel
     */
    public static AAccessibleTreeMapPanel create(Dimension canvasSize, ICoordinateMap coordinateMap, 
            ITreeModel treeModel, ITreeStateInfo tsi, ITreeDisplaySettings modelViewDisplaySettings) {
        // Only the constructor uses the canvas size; the remaining arguments all go to updateTree.
        AAccessibleTreeMapPanel accessibleTreeMapPanel = new AccessibleTreeMapPanel(canvasSize);
        // updateTree runs before the return, so callers get a panel already filled with the
        // coordinates, model, state and display settings, passed through unchecked.
        accessibleTreeMapPanel.updateTree(coordinateMap, treeModel, tsi, modelViewDisplaySettings);
        return accessibleTreeMapPanel;
    }
}
