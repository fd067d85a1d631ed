package com.qualara.modelviewer.treeviewer.panel.renderer.tree;

import com.qualara.modelviewer.common.printutil.PrintOptions;
import com.qualara.modelviewer.common.printutil.PrintUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.ICoordinateMap;
import com.qualara.modelviewer.treeviewer.core.external.ITreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeMapDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeStateInfo;
import com.qualara.modelviewer.treeviewer.core.renderer.tree.EventElement;
import com.qualara.modelviewer.treeviewer.core.renderer.tree.TreeMapRenderer;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeMapDisplaySettings;
import com.qualara.modelviewer.treeviewer.panel.events.TVMouseEvent;
import com.qualara.modelviewer.treeviewer.panel.external.ATreeMapPanelRenderer;
import com.qualara.tree.treemodel.ITreeModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterJob;
import java.io.OutputStream;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.JPanel;

/**
 * Responsible for rendering a tree map display. This is used by the
 * TreeMapPanel as a renderer, and it uses the tools in
 * com.qualara.modelviewer.treeviewer.core.renderer.tree (AKA
 * TreeRenderingTools).
 */
public class TreeMapPanelRenderer
        extends ATreeMapPanelRenderer
        implements ComponentListener
{
    private TreeMapRenderer mTreeMapRenderer = null; // the renderer we delegate to
    private JPanel mTreeDrawingPanel;
    private Dimension mDrawingAreaSize;
    private CoordinateMap mCoordinateMap = null; // source of the zoom factor and node positions
    /**
     * Kept here as well as in the renderer, so export and print can restore the value after
     * forcing it off.
     */
    private boolean mDrawViewRectangle; // whether or not draw mini window

    /**
     * Constructor
     *
     * @param pDrawingAreaSize
     * 		The pixel size of the drawing area in which the treemap
     *          will be rendered.
     */
    public TreeMapPanelRenderer(final Dimension pDrawingAreaSize, final String pMessageBundleName, final Locale lLocale)
    {
        super();

        // A null size is rejected before the renderer is built from it.
        if(null == pDrawingAreaSize)
            throw new TVInvalidInputException("DrawingAreaSize is null", null);

        mDrawingAreaSize = pDrawingAreaSize;
        mTreeMapRenderer = new TreeMapRenderer(mDrawingAreaSize, pMessageBundleName, lLocale);
        // The treemap is drawn on this inner panel. The resize listener and forwarded mouse
        // listeners are attached to it too.
        mTreeDrawingPanel = new JPanel() {
            protected void paintComponent(Graphics pG) {
                super.paintComponent(pG);
                Graphics2D lG2D = (Graphics2D)pG;
                mTreeMapRenderer.redraw(lG2D);
                mTreeDrawingPanel.setPreferredSize(mDrawingAreaSize);
                mTreeDrawingPanel.revalidate();
            }
            
            // Only presses are rewrapped as a TVMouseEvent carrying the node id and element type
            // found at the click point. All other mouse events pass through unchanged.
            protected void processMouseEvent(MouseEvent pME)
            {
            	if(pME.getID() ==  MouseEvent.MOUSE_PRESSED)
            	{
            		TVMouseEvent lEvent = new TVMouseEvent(pME);
            		Point lPoint = pME.getPoint();
            		EventElement lElement = mTreeMapRenderer.getEventElement(lPoint);
            		lEvent.setId(lElement.getNodeId());
            		lEvent.setElementType(lElement.getElementType());
            		super.processMouseEvent(lEvent);
            	} 
            	else
            	{
            		super.processMouseEvent(pME);
            	}
            }
        };
        
        // Keeps the renderer's drawing area size equal to this panel's bounds after every resize.
        mTreeDrawingPanel.addComponentListener(this);
        mTreeDrawingPanel.setBackground(Color.white);
        mTreeDrawingPanel.setPreferredSize(mDrawingAreaSize);
        this.setLayout(new BorderLayout());
        this.add( mTreeDrawingPanel , BorderLayout.CENTER);
    }

	public void setCoordinateMap( ICoordinateMap pNewCoordinateMap )
	{
		mTreeMapRenderer.setCoordinateMap( pNewCoordinateMap );
		// The map must be a CoordinateMap, or this cast throws ClassCastException after the
		// renderer has already taken it. The stored map supplies the zoom factor for the view
		// methods below.
		mCoordinateMap = (CoordinateMap)pNewCoordinateMap;
	}
	
    public void updateTree(ICoordinateMap pCoordinateMap, ITreeModel pTreeModel, ITreeStateInfo pTreeStateInfo)
    {
    	// Same cast rule as setCoordinateMap, but here the field is set before the renderer is
    	// updated.
    	mCoordinateMap = (CoordinateMap)pCoordinateMap;
        mTreeMapRenderer.updateTree(pCoordinateMap,pTreeModel,pTreeStateInfo);
    }
    
    /**
     * display the mini rectangle
     */
    public void setDrawViewRectangle(boolean pValue )
    {
    	mDrawViewRectangle = pValue;
        mTreeMapRenderer.setDrawViewRectangle(pValue);
    }
    
    /**
     * Determine if the mini rectangle is to be displayed
     */
    public boolean getDrawViewRectangle()
    {
        return mTreeMapRenderer.getDrawViewRectangle();
    }
    
    /**
     * Returns the display settings of the node with the given index.
     */
    public ITreeElementDisplaySettings getNodeDisplaySettings(int pNodeIndex)
    {
    	return mTreeMapRenderer.getNodeDisplaySettings(pNodeIndex);
    }

// ================================================================
    // ComponentListener Implementation
    public void componentResized(java.awt.event.ComponentEvent pEvent)         
    {                                                                          
    	// Bounds are truncated to int. The next paint sets this as the preferred size, so the
    	// layout keeps the panel at its last actual size.
    	mDrawingAreaSize = new Dimension((int)pEvent.getComponent().getBounds().getWidth(), (int)pEvent.getComponent().getBounds().getHeight());
    	mTreeMapRenderer.setDrawingAreaSize(mDrawingAreaSize);
    }                                      
    
    public void componentHidden(java.awt.event.ComponentEvent pEvent) {}
    public void componentShown(java.awt.event.ComponentEvent pEvent) {}
    public void componentMoved(java.awt.event.ComponentEvent pEvent) {}
    // End ComponentListener Implementation
// ================================================================
    
    public void paintComponent(Graphics pG)
    {
        super.paintComponent(pG);
        Graphics2D lG2D = (Graphics2D)pG;
        // This panel also draws the treemap, with its own Graphics.
        mTreeMapRenderer.redraw(lG2D);
	    mTreeDrawingPanel.setPreferredSize(mDrawingAreaSize);
	    mTreeDrawingPanel.revalidate();
    }
    
    /**
     * Repaints the drawing panel and this panel.
     */
    public void redraw()
    {
        // repaint the subpanel
        mTreeDrawingPanel.repaint();
        
        // repaint the panel
        this.repaint();
    }

    public void export(String pFormat, OutputStream pOutputStream)
    {
    	// Saved before the view rectangle is forced off and put back after export. Show-selections
    	// is set back to true, not to its earlier value.
    	boolean lDrawViewRectangle = mDrawViewRectangle; 
    	//never draw the mini rectangle when exporting
        TreeMapDisplaySettings lDS = (TreeMapDisplaySettings)mTreeMapRenderer.getTreeMapDisplaySettings();
        // With no display settings, export runs with the current selections and view rectangle.
        if(lDS != null)
        {
        	lDS.setShowSelections(false);
        	mDrawViewRectangle = false;
        	mTreeMapRenderer.setDrawViewRectangle(mDrawViewRectangle);
        }
        mTreeMapRenderer.export(pFormat, pOutputStream);
        //set the original ShowSelections and mDrawViewRectangle
        if(lDS != null)
        {
        	lDS.setShowSelections(true);
        	mDrawViewRectangle = lDrawViewRectangle;
        	mTreeMapRenderer.setDrawViewRectangle(mDrawViewRectangle);
        }
    }
        
    public BufferedImage getImage() {
        return mTreeMapRenderer.getImage();
    }
    
    /**
     * Returns a tree map display settings implementation.
     * @return
     */
    public ITreeMapDisplaySettings getTreeMapDisplaySettings()
    {
        return mTreeMapRenderer.getTreeMapDisplaySettings();
    }
    
    /**
     * Set the view delta.
     * @param pDelta
     */
    public void setViewDelta(Dimension pDelta)
    {
    	mTreeMapRenderer.setViewDelta(pDelta);
    }
    
    public void keepViewDelta(Dimension pDelta)
    {
    	mTreeMapRenderer.keepViewDelta(pDelta);
    }
    
    /**
     * Set the view coordinates from the given viewport rectangle
     * @param pRectangle
     */
    public void setViewCoordinates(Rectangle pRectangle)
    {
    	// Both checks throw TreeRendererException before any scaling.
    	if(pRectangle == null)
    	{
    		throw new TreeRendererException("Viewport Rectangle is null.", null);
    	}
    	
    	if(mCoordinateMap == null)
    	{
    		throw new TreeRendererException("CoordinateMap is null.", null);
    	}
    	
        int lViewportWidth = (int)pRectangle.getWidth();
        int lViewportHeight = (int)pRectangle.getHeight();
        int lTopLeftX = (int)pRectangle.getX();
        int lTopLeftY = (int)pRectangle.getY();
        
        // The zoom factor is a percentage, so 200 becomes 2.0.
        double lZoomFactor = ((double)mCoordinateMap.getZoomFactor())*0.01;
        // Converts the viewport from zoomed pixels to unzoomed coordinates. Example at zoom 200
        // with a 400x300 viewport at (100, 50): width 200, height 150, center (150, 100). Half
        // sizes use integer division before scaling.
        TreeElementDisplaySettings lViewDS = new TreeElementDisplaySettings();
        
        //size and center of the viewport zoomed out by zoom factor
        lViewDS.setWidth((int)(lViewportWidth / lZoomFactor));
        lViewDS.setHeight((int)(lViewportHeight / lZoomFactor));
        lViewDS.setCenterX((int)((lTopLeftX+lViewportWidth/2) / lZoomFactor));
        lViewDS.setCenterY((int)((lTopLeftY+lViewportHeight/2) / lZoomFactor));
        
        mTreeMapRenderer.setViewCoordinates(lViewDS);
    }
    
    /**
     * Get left top corner's coordinates
     * @return Point of the left top corner 
     */
    public Point getViewCoordinatesPosition()
    {
    	// Requires setCoordinateMap or updateTree to have run first, since the zoom factor comes
    	// from mCoordinateMap.
    	Point lPoint = mTreeMapRenderer.getViewCoordinatesPosition();
        //scale the top left coordinates by the zoom factor
        double lZoomFactor = ((double)mCoordinateMap.getZoomFactor())*0.01;
        // Scaling back up truncates to int. At zoom 150, x = 75 becomes 112.
        lPoint.x *= lZoomFactor;
        lPoint.y *= lZoomFactor;
        return lPoint;
    }
    
    /**
     * Check if the mouse pointer is inside the view rectangle.
     * @param pMouseLocation
     * @return boolean isInside or not
     */
    public boolean checkInsideViewRectangle(Point pMouseLocation) {
    	return mTreeMapRenderer.checkInsideViewRectangle(pMouseLocation);
    }
    
    public void ensureVisible(int pNodeID)
    {
    	int lViewTopLeftX = 0;
    	int lViewTopLeftY = 0;
    	
    	// Negative ids, and nodes without display settings, leave the view unchanged.
    	if(pNodeID >= 0)
    	{
    		ITreeElementDisplaySettings lNodeTS = mCoordinateMap.getNodeDisplaySettings(pNodeID);
    		if(lNodeTS != null)
    		{
    			ITreeElementDisplaySettings lViewDS = mTreeMapRenderer.getViewCoordinates();
    			//the width of viewport
    			int lViewportWidth  = (lViewDS.getRightX() - lViewDS.getLeftX());
    			//the height of viewport
    			int lViewportHeight = (lViewDS.getBottomY() - lViewDS.getTopY());
    			
    			//if the Zoom Factor is X%, then the width should X, the height should X
    			double lZoomFactor = ((double)mCoordinateMap.getZoomFactor())*0.01;
    			// The view coordinates are unzoomed, so the viewport size is scaled up to zoomed
    			// pixels. The compound assignment truncates to int.
    			lViewportWidth *= lZoomFactor;
    			lViewportHeight *= lZoomFactor;
	    		
    			//determine the viewport top left corner's coordinates
    			lViewTopLeftX = ((lNodeTS.getLeftX()+lNodeTS.getRightX())/2) - (lViewportWidth/2);
    			// Centers the viewport on the node's midpoint, then scales back to unzoomed
    			// coordinates. Example at zoom 150: a view 200 wide becomes 300; a node from x 100
    			// to 500 has center 300, giving a left edge of 150, which becomes 100.
    			lViewTopLeftY = ((lNodeTS.getTopY()+lNodeTS.getBottomY())/2) - (lViewportHeight/2);
	    			
    			//the top left's x-coordinates /X, the top left's y-coordinates /X
	    			lViewTopLeftX /= lZoomFactor;
	    			lViewTopLeftY /= lZoomFactor;
    			
    			//set the top left corner to the given coordinates
    			if(lViewTopLeftX < 0) lViewTopLeftX = 0;
    			// Both coordinates are clamped at 0 only. No upper bound is applied.
    			if(lViewTopLeftY < 0) lViewTopLeftY = 0;
    			mTreeMapRenderer.setViewCoordinatesPosition(new Point(lViewTopLeftX, lViewTopLeftY));
    		}
    	}
    }
    
    /**
     * Print the treemap
     * @param pPrinterJob
     * @param pOptions
     */
    public void print(PrinterJob pPrinterJob, PrintOptions pOptions)
    {
        PrintUtil lPrintUtil = null;

        // if the pages across and down params are set, then make sure
        // the JPanel being printed is set to an explicit size (as opposed
        // to being auto-taken as the window size).
        final Dimension lPB = new Dimension(0,0);
        Dimension lPreferredSize = null;
        
        // Without options, lPB stays 0 by 0 and the panel prints at its current size.
        if(pOptions != null)
        {
            final Dimension lPagesAcross = pOptions.getPagesAcrossAndDown();
            lPB.width = lPagesAcross.width;
            lPB.height = lPagesAcross.height;
        }
        
        // Both counts must be positive. The current preferred size is then set again as an
        // explicit copy, so PrintUtil lays the panel out at that size.
        if(lPB.width > 0 && lPB.height > 0)
        {
        	// record it
        	lPreferredSize = mTreeDrawingPanel.getPreferredSize();
        	mTreeDrawingPanel.setPreferredSize( new Dimension( lPreferredSize ) );
            mTreeDrawingPanel.revalidate();
        }
        
        //never draw the mini rectangle when printing
        TreeMapDisplaySettings lDS = (TreeMapDisplaySettings)mTreeMapRenderer.getTreeMapDisplaySettings();
        // Same save and restore of the view rectangle and show-selections as export.
        boolean lGetDrawViewRectangle = mDrawViewRectangle;
        if(lDS != null)
        {
        	lDS.setShowSelections(false);
        	mDrawViewRectangle = false;
        	mTreeMapRenderer.setDrawViewRectangle(mDrawViewRectangle);
        }
                
        // Exceptions are caught and written to stderr, so the restore steps below still run after
        // a failed print. The caller gets no error.
        try
        {
            lPrintUtil = new PrintUtil( mTreeDrawingPanel , pOptions );
            PrinterJob lPrinterJob;
            // A null job falls back to the default printer job.
            if(pPrinterJob != null)
            	lPrinterJob = pPrinterJob;
            else
            	lPrinterJob = PrinterJob.getPrinterJob();
            lPrintUtil.doPrintJob( lPrinterJob );
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.err.println("Print operation error: "+e.toString());
        }
        
        //set the original ShowSelections and mDrawViewRectangle
        if(lDS != null)
        {
        	lDS.setShowSelections(true);
        	mDrawViewRectangle = lGetDrawViewRectangle;
        	mTreeMapRenderer.setDrawViewRectangle(mDrawViewRectangle);
        }

        if(lPB.width > 0 && lPB.height > 0)
        {
            mTreeDrawingPanel.revalidate();
        }
    }
    
   
    
    /**
     * Allows us to pass MouseListeners on from the TreeMapPanel
     * that uses us so that the TreeMapPanel can still fire
     * MouseEvents to its MouseListeners.
     */
    public void addMouseListener(MouseListener pListener)
    {
    	// Registered on both this panel and the drawing panel, so the listener gets events from
    	// either. Presses wrapped as TVMouseEvent come from the drawing panel.
    	super.addMouseListener(pListener);
    	mTreeDrawingPanel.addMouseListener(pListener);
    }
    
    /**
     * Allows us to pass MouseListeners on from the TreeMapPanel
     * that uses us so that the TreeMapPanel can still fire
     * MouseEvents to its MouseListeners.
     */
    public void removeMouseListener(MouseListener pListener)
    {
    	// Mirrors addMouseListener, so the listener is not left behind on the drawing panel.
    	super.removeMouseListener(pListener);
    	mTreeDrawingPanel.removeMouseListener(pListener);
    }

    /**
     * Allows us to pass MouseMotionListeners on from the TreeMapPanel
     * that uses us so that the TreeMapPanel can still fire
     * MouseEvents to its MouseMotionListeners.
     */
    public void addMouseMotionListener(MouseMotionListener pMotionListener)
    {
    	super.addMouseMotionListener(pMotionListener);
        
    	mTreeDrawingPanel.addMouseMotionListener(pMotionListener);
    }

    /**
     * Allows us to pass MouseMotionListeners on from the TreeMapPanel
     * that uses us so that the TreeMapPanel can still fire
     * MouseEvents to its MouseMotionListeners.
     */
    public void removeMouseMotionListener(MouseMotionListener pMotionListener)
    {
    	super.removeMouseMotionListener(pMotionListener);
    	mTreeDrawingPanel.removeMouseMotionListener(pMotionListener);
    }

    
    /**
     * Non-static inner class, yet it prints the TreeMapPanelRenderer passed to its constructor,
     * not its enclosing instance.
     */
    class PrintAction
    extends AbstractAction
    {
        private PrintOptions mPrintOpts;
        private TreeMapPanelRenderer mTreeMapPanel;

	    /** Constructor
        *
        * @param pTreeMapPanel the TreeMapPanel we are associated with
        * @param pPrintOpts the print options to use when printing (ok to set null)
        * @param pName the name for this action
	    */
        public PrintAction(TreeMapPanelRenderer pTreeMapPanel, PrintOptions pPrintOpts, String pName)
	    {
            super(pName);
            mTreeMapPanel = pTreeMapPanel;
            mPrintOpts = pPrintOpts;
	    }

	    /**
        * Prints the associated tree map panel.
        *
	     * @param pEvent The event leading to this method being called.
	     */
	    public void actionPerformed(ActionEvent pEvent)
	    {
	        // Always uses the default printer job. The print options may be null.
	        PrinterJob lPrinterJob = PrinterJob.getPrinterJob();

            mTreeMapPanel.print(lPrinterJob,mPrintOpts);           
	    }
    }
}
