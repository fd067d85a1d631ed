package com.qualara.modelviewer.treeviewer.panel.renderer.accessibletreemap;

import com.qualara.modelviewer.treeviewer.core.common.LabelFormatter;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.external.ICoordinateMap;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeMapDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeStateInfo;
import com.qualara.modelviewer.treeviewer.core.renderer.tree.TreeMapLinkRenderer;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeMapDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.modelviewer.treeviewer.panel.external.AAccessibleTreeMapPanel;
import com.qualara.tree.treemodel.ISplitRule;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Paint;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyAdapter;
import java.util.HashMap;

/**
 * Accessible tree map panel. Each visible tree node is shown as an
 * accessible component placed over the scaled tree map, with the connector
 * links, collapse indicators and custom split indicators drawn on the panel.
 */
public class AccessibleTreeMapPanel extends AAccessibleTreeMapPanel implements
		ComponentListener {
	/**
	 * Stores the tree coordinates.
	 */
	CoordinateMap mCoordinateMap;
	/**
	 * Stores the tree model.
	 */
	ITreeModel mTreeModel;
	/**
	 * Stores the state information of the tree.
	 */
	TreeStateInfo mTreeStateInfo;
	/**
	 * Stores the tree display settings.
	 */
	TreeDisplaySettings mTreeDisplaySettings;
	/**
	 * Stores the size of the drawing area.
	 */
	Dimension mDrawingAreaSize;
	/**
	 * Instance of TreeMapLinkRenderer.
	 */
	TreeMapLinkRenderer mTreeMapLinkRenderer;
	/**
	 * Stores the tree mah display settings.
	 */
	TreeMapDisplaySettings mMapDisplaySettings;
	/**
	 * List will store all nodes
	 */
	HashMap mAccessibleNodes;
	/**
	 * Store the tree size.
	 */
	Dimension mTreeSize;
	/**
	 * only visible nodes
	 */
	ITreeNode[] mVisibleNodes;
	/**
	 * Stores accessibletext for a component in classification model
	 */
	AccessibleTreeMapText mAccessibleTreeMapText;
	/**
	 * Key Adapter
	 */
	KeyAdapter mKeyAdapter;
	/**
	 * Value for xAxis scales
	 */
	private double factorX;
	/**
	 * Value for yAxis scales
	 */
	private double factorY;
	/**
	 * Minimum element distance
	 */
	private int mMinEleDist;

	
	/**
	 * This constructor initializes all the variables and sets listeners for the
	 * button panel.
	 * 
	 * @param drawingAreaSize As Dimension object instance
	 */
	public AccessibleTreeMapPanel(Dimension drawingAreaSize) {
		// Until updateTree has received all four inputs, the model, state, size and settings
		// fields stay null, so painting and text lookups depend on updateTree having run first.
		super();
		mDrawingAreaSize = drawingAreaSize;
		mTreeMapLinkRenderer = null;
		mAccessibleNodes = new HashMap();
		mVisibleNodes = null;
		mMapDisplaySettings = null;
		mCoordinateMap = null;
		mTreeModel = null;
		mTreeStateInfo = null;
		mTreeSize = null;
		mTreeDisplaySettings = null;

		// To set listener of resizing of tree component
		this.addComponentListener(this);
		// To set preferred size
		setPreferredSize(mDrawingAreaSize);
	}

	/**
	 * This method updates this panel with the Tree information and Tree
	 * Display Setting information & Tree state information.
	 * 
	 */
	public void updateTree(ICoordinateMap coordinateMap, ITreeModel treeModel,
			ITreeStateInfo treeStateInfo, ITreeDisplaySettings treeDisplaySettings) {
		// First, check if all the essential information is available
		if (coordinateMap == null || treeModel == null || treeStateInfo == null
				|| treeDisplaySettings == null) {
			// Any missing input leaves every field as it was, so a partial update never mixes old
			// and new tree data.
			return;
		}
		// Keeping the tree map display settings
		mMapDisplaySettings = new TreeMapDisplaySettings(
				((TreeDisplaySettings) treeDisplaySettings).getBundle());
		// The casts require the concrete CoordinateMap, TreeStateInfo and TreeDisplaySettings
		// classes; any other implementation of the interfaces throws ClassCastException here.
		mCoordinateMap = (CoordinateMap) coordinateMap;
		mTreeModel = treeModel;
		mTreeStateInfo = (TreeStateInfo) treeStateInfo;
		mTreeSize = mCoordinateMap.getTreeSize();
		mTreeDisplaySettings = (TreeDisplaySettings) treeDisplaySettings;
		// The text builder is recreated on each update because it holds on to the model, settings
		// and state passed in here.
		mAccessibleTreeMapText = new AccessibleTreeMapText(mTreeModel,
				mTreeDisplaySettings, mTreeStateInfo);
		// Setting tree panel's background color according to factory settings
		setBackground(mMapDisplaySettings.getTreeBackgroundColor());

		// Setting Minimum Element Distance
		mMinEleDist = mCoordinateMap.getMinElementDistance();
	}

	/**
	 * This method is called when the component changes its bounds.This method
	 * sets new size for drawingArea.
	 * 
	 * @param E As ComponentEvent
	 */
	public void componentResized(ComponentEvent E) {
		// To refreh the size
		mDrawingAreaSize = new Dimension((int) (E.getComponent().getBounds()
				.getWidth()), (int) (E.getComponent().getBounds().getHeight()));
		// To set preferred Size for this component
		setPreferredSize(mDrawingAreaSize);
	}

	/**
	 * This method is called when the component becomes hidden.
	 * 
	 * @param E As ComponentEvent
	 */
	public void componentHidden(ComponentEvent E) {
	}

	/**
	 * This method is called when the component becomes visible.
	 * 
	 * @param E As ComponentEvent
	 */
	public void componentShown(ComponentEvent E) {
	}

	/**
	 * This method is called when the component changes its position.
	 * 
	 * @param E As ComponentEvent
	 */
	public void componentMoved(ComponentEvent E) {
	}

	/**
	 * This method returns an instance of mTreeMapDisplaySettings associated
	 * with this panel.
	 * 
	 * @return mTreeMapDisplaySettings ITreeMapDisplaySettings - An instance of
	 *         mTreeMapDisplaySettings..
	 */
	public ITreeMapDisplaySettings getTreeMapDisplaySettings() {
		// This is null until updateTree has been called with complete input.
		return mMapDisplaySettings;
	}

	/**
	 * Returns a String containing the accessible text for the node with the
	 * given id, or null if there is no such node.
	 * 
	 * @param nodeId As an integer id.
	 * @return text As String for accessible text
	 */
	public String getAccessibleText(int nodeId) {
		// First gets the ITreeNode corresponding to the id
		ITreeNode treenode = mTreeModel.getTreeNode(nodeId);

		// An unknown id gives null instead of passing a null node on to the text builder.
		return (treenode == null) ? null : getAccessibleText(treenode);
	}

	/**
	 * Returns a String containing the accessible text for the specified node.
	 * 
	 * @param node As an ITreeNode.
	 * @return text As String for accessible text
	 */
	private String getAccessibleText(ITreeNode node) {

		return mAccessibleTreeMapText.getAccessibleText(node);
	}

	/**
	 * This method is called by the Swing Paint system to draw the map graph on
	 * the JPanel.
	 * 
	 * @param g As Graphics object
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		redraw(g);
	}

	/**
	 * This method redraws the graph contents on this panel.
	 * 
	 */
	public void redraw() {
		// This only schedules a repaint; the drawing itself happens later in paintComponent.
		repaint();
	}

	/**
	 * This method renders the content on this panel.
	 * 
	 * @param g
	 *            As Graphics object.
	 */
	public void redraw(Graphics g) {

		// The background is cleared here as well, so redraw(Graphics) gives the same result when
		// it is called directly as when paintComponent calls it.
		super.paintComponent(g);

		Graphics2D g2D = (Graphics2D) g;

		// These factors are kept in fields because drawCollapsedBox and drawSplitIndicatorBox read
		// them, so they must be set before those run. For example, an 800 wide area over a 400
		// wide tree gives factorX 2.0. A zero tree size gives an infinite factor rather than an
		// exception.
		factorX = mDrawingAreaSize.getWidth() / mTreeSize.getWidth();
		factorY = mDrawingAreaSize.getHeight() / mTreeSize.getHeight();

		// Render all the tree connector links
		renderLinks(g2D, factorX, factorY);

		String str = TVUtil.getString(mTreeDisplaySettings.getBundle(),
				"ACC_TOOLTIP_NODE");

		// For button
		String nodeName = "";

		// Prepare the tooltip text string
		String ToolTip_Text = "";

		Insets insets = this.getInsets();
		// Visible nodes are read again on every paint. Focus ownership must be checked before
		// removeAll, because removing the focused child takes focus away from the panel.
		mVisibleNodes = mTreeStateInfo.getVisibleNodes();
		// Whether the focus is on one of the nodes
		boolean hadFocus = isAncestorOf(KeyboardFocusManager
				.getCurrentKeyboardFocusManager().getFocusOwner());
		// And removes all the previous nodes
		this.removeAll();
		// Clears the HashMap
		mAccessibleNodes.clear();
		for (int ind = 0; ind < mVisibleNodes.length; ind++) {
			// Gets the accessible text
			nodeName = getAccessibleText(mVisibleNodes[ind]);

			// create the node to accesible
			AccessibleTreeMapNode accessibleTreeMapnode = new AccessibleTreeMapNode(
					Integer.toString(mVisibleNodes[ind].getId()), nodeName);
			accessibleTreeMapnode.setBackground(mMapDisplaySettings
					.getNodeBackgroundColor());
			accessibleTreeMapnode.setForeground(mMapDisplaySettings
					.getForegroundColor());

			accessibleTreeMapnode.setFont(mMapDisplaySettings.getFont());

			ToolTip_Text = str + " " + mVisibleNodes[ind].getId();
			accessibleTreeMapnode.setToolTipText(ToolTip_Text);

			// Gets the TreeElementDisplaySettings
			TreeElementDisplaySettings TEDS = mCoordinateMap
					.getNodeDisplaySettings(mVisibleNodes[ind]);

			// For example, leftX 10, width 30, factorX 2.0 and insets.left 0 give x 20 and width
			// 62. The extra 2 pixels of width and 1 pixel of y offset apply after scaling.
			accessibleTreeMapnode.setBounds((int) (TEDS.getLeftX() * factorX)
					- insets.left,
					(int) (TEDS.getTopY() * factorY) + insets.top + 1, (int)

					(TEDS.getWidth() * factorX) + 2, (int) (TEDS.getHeight() * factorY));

			// For accessibility.
			accessibleTreeMapnode.addKeyListener(mKeyAdapter);
			// add to panel
			this.add(accessibleTreeMapnode);

			// The map is keyed by node id and is used below to find the active node's component. A
			// duplicate id replaces the earlier entry.
			mAccessibleNodes.put(new Integer(mVisibleNodes[ind].getId()),
					accessibleTreeMapnode);

			// If the node is collapsed then show a collapse indicator
			if (mTreeStateInfo.isNodeCollapsed(mVisibleNodes[ind].getId())) {
				// The collapse box uses whatever paint g2D currently has. That is black once a
				// split indicator has been drawn earlier in this loop. Its width is one third of
				// the scaled node width, for example 60 / 3 * 1.5 = 30.
				drawCollapsedBox(mVisibleNodes[ind], g2D);
			}

			// If Custom Split is enabled on the node then show the split
			// indicator (split rule type 2)
			ISplitRule splitRule = LabelFormatter
					.getPredictor(mVisibleNodes[ind]);
			if (splitRule != null) {
				// Only split rule type 2, the custom split, gets an indicator.
				if (splitRule.getSplitRuleType() == 2) {
					drawSplitIndicatorBox(mVisibleNodes[ind], g2D);
				}
			}

		}

		// Give the focus back to the active node, if a node had it
		int activeNodeId = mTreeStateInfo.getActiveNode();
		AccessibleTreeMapNode comp = (AccessibleTreeMapNode) mAccessibleNodes
				.get(new Integer(activeNodeId));
		// Focus is given back only if one of this panel's nodes held it before the rebuild, so
		// painting never pulls focus from other components.
		if (comp != null && hadFocus) {
			comp.requestFocus();
		}
	}

	/**
	 * Draw all links of the tree
	 * 
	 * @param g2D
	 *            As Graphics2D
	 */
	private void renderLinks(Graphics2D g2D, double x, double y) {
		// Setup the a new Link Renderer
		mTreeMapLinkRenderer = new TreeMapLinkRenderer(mTreeModel,
				mTreeStateInfo, mCoordinateMap, x, y);

		// Save the original paint
		Paint oldPainter = g2D.getPaint();

		// Paint in the foreground color
		g2D.setPaint(mMapDisplaySettings.getForegroundColor());

		// Call redraw()
		mTreeMapLinkRenderer.redraw(g2D);

		// Restore old paint
		g2D.setPaint(oldPainter);
	}

	/**
	 * Draws the collapsed box on a collapsed node
	 * 
	 * @param node
	 *            As ITreeNode
	 * @param g2D
	 *            As Graphics2D
	 */
	private void drawCollapsedBox(ITreeNode node, Graphics2D g2D) {
		// Get the Drawing Settings for the Tree Element
		TreeElementDisplaySettings tedSettins = mCoordinateMap
				.getNodeDisplaySettings(node);

		// The Width of the collapsed box
		int boxw = (int) (tedSettins.getWidth() / 3.0f * factorX);

		// The Height of the collapsed box
		int boxh = (int) (mMinEleDist * factorY);

		// The collapsed box is drawn below the node, aligned to its right edge
		g2D
				.drawRect(
						(int) (tedSettins.getRightX() * factorX - boxw),
						(int) (tedSettins.getBottomY() * factorY),
						boxw, boxh);

		// Fill the collapse indicator box
		g2D
				.fillRect(
						(int) (tedSettins.getRightX() * factorX - boxw),
						(int) (tedSettins.getBottomY() * factorY),
						boxw, boxh);
	}

	/**
	 * Draws the custom split indicator box on a node
	 * 
	 * @param node
	 *            As ITreeNode
	 * @param g2D
	 *            As Graphics2D
	 */
	private void drawSplitIndicatorBox(ITreeNode node, Graphics2D g2D) {

		// Get the Drawing Settings for the Tree Element
		TreeElementDisplaySettings tedSettins = mCoordinateMap
				.getNodeDisplaySettings(node);

		// The Width of the indicator box
		int boxw = (int) (tedSettins.getWidth() / 3.0f * factorX);

		// The Height of the indicator box
		int boxh = (int) (mMinEleDist * factorY);

		// The indicator box is drawn below the node, aligned to its left edge
		g2D.setPaint(Color.RED);
		// For example, width 60 and factorX 1.5 give boxw 30, and mMinEleDist 10 with factorY 2.0
		// gives boxh 20. The box is filled red first, then outlined in black.
		g2D.fillRect((int) (tedSettins.getLeftX() * factorX), (int) (tedSettins
				.getBottomY() * factorY), boxw, boxh);

		// The paint is left black afterwards, and later drawing in the same paint pass inherits
		// it.
		g2D.setPaint(Color.BLACK);
		g2D.drawRect((int) (tedSettins.getLeftX() * factorX), (int) (tedSettins
				.getBottomY() * factorY), boxw, boxh);
	}

	/**
	 * Method which adds the keylistener to all tree map nodes
	 */
	public void addKeyListenerToAllNodes(KeyAdapter keyAdapter) {
		// The adapter is only stored. It is attached to node components when they are next created
		// in redraw, so nodes already on screen get it after the next paint. A null adapter adds
		// no listener.
		mKeyAdapter = keyAdapter;

	}

}
