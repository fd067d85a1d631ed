package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.common.imageexport.ImageExporter;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeViewerException;
import com.qualara.modelviewer.treeviewer.core.external.ATreeStateInfoFactory;
import com.qualara.modelviewer.treeviewer.core.external.INodeRenderer;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeStateInfo;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.DisplayData;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ACumulativeNodeFactory;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.vis.processors.Graphics2DProcessor;
import com.qualara.vis.processors.GraphicsProcessor;
import com.qualara.vis.util.TextContext;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Renders a single node, or a cumulative node built from several node ids,
 * of a tree model. It implements the INodeRenderer interface.
 * NodeRenderer is instantiated with a resource bundle name and a locale; the
 * bundle is applied to the drawing. The node can either be drawn on a given
 * GraphicsProcessor with <code>redraw()</code>, or be returned as a
 * BufferedImage or exported to a stream.
 * 
 * <p>
 * NodeRenderer creates a CoordinateMap instance to hold the display
 * settings (size and position) of the node being drawn.
 * </p>
 * @see CoordinateMap
 * @see Graphics2DProcessor
 */
public class NodeRenderer implements INodeRenderer {

	private ITreeModel mTreeModel;

	private TreeStateInfo mTreeStateInfo;
	private TreeDisplaySettings mTreeDisplaySettings;
	private CoordinateMap mCoordinateMap;
	
	private TreeNodeRenderer mTreeNodeRenderer;
	private NodeDimension mNodeDimension;
	private ATableInfo mTableInfo;
	
	private Font font;
	private FontRenderContext mFrc;
	
	/**
	 * Return an instance of NodeRenderer.
	 * Default value of TreeDisplaySettings is stored in it.
	 * @param bundleName resource bundle name.
	 * @param locale is Locale ID. 
	 * If it is passed null, JVM's default Locale is used as a Locale ID.
	 */	
	public NodeRenderer(String bundleName, Locale locale) {
		if (locale == null) {
			locale = Locale.getDefault();
		}
		ResourceBundle bundle = TVUtil.getBundle(bundleName, locale);
		mTreeDisplaySettings = new TreeDisplaySettings(bundle);
		mTreeDisplaySettings.setLocale(locale);
		// A default state info with no model is used until setTreeStateInfo replaces it.
		mTreeStateInfo = (TreeStateInfo)ATreeStateInfoFactory.createTreeStateInfo(null, null);
		mCoordinateMap = new CoordinateMap(mTreeDisplaySettings);
		// mFrc is built only here. setTreeDisplaySettings does not rebuild it, so text keeps being
		// measured with this context.
		mFrc = new TextContext(mTreeDisplaySettings.getFont(), locale).getFontRenderContext();
	}
	
	/**
	 * Sets TreeModel implementor instance that has statistics. 
	 * This is a model to be displayed as trees.
	 * @param treeModel a instance of TreeModel, mustn't be null.
	 * @see ITreeModel
	 * @see ACumulativeNodeFactory
	 */
	public void setTreeModel (ITreeModel treeModel) {
		if (treeModel == null) {
			throw new TreeRendererException("setTreeModel()", null);
		}
		mTreeModel = treeModel;
		mTreeStateInfo.setTreeModel(treeModel);
	}

	/**
	 * Sets TreeStateInfo that contains current interaction state
	 * of the tree. Its selected node ids are displayed, i.e "Node: 4, 5, 6",
	 * when a cumulative node (node id -1) is drawn, and its visible node ids
	 * are used to size the node id label. The current tree model is set on it.
	 * @param treeStateInfo that maintains information of current settings of the tree.
	 * @see ITreeStateInfo
	 * @see ATreeStateInfoFactory
	 */
	public void setTreeStateInfo (ITreeStateInfo treeStateInfo) {
		if (treeStateInfo == null) {
			throw new TreeViewerException("setTreeStateInfo()", null);
		}
		mTreeStateInfo = (TreeStateInfo)treeStateInfo;
		// If setTreeModel has not been called yet, this hands a null model to the new state info.
		mTreeStateInfo.setTreeModel(mTreeModel);
	}
	
	/**
	 * Sets ITreeDisplaySettings which is used to draw the tree.
	 * A Tree is drawn based on the display settings. 
	 * Font property is used to get metrics information of the rendered tree. 
	 * Setting this parameter causes ITreeDisplaySettings specified previously 
	 * to be discarded. 
	 * @param treeDisplaySettings
	 * @see ITreeDisplaySettings
	 */
	public void setTreeDisplaySettings (ITreeDisplaySettings 
			treeDisplaySettings) {
		// The argument must be a TreeDisplaySettings, or the cast throws. The coordinate map is
		// rebuilt so it reads from the new settings.
		mTreeDisplaySettings = (TreeDisplaySettings)treeDisplaySettings;
		mCoordinateMap = new CoordinateMap(mTreeDisplaySettings);
	}
	
	/**
	 * Return tree display settings that is being used by the tree 
	 * drawing module.
	 * @return mTreeDisplaySettings property of the NodeRenderer.
	 */
	public ITreeDisplaySettings getTreeDisplaySettings() {
		return mTreeDisplaySettings;
	}
	
	/**
	 * Exports image buffered according to its size of given node id.
	 * A TreeRendererException is thrown when nodeIndex is negative or
	 * oStream is null.
	 * @param nodeIndex node to be drawn.
	 * @param dataType export graphic type.
	 * @param oStream output stream.
	 */
	public void export(int nodeIndex, String dataType, OutputStream oStream) {
		if ((nodeIndex < 0) || (oStream == null)) {
			throw new TreeRendererException("NodeRenderer->export()", null);
		}
		// getImage lays out and draws the node before the exporter sees it.
		ImageExporter.export(dataType, getImage(nodeIndex), oStream);
	}

	/**
	 * Exports an image buffered to display multiple nodes 
	 * as a cumulative node.
	 * @param nodeIndices node ids to be drawn.
	 * @param dataType export image dataType.
	 * @param oStream output stream.
	 */
	public void export(int[] nodeIndices, String dataType, OutputStream oStream) {
		if ((nodeIndices == null) || (nodeIndices.length == 0) || (oStream == null)) {
			throw new TreeRendererException("NodeRenderer->export()", null);
		}
		ImageExporter.export(dataType, getImage(nodeIndices), oStream);
	}

	/**
	 * Returns BufferedImage of a given node.
	 * Buffered image size is the calculated node size scaled by the zoom factor.
	 * @param nodeIndex node id to be drawn.
	 * @return BufferedImage object of a given node id, or null if nodeIndex is negative.
	 */
	public BufferedImage getImage(int nodeIndex) {
		if (nodeIndex < 0) {
			return null;
		}
		// A single id goes through the same cumulative-node path as an id list.
		int[] nodeIndices = {nodeIndex};
		calculateNodeSize(nodeIndices, null);
		
		int width = mNodeDimension.getWidth();
		int height = mNodeDimension.getHeight();
		// The zoom factor is a percentage: zoom 150 on a width of 200 gives 300. A result of zero
		// or less makes the BufferedImage constructor throw IllegalArgumentException.
		int scaledWidth = (int)(mTreeDisplaySettings.getZoomFactor() * .01 * width);
		int scaledHeight = (int)(mTreeDisplaySettings.getZoomFactor() * .01 * height);
		BufferedImage image = new BufferedImage(
				scaledWidth, scaledHeight, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = image.createGraphics();

		Graphics2DProcessor proc = new Graphics2DProcessor(g2d);
		// The image is sized at zoomed scale, while layout stays unscaled. redrawNode applies the
		// same zoom as a transform so the drawing fills the image.
		applyTreeDisplaySettings(proc);
		redrawNode(proc, nodeIndices);
		image.flush();

		return image;
	}
	
	/**
	 * Returns BufferedImage with cumulative nodes. 
	 * Buffered image size is the calculated node size scaled by the zoom factor.
	 * @param nodeIndices array of node id to be drawn.
	 * @return BufferedImage object of given node ids, or null if nodeIndices is null or empty.
	 */
	public BufferedImage getImage(int[] nodeIndices) {
		if ((nodeIndices == null) || (nodeIndices.length == 0)) {
			return null;
		}
		calculateNodeSize(nodeIndices, null);

		int width = mNodeDimension.getWidth();
		int height = mNodeDimension.getHeight();
		int scaledWidth = (int)(mTreeDisplaySettings.getZoomFactor() * .01 * width);
		int scaledHeight = (int)(mTreeDisplaySettings.getZoomFactor() * .01 * height);
		BufferedImage image = new BufferedImage(
				scaledWidth, scaledHeight, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = image.createGraphics();

		Graphics2DProcessor proc = new Graphics2DProcessor(g2d);
		applyTreeDisplaySettings(proc);
		redrawNode(proc, nodeIndices);
		image.flush();

		return image;
	}
	
	/**
	 * Calculate node rectangle based on given nodeIndices.
	 * At least one node id is expected to be given.
	 * 
	 * @param nodeIndices array of int which indicate a node id.
	 * @param proc null unless the method is invoked with a GraphicsProcessor 
	 * object from redraw method.
	 */
	private void calculateNodeSize(int[] nodeIndices, GraphicsProcessor proc) {
		// The map holds only the node currently being drawn.
		mCoordinateMap.clear();
		// A null result means the ids don't form a node in the model.
		ITreeNode node = ACumulativeNodeFactory.createCumulativeNode(nodeIndices, mTreeModel);
		if (node == null) {
			throw new TreeRendererException("NodeRenderer->getBufferedImage() - invalid node id(s)", null);
		}
		
		// Create a DisplayData instance and put it in CoordinateMap. 
		mCoordinateMap.add(node, new DisplayData());

		// Determine type of an interior node: Classification or Regresion.
		if (mTreeModel.getStatistics().isClassification()) {
			mTableInfo = new ClsTableInfo();
		}
		else {
			mTableInfo = new RegTableInfo();
		}
		
		GraphicsProcessor myProc = proc;
		// Sizing needs a graphics context even when nothing is drawn, so a small throwaway image
		// supplies one.
		if (proc == null) {
			// No processor given: use one backed by a small dummy image.
			BufferedImage dummyImage = new BufferedImage(10, 10, 
					BufferedImage.TYPE_INT_RGB);
			myProc = new Graphics2DProcessor(dummyImage.createGraphics());
		}
		// Order matters here. The font must be read before initTreeDisplaySettings asserts on it.
		// Unit sizes must be set before TreeNodeRenderer is built and sizes the node.
		applyTreeDisplaySettings(myProc);
		initializeFontMetrics();
		initTreeDisplaySettings();
		
		mTreeNodeRenderer = new TreeNodeRenderer(mTreeModel, mTreeStateInfo, 
				mTreeDisplaySettings, mCoordinateMap);
		mNodeDimension = mTreeNodeRenderer.getSize(node, mTableInfo, font, mFrc);

		int height = mNodeDimension.getHeight();
		int width = mNodeDimension.getWidth();

		TreeElementDisplaySettings eds = mCoordinateMap.getNodeDisplaySettings(node);
		eds.setHeight(height);
		eds.setWidth(width);
		// The center is relative to the node's own origin, and integer division gives width 101 a
		// centerX of 50.
		eds.setCenterX(width / 2);
		eds.setCenterY(height / 2);
	}

	/**
	 * Redraws the node with a given node id.
	 * Nothing is drawn when nodeIndex is negative.
	 * @param proc GraphicsProcessor implementor.
	 * @param nodeIndex node id to be drawn.
	 */
	public void redraw (GraphicsProcessor proc, int nodeIndex) {
		// The assert is checked only with assertions enabled. Otherwise a null proc fails later.
		assert proc != null;
		if (nodeIndex >= 0) {
			int[] nodeIndices = {nodeIndex};
			applyTreeDisplaySettings(proc);
			calculateNodeSize(nodeIndices, proc);
			redrawNode(proc, nodeIndices);
		}
	}
	
	/**
	 * Redraws the cumulative node of given node ids.
	 * Nothing is drawn when nodeIndices is null or empty. 
	 * @param proc GraphicsProcessor implementor. 
	 * @param nodeIndices node ids to be drawn.
	 */
	public void redraw (GraphicsProcessor proc, int[] nodeIndices) {
		assert proc != null;
		if ((nodeIndices == null) || (nodeIndices.length == 0)) {
			return;
		}

		applyTreeDisplaySettings(proc);
		calculateNodeSize(nodeIndices, proc);
		redrawNode(proc, nodeIndices);
	}
	
	/**
	 * Draws the node built from passed node ids. 
	 * @param nodeIndices node ids in the node value list.
	 */
	private void redrawNode(GraphicsProcessor proc, int[] nodeIndices) {
		ITreeNode node = ACumulativeNodeFactory.createCumulativeNode(nodeIndices, mTreeModel);
		if (node == null) {
			throw new TreeRendererException("NodeRenderer->redrawNode() - invalid node id(s)", null);
		}
		// proc must be a Graphics2DProcessor. The transform is saved and restored so the zoom
		// scale is not left on the caller's graphics.
		AffineTransform transform = ((Graphics2DProcessor) proc).getGraphics().getTransform();
		((Graphics2DProcessor) proc).getGraphics().scale(mTreeDisplaySettings.getZoomFactor() * .01, 
				mTreeDisplaySettings.getZoomFactor() * .01);
		drawNode(node, proc, mTableInfo, mNodeDimension);
		((Graphics2DProcessor) proc).getGraphics().setTransform(transform);
	}
	
	private void applyTreeDisplaySettings(GraphicsProcessor proc) {
		proc.setFont(mTreeDisplaySettings.getFont());
		proc.setPaint(mTreeDisplaySettings.getTreeColor());
		proc.setStroke(mTreeDisplaySettings.getBasicStroke());
	}
	
	private void initializeFontMetrics() {
		font = mTreeDisplaySettings.getFont();
	}
	
	private void initTreeDisplaySettings() {
		assert font != null;
		
		// One blank in this font and context sets the unit height and width that renderers use for
		// margins.
		String singleBlank = TVUtil.getString(mTreeDisplaySettings.getBundle(), "IDS_SINGLE_BLANK");
		TreeDisplaySettings treeDisplaySettings = mTreeDisplaySettings;
		treeDisplaySettings.setUnitHeight(font.getLineMetrics(
				singleBlank, mFrc).getHeight());
		treeDisplaySettings.setUnitWidth(TVUtil.stringWidth(font, singleBlank, 
				mFrc));
	}

	private void drawNode(ITreeNode treeNode, GraphicsProcessor proc, ATableInfo info, NodeDimension nodeDim) {
		// Fill the node background, then draw the node contents.
		TreeDisplaySettings tds = mTreeDisplaySettings;
		// The background is filled first, then the colour is restored before the contents are
		// drawn over it.
		Color orgBkColor = proc.getColor();
		proc.setPaint(tds.getNodeBkndPaint(treeNode.getId()));
		proc.fill(mCoordinateMap.getNodeDisplaySettings(treeNode).getDisplayRectangle());
		proc.setPaint(orgBkColor);

		mTreeNodeRenderer.redraw(treeNode, info, nodeDim, proc);
	}
}
