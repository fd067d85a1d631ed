package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.external.ITreeRenderer;

/**
 * Helper class to build list of mouse over elements.
 */
public class EventElement {

    /**
     * These defaults stand until the package-private setters run, so code outside this package can
     * only read them.
     */
    private byte mElementType = ITreeRenderer.TV_ELEMENT_NONE;
    /**
     * -1 means no node has been assigned.
     */
    private int mNodeId = -1;

    // Getters
    /**
     * Gets the element type.
     *
     * @return the element type
     */
    public byte getElementType() {
        return mElementType;
    }

    // Setters
    /**
     * Sets the element type of the <code>EventElement</code>
     *
     * @param elementType the element type
     */
    void setElementType(byte elementType) {
        this.mElementType = elementType;
    }

    /**
     * Sets the node id of the <code>EventElement</code>
     *
     * @param nodeId nodeId of the EventElement
     */
    void setNodeId(int nodeId) {
        this.mNodeId = nodeId;
    }

    /**
     * Gets the node id
     *
     * @return nodeId nodeId of the EventElement
     */
    public int getNodeId() {
        return mNodeId;
    }
}
