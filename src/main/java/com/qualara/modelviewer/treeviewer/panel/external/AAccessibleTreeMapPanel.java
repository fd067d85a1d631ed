package com.qualara.modelviewer.treeviewer.panel.external;

import com.qualara.modelviewer.treeviewer.core.external.ICoordinateMap;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeMapDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeStateInfo;
import com.qualara.tree.treemodel.ITreeModel;

import java.awt.event.KeyAdapter;

import javax.swing.JPanel;

/**
 * Abstract class to be extended for AccessibleTreeMapPanel.
 */
public abstract class AAccessibleTreeMapPanel extends JPanel {

    /**
     * Update the panel.
     *
     * @param coordinateMap
     * @param treeModel
     * @param tsi The ITreeStateInfo
     * @param tds The ITreeDisplaySettings
     */
    public abstract void updateTree(ICoordinateMap coordinateMap, ITreeModel treeModel, ITreeStateInfo tsi, ITreeDisplaySettings tds) ;
    
    /**
     * Returns the tree-map specific settings. updateTree accepts only the general
     * ITreeDisplaySettings.
     */
    public abstract ITreeMapDisplaySettings getTreeMapDisplaySettings();
    
    /**
     * Takes no arguments, so it can only re-render the model, coordinates and settings already
     * supplied through updateTree.
     */
    public abstract void redraw();
    
    /**
     * 
     * @param id
     * @return accessible text passed to component
     */
     public abstract String getAccessibleText(int id);

     /**
      * Adds the key listener to every node of the panel.
      *
      * @param keyListener
      */
     public abstract void addKeyListenerToAllNodes(KeyAdapter keyListener);
    
}
