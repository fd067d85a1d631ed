package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.common.imageexport.ImageExporter;
import com.qualara.modelviewer.treeviewer.core.common.LabelFormatter;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.ICoordinateMap;
import com.qualara.modelviewer.treeviewer.core.external.ITreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeMapDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeMapRenderer;
import com.qualara.modelviewer.treeviewer.core.external.ITreeRenderer;
import com.qualara.modelviewer.treeviewer.core.external.ITreeStateInfo;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeMapDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ISplitRule;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.Locale;

/**
 * This class implements the strategy for redrawing a tree map, i.e. a tree
 * scaled to fit the drawing area.
 */
public class TreeMapRenderer implements ITreeMapRenderer
{
    /**
     * The scaling in x-direction.
     */
    private double mFactorX;

    /**
     * The scaling in y-direction.
     */
    private double mFactorY;

    /**
     * The <code>CoordinateMap</code> containing the data relevant to the
     * creation of the tree map. This includes a map of node id - size pairs for
     * each node in the tree.
     */
    private CoordinateMap mCoordinateMap;

    /**
     * The model of the tree containing its items and edges.
     */
    private ITreeModel mTreeModel;

    /**
     * The minimum distance between two elements.
     */
    private int mMinEleDist;

    /**
     * The <code>TreeStateInfo</code> instance containing information about the
     * state of the tree.
     */
    private TreeStateInfo mTreeStateInfo;

    /**
     * The <code>TreeMapDisplaySettings</code> instance containing information
     * about the presentation of the tree map.
     */
    private TreeMapDisplaySettings mTreeMapDisplaySettings;

    /**
     * This is the size of the drawing area, not the size of the tree.
     */
    private Dimension mDrawingAreaSize;

    /**
     * This is the size of the tree, not the size of the drawing area.
     */
    private Dimension mTreeSize;

    /**
     * The offset in pixels by which the view rectangle is moved.
     */
    private Dimension mViewDelta = new Dimension(0, 0);

    /**
     * The <code>TreeElementDisplaySettings</code> instance for the view
     * rectangle.
     */
    private TreeElementDisplaySettings mViewCoordinates;

    /**
     * Boolean flag to indicate if the view rectangle should be drawn or not.
     */
    private boolean mDrawViewRectangle;

    /**
     * Create a tree map renderer with the given dimensions and presentation
     * settings.
     * 
     * @param drawingAreaSize The size of the drawing area.
     * @param basename The base name of the locale specific resource bundle.
     * @param locale The locale used to obtain localized resources.
     */
    public TreeMapRenderer(Dimension drawingAreaSize, String basename, Locale locale)
    {
        mDrawingAreaSize = drawingAreaSize;
        mTreeMapDisplaySettings = new TreeMapDisplaySettings(TVUtil.getBundle(basename, locale));

        mCoordinateMap = null;
        mTreeSize = null;
        mTreeModel = null;
        mTreeStateInfo = null;
    }

    /**
     * This method provides the <code>Renderer</code> with the data it needs to
     * draw itself.
     * <p>
     * This method or the <code>setCoordinateMap</code> method must be called
     * before redraw is performed.
     * 
     * @param map The map containing the size information of the tree.
     * @param treeModel The given <code>TreeModel</code> instance.
     * @param stateInfo The current <code>TreeStateInfo</code> instance.
     */
    public void updateTree(ICoordinateMap map, ITreeModel treeModel, ITreeStateInfo stateInfo)
    {
        if (map == null)
        {
            throw new TVInvalidInputException("CoordinateMap is null", null);
        }
        if (treeModel == null)
        {
            throw new TVInvalidInputException("TreeModel is null", null);
        }
        if (stateInfo == null)
        {
            throw new TVInvalidInputException("TreeStateInfo is null", null);
        }

        // Only the concrete CoordinateMap and TreeStateInfo are accepted; other implementations
        // fail the casts with ClassCastException.
        mCoordinateMap = (CoordinateMap) map;
        mTreeSize = mCoordinateMap.getTreeSize();

        // The tree size is raised to at least the view rectangle's size. The scaled rectangle then
        // never exceeds the drawing area. Example: area width 200, tree 400, view 500 gives tree
        // width 500, factor 0.4 and a 200 px rectangle.
        if (mViewCoordinates != null)
        {
            if (mTreeSize.width < mViewCoordinates.getWidth())
            {
                mTreeSize.width = (int) mViewCoordinates.getWidth();
            }
            if (mTreeSize.height < mViewCoordinates.getHeight())
            {
                mTreeSize.height = (int) mViewCoordinates.getHeight();
            }
        }

        mTreeModel = treeModel;
        mTreeStateInfo = (TreeStateInfo) stateInfo;
        mMinEleDist = mCoordinateMap.getMinElementDistance();

        // Scaling example: a 300x200 drawing area and a 600x800 tree give factors 0.5 and 0.25.
        // The axes scale independently, so the aspect ratio is not kept. The division is in
        // double, so a zero tree side yields Infinity rather than an exception.
        mFactorX = mDrawingAreaSize.getWidth() / mTreeSize.getWidth();
        mFactorY = mDrawingAreaSize.getHeight() / mTreeSize.getHeight();
    }

    /**
     * Sets the drawing area dimension and updates the scaling factors if the
     * tree size is known.
     * 
     * @param drawingAreaSize The drawingAreaSize to set
     */
    public void setDrawingAreaSize(Dimension drawingAreaSize)
    {
        mDrawingAreaSize = drawingAreaSize;
        // Before any tree size is known, the factors keep their default of zero.
        if (mTreeSize != null)
        {
            mFactorX = mDrawingAreaSize.getWidth() / mTreeSize.getWidth();
            mFactorY = mDrawingAreaSize.getHeight() / mTreeSize.getHeight();
        }
    }

    /**
     * Set the attribute <code>mDrawViewRectangle</code> to the value of the
     * incoming parameter.
     * 
     * @param drawViewRectangle The boolean variable indicating if the view
     *            rectangle should be draw or not.
     */
    public void setDrawViewRectangle(boolean drawViewRectangle)
    {
        mDrawViewRectangle = drawViewRectangle;
    }

    /**
     * Accessor for the variable containing the boolean flag indicating if the
     * view rectangle should be drawn or not.
     * 
     * @return True if the view rectangle should be drawn, false otherwise.
     */
    public boolean getDrawViewRectangle()
    {
        return mDrawViewRectangle;
    }

    /**
     * Defines a new <code>CoordinateMap</code> for the <code>Renderer</code>.
     * <p>
     * This method or the <code>updateTree</code> method must be called before
     * redraw is performed.
     * 
     * @param map New <code>CoordinateMap</code>.
     */
    public void setCoordinateMap(ICoordinateMap map)
    {
        if (map == null)
        {
            throw new TVInvalidInputException("setCoordinateMap()", null);
        }

        mCoordinateMap = (CoordinateMap) map;
        mTreeSize = mCoordinateMap.getTreeSize();

        // Unlike updateTree, the tree size is not widened to the view rectangle here. The drawing
        // area size must already be non-null.
        mFactorX = mDrawingAreaSize.getWidth() / mTreeSize.getWidth();
        mFactorY = mDrawingAreaSize.getHeight() / mTreeSize.getHeight();
    }

    /**
     * Provides access to the <code>TreeMapDisplaySettings</code> instance
     * storing information about the presentation of the tree map. Modifications
     * of this <code>TreeMapDisplaySettings</code> instance have no effect
     * before a redraw is performed on this renderer.
     * 
     * @return The TreeMapDisplaySettings.
     */
    public ITreeMapDisplaySettings getTreeMapDisplaySettings()
    {
        return mTreeMapDisplaySettings;
    }

    /**
     * Set the delta value.
     * 
     * @param delta The delta value.
     */
    public void setViewDelta(Dimension delta)
    {
        mViewDelta = delta;
    }

    /**
     * Apply the current delta to the view rectangle, keeping it inside the
     * boundaries of the drawing area, and reset the delta.
     */
    public void keepViewDelta(Dimension deltaValues)
    {
        TreeElementDisplaySettings viewCoordinates = mViewCoordinates;

        // The view's top-left corner is converted to drawing-area pixels and the pending drag
        // delta is added. Requires setViewCoordinates to have been called first.
        int x = (int) (viewCoordinates.getLeftX() * mFactorX) + mViewDelta.width;
        int y = (int) (viewCoordinates.getTopY() * mFactorY) + mViewDelta.height;

        if (x < 0)
        {
            x = 0;
        }
        // The upper clamp runs after the lower one. If the scaled rectangle is wider than the
        // area, x ends up negative rather than zero.
        if (x > mDrawingAreaSize.width - (int) (viewCoordinates.getWidth() * mFactorX))
        {
            x = mDrawingAreaSize.width - (int) (viewCoordinates.getWidth() * mFactorX);
        }
        if (y < 0)
        {
            y = 0;
        }
        if (y > mDrawingAreaSize.height - (int) (viewCoordinates.getHeight() * mFactorY))
        {
            y = mDrawingAreaSize.height - (int) (viewCoordinates.getHeight() * mFactorY);
        }

        // The clamped pixel position is converted back to tree coordinates and stored as a center.
        // Example: factor 0.5, x 50, view width 200 gives center 50 / 0.5 + 100 = 200. The int
        // cast truncates.
        viewCoordinates.setCenterX((int) (x / mFactorX + viewCoordinates.getWidth() / 2.0f));
        viewCoordinates.setCenterY((int) (y / mFactorY + viewCoordinates.getHeight() / 2.0f));

        // The delta is now part of the stored position. Clearing it keeps drawViewRectangle from
        // applying it twice.
        mViewDelta.width = 0;
        mViewDelta.height = 0;
    }

    /**
     * This method renders the tree and the zoom box.
     * 
     * @param g The Graphics instance to use for rendering.
     * @throws TreeRendererException if the graphics parameter is null.
     */
    public void redraw(Graphics g)
    {
        // Without tree data this silently draws nothing, even when g is null. A null graphics only
        // throws once data is present.
        if (mCoordinateMap == null)
        {
            return;
        }
        if (mTreeModel == null)
        {
            return;
        }
        if (mTreeStateInfo == null)
        {
            return;
        }
        if (g == null)
        {
            throw new TreeRendererException("redraw()", null);
        }
        Graphics2D graph = (Graphics2D) g;
        this.drawTree(graph);
        if (mDrawViewRectangle)
        {
            // Drawn after the tree so the rectangle lies on top of the node boxes.
            this.drawViewRectangle(graph);
        }
    }

    /**
     * Return a bufferedImage of the tree map.
     * 
     * @return The buffered image containing a representation of the tree map.
     */
    public BufferedImage getImage()
    {
        BufferedImage treeMapImage = new BufferedImage(mDrawingAreaSize.width, mDrawingAreaSize.height, BufferedImage.TYPE_INT_RGB);

        Graphics2D g2d = treeMapImage.createGraphics();

        // A TYPE_INT_RGB image starts out black, so the background is filled white first.
        g2d.setColor(Color.white);
        g2d.fillRect(0, 0, mDrawingAreaSize.width, mDrawingAreaSize.height);

        // Borders and collapsed boxes use the current paint, so black and a 1 px stroke are set
        // before drawing.
        g2d.setColor(Color.black);
        g2d.setStroke(new BasicStroke(1.0f));

        redraw(g2d);

        treeMapImage.flush();

        return treeMapImage;
    }

    public void export(String mimetype, OutputStream os)
    {
        if (os == null)
        {
            throw new TreeRendererException("export()", null);
        }
        ImageExporter.export(mimetype, getImage(), os);
    }

    /**
     * This method draws the curves and borders of the tree map. If the box of
     * the first visible node is too small for the text, no ids are drawn.
     * 
     * @param g The Graphics2D instance to use for rendering.
     */
    private void drawTree(Graphics2D g)
    {
        // An empty array throws at index 0 below. The first node's box alone decides whether ids
        // are shown for every node.
        ITreeNode[] visibleNodes = mTreeStateInfo.getVisibleNodes();

        int drawId = 1;

        // Obtain text height, to decide if it can be drawn in the box
        int h = g.getFontMetrics().getHeight();

        // Use the width and height of the first element in the array
        int objectHeight = (int) (mCoordinateMap.getNodeDisplaySettings(visibleNodes[0]).getHeight() * mFactorY);

        if (objectHeight < h)
        {
            drawId = 0;
        }

        // Obtain text width, to decide if it can be drawn in the box
        int id = findGreatestId(visibleNodes);
        int w = g.getFontMetrics().stringWidth(Integer.toString(id));

        int objectWidth = (int) (mCoordinateMap.getNodeDisplaySettings(visibleNodes[0]).getWidth() * mFactorX);

        if (objectWidth < w)
        {
            drawId = 0; // Overrides previous drawID = 1.
        }

        for (int i = 0; i < visibleNodes.length; i++)
        {
            // The border fills the box background, so it must come before the id, collapsed box
            // and split box drawn over it.
            this.drawBorder(visibleNodes[i], g);

            // drawId determines if the id has to be drawn (1) or not (0).
            if (drawId == 1)
            {
                this.drawNodeId(visibleNodes[i], g);
            }

            if (mTreeStateInfo.isNodeCollapsed(visibleNodes[i].getId()))
            {
                this.drawCollapsedBox(visibleNodes[i], g);
            }

            if (mTreeMapDisplaySettings.getSplitIndicatorBoxDisplayState())
            {
                ISplitRule currentSplitRule = LabelFormatter.getPredictor(visibleNodes[i]);
                // Only split rules of type 2 get the indicator box.
                if (currentSplitRule != null && currentSplitRule.getSplitRuleType() == 2)
                {
                    this.drawSplitIndicatorBox(visibleNodes[i], g);
                }
            }
        }
        
        // Link the nodes of the tree model with the nodes of the tree map.
        TreeMapLinkRenderer treeMapLinkRenderer = new TreeMapLinkRenderer(mTreeModel, mTreeStateInfo, mCoordinateMap, mFactorX,
                mFactorY);

        // Draw lines between parents and children.
        treeMapLinkRenderer.redraw(g);
    }

    /**
     * Draw borders around the given node.
     * 
     * @param node The ITreeNode for which the borders should be drawn.
     * @param g The Graphics2D instance to use for rendering.
     */
    private void drawBorder(ITreeNode node, Graphics2D g)
    {
        if (g == null)
        {
            throw new TreeRendererException("redraw()", null);
        }
        Stroke stroke = null;

        int id = node.getId();
        if (id < 0)
        {
            throw new TreeRendererException("redraw()", null);
        }

        boolean showSelectionState = true;
        if (mTreeMapDisplaySettings != null)
        {
            showSelectionState = mTreeMapDisplaySettings.getShowSelections();
        }

        boolean selected = mTreeStateInfo.isNodeSelected(id);
        int activeNodeId = mTreeStateInfo.getActiveNode();

        TreeElementDisplaySettings eleSet = mCoordinateMap.getNodeDisplaySettings(node);

        // The fill uses the background color; the caller's paint is restored so the border keeps
        // it.
        Paint stored = g.getPaint();
        g.setPaint(mTreeMapDisplaySettings.getNodeBackgroundColor());
        g.fillRect((int) (eleSet.getLeftX() * mFactorX), (int) (eleSet.getTopY() * mFactorY), (int) (eleSet.getWidth() * mFactorX),
                (int) (eleSet.getHeight() * mFactorY));
        g.setPaint(stored);

        // Indicate the active and selected node.
        if (showSelectionState)
        {
            // For the active node the current stroke is saved unchanged. The dashed outline below
            // replaces the stroke and needs it to restore.
            if (id == activeNodeId)
            {
                stroke = g.getStroke();
            }

            if (selected)
            {
                // Saved before setStroke, so this still holds the caller's stroke even when the
                // node is also active.
                stroke = g.getStroke();
                g.setStroke(new BasicStroke(2.0f));
            }
        }

        // Draw the borders.        
        g.drawRect((int) (eleSet.getLeftX() * mFactorX), (int) (eleSet.getTopY() * mFactorY),
                (int) (eleSet.getWidth() * mFactorX), (int) (eleSet.getHeight() * mFactorY));

        // Revert any modification to the stroke.
        if (showSelectionState && selected)
        {
            g.setStroke(stroke);
        }

        // Indicate the active node (the most recently selected node).
        if (showSelectionState && id == activeNodeId)
        {
            // The dashed outline sits 3 px outside the box on each side, hence the +6 on width and
            // height.
            float dash[] = { 3.0f };
            g.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f));
            g.drawRect((int) (eleSet.getLeftX() * mFactorX) - 3, (int) (eleSet.getTopY() * mFactorY) - 3, (int) (eleSet.getWidth() * mFactorX) + 6, (int) (eleSet.getHeight() * mFactorY) + 6);
            g.setStroke(stroke);
        }

        return;
    }

    /**
     * This method draws the indicator that the node has been collapsed.
     * 
     * @param node The collapsed node.
     * @param g The Graphics2D instance to use for rendering.
     */
    private void drawCollapsedBox(ITreeNode node, Graphics2D g)
    {
        TreeElementDisplaySettings eleSet = mCoordinateMap.getNodeDisplaySettings(node);
        // The box is one third of the node width and one minimum element distance high. It hangs
        // below the node's bottom edge, in the gap between levels.
        int width = (int) (eleSet.getWidth() / 3 * mFactorX);
        int height = (int) (mMinEleDist * mFactorY);

        // Aligned to the right edge, shifted 1 px left; filled with the current paint.
        g.drawRect((int) ((eleSet.getRightX() * mFactorX) - width - 1), (int) (eleSet.getBottomY() * mFactorY), width, height);
        g.fillRect((int) ((eleSet.getRightX() * mFactorX) - width - 1), (int) (eleSet.getBottomY() * mFactorY), width, height);
    }

    /**
     * Draw a box in the lower part of a node to indicate the type of the split
     * rule of the node.
     * 
     * @param node The node to draw the box on.
     * @param g The Graphics2D instance to use for rendering.
     */
    private void drawSplitIndicatorBox(ITreeNode node, Graphics2D g)
    {
        TreeElementDisplaySettings eleSet = mCoordinateMap.getNodeDisplaySettings(node);
        int width = (int) (eleSet.getWidth() / 3 * mFactorX);
        int height = (int) (mMinEleDist * mFactorY);

        // Fill the rectangle and draw the border of the rectangle.
        g.setPaint(Color.RED);

        // Placed at the node's left edge below its bottom, the opposite corner from the collapsed
        // box. The paint is left black afterwards, not restored.
        g.fillRect((int) (eleSet.getLeftX() * mFactorX), (int) (eleSet.getBottomY() * mFactorY), width, height);

        g.setPaint(Color.BLACK);
        g.drawRect((int) (eleSet.getLeftX() * mFactorX), (int) (eleSet.getBottomY() * mFactorY), width, height);
    }

    /**
     * This method draws the identifier for the node in the center of the node
     * box.
     * 
     * @param node The node whose identifier should be drawn.
     * @param g The Graphics2D instance to use for rendering.
     */
    private void drawNodeId(ITreeNode node, Graphics2D g)
    {
        TreeElementDisplaySettings eleSet = mCoordinateMap.getNodeDisplaySettings(node);
        String text = Integer.toString(node.getId());
        int width = (int) g.getFontMetrics().getStringBounds(text, g).getWidth();
        int height = g.getFontMetrics().getHeight();

        // Draw the text at the center of the node.
        g.drawString(text, (int) (eleSet.getCenterX() * mFactorX) - width / 2, (int) (eleSet.getCenterY() * mFactorY) + height / 2 - (int) (height * 0.2));
    } // drawNodeId ()

    /*
     * Helper method that draws the view rectangle, kept inside the drawing
     * area. It is called by the <code>redraw</code> method.
     * 
     * @param g The Graphics instance to draw the view rectangle on.
     */
    void drawViewRectangle(Graphics2D g)
    {
        if (g == null)
        {
            throw new TVInvalidInputException("linkToLowerLevel()", null);
        }

        // Draw a 'viewOnTree'.
        Color origColor = g.getColor();
        Stroke origStroke = g.getStroke();

        g.setColor(Color.red);
        g.setStroke(new BasicStroke(2.0f));

        TreeElementDisplaySettings viewCoordinates = mViewCoordinates;

        // This clamps like keepViewDelta but only for display; the stored position is unchanged
        // until keepViewDelta is called.
        int x = (int) (viewCoordinates.getLeftX() * mFactorX) + mViewDelta.width;
        int y = (int) (viewCoordinates.getTopY() * mFactorY) + mViewDelta.height;

        if (x < 0)
        {
            x = 0;
        }
        if (x > mDrawingAreaSize.width - (int) (viewCoordinates.getWidth() * mFactorX))
        {
            x = mDrawingAreaSize.width - (int) (viewCoordinates.getWidth() * mFactorX);
        }
        if (y < 0)
        {
            y = 0;
        }
        if (y > mDrawingAreaSize.height - (int) (viewCoordinates.getHeight() * mFactorY))
        {
            y = mDrawingAreaSize.height - (int) (viewCoordinates.getHeight() * mFactorY);
        }

        g.drawRect(x, y, (int) (viewCoordinates.getWidth() * mFactorX), (int) (viewCoordinates.getHeight() * mFactorY));

        // Color and stroke are restored so later drawing with this Graphics is unaffected.
        g.setColor(origColor);
        g.setStroke(origStroke);
    }

    /**
     * This method provides the pointer type and id of the element (if any)
     * which is hovered over by the given point.
     * 
     * @param point The Point instance for which the element should be returned.
     * @return The EventElement instance containing information about the type
     *         of element and the element id.
     */
    public EventElement getEventElement(Point point)
    {
        EventElement eventElement = new EventElement();

        if (point != null)
        {
            TreeElementDisplaySettings node;

            // The mouse point is converted from drawing-area pixels to tree coordinates before hit
            // testing.
            Point2D.Double p = new Point2D.Double(point.getX() / mFactorX, point.getY() / mFactorY);
            ITreeNode[] visibleNodes = mTreeStateInfo.getVisibleNodes();

            for (int i = 0; i < visibleNodes.length; i++)
            {
                node = mCoordinateMap.getNodeDisplaySettings(visibleNodes[i]);

                // The first enclosing node in visible order wins. Edges count as inside.
                if (isEnclosed(node, p))
                {
                    eventElement.setNodeId(visibleNodes[i].getId());
                    // Element type 1: a node.
                    eventElement.setElementType(ITreeRenderer.TV_ELEMENT_NODE);
                    return eventElement;
                }
            }

            // With no hit or a null point, the element keeps its default type and node id.
            return eventElement;
        }
        return eventElement;
    }

    /**
     * Helper method to determine whether a given point is enclosed by the given
     * object.
     * 
     * @param obj The object for which to determine the enclosing of the point.
     * @param point The point for which the operation is performed.
     * @return True if the object encloses the point.
     */
    private boolean isEnclosed(TreeElementDisplaySettings obj, Point2D point)
    {
        // A null object or point never counts as enclosed.
        if (obj != null && point != null)
        {
            if (obj.getLeftX() <= point.getX() && obj.getRightX() >= point.getX() && obj.getTopY() <= point.getY()
                && obj.getBottomY() >= point.getY())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Helper method to find the greatest id within an array of nodes.
     * 
     * @param nodes the ITreeNode array to find the greatest id in.
     * @return The largest id.
     */
    private int findGreatestId(ITreeNode[] nodes)
    {
        // Returns -1 for null or empty input.
        if (nodes == null)
        {
            return -1;
        }
        if (nodes.length < 1)
        {
            return -1;
        }

        int maxID = nodes[0].getId();

        for (int i = 1; i < nodes.length; i++)
        {
            if (nodes[i].getId() > maxID)
            {
                maxID = nodes[i].getId();
            }
        }

        return maxID;
    }

    /**
     * This method returns the boolean variable indicating if the given point is
     * inside the view rectangle or not.
     * 
     * @return True if the point is inside the view rectangle, false otherwise.
     */
    public boolean checkInsideViewRectangle(Point point)
    {
        // Returns false when no view rectangle is set and throws on a null point. The pending drag
        // delta is not included in the test.
        return isEnclosed(mViewCoordinates, new Point2D.Double(point.x / mFactorX, point.y / mFactorY));
    }

    /**
     * Set the view coordinates in terms of the TreeElementDisplaySettings
     * instance for the zoom mode.
     * 
     * @param viewElementCoordinates The coordinates for the view rectangle.
     */
    public void setViewCoordinates(ITreeElementDisplaySettings viewElementCoordinates)
    {
        mViewCoordinates = (TreeElementDisplaySettings) viewElementCoordinates;
        // Requires updateTree or setCoordinateMap first, since the tree size must exist. The
        // factors are not recomputed here; the widened size applies at the next setDrawingAreaSize
        // call.
        if (mTreeSize.width < mViewCoordinates.getWidth())
        {
            mTreeSize.width = (int) mViewCoordinates.getWidth();
        }
        if (mTreeSize.height < mViewCoordinates.getHeight())
        {
            mTreeSize.height = (int) mViewCoordinates.getHeight();
        }
    }

    /*
     * This method is used to set the current position of the view rectangle.
     * The point used to set this has to be the same as the
     * getViewCoordinatesPosition() returns.
     * 
     * @param point The 'new' position of the view rectangle.
     */
    public void setViewCoordinatesPosition(Point point)
    {
        TreeElementDisplaySettings viewCoordinates = mViewCoordinates;

        // The point is the top-left corner in tree coordinates, as returned by
        // getViewCoordinatesPosition; it is stored as a center.
        viewCoordinates.setCenterX(point.x + viewCoordinates.getWidth() / 2.0f);
        viewCoordinates.setCenterY(point.y + viewCoordinates.getHeight() / 2.0f);
    }

    /**
     * Get the position of the upper left corner of the view rectangle in the
     * coordinate system of the tree.
     * 
     * @return The position of the upper left corner of the view rectangle.
     */
    public Point getViewCoordinatesPosition()
    {
        if (mViewCoordinates == null)
        {
            return null;
        }

        // In tree coordinates, not drawing-area pixels; null until setViewCoordinates has been
        // called.
        return new Point(mViewCoordinates.getLeftX(), mViewCoordinates.getTopY());
    }

    /*
     * Return the view coordinates in terms of a <code>TreeElementDisplaySettings</code>
     * instance.
     * 
     * @return Reference to the current viewCoordinates.
     */
    public ITreeElementDisplaySettings getViewCoordinates()
    {
        // Returns the live instance, so changes through it move the view rectangle.
        return mViewCoordinates;
    }

    /*
     * Return the scaled <code>TreeElementDisplaySettings</code> for the node
     * with the given id.
     * 
     * @param nodeID The id of the node for which the TreeElementDisplaySettings
     * is requested.
     * 
     * @return The node display settings instance for the node with the given
     * id.
     */
    public ITreeElementDisplaySettings getNodeDisplaySettings(int nodeID)
    {
        // Null until tree data is set, or when the id or its settings are unknown.
        if (mTreeModel == null)
        {
            return null;
        }
        if (mCoordinateMap == null)
        {
            return null;
        }

        ITreeNode node = mTreeModel.getTreeNode(nodeID);
        if (null == node)
        {
            return null;
        }

        TreeElementDisplaySettings nodeDisplaySettings = mCoordinateMap.getNodeDisplaySettings(node);
        if (null == nodeDisplaySettings)
        {
            return null;
        }
        else
        {
            // A new instance scaled to drawing-area pixels. Changing it does not affect the
            // coordinate map.
            return new TreeElementDisplaySettings((int) (nodeDisplaySettings.getCenterX() * mFactorX), (int) (nodeDisplaySettings.getCenterY() * mFactorY),
                    (int) (nodeDisplaySettings.getWidth() * mFactorX), (int) (nodeDisplaySettings.getHeight() * mFactorY));
        }
    }
}
