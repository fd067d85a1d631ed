package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.INodeDisplayItems;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.TVDebug;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeCustomSettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.IVariable;
import com.qualara.vis.processors.GraphicsProcessor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.font.FontRenderContext;

/**
 * Renders a tree node with the menu chosen settings.
 */
public class TreeNodeRenderer
{
	// The display settings to use when rendering a tree.
	private TreeDisplaySettings mTreeDisplaySettings;

	// The renderer for the node id and the record count.
	private NodeIdRenderer mNodeIdRenderer;

	// The renderer for the node label.
	private NodeLabelRenderer mNodeLabelRenderer;

	// The renderer for the table part of a node.
	private ATableRenderer mTableRenderer;

	// The renderer for the grapth part of a node.
	private AGraphRenderer mGraphRenderer;

	// The map where the please of the current tree nodes can be found.
	private CoordinateMap mCoordinateMap;

	// Output debug messaes
	private boolean DEBUG = TVDebug.DEBUG_RENDERER || TVDebug.DEBUG;

	/**
	 * Constructor for TreeNodeRenderer.
	 * @param pTree The tree to render
	 * @param pTreeStateInfo Holds information on categories present in node statistics
	 * @param pTreeDisplaySettings The display settings to use when rendering 
	 * @param pCoordinateMap The place to remember where which node lies
	 */
	public TreeNodeRenderer(
		ITreeModel pTree,
		TreeStateInfo pTreeStateInfo,
		TreeDisplaySettings pTreeDisplaySettings,
		CoordinateMap pCoordinateMap)
	{
		// The tree and the state info feed every sub-renderer, so they are checked first. A null
		// tree raises TreeRendererException and a null state info raises TVInvalidInputException.
		if (pTree == null)
			throw new TreeRendererException("TreeNodeRenderer()", null);
		if (pTreeStateInfo == null)
			throw new TVInvalidInputException("TreeNodeRenderer() - TreeStateInfo is null", null);

		mTreeDisplaySettings = pTreeDisplaySettings;
		mCoordinateMap = pCoordinateMap;

		// Test, does the node have an id or record count?
		INodeDisplayItems ndi = pTreeDisplaySettings.getCustomSettings().getNodeDisplayItems();
		// The id renderer is built for every state except TV_NODEID_HIDE, so both TV_NODEID_SHOW
		// and TV_NODEID_ONLY get one. A renderer left null here is skipped by getSize, redraw and
		// isAnyInfiniteOrNaNValue.
		if (ndi.getNodeIdDisplayState() != INodeDisplayItems.TV_NODEID_HIDE)
		{
			// Create node id renderer instance
			mNodeIdRenderer = new NodeIdRenderer(pTree, pTreeStateInfo, mTreeDisplaySettings, mCoordinateMap);

			if (DEBUG)
				System.out.println("Node has node id.");
		}

		// Test, does the node have a node label?
		if (ndi.getNodeLabelDisplayState())
		{
			// Create node label display instance
			mNodeLabelRenderer = new NodeLabelRenderer(pTree, mTreeDisplaySettings, mCoordinateMap);

			if (DEBUG)
				System.out.println("Node has node label.");
		}

		// The table renderer and/or graph renderer are created unless the node id display state is 3
		if (ndi.getNodeIdDisplayState() != INodeDisplayItems.TV_NODEID_ONLY)
		{
			// This branch is only reached when the id state is not TV_NODEID_ONLY, so in that
			// state the node has no table or graph. A classification tree whose target lists no
			// valid value names also gets neither.
			if (pTree.getStatistics().isClassification())
			{
				if (pTree.getMetadata().getTarget().getValidValueNames() != null)
				{
					// TV_GRAPH suppresses the table and TV_TABLE suppresses the graph. Any other
					// view type, such as TV_BOTH, gets both parts.
					if (pTreeDisplaySettings.getViewType() != ITreeDisplaySettings.TV_GRAPH)
					{
						//create classification table
						mTableRenderer = new ClsTableRenderer(pTree, mTreeDisplaySettings);
						if (DEBUG)
							System.out.println("Node has classfication table.");
					}

					if (pTreeDisplaySettings.getViewType() != ITreeDisplaySettings.TV_TABLE)
					{
						//create classification graph
						mGraphRenderer = new ClsGraphRenderer(pTree, mTreeDisplaySettings, mCoordinateMap);
						if (DEBUG)
							System.out.println("Node has classfication graph.");
					}
				}
			}
			else
			{
				if (pTreeDisplaySettings.getViewType() != ITreeDisplaySettings.TV_GRAPH)
				{
					//creating regression table
					IVariable target = pTree.getMetadata().getTarget();
					byte sourceFmt = mTreeDisplaySettings.getVariableFormat(target.getName());

					// A target formatted as date or duration needs RegTableRendererWithDates,
					// which also takes the coordinate map. Every other format uses the plain
					// RegTableRenderer.
					if (sourceFmt != ITreeDisplaySettings.TV_FORMAT_DATE && sourceFmt != ITreeDisplaySettings.TV_FORMAT_DURATION)
					{
						//no date and no time
						mTableRenderer = new RegTableRenderer(pTree, mTreeDisplaySettings);
					}
					else
					{
						//date or time
						mTableRenderer = new RegTableRendererWithDates(pTree, mTreeDisplaySettings, mCoordinateMap);
					}

					if (DEBUG)
						System.out.println("Node has Regression table.");
				}

				// creating regression graph
				if (pTreeDisplaySettings.getViewType() != ITreeDisplaySettings.TV_TABLE)
				{
					mGraphRenderer = new RegGraphRenderer(pTree, mTreeDisplaySettings, mCoordinateMap);
					if (DEBUG)
						System.out.println("Node has Regression graph.");
				}
			}
		}

	}

	/**
	 * Provides the size of the node parts which have to be displayed based on the currently chosen display settings.
	 *
	 * The size is not exactly the size to be drawn but rather the size recommended for being it to draw it.
	 */
	public NodeDimension getSize(ITreeNode pNode, ATableInfo pTableInfo, Font pFont, FontRenderContext pFRC)
	{
		// The table is sized before the graph because its width can overwrite the graph width. The
		// wrapping width is stored before the label renderer is asked for its size.
		NodeDimension nodeDimension = new NodeDimension();
		Dimension nodeIdSize = null;
		Dimension nodeLabelSize = null;
		Dimension tableSize = null;
		Dimension graphSize = null;

		if (mTableRenderer != null)
			tableSize = mTableRenderer.getSize(pNode, pTableInfo, pFont, pFRC);

		if (mGraphRenderer != null)
			graphSize = mGraphRenderer.getSize();

		// In TV_BOTH the graph takes the table's width so the two stacked parts line up. The width
		// is written into the Dimension returned by the graph renderer.
		if (mTreeDisplaySettings.getViewType() == ITreeDisplaySettings.TV_BOTH && graphSize != null && tableSize != null)
		{
			//make table and graph size equal
			graphSize.width = tableSize.width;
		}

		nodeDimension.setTableSize(tableSize);
		nodeDimension.setGraphSize(graphSize);

		// The table width sets the wrapping width when a table exists; in TV_GRAPH the graph width
		// is used. The custom settings must be a TreeCustomSettings here, or the cast fails.
		if (mTreeDisplaySettings.getCustomSettings().getNodeLabelWrapping())
		{
			//set node label wrapping width.
			if (tableSize != null)
				((TreeCustomSettings) mTreeDisplaySettings.getCustomSettings()).setNodeLabelWrappingWidth(tableSize.width);

			if (mTreeDisplaySettings.getViewType() == ITreeDisplaySettings.TV_GRAPH && graphSize != null)
				((TreeCustomSettings) mTreeDisplaySettings.getCustomSettings()).setNodeLabelWrappingWidth(graphSize.width);
		}

		// Absent parts are stored as null sizes. redraw only reads the sizes of parts whose
		// renderer exists.
		if (mNodeIdRenderer != null)
			nodeIdSize = mNodeIdRenderer.getSize(pFont, pFRC);
		nodeDimension.setNodeIdSize(nodeIdSize);

		if (mNodeLabelRenderer != null)
			nodeLabelSize = mNodeLabelRenderer.getSize(pFont);
		nodeDimension.setNodeLabelSize(nodeLabelSize);

		return nodeDimension;
	}

	/**
	 * Draws the node content.
	 * @throws TreeRendererException Missing graphics processor
	 */
	public void redraw(ITreeNode pNode, ATableInfo pTableInfo, NodeDimension pNodeDimension, GraphicsProcessor pGraphicsProcessor)
	{
		// A missing graphics processor raises TreeRendererException before anything is drawn.
		if (pGraphicsProcessor == null)
			throw new TreeRendererException("redraw()", null);

		// Position of the node box
		TreeElementDisplaySettings nodeTedSettings = mCoordinateMap.getNodeDisplaySettings(pNode);

		// Calculate first offset, starting point for the tree content to be drawn
		Point offset = new Point(nodeTedSettings.getLeftX(), nodeTedSettings.getTopY());

		// First content item is the node id
		int linewidth = mTreeDisplaySettings.getAdjustedStrokeWidth();
		// Content starts inside the border line. For example, a box at (100, 50) with stroke width
		// 2 starts its content at (102, 52).
		offset.x += linewidth;
		offset.y += linewidth;

		// Parts are stacked top-down in the order id, label, table, graph. Each part moves
		// offset.y down by its height from pNodeDimension, so that dimension must come from
		// getSize on this same renderer.
		if (mNodeIdRenderer != null)
		{
			//add node id height 
			mNodeIdRenderer.redraw(pNode, offset, pGraphicsProcessor);
			offset.y += (int) pNodeDimension.getNodeIdSize().getHeight();
		}

		if (mNodeLabelRenderer != null)
		{
			//add node label height  
			mNodeLabelRenderer.redraw(pNode, offset, pGraphicsProcessor);
			offset.y += (int) pNodeDimension.getNodeLabelSize().getHeight();
		}

		if (mTableRenderer != null)
		{
			//add table size 
			Point tableOffset = new Point(offset);

			//table centering
			int tableWidth = pNodeDimension.getTableSize().width;
			float nodeWidth = nodeTedSettings.getWidth();
			if (tableWidth < nodeWidth)
			{
				// The table is centred only when it is narrower than the node. For example, node
				// width 121 and table width 80 give a shift of 20.5, which the compound assignment
				// truncates to 20.
				tableOffset.x += (nodeWidth - tableWidth) / 2f;
			}

			mTableRenderer.redraw(pNode, pTableInfo, tableOffset, pGraphicsProcessor);
			offset.y += (int) pNodeDimension.getTableSize().getHeight();
		}

		// The graph is drawn at the current offset without centring. Its width equals the table
		// width only in TV_BOTH.
		if (mGraphRenderer != null)
		{
			//add graph size
			mGraphRenderer.redraw(pNode, offset, pGraphicsProcessor);
		}
	}

	/**
	 * test if node table, has a element has Infinite or NaN values
	 * 
	 * @param pNode
	 * @return true if there is any
	 */
	public boolean isAnyInfiniteOrNaNValue(ITreeNode pNode)
	{
		// Without a table renderer (graph-only or id-only) the answer is always false.
		if (mTableRenderer != null)
			return mTableRenderer.isAnyInfiniteOrNaNValue(pNode);
		else
			return false;
	}

}
