package com.qualara.modelviewer.treeviewer.core.external;

import com.qualara.tree.treemodel.ITreeModel;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

/**
 * Treemap output. It does not extend IRenderer. Its coordinate map type matches
 * ITreeRenderer.getCoordinateMap. In updateTree, a null argument leaves that part unchanged
 * instead of clearing it.
 */
public interface ITreeMapRenderer {
    /**
     * Exports this objects content to the passed OutputStream in the specified
     * format.
     * 
     * @param format
     *            mime type of the desired output: "image/jpeg", "image/tiff",
     *            "image/gif", "image/png", "image/bmp"
     * @param s
     *            - OutputStream to write to
     */
    public void export(String format, OutputStream s);

    /**
     * Return a handle to a treemap snapshot as an image object
     * 
     * @return BufferedImage
     */
    public BufferedImage getImage();

    /**
     * Set the CoordinateMap
     * 
     * @param coordinateMap
     */
    public void setCoordinateMap(ICoordinateMap coordinateMap);

    /**
     * Return a TreeMapDisplaySettings object
     * 
     * @return TreeMapDisplaySettings
     */
    public ITreeMapDisplaySettings getTreeMapDisplaySettings();

    /**
     * Returns the TreeElementDisplaySettings for the specified node
     * 
     * @param nodeId
     * @return TreeElementDisplaySettings
     */
    public ITreeElementDisplaySettings getNodeDisplaySettings(int nodeId);

    /**
     * Update the coordinate map, tree model, and tree state info structures for
     * this instance.
     * 
     * @param coordinateMap
     *            CoordinateMap: null if we don't want to update this data
     * @param itreeModel
     *            TreeModel: null if we don't want to update this data
     * @param treeStateInfo
     *            TreeStateInfo: null if we don't want to update this data
     */
    public void updateTree(ICoordinateMap coordinateMap, ITreeModel itreeModel,
            ITreeStateInfo treeStateInfo);
}
