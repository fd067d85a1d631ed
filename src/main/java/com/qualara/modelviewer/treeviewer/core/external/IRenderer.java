package com.qualara.modelviewer.treeviewer.core.external;

import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.vis.processors.GraphicsProcessor;

/**
 * Common base of tree and chart renderers: a model to draw, and redrawing onto a
 * GraphicsProcessor.
 */
public interface IRenderer {
    /**
     * Returns a reference to the TreeModel being rendered
     */
    public ITreeModel getTreeModel();

    /**
     * Sets the tree model for this object.
     * 
     * @param treeModel - TreeModel for this object.
     */
    public void setTreeModel( ITreeModel treeModel);

    /**
     * Redraw this object onto the GraphicsProcessor.
     * 
     * @param gp - GraphicsProcessor to draw this object onto.
     */
    public void redraw(GraphicsProcessor gp);

}
