package com.qualara.modelviewer.treeviewer.core.external;

/**
 * Looks up pixel bounds by node id. Each node has four separately placed elements: the node body,
 * the upper label, the lower label and the expand/collapse box. Every lookup returns
 * ITreeElementDisplaySettings, that is, top, left, right and bottom coordinates.
 */
public interface ICoordinateMap {
    /**
     * Returns the TreeElementDisplaySettings for the specified node
     * 
     * @param nodeId
     * @return TreeElementDisplaySettings
     */
    public ITreeElementDisplaySettings getNodeDisplaySettings(int nodeId);

    /**
     * Returns the display settings for the specified node's upper label
     * 
     * @param nodeId
     * @return TreeElementDisplaySettings
     */
    public ITreeElementDisplaySettings getUpperLabelSettings(int nodeId);

    /**
     * Returns the display settings for the specified node's lower label
     * 
     * @param nodeId
     * @return TreeElementDisplaySettings
     */
    public ITreeElementDisplaySettings getLowerLabelSettings(int nodeId);

    /**
     * Returns the display settings for the specified node's expand collapse box
     * 
     * @param nodeId
     * @return TreeElementDisplaySettings
     */
    public ITreeElementDisplaySettings getExpandCollapseBoxSettings(int nodeId);
}
