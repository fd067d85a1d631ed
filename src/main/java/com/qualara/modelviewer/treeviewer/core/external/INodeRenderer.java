package com.qualara.modelviewer.treeviewer.core.external;

import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.vis.processors.GraphicsProcessor;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

/**
 * Renders individual nodes by id; the root id is 1, and exporting it covers the whole tree. This
 * interface does not extend IRenderer: it declares setTreeModel but has no getTreeModel. Each
 * single-id method has an array overload, where {1} behaves like passing 1. Export writes to the
 * given stream but leaves closing it to the caller. Allowed MIME types for export are jpeg, tiff,
 * gif, png and bmp images; unlike IChartRenderer, PDF and vector formats are not listed.
 */
public interface INodeRenderer {
    /**
     * Sets the tree model for this object.
     * 
     * @param treeModel
     *            TreeModel for this object.
     */
    public void setTreeModel(ITreeModel treeModel);

    /**
     * Sets ITreeStateInfo for this object.
     * 
     * @param treeStateInfo
     *            TreeStateInfo for this object.
     */
    public void setTreeStateInfo(ITreeStateInfo treeStateInfo);

    /**
     * Sets TreeDisplaySettings for this object.
     * 
     * @param treeSettings
     *            TreeDisplaySettings for this object.
     */
    public void setTreeDisplaySettings(ITreeDisplaySettings treeSettings);

    /**
     * Return TreeDisplaySettings for this object as configured
     * 
     * @return ITreeDisplaySettings
     */
    public ITreeDisplaySettings getTreeDisplaySettings();

    /**
     * Export this trees nodes in given format to the OutputStream.
     * 
     * @param nodeId
     *            The specific node to export, nodeId = ROOT_NODE = 1 will
     *            export the root and all children.
     * @param mimeType
     *            The MIME type of the desired output: "image/jpeg", "image/tiff",
     *            "image/gif", "image/png", "image/bmp"
     * @param s
     *            OutputStream to write to.  Caller is responsible for closing the Stream when done.
     */
    public void export(int nodeId, String mimeType, OutputStream s);

    /**
     * Export this trees nodes in given format to the OutputStream.
     * 
     * @param nodeIds
     *            The specific node Id's to export, int[] nodeId = {ROOT_NODE} =
     *            {1} will export the root and all children.
     * @param mimeType
     *            The MIME type of the desired output: "image/jpeg", "image/tiff",
     *            "image/gif", "image/png", "image/bmp"
     * @param s
     *            OutputStream to write to.  Caller is responsible for closing the Stream when done.
     */
    public void export(int[] nodeIds, String mimeType, OutputStream s);

    /**
     * This method renders the specified nodes to an Image object and returns the
     * Image
     * 
     * @param nodeId
     *            The specific node to export, nodeId = ROOT_NODE = 1 will
     *            export the root and all children.
     * @return BufferedImage
     * 
     */
    public BufferedImage getImage(int nodeId);

    /**
     * This method renders the specified nodes to an Image object and returns the
     * Image
     * 
     * @param nodeIds
     *            The specific node Id's to export, int[] nodeId = {ROOT_NODE} =
     *            {1} will export the root and all children.
     * @return BufferedImage
     */
    public BufferedImage getImage(int[] nodeIds);

    /**
     * Rerenders this object onto the provided GraphicsProcessor.
     * 
     * @param gp
     *            GraphicsProcessor to draw onto
     * @param nodeId
     *            The specific node to export, nodeId = ROOT_NODE = 1 will
     *            export the root and all children.
     */
    public void redraw(GraphicsProcessor gp, int nodeId);

    /**
     * Rerenders this object onto the provided GraphicsProcessor.
     * 
     * @param gp
     *            GraphicsProcessor to draw onto
     * @param nodeIds
     *            The specific node Id's to export, int[] nodeId = {ROOT_NODE} =
     *            {1} will export the root and all children.
     */
    public void redraw(GraphicsProcessor gp, int[] nodeIds);

}
