package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.common.imageexport.ImageExporter;
import com.qualara.modelviewer.treeviewer.core.common.LabelFormatter;
import com.qualara.modelviewer.treeviewer.core.common.LabelFormatterData;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.ATreeStateInfoFactory;
import com.qualara.modelviewer.treeviewer.core.external.ICoordinateMap;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeRenderer;
import com.qualara.modelviewer.treeviewer.core.external.ITreeStateInfo;
import com.qualara.modelviewer.treeviewer.core.external.TVDebug;
import com.qualara.modelviewer.treeviewer.core.images.Images;
import com.qualara.modelviewer.treeviewer.core.layout.Layout;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.DisplayData;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeCustomSettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplayInfo;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeLayoutSettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ISplitRule;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.util.StringWrapperHelper;
import com.qualara.vis.processors.Graphics2DProcessor;
import com.qualara.vis.processors.GraphicsProcessor;
import com.qualara.vis.specification.style.ImageStrategyType;
import com.qualara.vis.util.SourcedImage;
import com.qualara.vis.util.TextContext;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Renderer class that composes a tree. It is composed of TreeNode and Link Renderer to do its
 * job. It implements ITreeRenderer.
 *
 */
public class TreeRenderer implements ITreeRenderer
{

    /**
     * Fixed per instance from the static flags when the renderer is created.
     */
    private boolean DEBUG = TVDebug.DEBUG_RENDERER || TVDebug.DEBUG;

    /**
     * resource bundle of the renderer
     */
    private ResourceBundle mResourceBundle;

    /**
     * the tree model we are rendering
     */
    private ITreeModel mTreeModel;

    /**
     * state of the tree
     */
    private TreeStateInfo mTreeStateInfo;

    /**
     * tracks coordinates of eaach element in the tree
     */
    private CoordinateMap mCoordinateMap;

    /**
     * settigns for how we want to render the tree.
     */
    private TreeDisplaySettings mTreeDisplaySettings;

    /**
     * Helps to render Tree Node
     */
    private TreeNodeRenderer mTreeNodeRenderer;

    /**
     * Keys are node ids, values are ATableInfo objects.
     */
    private HashMap mTableInfoHashMap;

    /**
     * Keys are node ids, values are NodeDimension objects.
     */
    private HashMap mNodeDimensionHashMap;

    /**
     * renders layout of tree
     */
    private Layout mLayoutManager;

    /**
     * renders the links between nodes
     */
    private LinkRenderer mLinkRenderer;

    /**
     * value indicates if we want all nodes to be the same size
     */
    private boolean mSameNodeSize;

    /**
     * value indicates if we want to ignore Zoom Factor
     */
    private boolean mIgnoreZoomFactor;

    /**
     * font of rendered tree
     */
    private Font font;

    /**
     * legend font for rendered tree
     */
    private Font legendFont;

    private FontRenderContext frc;

    /**
     * the default hight of a node
     */
    private float mDefaultNodeHeight;

    /**
     * the default width of a node
     */
    private float mDefaultNodeWidth;

    /**
     * collapsed node ids array
     */
    private int[] mOldCollapsedNodeIds;

    /**
     * Legend table renderer
     */
    private LegendTableRenderer mLegendTableRenderer;

    /**
     * size of legend table
     */
    private Dimension mLegendTableSize;

    /**
     * distance of the legend table from the root node
     */
    float mLegendTableDistanceFromRootNode = 50;

    /**
     * extra horizontal margin added when the tree is adjusted to fit the legend table
     */
    float mLegendTableAdjustmentHorizontalMargin = 0;

    /**
     * extra vertical margin added when the tree is adjusted to fit the legend table
     */
    float mLegendTableAdjustmentVerticalMargin = 0;

    /**
     * flag indicates if current run-time mode is headless.
     */
    private boolean mHeadlessMode = false;

    /**
     * Uses the display locale for numbers as well.
     */
    public TreeRenderer(String resName, Locale locale)
    {
        this(resName, locale, locale);
    }

    public TreeRenderer(String resName, Locale locale, Locale numericLocale)
    {
        if (locale == null)
        {
            locale = Locale.getDefault();
        }

        // A null locale falls back to the JVM default before the bundle is loaded. A null numeric
        // locale falls back to the bundle's own locale, which may differ from the requested one.
        mResourceBundle = TVUtil.getBundle(resName, locale);
        mTreeDisplaySettings = new TreeDisplaySettings(mResourceBundle);
        mTreeDisplaySettings.setLocale(locale);

        TextContext tc = new TextContext(mTreeDisplaySettings.getFont(), locale);
        // frc is made once here, from the font at construction, and reused for every text
        // measurement in later layouts.
        frc = tc.getFontRenderContext();

        Locale nl = numericLocale == null ? mResourceBundle.getLocale() : numericLocale;
        mTreeDisplaySettings.setNumericLocale(nl);

        mTreeStateInfo = (TreeStateInfo) ATreeStateInfoFactory.createTreeStateInfo(null, mTreeDisplaySettings);
        mCoordinateMap = new CoordinateMap(mTreeDisplaySettings);
        mSameNodeSize = true;
        mIgnoreZoomFactor = false;
        mOldCollapsedNodeIds = new int[0];
        // The defaults are computed once, from the unit sizes the settings hold at construction.
        // initTreeDisplaySettings later replaces the unit sizes with font-based ones, but these
        // defaults are not recomputed. Unit height 15 and unit width 5 give a default node 30 high
        // and 20 wide.
        mDefaultNodeHeight = mTreeDisplaySettings.getUnitHeight() * 2.0f;
        mDefaultNodeWidth = mTreeDisplaySettings.getUnitWidth() * 4.0f;

        // detect headless mode
        String headless = System.getProperty("java.awt.headless");

        // Headless mode is read only once, from the system property at construction. In that mode
        // redraw sizes the background from the tree alone and never queries screen devices.
        if (headless != null && headless.equals("true"))
        {
            mHeadlessMode = true;
        }
    }

    /**
     * @return rendered tree model
     */
    public ITreeModel getTreeModel()
    {
        return mTreeModel;
    }

    /**
     * @return settings of the renderer
     */
    public ITreeDisplaySettings getTreeDisplaySettings()
    {
        return mTreeDisplaySettings;
    }

    /**
     * @return CoordinateMap in the renderer
     */
    public ICoordinateMap getCoordinateMap()
    {
        return mCoordinateMap;
    }

    /**
     * set tree model to be rendered
     *
     * @param pTreeModel
     */
    public void setTreeModel(ITreeModel pTreeModel)
    {
        if (pTreeModel == null)
        {
            throw new TreeRendererException("setTreeModel()", null);
        }

        // The coordinate map is rebuilt last, after the state info knows the new model, so it is
        // filled with the new model's visible nodes.
        mTreeModel = pTreeModel;

        mTreeStateInfo.setTreeModel(pTreeModel);

        if (mTreeDisplaySettings != null)
        {
            mTreeDisplaySettings.setReLayout(true);
            ((TreeCustomSettings) mTreeDisplaySettings.getCustomSettings()).clearCache();
        }

        updateCoordinateMap();
    }

    /**
     * @return state information of the tree
     */
    public ITreeStateInfo getTreeStateInfo()
    {
        return mTreeStateInfo;
    }

    /**
     * set tree state information
     *
     * @param pTreeStateInfo
     */
    public void setTreeStateInfo(ITreeStateInfo pTreeStateInfo)
    {
        if (pTreeStateInfo == null)
        {
            throw new TreeRendererException("setTreeStateInfo()", null);
        }

        //if someone really wants to change the tree state object, the tree must be laid out again.
        if (mTreeDisplaySettings != null)
        {
            mTreeDisplaySettings.setReLayout(true);
        }

        // The argument must be a TreeStateInfo, or the cast throws ClassCastException. It is
        // rebound to the current model, which may still be null. The coordinate map is not rebuilt
        // here.
        mTreeStateInfo = (TreeStateInfo) pTreeStateInfo;
        mTreeStateInfo.setTreeModel(mTreeModel);
    }

    /**
    * locate the summary location of the node in the coodinate map
    */
    public void updateCoordinateMap()
    {

        // clear the coordinate map to start out with
        mCoordinateMap.clear();

        // Every visible node gets a fresh, empty DisplayData. Label, box and indicator settings
        // are created lazily during layout, so all earlier sizes and positions are discarded.
        ITreeNode[] visibleNodes = mTreeStateInfo.getVisibleNodes();

        for (int i = 0; i < visibleNodes.length; i++)
        {
            mCoordinateMap.add(visibleNodes[i], new DisplayData());
        }
    }

    /**
     * render the tree
     *
     * @param pOutputHint - class handles the graphical drawing functions it uses all of the required information from this renderer to draw the tree
     */
    public void redraw(GraphicsProcessor pOutputHint)
    {
        redraw(pOutputHint, false);
    }

    /**
     * pZoomFactorSet asks for the zoom factor to be applied to the graphics. The method returns
     * silently when no model or state is set, but throws on a null output once a model exists.
     */
    public void redraw(GraphicsProcessor pOutputHint, boolean pZoomFactorSet)
    {
        //if a TreeModel or a StateInfo is missing in this renderer
        //we have nothing to render.
        if (mTreeModel == null || mTreeStateInfo == null)
        {
            return;
        }
        if (DEBUG)
        {
            System.out.println("***** Begin Redraw for " + mTreeModel.getTreeModelName() + " *****");
        }

        if (pOutputHint == null)
        {
            throw new TreeRendererException("redraw()", null);
        }

        TreeDisplaySettings settings = mTreeDisplaySettings;

        // set up the initial graphics context
        pOutputHint.setFont(settings.getFont());
        pOutputHint.setPaint(settings.getTreeColor());
        pOutputHint.setStroke(settings.getBasicStroke());

        // fill the background color
        Rectangle gcBounds = new Rectangle();

        // These sizes are read before doLayout runs below. While a relayout is pending,
        // getMaxSizeX and getMaxSizeY return 0, so the fill then covers only the union of the
        // screen bounds, or nothing in headless mode. The fill always starts at 0,0 and is drawn
        // before any zoom scaling.
        if (!mHeadlessMode)
        {
            GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice[] devices = env.getScreenDevices();

            for (int i = 0; i < devices.length; i++)
            {
                GraphicsConfiguration[] configs = devices[i].getConfigurations();

                for (int j = 0; j < configs.length; j++)
                {
                    GraphicsConfiguration gc = configs[j];
                    Rectangle bounds = gc.getBounds();
                    gcBounds = gcBounds.union(bounds);
                }
            }
            // if native bounds doesn't include tree size, adjust to tree size
            if (gcBounds.width < getMaxSizeX())
            {
                gcBounds.width = getMaxSizeX();
            }
            if (gcBounds.height < getMaxSizeY())
            {
                gcBounds.height = getMaxSizeY();
            }
        }
        else
        {
            gcBounds.width = getMaxSizeX();
            gcBounds.height = getMaxSizeY();
        }


        // The color in effect before the background fill is restored afterwards, so the tree paint
        // set above stays active for drawing.
        Color oldColor = pOutputHint.getColor();

        pOutputHint.setPaint(settings.getTreeBkndPaint());

        pOutputHint.fill(new Rectangle2D.Double(0, 0, gcBounds.width, gcBounds.height));
        pOutputHint.setPaint(oldColor);

        // Zoom in the graphics if required; the caller's transform is restored after drawing.
        AffineTransform transform = pZoomFactorSet ? ((Graphics2DProcessor) pOutputHint).getGraphics().getTransform() : null;
        // When pZoomFactorSet is true the output must be a Graphics2DProcessor, or the cast throws
        // ClassCastException. The zoom factor is a percentage, so 150 scales by 1.5. The transform
        // saved above is restored after the legend is drawn, even when mIgnoreZoomFactor skipped
        // the scaling.
        if (mIgnoreZoomFactor == false && pZoomFactorSet)
            ((Graphics2DProcessor) pOutputHint).getGraphics()
                    .scale(settings.getZoomFactor() * .01, settings.getZoomFactor() * .01);

        doLayout();

        // Render the tree.
        drawTree(pOutputHint);

        // Render the legend table according to setting
        if (mTreeDisplaySettings.getCustomSettings().getLegendTableDisplayState() == true
                && mTreeModel.getStatistics().isClassification() && mTreeModel.getMetadata().getTarget().getValidValueNames() != null)
        {
            // This condition must match the one in doLayout exactly. mLegendTableRenderer and
            // mLegendTableSize are set only when doLayout took that branch, and visibleNodes[0] is
            // taken as the root.
            ITreeNode[] visibleNodes = mTreeStateInfo.getVisibleNodes();
            // Root node of the tree
            // ASSUMPTION: First visible element is the root node.
            int leftX = 0;
            int bottomY = 0;

            byte orient = mTreeDisplaySettings.getOrientation();

            // This placement must mirror adjustTreeSizeForLegendTable, which grew the margins from
            // the same formulas. If one changes without the other, the margin checks test a
            // different position than the one drawn. Top-down puts the table left of the root,
            // with y taken as the root's bottom minus the table height.
            if (orient == ITreeDisplaySettings.TV_TOPDOWN)
            {
                int upperLabelBMin = 0;
                ITreeElementDisplaySettings te = mCoordinateMap.getUpperLabelSettings(visibleNodes[0]);
                if (te != null)
                    upperLabelBMin = te.getBottomY();

                // If the table would reach above the bottom of the root's upper label, it moves
                // further left so it clears that label as well as the root.
                if (mCoordinateMap.getNodeDisplaySettings(visibleNodes[0]).getBottomY() - mLegendTableSize.height < upperLabelBMin)
                    leftX = (int) (getSmallerLeftXFromNodeAndUpperLabel(visibleNodes[0]) - mLegendTableDistanceFromRootNode - mLegendTableSize.width);
                else
                    leftX = (int) (mCoordinateMap.getNodeDisplaySettings(visibleNodes[0]).getLeftX() - mLegendTableDistanceFromRootNode - mLegendTableSize.width);

                bottomY = (int) (mCoordinateMap.getNodeDisplaySettings(visibleNodes[0]).getBottomY() - mLegendTableSize.height);
            }
            else if (orient == ITreeDisplaySettings.TV_LEFTRIGHT)
            {
                // Left-right puts the table above the root with its right edge on the root's right
                // edge. Right-left puts it above the root, starting at the root's left edge. Both
                // use mLegendTableDistanceFromRootNode as the vertical gap.
                leftX = (int) (mCoordinateMap.getNodeDisplaySettings(visibleNodes[0]).getRightX() - mLegendTableSize.width);
                bottomY = (int) (mCoordinateMap.getNodeDisplaySettings(visibleNodes[0]).getTopY() - mLegendTableSize.height - mLegendTableDistanceFromRootNode);
            }
            else if (orient == ITreeDisplaySettings.TV_RIGHTLEFT)
            {
                leftX = mCoordinateMap.getNodeDisplaySettings(visibleNodes[0]).getLeftX();
                bottomY = (int) (mCoordinateMap.getNodeDisplaySettings(visibleNodes[0]).getTopY() - mLegendTableSize.height - mLegendTableDistanceFromRootNode);
            }

            mLegendTableRenderer.redraw(new Point(leftX, bottomY), pOutputHint);

        }

        // The collapsed-id snapshot is taken only here, at the end of a redraw.
        // hasCollapsedNodesChanged in doLayout therefore compares against the last drawn state,
        // and calling doLayout or calculateTreeSize alone does not move this baseline.
        mOldCollapsedNodeIds = mTreeStateInfo.getCollapsedNodeIds();
        if (transform != null)
            ((Graphics2DProcessor) pOutputHint).getGraphics().setTransform(transform);

        if (DEBUG)
        {
            System.out.println("***** End Redraw for " + mTreeModel.getTreeModelName() + " *****");
        }
    }

    /**
     * Checks the info type argument; nothing is dumped.
     *
     * @param pNodeId
     * @param pInfoType
     */
    public void dumpNodeInfo(int pNodeId, String pInfoType)
    {

        // Only rejects a null info type; pNodeId is never read.
        if (pInfoType == null)
        {
            throw new TreeRendererException("dumpNodeInfo()", null);
        }
    }

    /**
     * get a Buffer Image rendering the tree
     *
     * @return
     */
    public BufferedImage getImage()
    {
        TreeDisplaySettings settings = mTreeDisplaySettings;
        doLayout();

        int image_x = getMaxSizeX();
        int image_y = getMaxSizeY();

        // Below 100 percent zoom, the buffer is made as tall as the unzoomed tree and cut back
        // afterwards. A tree 800 high at zoom 50 gets an 800-high buffer and a 400-high returned
        // subimage. The width is always the zoomed width.
        if (settings.getZoomFactor() < 100)
            image_y = (int) settings.getTreeHeight();

        // A tree measured at zero width or height makes the BufferedImage constructor throw
        // IllegalArgumentException.
        BufferedImage buf = new BufferedImage(image_x, image_y, BufferedImage.TYPE_INT_RGB);


        java.awt.Graphics2D g2d = buf.createGraphics();

        GraphicsProcessor go = new Graphics2DProcessor(g2d);

        // fill the background color WHITE
        go.setPaint(Color.white);
        go.fill(new Rectangle2D.Double(0, 0, image_x, image_y));
        go.setPaint(Color.black);

        // The cast in redraw holds here because go is a Graphics2DProcessor.
        redraw(go, true);

        buf.flush();

        if (settings.getZoomFactor() < 100)
            return buf.getSubimage(0, 0, image_x, getMaxSizeY());
        else
            return buf;
    }

    /**
     * export the tree, use the ImageExporter
     *
     * @param pFormat      - name of export file format
     * @param pOutputStream - output
     */

    public void export(String pFormat, OutputStream pOutputStream)
    {
        if (pOutputStream == null)
            throw new TreeRendererException("export() - pOutputStream is null", null);

        // OK do the export.
        try
        {
            // getImage allocates an RGB buffer the size of the whole zoomed tree, so a large tree
            // can run out of memory; that error is rethrown as a TreeRendererException. pFormat is
            // passed on unchecked.
            ImageExporter.export(pFormat, getImage(), pOutputStream);
        }
        catch (java.lang.OutOfMemoryError x)
        {
            x.printStackTrace();
            System.err.println("Memory error on export buffered image: " + x.toString());
            throw new TreeRendererException(x.toString(), x);
        }
    }

    /**
     * return if all nodes have the same size
     *
     * @return
     */
    public boolean isSameNodeSize()
    {
        return mSameNodeSize;
    }

    /**
     * return maximum width of the tree
     *
     * @return
     */
    public int getMaxSizeX()
    {
        int value = 0;

        if (mTreeModel != null && mTreeDisplaySettings != null)
        {
            TreeDisplaySettings settings = mTreeDisplaySettings;

            // Returns 0 rather than a stale size while a relayout is pending; callers that need a
            // real size call doLayout first.
            if (settings.getReLayout())
            {
                return 0;
            }

            // Return the Max x size of this tree.
            value = (int) settings.getTreeWidth();
            // Scales by the zoom percentage and truncates: width 800 at zoom 150 gives 1200, and
            // at zoom 33 gives 264.
            if (mIgnoreZoomFactor == false)
            {
                value = (int) (value * mTreeDisplaySettings.getZoomFactor() * .01);
            }
        }

        return value;
    }

    /**
     * return max height of the tree.
     *
     * @return
     */
    public int getMaxSizeY()
    {
        int value = 0;

        if (mTreeModel != null && mTreeDisplaySettings != null)
        {

            TreeDisplaySettings settings = mTreeDisplaySettings;

            if (settings.getReLayout())
            {
                return 0;
            }

            value = (int) settings.getTreeHeight();
            if (mIgnoreZoomFactor == false)
            {
                value = (int) (value * mTreeDisplaySettings.getZoomFactor() * .01);
            }
        }

        return value;
    }

    /**
     * calculate the tree size
     *
     * @return
     */
    public Dimension calculateTreeSize()
    {
        // Do the layout, determine width and height and return it
        doLayout();
        // Return the x and y size of this tree.
        float x = mTreeDisplaySettings.getTreeWidth();
        float y = mTreeDisplaySettings.getTreeHeight();

        // Unlike getMaxSizeX and getMaxSizeY, this size ignores the zoom factor; it is truncated
        // to whole pixels.
        return new Dimension((int) x, (int) y);
    }

    /**
     * set if we want to override the zoom factor
     *
     * @param pIgnore
     */
    public void setZoomOverride(boolean pIgnore)
    {
        mIgnoreZoomFactor = pIgnore;
    }

    /**
     * Lays the tree out only when needed. A change in collapsed nodes rebuilds the coordinate map
     * and forces a relayout; otherwise the relayout flag, as set by setTreeModel, setTreeStateInfo
     * or the settings, decides. Throws if no model is set.
     */
    public void doLayout()
    {
        if (mTreeModel == null)
        {
            throw new TreeRendererException("doLayout()", null);
        }

        // determine if we should be doing a layout
        if (hasCollapsedNodesChanged())
        {
            updateCoordinateMap();
            mTreeDisplaySettings.setReLayout(true);
        }

        // base on the settings, do we need to do a layout, if not just return.
        if (!mTreeDisplaySettings.getReLayout())
        {
            return;
        }

        if (DEBUG)
        {
            System.out.println("Begin doLayout");
        }

        // This scratch 10x10 graphics only carries the font during initializeFontMetrics and is
        // disposed at the end of the layout.
        Graphics2D g2D = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();

        // Order matters. The font must be set before initTreeDisplaySettings, which throws without
        // it. Unit sizes feed node, label and box sizes. Label wrapping reads node widths, so node
        // sizes come first. initTreeLayoutSettings reads the root's expand/collapse box, so box
        // sizes come before it. The legend needs positions, so it follows the layout. Wrapped
        // labels are cleared before sizing because the draw methods treat a stored wrapped label
        // as the signal to draw wrapped text.
        initializeFontMetrics(g2D);
        initTreeDisplaySettings();

        // initialize all of the needed settings
        mSameNodeSize = true;

        ((TreeCustomSettings) mTreeDisplaySettings.getCustomSettings()).clearWrappedLabels();

        // fist determine the size of all the nodes of the tree
        calculateNodeSize();

        // based on the node and node sizes, determine the size of the labels for each node
        calculateLabelSize();

        // determine the size of the expand/collapse boxes
        calculateExpColBoxSize();

        // Split indicator
        if (mTreeDisplaySettings.getCustomSettings().getSplitIndicatorBoxDisplayState())
            calculateSplitIndicatorBoxSize();

        // now based on the nodes, labels, contents of the nodes and all of the settings, lay out
        // the tree as it should be reflected in the display.
        initTreeLayoutSettings();
        mLayoutManager = new Layout(mTreeModel, mTreeStateInfo, new TreeDisplayInfo(mTreeDisplaySettings, mCoordinateMap));
        mLayoutManager.layout();

        // Now determine Legend Table size
        if (mTreeDisplaySettings.getCustomSettings().getLegendTableDisplayState() == true
                && mTreeModel.getStatistics().isClassification() && mTreeModel.getMetadata().getTarget().getValidValueNames() != null)
        {
            calculateLegendTableSize();

            // Adjust the tree size to fit a legend table
            if (adjustTreeSizeForLegendTable())
            {
                // The margins changed, so the tree is laid out a second time to move every node.
                // initTreeLayoutSettings resets all four margins at the start of each doLayout, so
                // these adjustments do not pile up across layouts.
                mLayoutManager = new Layout(mTreeModel, mTreeStateInfo, new TreeDisplayInfo(mTreeDisplaySettings, mCoordinateMap));
                mLayoutManager.layout();
            }
        }

        mLinkRenderer = new LinkRenderer(mTreeModel, mTreeStateInfo, mTreeDisplaySettings, mCoordinateMap);

        if (mTreeDisplaySettings != null)
        {
            mTreeDisplaySettings.setReLayout(false);
        }

        g2D.dispose();

        if (DEBUG)
        {
            System.out.println("End doLayout");
        }
    }

    /**
     * Only use for debugging...will traverse the tree and print out each node, coordinate and
     * intervals.
     * <p>
     * each node's id and display data and spaces
     */
    @Override
    public String toString()
    {
        String s = "";

        s += "\nTreeModel: " + mTreeModel;
        s += "\nTreeStateInfo: " + mTreeStateInfo;
        s += "\nCoordinatemap: " + mCoordinateMap;
        s += "\nTreeDisplaySettings: " + mTreeDisplaySettings;
        if (mTableInfoHashMap != null)
        {
            s += "\nTableInfoHashMap" + mTableInfoHashMap;
        }
        if (mNodeDimensionHashMap != null)
        {
            s += "\nNodeDimensionHashMap: " + mNodeDimensionHashMap;
        }
        s += "\nLayoutManager: " + mLayoutManager;
        s += "\nLinkRenderer: " + mLinkRenderer;
        s += "\nSameNodeSize: " + mSameNodeSize;
        s += "\nIgnoreZoomFactor: " + mIgnoreZoomFactor;
        s += "\nFontMetrics: " + font;
        s += "\nDefaultNodeHeight: " + mDefaultNodeHeight;
        s += "\nDefaultNodeWidth: " + mDefaultNodeWidth;

        s += "\nLabels";

        ITreeNode[] visibleNodes = mTreeStateInfo.getVisibleNodes();

        for (int i = 0; i < visibleNodes.length; i++)
        {

            String label = LabelFormatter.getUpperLabel(visibleNodes[i], new LabelFormatterData(mTreeModel,
                                                                                                mTreeDisplaySettings,
                                                                                                mResourceBundle));

            // add upper label data
            s += "\nUpper label for node id:" + visibleNodes[i].getId();

            if (label != null)
            {
                s += "\n" + label;
            }

            if (visibleNodes[i].getNumChildren() > 0)
            {
                label = LabelFormatter.getLowerLabel(visibleNodes[i], new LabelFormatterData(mTreeModel,
                                                                                                mTreeDisplaySettings,
                                                                                                mResourceBundle));

                // add lower label data
                s += "\nLower label for node id:" + visibleNodes[i].getId();

                if (label != null)
                {
                    s += "\n" + label;
                }
            }
        }

        return s;
    }

    /**
     * Initialize FontMetrics
     */
    private void initializeFontMetrics(Graphics2D pGraphics)
    {
        TreeDisplaySettings settings = mTreeDisplaySettings;

        if (mTreeModel == null)
        {
            throw new TreeRendererException("TreeRenderer()", null);
        }

        font = settings.getFont();
        assert font != null;
        legendFont = settings.getLegendFont();
        assert legendFont != null;

        pGraphics.setFont(settings.getFont());
    }

    /**
     * Based on the font metrics and fonts, do some global calculations for working with the fonts.
     */
    private void initTreeDisplaySettings()
    {
        if (font == null)
        {
            throw new TreeRendererException("initTreeDisplaySettings()", null);
        }

        String singleBlankResString = TVUtil.getString(mTreeDisplaySettings.getBundle(), "IDS_SINGLE_BLANK");
        TreeDisplaySettings settings = mTreeDisplaySettings;

        // estimate the character width using the space character
        settings.setUnitHeight(fontHeight());

        // The unit height and width scale nearly every other size: default node size, box sides,
        // margins, node separation and label baselines.
        settings.setUnitWidth(TVUtil.stringWidth(font, singleBlankResString, frc));
    }

    private float fontHeight()
    {
        // The line-metrics height includes ascent, descent and leading, so this is the height of
        // one line of text in the current font.
        return this.font.getLineMetrics("Ag", frc).getHeight();
    }

    /**
     * based on the tree settings, initialize the settings for the tree layout, need to initialize these settings
     * correctly to achieve the proper layout.
     */
    private void initTreeLayoutSettings()
    {
        TreeDisplaySettings settings = mTreeDisplaySettings;
        TreeLayoutSettings layoutSettings = settings.getTreeLayoutSettings();

        if (layoutSettings == null)
        {
            throw new TreeRendererException("initTreeLayoutSettings()", null);
        }

        // use the root node to help with settings
        TreeElementDisplaySettings expandCollapseBoxSettings = null;

        if (settings.getCustomSettings().getExpandCollapseBoxDisplayState())
        {
            expandCollapseBoxSettings = mCoordinateMap.getExpandCollapseBoxSettings(mTreeModel.getRoot());
        }

        // adjust the minimum tree element distance to the max of the current and the root expand collapse box
        double width = 0;

        if (expandCollapseBoxSettings == null)
        {
            width = 0.00d;
        }
        else
        {
            // The minimum element distance is the larger of 1.2 root box widths and 1.2 unit
            // heights, truncated. A 24-wide box gives 28.8 and unit height 15 gives 18, so 28 is
            // used. With boxes hidden, only the unit height counts.
            width = expandCollapseBoxSettings.getWidth() * 1.20d;
        }

        double height = settings.getUnitHeight() * 1.20d;

        /* We give the parent node and children node some space around the
         * elipses */
        if (width < height)
        {
            layoutSettings.setMinTreeElementDistance((int) height);
        }
        else
        {
            layoutSettings.setMinTreeElementDistance((int) width);
        }

        // adjust the minimum node separation based on the unit width
        layoutSettings.setMinNodeSeperation(settings.getUnitWidth() * 5.0f);

        // configure the margins based on unit width and unit height
        TreeLayoutSettings tls = settings.getTreeLayoutSettings();

        // Each margin is three units: unit height 15 and unit width 5 give top and bottom margins
        // of 45 and left and right margins of 15.
        float vertical = settings.getUnitHeight() * 3;
        float horizontal = settings.getUnitWidth() * 3;

        tls.setTopMargin(vertical);
        tls.setLeftMargin(horizontal);
        tls.setBottomMargin(vertical);
        tls.setRightMargin(horizontal);
    }

    /**
     * set label settings and calculate entry grid for general use
     */
    private void calculateLabelSize()
    {
        // retrieve all the visible nodes in the coordinate map
        ITreeNode[] visibleNodes = mTreeStateInfo.getVisibleNodes();
        String label = null;
        TreeCustomSettings settings = null;
        Font font = mTreeDisplaySettings.getFont();
        settings = (TreeCustomSettings) mTreeDisplaySettings.getCustomSettings();

        for (int i = 0; i < visibleNodes.length; i++)
        {
            // use the font data, string length, node size
            // and font height to determine the proper sizes.
            // Calculate size for upper label

            if (settings.getUpperLabelDisplayState())
            {
                label = LabelFormatter.getUpperLabel(visibleNodes[i],
                                                     new LabelFormatterData(mTreeModel,
                                                                            mTreeDisplaySettings,
                                                                            mResourceBundle));

                if (label != null)
                {

                    if (mCoordinateMap.getUpperLabelSettings(visibleNodes[i]) == null)
                    {
                        mCoordinateMap.getNodeDisplayData(visibleNodes[i]).createUpperLabelSettings();
                    }

                    float textHeight = fontHeight();
                    float stringWidth = TVUtil.stringWidth(this.font, label, frc);
                    
                    // Wrapping starts when the label contains the two-character sequence
                    // backslash-n after its first character, or when it is wider than the wrapping
                    // factor times the node width. Factor 1.5 and node width 100 allow 150 before
                    // wrapping. A real newline character does not trigger this test.
                    float elipseWidth = mCoordinateMap.getNodeDisplaySettings(visibleNodes[i]).getWidth();

                    // When upper labels are wrapped then the height and the width of the node labels vary.
                    if (settings.getUpperLabelWrapping() &&
                            ((label.indexOf("\\n") > 0) || (stringWidth > (settings.getUpperLabelWrappingFactor() * elipseWidth))))
                    {

                        String wrappedLabel[] = StringWrapperHelper.textToWrappedLines(TVUtil.replaceWithNewLine(label), font,
                                                                                       (int) (settings.getUpperLabelWrappingFactor() * elipseWidth),
                                                                                       mTreeDisplaySettings.getLocale(),
                                                                                       frc);
                        settings.addWrappedUpperLabel(visibleNodes[i], wrappedLabel);

                        // A wrapped label has the height of all its lines plus one
                        // separator between each pair of lines.
                        int separatorWidth = settings.getWrappingLabelSeparatorHeight();
                        // The height is all lines plus one separator per gap: 3 lines with font
                        // height 15 and separator 2 give 45 + 4 = 49.
                        int interiorHeight = (int) ((fontHeight() * wrappedLabel.length) + (separatorWidth * (wrappedLabel.length - 1)));
                        mCoordinateMap.getUpperLabelSettings(visibleNodes[i]).setHeight(interiorHeight);
                        // The width gets computed as width of longest line
                        float maxWidth = 0;
                        float width = 0;
                        for (int j = 0; j < wrappedLabel.length; j++)
                        {
                            width = TVUtil.stringWidth(this.font, wrappedLabel[j], frc);

                            if (width > maxWidth)
                            {
                                maxWidth = width;
                            }
                        }
                        mCoordinateMap.getUpperLabelSettings(visibleNodes[i]).setWidth((int) maxWidth);
                    }
                    else
                    {

                        mCoordinateMap.getUpperLabelSettings(visibleNodes[i]).setHeight((int) textHeight);

                        mCoordinateMap.getUpperLabelSettings(visibleNodes[i]).setWidth((int) stringWidth);
                    }
                }
            }

            // Lower labels are sized only for nodes that have children and are not collapsed;
            // drawLowerLabel applies the same collapsed test.
            if (visibleNodes[i].getNumChildren() > 0 && settings.getLowerLabelDisplayState() && !mTreeStateInfo.isNodeCollapsed(visibleNodes[i].getId()))
            {
                label = LabelFormatter.getLowerLabel(visibleNodes[i], new LabelFormatterData(mTreeModel,
                                                                                                mTreeDisplaySettings,
                                                                                                mResourceBundle));

                if (label != null)
                {
                    if (mCoordinateMap.getLowerLabelSettings(visibleNodes[i]) == null)
                    {
                        mCoordinateMap.getNodeDisplayData(visibleNodes[i]).createLowerLabelSettings();
                    }

                    // The stats label and the lower label share the width of the wider one.
                    // First get the height and width of the label:
                    float textHeight = fontHeight();
                    int spaceHeight = settings.getWrappingLabelSeparatorHeight();

                    // The enclosing test already requires the lower label display state, so the
                    // two branches below differ only in whether predictor statistics are shown.
                    float stringWidth = 0;
                    //then get the width or the stats if they are being defferentially shown:
                    if (settings.getLowerLabelDisplayState() && !settings.getShowPredictorStatistics())
                    {
                        stringWidth = TVUtil.stringWidth(this.font, label, frc);
                    }
                    else if (settings.getLowerLabelDisplayState() && settings.getShowPredictorStatistics())
                    {
                        float labelWidth = TVUtil.stringWidth(this.font, label, frc);
                        float stringWidth2 = 0;
                        String txt2 = LabelFormatter.getPredictorStatistics(visibleNodes[i],
                                                                            new LabelFormatterData(mTreeModel,
                                                                                                   mTreeDisplaySettings,
                                                                                                   mResourceBundle));

                        if (txt2 != null)
                        {
                            stringWidth2 = TVUtil.stringWidth(this.font, txt2, frc);
                        }
                        if (labelWidth > stringWidth2)
                        {
                            stringWidth = labelWidth;
                        }
                        else
                        {
                            stringWidth = stringWidth2;
                        }
                    }
                    // Calculate the width that the label will need to be at (based on the label wrapping factors and
                    // the elipse width.)
                    float elipseWidth = mCoordinateMap.getNodeDisplaySettings(visibleNodes[i]).getWidth();

                    if ((settings.getLowerLabelWrapping()) &&
                            ((label.indexOf("\\n") > 0) || (stringWidth > (settings.getLowerLabelWrappingFactor() * elipseWidth))))
                    {
                        // Wrap the text and store the wrapped string if the predictor and labels of the node will
                        // be differentially shown then we must wrap both the predictor and the label.
                        String wrappedLabel[] = StringWrapperHelper.textToWrappedLines(TVUtil.replaceWithNewLine(label),
                                                                                       font,
                                                                                       (int) (settings.getLowerLabelWrappingFactor() * elipseWidth),
                                                                                       mTreeDisplaySettings.getLocale(),
                                                                                       frc);
                        settings.addWrappedLowerLabel(visibleNodes[i], wrappedLabel);
                        String txt = LabelFormatter.getPredictorStatistics(visibleNodes[i], new LabelFormatterData(mTreeModel,
                                                                                                                      mTreeDisplaySettings,
                                                                                                                      mResourceBundle));
                        String wrappedPredictor[] = null;
                        if (txt != null)
                        {
                            //Only wrap the stats if they are not null.
                            wrappedPredictor = StringWrapperHelper.textToWrappedLines(txt,
                                                                                      font,
                                                                                      (int) (settings.getLowerLabelWrappingFactor() * elipseWidth),
                                                                                      mTreeDisplaySettings.getLocale(),
                                                                                      frc);
                            settings.addWrappedPredictorStatistics(visibleNodes[i], wrappedPredictor);
                        }

                        // Compute the height of the label that is and add the the wrapping separators from between
                        // label height and the statistics label height.
                        if (settings.getShowPredictorStatistics() && txt != null)
                        {
                            //If predictor statistics are differentially shown then combine height of Label and Predictor
                            float wrappedLabelHeight = fontHeight() * wrappedLabel.length + (spaceHeight * (wrappedLabel.length - 1));
                            // The height is the label block, one separator, then the statistics
                            // block. 2 label lines and 2 statistics lines at height 15 with
                            // separator 2 give 32 + 2 + 32 = 66. wrappedPredictor is non-null here
                            // because txt is non-null.
                            float wrappedStatisticsHeight = fontHeight() * wrappedPredictor.length +
                                                            (spaceHeight * (wrappedPredictor.length - 1));
                            mCoordinateMap.getLowerLabelSettings(visibleNodes[i]).
                                    setHeight((int) (wrappedLabelHeight + spaceHeight + wrappedStatisticsHeight));
                        }
                        else
                        {
                            //Otherwise only use the height of the entry label
                            mCoordinateMap.getLowerLabelSettings(visibleNodes[i]).
                                    setHeight((int) ((fontHeight() * wrappedLabel.length) + (spaceHeight * (wrappedLabel.length - 1))));
                        }
                        // The width gets computed as width of widest line
                        //maxWidth stores the widest string (only goes from zero to the width that the label
                        //needs to be. )
                        float maxWidth = 0;
                        float width = 0;
                        for (int j = 0; j < wrappedLabel.length; j++)
                        {
                            //first check to see if the label is larger than the stats.
                            width = TVUtil.stringWidth(this.font, wrappedLabel[j], frc);

                            if (width > maxWidth)
                            {
                                maxWidth = width;
                            }
                        }
                        if (wrappedPredictor != null)
                        {
                            width = 0;
                            for (int j = 0; j < wrappedPredictor.length; j++)
                            {
                                //Then check to see id any of the stats lines are larger than the label width
                                width = TVUtil.stringWidth(this.font, wrappedPredictor[j], frc);

                                if (width > maxWidth)
                                {
                                    maxWidth = width;
                                }
                            }
                        }
                        mCoordinateMap.getLowerLabelSettings(visibleNodes[i]).setWidth((int) maxWidth);
                    }
                    else
                    {
                        //if not then set the size of the label and the stats to equivalent...
                        mCoordinateMap.getLowerLabelSettings(visibleNodes[i]).setWidth((int) stringWidth);

                        String txt = LabelFormatter.getPredictorStatistics(visibleNodes[i], new LabelFormatterData(mTreeModel,
                                                                                                                      mTreeDisplaySettings,
                                                                                                                      mResourceBundle));
                        // Unwrapped with statistics, the box holds two lines and one separator: 15
                        // + 15 + 2 = 32. The width set above already covers the wider of label and
                        // statistics when statistics are shown.
                        if (settings.getShowPredictorStatistics() && txt != null)
                        {
                            // Always place the predictor statistics under the lower label whether the orientation
                            // is top/down or left/right.
                            mCoordinateMap.getLowerLabelSettings(visibleNodes[i]).
                                    setHeight((int) (textHeight * 2.0f + spaceHeight));
                        }
                        else
                        {
                            mCoordinateMap.getLowerLabelSettings(visibleNodes[i]).setHeight((int) textHeight);
                        }
                    }
                }
            }
        }
    }

    /**
     * Create Expand Collapse Box Settings and Calculate their size
     */
    private void calculateExpColBoxSize()
    {
        ITreeNode[] visibleNodes = mTreeStateInfo.getVisibleNodes();
        TreeDisplaySettings settings = mTreeDisplaySettings;

        for (int i = 0; i < visibleNodes.length; i++)
        {
            if (settings.getCustomSettings().getExpandCollapseBoxDisplayState())
            {
                if (mCoordinateMap.getExpandCollapseBoxSettings(visibleNodes[i]) == null)
                {
                    mCoordinateMap.getNodeDisplayData(visibleNodes[i]).createExpColBoxSettings();
                }

                // Expand/collapse boxes are squares four unit widths on a side, so unit width 6
                // gives 24.
                int width = (int) (settings.getUnitWidth() * 4);

                mCoordinateMap.getExpandCollapseBoxSettings(visibleNodes[i]).setHeight(width);

                mCoordinateMap.getExpandCollapseBoxSettings(visibleNodes[i]).setWidth(width);
            }
        }
    }

    /**
     * Create Split Indicator Box Settings and Calculate their size
     */
    private void calculateSplitIndicatorBoxSize()
    {
        ITreeNode[] visibleNodes = mTreeStateInfo.getVisibleNodes();
        TreeDisplaySettings settings = mTreeDisplaySettings;

        for (int i = 0; i < visibleNodes.length; i++)
        {
            if (mCoordinateMap.getSplitIndicatorBoxSettings(visibleNodes[i]) == null)
            {
                mCoordinateMap.getNodeDisplayData(visibleNodes[i]).createSplitIndicatorBoxSettings();
            }

            // Split indicator boxes are sized for every visible node, leaves included, though only
            // nodes with children draw them.
            int width = (int) (settings.getUnitWidth() * 4);

            mCoordinateMap.getSplitIndicatorBoxSettings(visibleNodes[i]).setHeight(width);

            mCoordinateMap.getSplitIndicatorBoxSettings(visibleNodes[i]).setWidth(width);
        }
    }

    /**
     * calculate the size of each node
     */
    private void calculateNodeSize()
    {

        // visibleNodes[0] is taken as the root; an empty visible-node array throws
        // ArrayIndexOutOfBoundsException below.
        ITreeNode[] visibleNodes = mTreeStateInfo.getVisibleNodes();
        NodeDimension nd = null;
        int strokeWidth = 0;
        ATableInfo modelInfo = null;
        float height = 0f;
        float width = 0f;

        mTreeNodeRenderer = new TreeNodeRenderer(mTreeModel, mTreeStateInfo, mTreeDisplaySettings, mCoordinateMap);

        strokeWidth = mTreeDisplaySettings.getAdjustedStrokeWidth();

        // create a hash map for the table info's
        mTableInfoHashMap = new HashMap();
        mNodeDimensionHashMap = new HashMap();

        if (mTreeModel.getStatistics().isClassification())
        {
            modelInfo = new ClsTableInfo();
        }
        else
        {
            modelInfo = new RegTableInfo();
        }

        // call the GetSize method of TreeNodeRenderer
        nd = mTreeNodeRenderer.getSize(visibleNodes[0], modelInfo, font, frc);

        mTableInfoHashMap.put(new Integer(visibleNodes[0].getId()), modelInfo);
        mNodeDimensionHashMap.put(new Integer(visibleNodes[0].getId()), nd);

        height = nd.getHeight();
        width = nd.getWidth();

        // define the height and width of the node here that will be used for all nodes if all nodes
        // have the same size
        if (height != 0.0f)
        {
            // Room is made for the border stroke on both sides: a measured height of 40 with
            // stroke width 2 gives 44. A zero measurement falls back to the default size set in
            // the constructor.
            height += 2 * strokeWidth;
        }
        else
        {
            height = mDefaultNodeHeight;
        }

        if (width != 0.0f)
        {
            width += 2 * strokeWidth;
        }
        else
        {
            width = mDefaultNodeWidth;
        }

        float legendDistanceRootNode = 0.0f;

        byte orient = mTreeDisplaySettings.getOrientation();

        // The root's longer side sets the legend gap. Top-down uses half the root width (120 gives
        // 60); the side orientations use half the root height. Any other orientation keeps the
        // earlier value, initially 50.
        if (orient == ITreeDisplaySettings.TV_TOPDOWN)
        {
            // Distance from legend table to root node 
            // => 1/2 node_width (half width of root node (since it is longer than higher))
            legendDistanceRootNode = width / (float) 2.0;
            mLegendTableDistanceFromRootNode = legendDistanceRootNode;
        }
        else if (orient == ITreeDisplaySettings.TV_LEFTRIGHT || orient == ITreeDisplaySettings.TV_RIGHTLEFT)
        {
            legendDistanceRootNode = height / (float) 2.0;
            mLegendTableDistanceFromRootNode = legendDistanceRootNode;
        }

        mCoordinateMap.getNodeDisplaySettings(visibleNodes[0]).setHeight((int) height);
        mCoordinateMap.getNodeDisplaySettings(visibleNodes[0]).setWidth((int) width);

        if (mSameNodeSize)
        {
            // The same-size decision rests on the root alone. If the root has no infinite or NaN
            // value, every node gets the root's size, and only the root's table info and dimension
            // are stored in the hash maps.
            mSameNodeSize = !mTreeNodeRenderer.isAnyInfiniteOrNaNValue(visibleNodes[0]);
        }

        if (mSameNodeSize)
        {
            for (int i = 1; i < visibleNodes.length; i++)
            {
                mCoordinateMap.getNodeDisplaySettings(visibleNodes[i]).setHeight((int) height);
                mCoordinateMap.getNodeDisplaySettings(visibleNodes[i]).setWidth((int) width);
            }
        }
        else
        {
            if (DEBUG)
            {
                System.out.println("Different Node Size");
            }
            for (int i = 1; i < visibleNodes.length; i++)
            {
                if (mTreeModel.getStatistics().isClassification())
                {
                    modelInfo = new ClsTableInfo();
                }
                else
                {
                    modelInfo = new RegTableInfo();
                }

                nd = mTreeNodeRenderer.getSize(visibleNodes[i], modelInfo, font, frc);

                mTableInfoHashMap.put(new Integer(visibleNodes[i].getId()), modelInfo);
                mNodeDimensionHashMap.put(new Integer(visibleNodes[i].getId()), nd);

                height = nd.getHeight();

                width = nd.getWidth();

                if (height != 0.0f) // if zero possible that certain attribute to be rendered not set in node.
                {
                    height += 2 * strokeWidth;
                }
                else
                {
                    height = mDefaultNodeHeight;
                }

                if (width != 0.0f)
                {
                    width += 2 * strokeWidth;
                }
                else
                {
                    width = mDefaultNodeWidth;
                }

                mCoordinateMap.getNodeDisplaySettings(visibleNodes[i]).setHeight((int) height);
                mCoordinateMap.getNodeDisplaySettings(visibleNodes[i]).setWidth((int) width);
            }
        }
    }

    /**
     * calculate the size and position of the legend table
     */
    private void calculateLegendTableSize()
    {
        // A new legend renderer is made on every layout, so it picks up the current wrapped
        // category labels. With no visible nodes, mLegendTableSize keeps its previous value, which
        // is null before any legend has been sized.
        mLegendTableRenderer =
                new LegendTableRenderer(mTreeModel, mTreeDisplaySettings,
                                        ((TreeCustomSettings) mTreeDisplaySettings.getCustomSettings()).getCategoryLabelsWrapped());

        // ASSUMPTION: First visible element is the root node.
        if (mTreeStateInfo.getVisibleNodes().length > 0)
        {
            Font legendTableFont = mTreeDisplaySettings.getLegendFont();
            mLegendTableSize = mLegendTableRenderer.calculateLegendSize(legendTableFont);
        }
    }

    /**
     * Adjust the tree size such that it fits a legend table
     *
     * @return true if tree size is adjusted
     */
    private boolean adjustTreeSizeForLegendTable()
    {
        boolean changed = false;

        TreeLayoutSettings tls = mTreeDisplaySettings.getTreeLayoutSettings();

        if (tls == null)
        {
            throw new TreeRendererException("adjustTreeSizeForLegendTable()", null);
        }

        ITreeNode[] visibleNodes = mTreeStateInfo.getVisibleNodes();
        // ASSUMPTION: First visible element is the root node.

        // legend table adjustment margins
        mLegendTableAdjustmentHorizontalMargin = 3 * tls.getLeftMargin();
        // Both adjustment margins are taken from values before this call changes anything: three
        // current left margins and three unit heights.
        mLegendTableAdjustmentVerticalMargin = 3 * mTreeDisplaySettings.getUnitHeight();

        byte orient = mTreeDisplaySettings.getOrientation();

        if (orient == ITreeDisplaySettings.TV_TOPDOWN)
        {
            int leftX = mCoordinateMap.getNodeDisplaySettings(visibleNodes[0]).getLeftX();
            int smallerLeftX = getSmallerLeftXFromNodeAndUpperLabel(visibleNodes[0]);
            int upperLabelBMin = 0;

            ITreeElementDisplaySettings te = mCoordinateMap.getUpperLabelSettings(visibleNodes[0]);
            if (te != null)
                upperLabelBMin = te.getBottomY();

            float depaY = mCoordinateMap.getNodeDisplaySettings(visibleNodes[0]).getBottomY() - mLegendTableSize.height;
            float depaX = 0;

            if (depaY < upperLabelBMin)
                depaX = smallerLeftX - mLegendTableDistanceFromRootNode - mLegendTableSize.width;
            else
                depaX = leftX - mLegendTableDistanceFromRootNode - mLegendTableSize.width;

            // A non-positive depaX means the table would start at or left of x=0. The left margin
            // then grows by the overshoot plus three original left margins: margin 30 and depaX
            // -50 give 30 + 50 + 90 = 170. depaY works the same way on the top margin, using three
            // unit heights.
            if (depaX <= 0)
            {
                tls.setLeftMargin(tls.getLeftMargin() - depaX + mLegendTableAdjustmentHorizontalMargin);
                changed = true;
            }
            if (depaY <= 0)
            {
                tls.setTopMargin(tls.getTopMargin() - depaY + mLegendTableAdjustmentVerticalMargin);
                changed = true;
            }
        }
        else if (orient == ITreeDisplaySettings.TV_LEFTRIGHT)
        {
            int rightX = mCoordinateMap.getNodeDisplaySettings(visibleNodes[0]).getRightX();
            float depaY = mCoordinateMap.getNodeDisplaySettings(visibleNodes[0]).getTopY() -
                          mLegendTableDistanceFromRootNode - mLegendTableSize.height;
            int depaX = rightX - mLegendTableSize.width;

            if (depaY <= 0)
            {
                tls.setTopMargin(tls.getTopMargin() - depaY + mLegendTableAdjustmentVerticalMargin);
                changed = true;
            }
            if (depaX <= 0)
            {
                tls.setLeftMargin(tls.getLeftMargin() - depaX + mLegendTableAdjustmentHorizontalMargin);
                changed = true;
            }
        }
        else if (orient == ITreeDisplaySettings.TV_RIGHTLEFT)
        {
            int leftX = mCoordinateMap.getNodeDisplaySettings(visibleNodes[0]).getLeftX();
            float depaY = mCoordinateMap.getNodeDisplaySettings(visibleNodes[0]).getTopY() -
                          mLegendTableDistanceFromRootNode - mLegendTableSize.height;
            int depaX = leftX + mLegendTableSize.width;

            if (depaY <= 0)
            {
                tls.setTopMargin(tls.getTopMargin() - depaY + mLegendTableAdjustmentVerticalMargin);
                changed = true;
            }
            // For right-left, the table's right edge is checked against the tree width from the
            // first layout pass. Any overshoot, plus the extra horizontal margin, is added to the
            // right margin.
            if (depaX >= (mTreeDisplaySettings.getTreeWidth()))
            {
                tls.setRightMargin(tls.getRightMargin() + depaX - mTreeDisplaySettings.getTreeWidth() +
                                   mLegendTableAdjustmentHorizontalMargin);
                changed = true;
            }
        }

        return changed;
    }

    /**
     * Returns the leftmost x of the node and its upper label, or the node's own left x when it has
     * no upper label.
     */
    int getSmallerLeftXFromNodeAndUpperLabel(ITreeNode pNode)
    {
        int rt = 0;
        ITreeElementDisplaySettings te = null;
        int leftX = mCoordinateMap.getNodeDisplaySettings(pNode).getLeftX();
        te = mCoordinateMap.getUpperLabelSettings(pNode);

        if (te != null)
        {
            int leftXul = te.getLeftX();

            if (leftX < leftXul)
                rt = leftX;
            else
                rt = leftXul;
        }       
        else
            rt = leftX;

        return rt;
    }

    /**
     * draw the tree
     *
     * @param pOutputHint where to render the tree
     */
    private void drawTree(GraphicsProcessor pOutputHint)
    {

        if (DEBUG)
        {
            System.out.println("Begin Rendering Tree");
        }

        TreeDisplaySettings settings = mTreeDisplaySettings;
        Color oldColor = pOutputHint.getColor();

        if (DEBUG)
        {
            System.out.println("Begin Rendering Nodes");
        }

        // Render the nodes on the g.
        ITreeNode[] visibleNodes = mTreeStateInfo.getVisibleNodes();

        for (int i = 0; i < visibleNodes.length; i++)
        {
            // First set the background color of the node and fill the node with that color.

            pOutputHint.setPaint(settings.getNodeBkndPaint(visibleNodes[i].getId()));
            TreeElementDisplaySettings nodeSettings = mCoordinateMap.getNodeDisplaySettings(visibleNodes[i]);
            pOutputHint.fill(new Rectangle2D.Double(nodeSettings.getLeftX(),
                                                    nodeSettings.getTopY(),
                                                    nodeSettings.getWidth(),
                                                    nodeSettings.getHeight()));
            pOutputHint.setPaint(oldColor);

            ATableInfo modelInfo = null;
            NodeDimension nd = null;

            // With same node size, only the root's entries exist in the hash maps, so every node
            // is drawn with the root's table info and dimension.
            if (mSameNodeSize)
            {
                modelInfo = (ATableInfo) mTableInfoHashMap.get(new Integer(visibleNodes[0].getId()));
                nd = (NodeDimension) mNodeDimensionHashMap.get(new Integer(visibleNodes[0].getId()));
            }
            else
            {
                modelInfo = (ATableInfo) mTableInfoHashMap.get(new Integer(visibleNodes[i].getId()));
                nd = (NodeDimension) mNodeDimensionHashMap.get(new Integer(visibleNodes[i].getId()));
            }

            mTreeNodeRenderer.redraw(visibleNodes[i], modelInfo, nd, pOutputHint);

            drawLowerLabel(visibleNodes[i], pOutputHint);
            drawUpperLabel(visibleNodes[i], pOutputHint);
            drawExpColBox(visibleNodes[i], pOutputHint);

            // Split indicators
            if (mTreeDisplaySettings.getCustomSettings().getSplitIndicatorBoxDisplayState())
            {
                // Only nodes whose split rule has type 2 get the indicator, and drawSplitIndicator
                // also skips nodes without children.
                ISplitRule sp = LabelFormatter.getPredictor(visibleNodes[i]);
                if (sp != null)
                    if (sp.getSplitRuleType() == 2)
                        drawSplitIndicator(visibleNodes[i], pOutputHint);
            }
            // Render the border last so it is on top of the background
            drawBorder(visibleNodes[i], pOutputHint);
        }
        if (DEBUG)
        {
            System.out.println("End Rendering Nodes");
        }

        // Render the links.
        drawLink(pOutputHint);

        if (DEBUG)
        {
            System.out.println("End Rendering Tree");
        }
    }

    /**
     * Draw node border
     */
    private void drawBorder(ITreeNode pNode, GraphicsProcessor pOutputHint)
    {
        if (pOutputHint == null)
        {
            throw new TreeRendererException("redraw()", null);
        }

        int nodeId = pNode.getId();
        // Negative node ids are rejected before any border paint is chosen.
        if (nodeId < 0)
        {
            throw new TreeRendererException("redraw()", null);
        }

        TreeDisplaySettings settings = mTreeDisplaySettings;

        pOutputHint.setPaint(settings.getNodeBorderColor(nodeId));

        boolean isSelected = false;
        boolean isActive = false;
        boolean showSelections = (settings != null ? settings.getShowSelections() : true);

        isSelected = mTreeStateInfo.isNodeSelected(nodeId);

        int currentActiveNode = mTreeStateInfo.getActiveNode();

        isActive = (nodeId == currentActiveNode);

        BasicStroke basicStroke = settings.getBasicStroke(nodeId);
        pOutputHint.setStroke(basicStroke);

        // A selected node gets a border one unit thicker than its normal stroke. The active node
        // also gets a dashed outline 3 pixels outside the node on every side.
        if (showSelections && isSelected)
        {
            pOutputHint.setStroke(new BasicStroke(basicStroke.getLineWidth() + 1));
        }

        TreeElementDisplaySettings nodeSettings = mCoordinateMap.getNodeDisplaySettings(pNode);
        pOutputHint.draw(new Rectangle2D.Double(nodeSettings.getLeftX(),
                                                nodeSettings.getTopY(),
                                                nodeSettings.getWidth(),
                                                nodeSettings.getHeight()));
        
        if (showSelections && isActive)
        {
            float[] dash = {3.0f};
            pOutputHint.setStroke(new BasicStroke(1,
                                                  BasicStroke.CAP_BUTT,
                                                  basicStroke.getLineJoin(),
                                                  basicStroke.getMiterLimit(),
                                                  dash,
                                                  0));
            pOutputHint.draw(new Rectangle2D.Double(nodeSettings.getLeftX() - 3,
                                                    nodeSettings.getTopY() - 3,
                                                    nodeSettings.getWidth() + 6,
                                                    nodeSettings.getHeight() + 6));
        }

        // Resets the stroke to width 1 so the next element is not drawn with this node's selection
        // or dash stroke.
        pOutputHint.setStroke(new BasicStroke(1));
    }

    /**
     * draw links of the tree
     *
     * @param pOutputHint where to draw the links
     */
    private void drawLink(GraphicsProcessor pOutputHint)
    {

        if (DEBUG)
        {
            System.out.println("Begin Rendering Link");
        }

        mLinkRenderer.redraw(pOutputHint);

        if (DEBUG)
        {
            System.out.println("End Rendering Links");
        }
    }

    /**
     * draw node children labels
     *
     * @param pNode
     * @param pOutputHint
     */
    private void drawUpperLabel(ITreeNode pNode, GraphicsProcessor pOutputHint)
    {
        if (!mTreeDisplaySettings.getCustomSettings().getUpperLabelDisplayState() ||
            mCoordinateMap.getUpperLabelSettings(pNode) == null)
        {
            return;
        }

        String label = LabelFormatter.getUpperLabel(pNode,
                                                    new LabelFormatterData(mTreeModel,
                                                                           mTreeDisplaySettings,
                                                                           mResourceBundle));

        if (label != null)
        {

            pOutputHint.setPaint(mTreeDisplaySettings.getExteriorNodeTextColor(pNode.getId()));
            TreeCustomSettings treeCustomSettings = (TreeCustomSettings) mTreeDisplaySettings.getCustomSettings();
            if ((treeCustomSettings.getUpperLabelWrapping()) &&
                (treeCustomSettings.getWrappedUpperLabel(pNode) != null))
            {

                String wrappedLabel[] = treeCustomSettings.getWrappedUpperLabel(pNode);
                // Line i sits at top + 0.8 unit height + i times (font height + separator). With
                // top 100, unit height 15, font height 15 and separator 2, the lines fall at 112,
                // 129 and 146. Upper labels are left-aligned, unlike lower labels, which are
                // centred.
                float yPosition = fontHeight();
                int labelSeparatorHeight = treeCustomSettings.getWrappingLabelSeparatorHeight();

                for (int i = 0; i < wrappedLabel.length; i++)
                {
                    pOutputHint.drawString(wrappedLabel[i],
                                           mCoordinateMap.getUpperLabelSettings(pNode).getLeftX(),
                                           mCoordinateMap.getUpperLabelSettings(pNode).getTopY() +
                                           (int) (mTreeDisplaySettings.getUnitHeight() * .8) + (i * yPosition) +
                                           (i * labelSeparatorHeight));
                }
            }
            else
            {
                pOutputHint.drawString(label,
                                       mCoordinateMap.getUpperLabelSettings(pNode).getLeftX(),
                                       mCoordinateMap.getUpperLabelSettings(pNode).getTopY() +
                                       (int) (mTreeDisplaySettings.getUnitHeight() * .8));
            }
        }
    }

    /**
     * draw node parents labels
     *
     * @param pNode
     * @param pOutputHint
     */
    private void drawLowerLabel(ITreeNode pNode, GraphicsProcessor pOutputHint)
    {
        if (pOutputHint == null)
        {
            throw new TreeRendererException("drawLowerLabel()", null);
        }
        if (!mTreeDisplaySettings.getCustomSettings().getLowerLabelDisplayState() ||
            mCoordinateMap.getLowerLabelSettings(pNode) == null || mTreeStateInfo.isNodeCollapsed(pNode.getId()))
        {
            return;
        }

        String label = LabelFormatter.getLowerLabel(pNode,
                                                    new LabelFormatterData(mTreeModel,
                                                                           mTreeDisplaySettings,
                                                                           mResourceBundle));

        double heightIncrement = fontHeight();

        if (label != null)
        {
            pOutputHint.setPaint(mTreeDisplaySettings.getExteriorNodeTextColor(pNode.getId()));
            TreeCustomSettings treeCustomSettings = (TreeCustomSettings) mTreeDisplaySettings.getCustomSettings();
            int separatorHeight = treeCustomSettings.getWrappingLabelSeparatorHeight();

            // This branch runs when either the label or the statistics were wrapped; an unwrapped
            // label is then drawn as a single line. Each line is centred on the lower label box.
            if (treeCustomSettings.getLowerLabelWrapping() &&
                (treeCustomSettings.getWrappedLowerLabel(pNode) != null || treeCustomSettings.getWrappedPredictorStatistics(pNode) != null))
            {
                String wrappedLabel[] = treeCustomSettings.getWrappedLowerLabel(pNode);
                float yPosition = 0;
                if (wrappedLabel == null)
                {
                    wrappedLabel = new String[1];
                    wrappedLabel[0] = label;
                }
                for (int i = 0; i < wrappedLabel.length; i++)
                {
                    //Find where the top of the lowerLabelGrid Space and use this as the topmost spot for the
                    //label text.
                    yPosition = (float) (mCoordinateMap.getLowerLabelSettings(pNode).getTopY() +
                                         (int) (mTreeDisplaySettings.getUnitHeight() * .8) +
                                         (i * heightIncrement) + (i * separatorHeight));
                    float wrappedLabelWidth = TVUtil.stringWidth(font, wrappedLabel[i], frc);
                    pOutputHint.drawString(wrappedLabel[i],
                                           mCoordinateMap.getLowerLabelSettings(pNode).getCenterX() - (wrappedLabelWidth / 2.0f),
                                           yPosition);
                }
                // Render statistics if node has any
                if (treeCustomSettings.getShowPredictorStatistics())
                {
                    String wrappedPredictor[] = treeCustomSettings.getWrappedPredictorStatistics(pNode);
                    if (wrappedPredictor != null)
                    {
                        //Find where the top of the lowerLabelGrid Space and use this as the topmost spot for the
                        //predictor text.
                        yPosition += separatorHeight; //Ensure that the statistics are below the label.
                        // Statistics continue from the baseline of the last label line, one
                        // separator lower. Each line then steps down by font height plus
                        // separator.
                        for (int i = 0; i < wrappedPredictor.length; i++)
                        {
                            float theY = (float) (yPosition + (int) (mTreeDisplaySettings.getUnitHeight() * 0.8) + (i * heightIncrement) + (i * separatorHeight));
                            float wrappedPredictorWidth = TVUtil.stringWidth(font, wrappedPredictor[i], frc);
                            pOutputHint.drawString(wrappedPredictor[i],
                                                   mCoordinateMap.getLowerLabelSettings(pNode).getCenterX() - (wrappedPredictorWidth / 2.0f),
                                                   theY);
                        }
                    }
                    else
                    {
                        String txt = LabelFormatter.getPredictorStatistics(pNode,
                                                                           new LabelFormatterData(mTreeModel,
                                                                                                  mTreeDisplaySettings,
                                                                                                  mResourceBundle));
                        if (txt != null)
                        {
                            float wrappedPredictorWidth = TVUtil.stringWidth(font, txt, frc);
                            float theY = yPosition + (int) (mTreeDisplaySettings.getUnitHeight() * 0.8) + separatorHeight;
                            pOutputHint.drawString(txt,
                                                   mCoordinateMap.getLowerLabelSettings(pNode).getCenterX() - (wrappedPredictorWidth / 2.0f),
                                                   theY);
                        }
                    }
                }
            }
            else
            {
                float labelWidth = TVUtil.stringWidth(font, label, frc);

                pOutputHint.drawString(label,
                                       mCoordinateMap.getLowerLabelSettings(pNode).getCenterX() - (labelWidth / 2.0f),
                                       (float) (mCoordinateMap.getLowerLabelSettings(pNode).getTopY() +
                                                (int) (mTreeDisplaySettings.getUnitHeight() * 0.8)));

                // Render statistics if node is terminal
                if (treeCustomSettings.getShowPredictorStatistics())
                {

                    float yPosition2 = 0;
                    String txt = LabelFormatter.getPredictorStatistics(pNode,
                                                                       new LabelFormatterData(mTreeModel,
                                                                                              mTreeDisplaySettings,
                                                                                              mResourceBundle));
                    if (txt != null)
                    {
                        yPosition2 = (float) (mCoordinateMap.getLowerLabelSettings(pNode).getTopY() +
                                              (int) (mTreeDisplaySettings.getUnitHeight() * .8) +
                                              separatorHeight + heightIncrement);
                        float statisticsWidth = TVUtil.stringWidth(font, txt, frc);
                        pOutputHint.drawString(txt,
                                               mCoordinateMap.getLowerLabelSettings(pNode).getCenterX() - (statisticsWidth / 2.0f),
                                               yPosition2);
                    }
                }
            }
        }
    }

    /**
     * Draw expand/collapse box
     *
     * @param pNode
     * @param pOutputHint
     */
    private void drawExpColBox(ITreeNode pNode, GraphicsProcessor pOutputHint)
    {
        // Leaves never get a box. A collapsed node shows a plus, and other nodes with children
        // show a minus.
        if (pNode.getNumChildren() <= 0 || !mTreeDisplaySettings.getCustomSettings().getExpandCollapseBoxDisplayState())
        {
            return;
        }

        TreeElementDisplaySettings expandCollapseBoxSettings = mCoordinateMap.getExpandCollapseBoxSettings(pNode);

        if (expandCollapseBoxSettings != null)
        {
            TreeElementDisplaySettings elipseSettings = mCoordinateMap.getNodeDisplayData(pNode).getNodeDisplaySettings();

            // position the box at the lower right corner of the node
            float centerX = elipseSettings.getLeftX() + elipseSettings.getWidth() - (expandCollapseBoxSettings.getWidth() / 2.0f);
            float centerY = elipseSettings.getTopY() + elipseSettings.getHeight() + (expandCollapseBoxSettings.getHeight() / 2.0f);

            // The box position is written here, during drawing: its right edge lies on the node's
            // right edge and its top on the node's bottom. getEventElement hit-tests against these
            // values.
            expandCollapseBoxSettings.setCenterX(centerX);
            expandCollapseBoxSettings.setCenterY(centerY);

            int id = pNode.getId();

            // draw the rectangle of the expand collapse
            // The background color of the box is the same as the node's
            pOutputHint.setPaint(mTreeDisplaySettings.getNodeBkndPaint(id));
            pOutputHint.fill(new Rectangle2D.Double(expandCollapseBoxSettings.getLeftX(),
                                                    expandCollapseBoxSettings.getTopY(),
                                                    expandCollapseBoxSettings.getWidth(),
                                                    expandCollapseBoxSettings.getHeight()));

            // The line color of the box is the same as the Node Border color
            pOutputHint.setPaint(mTreeDisplaySettings.getNodeBorderColor(id));
            pOutputHint.setStroke(mTreeDisplaySettings.getBasicStroke(id));
            
            // Draw the border of the box
            pOutputHint.draw(new Rectangle2D.Double(expandCollapseBoxSettings.getLeftX(),
                                                    expandCollapseBoxSettings.getTopY(),
                                                    expandCollapseBoxSettings.getWidth(),
                                                    expandCollapseBoxSettings.getHeight()));

            // The signs are inset a quarter of the box on each side: a 24-wide box gives delta 6,
            // so the minus runs from left + 6 to left + 18.
            float divFactor = 4.0f;
            // a quarter of the box width
            float delta = (expandCollapseBoxSettings.getWidth() / divFactor);

            // The sign is drawn with the same color as the
            // InteriorNodeTextColor
            pOutputHint.setPaint(mTreeDisplaySettings.getInteriorNodeTextColor(id));

            // Draw the - sign
            pOutputHint.draw(new Line2D.Double(expandCollapseBoxSettings.getLeftX() + delta,
                                               expandCollapseBoxSettings.getCenterY(),
                                               expandCollapseBoxSettings.getLeftX() + (divFactor - 1) * delta,
                                               expandCollapseBoxSettings.getCenterY()));

            // a collapsed node gets a + sign
            if (mTreeStateInfo.isNodeCollapsed(id))
            {
                // draw a vertical line marking the center of the box
                pOutputHint.draw(new Line2D.Double(expandCollapseBoxSettings.getCenterX(),
                                                   expandCollapseBoxSettings.getTopY() + delta,
                                                   expandCollapseBoxSettings.getCenterX(),
                                                   expandCollapseBoxSettings.getTopY() + (divFactor - 1) * delta));
            }
        }
    }

    /**
     * Draw split indicator box
     *
     * @param pNode
     * @param pOutputHint
     */
    private void drawSplitIndicator(ITreeNode pNode, GraphicsProcessor pOutputHint)
    {

        if (pNode.getNumChildren() <= 0 || !mTreeDisplaySettings.getCustomSettings().getSplitIndicatorBoxDisplayState())
        {
            return;
        }

        TreeElementDisplaySettings splitIndicatorBoxSettings = mCoordinateMap.getSplitIndicatorBoxSettings(pNode);

        if (splitIndicatorBoxSettings != null)
        {
            TreeElementDisplaySettings elipseSettings = mCoordinateMap.getNodeDisplayData(pNode).getNodeDisplaySettings();

            // The split box hangs below the node's lower left corner, mirroring the
            // expand/collapse box on the right.
            float centerX = elipseSettings.getLeftX() + (splitIndicatorBoxSettings.getWidth() / 2.0f);
            float centerY = elipseSettings.getTopY() + elipseSettings.getHeight() + (splitIndicatorBoxSettings.getHeight() / 2.0f);

            splitIndicatorBoxSettings.setCenterX(centerX);
            splitIndicatorBoxSettings.setCenterY(centerY);

            // The background color of the box is the same as the node's
            // draw the rectangle of the split indicator box
            pOutputHint.setPaint(mTreeDisplaySettings.getNodeBkndPaint(pNode.getId()));
            int x = splitIndicatorBoxSettings.getLeftX();
            int y = splitIndicatorBoxSettings.getTopY();
            pOutputHint.fill(new Rectangle2D.Double(x, y, splitIndicatorBoxSettings.getWidth(), splitIndicatorBoxSettings.getHeight()));

            // The line color of the box is the same as the Node Border color
            pOutputHint.setPaint(mTreeDisplaySettings.getNodeBorderColor(pNode.getId()));
            pOutputHint.draw(new Rectangle2D.Double(x, y, splitIndicatorBoxSettings.getWidth(), splitIndicatorBoxSettings.getHeight()));

            // Draw the shading
            float w = splitIndicatorBoxSettings.getWidth() + 1;
            float h = splitIndicatorBoxSettings.getHeight();
            // The image is stretched over a rectangle one pixel wider than the box. It is cleared
            // right after, so later fills use plain paint again.
            pOutputHint.setImage(SourcedImage.createSourcedImage(Images.CUSTOM_SPLIT_IMAGE.toString()), ImageStrategyType.STRETCH);
            pOutputHint.fill(new Rectangle2D.Double(x, y, w, h));
            pOutputHint.setImage(null, ImageStrategyType.STRETCH);
        }
    }

    /**
     * Compare mOldCollapsedNodeIds with treeStateInfo collapsedNodeIds
     * Return true if they differ
     */
    private boolean hasCollapsedNodesChanged()
    {
        // Starts as true so that arrays of different lengths count as changed. Equal-length arrays
        // are compared as sets: each old id only has to appear somewhere in the new array, so {3,
        // 7} and {7, 3} count as unchanged.
        boolean hasChanged = true;

        int[] collapsedNodeIds = mTreeStateInfo.getCollapsedNodeIds();

        if (mOldCollapsedNodeIds.length == 0 && collapsedNodeIds.length == 0)
        {
            hasChanged = false;
        }

        else if (mOldCollapsedNodeIds.length == collapsedNodeIds.length)
        {
            hasChanged = false;
            for (int i = 0; !hasChanged && i < mOldCollapsedNodeIds.length; i++)
            {
                boolean found = false;
                for (int j = 0; !found && j < collapsedNodeIds.length; j++)
                {
                    if (mOldCollapsedNodeIds[i] == collapsedNodeIds[j])
                    {
                        found = true;
                    }
                }
                if (!found)
                {
                    hasChanged = true;
                }
            }
        }

        return hasChanged;
    }

    /**
     * return event element for an event
     *
     * @param p event position
     * @return
     */
    public EventElement getEventElement(Point p)
    {
        EventElement eventElement = new EventElement();

        if (p == null)
        {
            return eventElement;
        }

        double zoomFactor = mTreeDisplaySettings.getZoomFactor();

        zoomFactor *= .01d;

        // Maps the screen point back to unzoomed tree coordinates: at zoom 200, (100, 60) becomes
        // (50, 30). A zoom of 0 gives infinite or NaN coordinates, which no element encloses.
        Point2D.Double point = new Point2D.Double(p.getX() / zoomFactor, p.getY() / zoomFactor);

        ITreeNode[] visibleNodes = mTreeStateInfo.getVisibleNodes();

        // The first match wins. The tests run node body, upper label, lower label, expand/collapse
        // box, split indicator box, then link, so overlapping elements resolve in that order and
        // earlier visible nodes win over later ones. mLinkRenderer is created only by doLayout, so
        // the link test needs a completed layout.
        for (int i = 0; i < visibleNodes.length; i++)
        {
            // we have the elipse of the node, determine if the point is within this boundary?
            if (isEnclosed(mCoordinateMap.getNodeDisplaySettings(visibleNodes[i]), point))
            {
                eventElement.setNodeId(visibleNodes[i].getId());
                eventElement.setElementType(ITreeRenderer.TV_ELEMENT_NODE);
                break;
            } // in case of upper label is clicked we set the id with the parent's id
            // to keep the parent selected when upper label is clicked
            else if (isEnclosed(mCoordinateMap.getUpperLabelSettings(visibleNodes[i]), point))
            {
                ITreeNode parent = visibleNodes[i].getParent();

                if (parent != null)
                {
                    eventElement.setNodeId(parent.getId());
                }
                else
                {
                    // visibleNodes[0] is the root (doesn't has a parent)
                    eventElement.setNodeId(visibleNodes[i].getId());
                }
                eventElement.setElementType(ITreeRenderer.TV_ELEMENT_LABEL);
                break;
            }// lower label is the only label selected when clicked
            else if (isEnclosed(mCoordinateMap.getLowerLabelSettings(visibleNodes[i]), point))
            {
                eventElement.setNodeId(visibleNodes[i].getId());
                eventElement.setElementType(ITreeRenderer.TV_ELEMENT_LABEL);
                break;
            }
            else if (mTreeDisplaySettings.getCustomSettings().getExpandCollapseBoxDisplayState() &&
                     isEnclosed(mCoordinateMap.getExpandCollapseBoxSettings(visibleNodes[i]), point))
            {
                eventElement.setNodeId(visibleNodes[i].getId());
                eventElement.setElementType(ITreeRenderer.TV_ELEMENT_EXP_COLLAPSE);
                break;
            }
            else if (mTreeDisplaySettings.getCustomSettings().getSplitIndicatorBoxDisplayState() &&
                     isEnclosed(mCoordinateMap.getSplitIndicatorBoxSettings(visibleNodes[i]), point))
            {
                eventElement.setNodeId(visibleNodes[i].getId());
                eventElement.setElementType(ITreeRenderer.TV_ELEMENT_SPLIT_INDICATOR);
                break;
            }
            else if (mLinkRenderer.isOnLink(visibleNodes[i].getId(), point))
            {
                // The link belongs to a node, so this link is identified by the node's id.
                eventElement.setNodeId(visibleNodes[i].getId());
                eventElement.setElementType(ITreeRenderer.TV_ELEMENT_LINK);
                if (DEBUG)
                    System.out.println("Link clicked on Node : " + visibleNodes[i].getId());
                break;
            }
        }

        return eventElement;
    }

    /**
     * The bounds are inclusive on all sides. A null element, such as a label or box that was never
     * created, never encloses a point.
     */
    private boolean isEnclosed(TreeElementDisplaySettings pTreeElement, Point2D pPoint)
    {
        boolean isEnclosed = false;

        if (pTreeElement != null && pPoint != null)
        {
            if (pTreeElement.getLeftX() <= pPoint.getX() && pTreeElement.getRightX() >= pPoint.getX() &&
                pTreeElement.getTopY() <= pPoint.getY() && pTreeElement.getBottomY() >= pPoint.getY())
            {
                isEnclosed = true;
            }
        }

        return isEnclosed;
    }
}
