package com.qualara.modelviewer.treeviewer.panel.renderer.tree;

import com.qualara.modelviewer.common.printutil.PrintOptions;
import com.qualara.modelviewer.common.printutil.PrintPreview;
import com.qualara.modelviewer.common.printutil.PrintUtil;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.ICoordinateMap;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeStateInfo;
import com.qualara.modelviewer.treeviewer.core.renderer.tree.EventElement;
import com.qualara.modelviewer.treeviewer.core.renderer.tree.TreeRenderer;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.panel.events.TVMouseEvent;
import com.qualara.modelviewer.treeviewer.panel.external.ATreePanelRenderer;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.vis.processors.Graphics2DProcessor;
import com.qualara.vis.processors.GraphicsProcessor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * An implementation of a tree panel renderer to render a tree.
 * <p>
 * Invoke the createTreePanelRenderer method to initially create an instance of this class.
 *
 */
public class TreePanelRenderer extends ATreePanelRenderer {
    /**
     * Constructor
     *
     * @param bundleName The name of the resource bundle to use when resolving strings
     * @param resLocale1 The primary resource locale to be used in resolving strings
     * @param resLocale2 The secondary resource locale to be used in resolving strings if not found in primary.
     */
    TreePanelRenderer(String bundleName, Locale resLocale1, Locale resLocale2) {

        //Create the tree renderer
        mTreeRenderer = new TreeRenderer(bundleName, resLocale1, resLocale2);

        //Create drawing area Dimension object. This will be updated each time tree
        //is redrawn.
        mDrawingAreaSize = new Dimension(0,0);

        //List of registered scroll event listeners.
        mScrollChangeListeners = null;

        //Create a panel to draw the tree on. The width and height will be set / changed when
        //the tree is drawn.
        mTreeDrawingPanel = new JPanel() {
            // The panel's size is only known after the renderer has drawn the tree. So each paint
            // first redraws, then copies the renderer's max X and Y into the shared size. It sets
            // that as the preferred size and revalidates, so the scroll pane's bars follow the
            // tree as last drawn.
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);

                Graphics2D g2D = (Graphics2D)g;
                ITreeDisplaySettings treeDisplaySettings = mTreeRenderer.getTreeDisplaySettings();

                Graphics2DProcessor g2DProcessor = new Graphics2DProcessor(g2D);

                //Call the redraw method to draw the tree
                mTreeRenderer.redraw(g2DProcessor,true);

                //Change the size of the drawing area and make the modification to the
                //tree drawing area panel.
                mDrawingAreaSize.setSize(mTreeRenderer.getMaxSizeX(),
                                         mTreeRenderer.getMaxSizeY());
                mTreeDrawingPanel.setPreferredSize(mDrawingAreaSize);
                mTreeDrawingPanel.revalidate();
            }

            // Only a mouse press is rewrapped as a TVMouseEvent carrying the hit-tested node id
            // and element type. Every other mouse event reaches the listeners unchanged.
            protected void processMouseEvent(final MouseEvent me) {
                if (me.getID() == MouseEvent.MOUSE_PRESSED) {
                    TVMouseEvent tvme = new TVMouseEvent(me);
                    Point realMousePos = me.getPoint();
                    // With no tree model there is nothing to hit-test, so the event is still
                    // delivered, but without an id or element type set.
                    if(mTreeRenderer.getTreeModel() != null) {
                        EventElement eleEvt = mTreeRenderer.getEventElement(realMousePos);
                        tvme.setId(eleEvt.getNodeId());
                        tvme.setElementType(eleEvt.getElementType());
                    }
                    super.processMouseEvent(tvme);
                } else {
                    super.processMouseEvent(me);
                }
            }
        };
        mTreeDrawingPanel.setBackground(Color.white);
        mTreeDrawingPanel.setPreferredSize(mDrawingAreaSize);

        this.setLayout(new BorderLayout());

        //The drawing area panel is the only component of the scroll pane, so resizing
        //only changes the internal drawing panel size.
        mTreeScrollPane = new JScrollPane(mTreeDrawingPanel) {

        };

        this.add(mTreeScrollPane, BorderLayout.CENTER);

        // Every viewport change, whether a scroll or a resize of the view, is forwarded to the
        // registered scroll listeners in the order they were added.
        mTreeScrollPane.getViewport().addChangeListener(new ChangeListener(){
            public void stateChanged (ChangeEvent ce) {
                // The null check sits inside the loop condition because the list is created only
                // when the first scroll listener is added.
                for(int i=0; mScrollChangeListeners != null && i < mScrollChangeListeners.size(); i++) {
                    ((ChangeListener)mScrollChangeListeners.get(i)).stateChanged(ce);
                }
            }
        });
    }


    /**
     * Get the panel used for tree drawing. This is the panel that is to be printed
     * / previewed if the preview button is used to print the tree.
     *
     * @return The panel used to draw the tree on.
     */
    public JPanel getPrintablePanel() {
        return mTreeDrawingPanel;
    }

    /**
     * Get the tree model.
     * NOTE: do not modify directly, use set method to change.
     *
     * @return The current tree model in use.
     */
    public ITreeModel getTreeModel() {
        return mTreeRenderer.getTreeModel();
    }

    /**
     * Get the tree display settings.
     * NOTE: do not modify directly, use set method to change.
     *
     * @return The current tree display settings in use.
     */
    public ITreeDisplaySettings getTreeDisplaySettings() {
        return mTreeRenderer.getTreeDisplaySettings();
    }

    /**
     * Retrieve a coordinate map that gives the dimensions for
     * each branch node, terminal node and link in the tree.
     *
     * @return The coordinate map of the tree renderer.
     */
    public ICoordinateMap getCoordinateMap() {
        return mTreeRenderer.getCoordinateMap();
    }

    /**
     * Tree model setter.
     *
     * @param itm The tree model.
     */
    public void setTreeModel(ITreeModel itm) {
        mTreeRenderer.setTreeModel(itm);
    }


    /**
     * ITreeStateInfo getter.
     *
     * @return The object holding the tree state.
     */
    public ITreeStateInfo getTreeStateInfo() {
        return mTreeRenderer.getTreeStateInfo();
    }


    /**
     * ITreeStateInfo setter.
     *
     * @param itsi The object holding the tree state.
     */
    public void setTreeStateInfo(ITreeStateInfo itsi) {
        mTreeRenderer.setTreeStateInfo(itsi);
    }


    /**
     * Calculate the actual drawn tree size.
     *
     * @return The dimensions of the drawn tree.
     */
    public Dimension calculateTreeSize() {
        return mTreeRenderer.calculateTreeSize();
    }


    /**
     * Cause the drawing panel to resize to match the drawn tree.
     *
     * @param g The graphics context to paint the panel on.
     */
    public void paintComponent(Graphics g) {
        //Cause the resize to occur
        mTreeDrawingPanel.setPreferredSize(mDrawingAreaSize);
        mTreeDrawingPanel.revalidate();
    }


    /**
     * Update tree drawing.
     *
     * The method lays out the tree, resizes the drawing panel and repaints.
     * This method is meant to be called whenever the tree model
     * or the display settings are changed.
     */
    public void redraw() {
    	// Without a tree model there is nothing to lay out, and the panel keeps its current size.
    	if(mTreeRenderer.getTreeModel() == null)
    		return;

        // Layout must run before the max sizes are read, because those sizes come from the layout
        // just done.
        mTreeRenderer.doLayout();
        mDrawingAreaSize.setSize(mTreeRenderer.getMaxSizeX(),
                                 mTreeRenderer.getMaxSizeY());
        mTreeDrawingPanel.setPreferredSize(mDrawingAreaSize);
        mTreeDrawingPanel.revalidate();
        this.validate();
        this.repaint();
    }


    /**
     * Update tree drawing.
     *
     * The method simply causes the tree to be drawn using the
     * current tree model and display settings.
     *
     * @param gProc The graphics processor to use for the drawing.
     */
    public void redraw(GraphicsProcessor gProc) {
        mTreeRenderer.redraw(gProc);
    }


    /**
     * Update tree drawing.
     *
     * The method simply causes the tree to be drawn using the
     * current tree model and display settings.
     *
     * @param gProc The graphics processor to use for the drawing.
     * @param useFontOverride Passed on to the tree renderer's redraw.
     */
    public void redraw(GraphicsProcessor gProc, boolean useFontOverride) {
        mTreeRenderer.redraw(gProc, useFontOverride);
    }


    /**
     * Prints basic info about the children of a node.
     *
     * @param nodeId The id of the node whose children are to be printed.
     * @param padding The string of spaces to use to indent the printout.
     */
    public void dumpNodeInfo(int nodeId, String padding) {
        mTreeRenderer.dumpNodeInfo(nodeId, padding);
    }


    /**
     * Called to print preview the current model.
     *
     * @param preViewParent The parent to use for the printer preview.
     * @param printOpts The print options configured by the user.
     *
     * @throws TreeRendererException
     */
    public void printPreview(Window preViewParent, PrintOptions printOpts) throws TreeRendererException {
        printPreview(preViewParent, printOpts, null, null);
    }


    /**
     * Called to print preview the current model.
     *
     * @param preViewParent The parent to use for the printer preview.
     * @param printOpts The print options configured by the user.
     *
     * @param additionalInfo Information that may be specific to the tree renderer implementation
     * that should be included in the printout.
     * @param resLocale The locale that should be used for rendering the additionalInfo.
     *
     * @throws TreeRendererException
     */
    public void printPreview(Window preViewParent, PrintOptions printOpts, String additionalInfo, Locale resLocale) throws TreeRendererException {
        Dimension pagesAcrossAndDown = new Dimension(0,0);
        Dimension origDim = null;

        if(printOpts != null) {
            pagesAcrossAndDown = printOpts.getPagesAcrossAndDown();
        }

        // Fit-to-pages applies only when both page counts are positive. Otherwise zoom and panel
        // size are left alone and origDim stays null.
        if(pagesAcrossAndDown.width > 0 && pagesAcrossAndDown.height > 0) {
            origDim = mTreeDrawingPanel.getPreferredSize();

            //Turn on zoom override so tree is drawn with a zoom size that will allow it to fit
            //on the number of pages specified by the user
            mTreeRenderer.setZoomOverride(true);

            // The size is read after the zoom override is on, so the printed panel takes the
            // renderer's size under the override rather than the on-screen one.
            mTreeDrawingPanel.setPreferredSize(new Dimension(mTreeRenderer.getMaxSizeX(),
                                                             mTreeRenderer.getMaxSizeY()));
            mTreeDrawingPanel.revalidate();
        }

        //We do not want to print selections in highlighted color
        TreeDisplaySettings settings = (TreeDisplaySettings)mTreeRenderer.getTreeDisplaySettings();
        if(settings != null) {
            // Selection highlighting is off while the preview is built and turned back on at the
            // end. A print started from the preview switches it off and on again inside print.
            settings.setShowSelections(false);
        }

        try {
            PrintUtil pu = new PrintUtil(mTreeDrawingPanel, printOpts);
            String strPreviewTitle = TVUtil.getString(settings.getBundle(), "IDS_PRINT_PREVIEW_TITLE");
            //Default format if none specified.
            PageFormat pageFormat = (printOpts != null ? printOpts.getPageFormat() : null);
            // The preview's print button calls print with these same options and a newly obtained
            // printer job.
            PrintAction printAction = new PrintAction(this, printOpts, "");

            // Only a Frame or a Dialog can own the preview. Any other parent, including null,
            // raises an exception. Because the throw is inside the try, the catch rewraps it as a
            // new TreeRendererException.
            if(preViewParent instanceof Frame) {
                new PrintPreview((Frame)preViewParent, printAction,
                                 pu, pageFormat,
                                 strPreviewTitle,
                                 additionalInfo, resLocale);
            } else if(preViewParent instanceof Dialog) {
                new PrintPreview((Dialog)preViewParent, printAction,
                                 pu, pageFormat,
                                 strPreviewTitle,
                                 additionalInfo, resLocale);
            } else {
                throw new TreeRendererException("Invalid preview parent window", null);
            }
        } catch (Exception ex) {
            throw new TreeRendererException(ex.toString(), ex);
        }


        //Turn back on highlights
        if(settings != null) {
            settings.setShowSelections(true);
        }

        if(pagesAcrossAndDown.width > 0 && pagesAcrossAndDown.height > 0) {
            //Turn zoom override back off if we turned it on
            mTreeRenderer.setZoomOverride(false);

            // This puts back the preferred size saved before the zoom override was applied.
            mTreeDrawingPanel.setPreferredSize(origDim);
            mTreeDrawingPanel.revalidate();
        }
    }


    /**
     * Print the current tree model.
     *
     * @param printerJob The printer job to use; if null a new one is obtained.
     *
     * @param printOpts The print options configured by the user.
     */
    public void print(PrinterJob printerJob, PrintOptions printOpts) {
        print(printerJob, printOpts, null, null);
    }


    /**
     * Print the current tree model.
     *
     * @param printerJob The printer job to use; if null a new one is obtained.
     *
     * @param printOpts The print options configured by the user.
     *
     * @param additionalInfo Information that may be specific to the tree renderer implementation
     * that should be included in the printout.
     * @param resLocale The locale that should be used for rendering the additionalInfo.
     */
    public void print(PrinterJob printerJob, PrintOptions printOpts, String additionalInfo, Locale resLocale) {
        Dimension pagesAcrossAndDown = new Dimension(0,0);
        Dimension origDim = null;

        if(printOpts != null) {
            pagesAcrossAndDown = printOpts.getPagesAcrossAndDown();
        }

        if(pagesAcrossAndDown.width > 0 && pagesAcrossAndDown.height > 0) {
            origDim = mTreeDrawingPanel.getPreferredSize();

            //Turn on zoom override so tree is drawn with a zoom size that will allow it to fit
            //on the number of pages specified by the user
            mTreeRenderer.setZoomOverride(true);

            mTreeDrawingPanel.setPreferredSize(new Dimension(mTreeRenderer.getMaxSizeX(),
                                                             mTreeRenderer.getMaxSizeY()));
            mTreeDrawingPanel.revalidate();
        }

        //We do not want to print selections in highlighted color
        TreeDisplaySettings settings = (TreeDisplaySettings)mTreeRenderer.getTreeDisplaySettings();
        if(settings != null) {
            settings.setShowSelections(false);
        }

        try {

            PrintUtil pu = new PrintUtil(mTreeDrawingPanel, printOpts);

            // A null job falls back to the default printer job.
            PrinterJob pj = (printerJob == null ? PrinterJob.getPrinterJob() : printerJob);
            pu.doPrintJob(pj);

        } catch(Exception e) {
            e.printStackTrace();
            System.err.println("Print operation error: "+e.toString());
        }


        //Turn back on highlights
        if(settings != null) {
            settings.setShowSelections(true);
        }


        if(pagesAcrossAndDown.width > 0 && pagesAcrossAndDown.height > 0) {
            //Turn zoom override back off if we turned it on
            mTreeRenderer.setZoomOverride(false);

            mTreeDrawingPanel.setPreferredSize(origDim);
            mTreeDrawingPanel.revalidate();
        }
    }


    /**
     * Export the current model.
     *
     * @param type The type of file to create.
     * @param os The output stream that should be used to write the bytes.
     */
    public void export(String type, OutputStream os) {

        //We do not want to print selections in highlighted color
        TreeDisplaySettings settings = (TreeDisplaySettings)mTreeRenderer.getTreeDisplaySettings();
        // Selections are turned off so the exported file does not show the highlight colour. They
        // are switched back on after the renderer writes to the stream.
        if(settings != null) {
            settings.setShowSelections(false);
        }

        //Pass along to tree renderer.
        mTreeRenderer.export(type, os);

        //Turn back on highlights
        if(settings != null) {
            settings.setShowSelections(true);
        }

    }


    /**
     * Retrieve an image of the tree associated with the tree renderer.
     *
     * @return A buffered image that shows a drawn tree using the tree model and display settings in
     * the current tree renderer.
     */
    public BufferedImage getImage() {
        return mTreeRenderer.getImage();
    }


    /**
     * Gets the visibility of the tree component according to the specified node ID.
     * @param nodeID - The ID of the node to query.
     * @return 2 if the node is fully visible, 1 if partially visible, 0 if not visible.
     */
    public byte isNodeVisible(int nodeID){
        //For out of bounds checking
        if(nodeID < 0)
            return TV_NOTVISIBLE;

        //Travels to these fields
        Point pntViewPos;

        //The tree's area we focus on
        Rectangle rebounds;

        //Deduces whether the node is visible
        Rectangle clip;

        //-- Initializations --//

        //clip is -always- dimensioned to ourself (panel) -always-
        clip = new Rectangle(0, 0, this.getWidth(), this.getHeight());

        //will refer to the node we are concerned with
        rebounds = getNodeRect(nodeID);

        // An empty rectangle means the coordinate map gave no bounds for this id, and such a node
        // is reported as not visible.
        if(rebounds.isEmpty())
            return TV_NOTVISIBLE;

        //pntViewPos gets updated on scrolling
        pntViewPos = mTreeScrollPane.getViewport().getViewPosition();

        //The rectangle's x should end up being the -CURRENT- (depending on whether the user scrolls)
        //x of the rectangle in relation to our panel's origin (0, 0). Of course, we're going to get
        //some negative values in here, but that's ok because we are going to test on INTERSECTION.
        rebounds.translate(-pntViewPos.x, -pntViewPos.y);

        //Can we see the whole node?
        if (clip.contains(rebounds)) {
            return TV_VISIBLE;
        }

        //We can't, so lets see if the node's rebounds intersect at all with our current
        //clipping region.
        if (clip.intersects(rebounds)) {
            return TV_PARTIAL;
        }

        //The rebounds do not intersect.
        return TV_NOTVISIBLE;
    }

    /**
     * Ensures that the node with the specified ID is visible in the viewport.
     * @param nodeID - The ID of the node to ensure.
     * @param centerAtPos - Specifies if the Visible Region's should center at specified node.
     */
    public void ensureVisible(int nodeID, boolean centerAtPos){
        //Clip is always dimensioned to ourself
        Rectangle clip = new Rectangle(0, 0, this.getWidth(), this.getHeight());

        //We need to know where the viewport is currently
        Point viewPos = mTreeScrollPane.getViewport().getViewPosition();

        //Find where the node is
        Rectangle node = getNodeRect(nodeID);

        //Prevent node's with no rectangle
        if(node.isEmpty())
            return;

        //We must now adjust the real world coordinates of the tree to
        //virtual coordinates translated from our origin.
        node.translate(-viewPos.x, -viewPos.y);

        // A scroll bar's maximum is used as the full scrollable width (and, below, height) of the
        // drawn tree.
        int hsize = mTreeScrollPane.getHorizontalScrollBar().getMaximum();
        int vsize = mTreeScrollPane.getVerticalScrollBar().getMaximum();

        // When the panel already spans the whole content in both directions, there is nothing to
        // scroll.
        if(clip.width >= hsize && clip.height >= vsize)
            return;

        /*
         *	At this point we now have the following:
         *
         *	clip: our viewable area (and its dimensions)
         *	node: the bounding rectangle of this node (and its dimensions)
         *	viewPos: to adjust the scroll pane.
         *
         */

        Point adjusting = new Point(0, 0);

	    /*
         *	adjusting.x holds the width taken by the vertical scroll bar and adjusting.y
         *	the height taken by the horizontal scroll bar.
         */

        if(mTreeScrollPane.getVerticalScrollBarPolicy() != JScrollPane.VERTICAL_SCROLLBAR_NEVER){
            // The vertical bar takes width only when the content is taller than the panel. Its
            // width then shrinks the usable area on the right.
            if(clip.height < vsize)
                adjusting.x = (int)mTreeScrollPane.getVerticalScrollBar().getMaximumSize().getWidth();
        }

        if(mTreeScrollPane.getHorizontalScrollBarPolicy() != JScrollPane.HORIZONTAL_SCROLLBAR_NEVER){
            if(clip.width < hsize)
                adjusting.y	= (int)mTreeScrollPane.getHorizontalScrollBar().getMaximumSize().getHeight();
        }

        // The target view position starts at the current one. Each axis is moved only by the
        // branch below that applies to it, then clamped.
        Point dest = new Point(viewPos);

        //Do The Node Calculation
        if(centerAtPos){
            //Center on X
            int potX = (int)clip.getCenterX();
            // Centering example: the clip is 400 wide, so its center is 200. With the node center
            // at 650 in panel coordinates and view x at 300, dest.x = 300 + 650 - 200 = 750.
            int nodX = (int)node.getCenterX();

            if(clip.width < hsize)
                dest.x = viewPos.x + nodX - potX;

            //Center on Y
            int potY = (int)clip.getCenterY();
            int nodY = (int)node.getCenterY();

            if(clip.height < vsize)
                dest.y = viewPos.y + nodY - potY;
        }else{
            //Quit if the node is already fully visible
            byte vistype = isNodeVisible(nodeID);

            // A partially visible node still scrolls. Only a fully visible one leaves the view
            // where it is.
            if(vistype == TV_VISIBLE)
                return;

            // This margin in pixels is left between the node and the viewport edge when scrolling
            // just far enough to show it.
            final int SPADSIZE = 25;

            //Adjust X
            if (node.x < clip.x + SPADSIZE) {
                // The node sticks out on the left, so the view moves left until the node sits
                // SPADSIZE from the edge. For example, node.x 10 and view x 300 give 300 - (25 -
                // 10) = 285.
                dest.x = viewPos.x - (clip.x + SPADSIZE - node.x);
            } else if ((node.x + node.width) > (clip.x + clip.width - SPADSIZE -adjusting.x)) {
              // The node sticks out on the right, so the view moves right until the node's right
              // edge is SPADSIZE inside the area left free by the vertical bar.
              dest.x = viewPos.x - (clip.x + clip.width - SPADSIZE - adjusting.x - (node.x + node.width));
            }
		    //Adjust Y
            if (node.y < clip.y + SPADSIZE) {
                dest.y = viewPos.y - (clip.y + SPADSIZE - node.y);
            } else if ((node.y + node.height) > (clip.y + clip.height - SPADSIZE - adjusting.y)) {
              dest.y = viewPos.y - (clip.y + clip.height - SPADSIZE - adjusting.y - (node.y + node.height));
            }
        }

        // Clamps dest.x to the range 0 .. hsize - clip.width + adjusting.x. For example, hsize
        // 1000, clip 400 and a 15 wide bar give a maximum of 615. The clamp is skipped when the
        // panel is at least as wide as the content.
        if(clip.width < hsize){
            if(dest.x < 0)
                dest.x = 0;
            else if(dest.x + clip.width - adjusting.x > hsize){
                dest.x = hsize - clip.width + adjusting.x;
            }
        }
        if(clip.height < vsize){
            if(dest.y < 0)
                dest.y = 0;
            else if(dest.y + clip.height - adjusting.y > vsize){
                dest.y = vsize - clip.height + adjusting.y;
            }
        }

        mTreeScrollPane.getViewport().setViewPosition(dest);
    }

    public String toString() {
        String strRet = mTreeRenderer.toString();
        strRet += "\nDrawing area size: "+mDrawingAreaSize;
        strRet += "\nDrawing Panel: "+mTreeDrawingPanel;
        strRet += "\nScroll Panel: "+mTreeScrollPane;
        return strRet;
    }


    /**
     * Returns the union of the node, lower-label and upper-label bounds in tree coordinates. It is
     * empty when the coordinate map has none of them for this id.
     */
    protected Rectangle getNodeRect(int nodeID) {
        //Call to get the rectangle
        Rectangle rebounds = new Rectangle(0, 0, 0, 0);
        ITreeElementDisplaySettings etps;

        //Lets grab the bounds our humble little node.
        etps = getCoordinateMap().getNodeDisplaySettings(nodeID);

        if (etps != null)
             rebounds.setBounds(etps.getLeftX(), etps.getTopY(),
                                (etps.getRightX() - etps.getLeftX()),
                                (etps.getBottomY() - etps.getTopY()));

    	//Lets grab the bounds our humble little node's lower label.
        etps = getCoordinateMap().getLowerLabelSettings(nodeID);

        if (etps != null) {
              Rectangle lRect = new Rectangle(etps.getLeftX(), etps.getTopY(),
                (etps.getRightX() - etps.getLeftX()),
                (etps.getBottomY() - etps.getTopY()));

        	// Union is applied only to a non-empty rectangle. A union with the initial 0,0,0,0
        	// would stretch the result back to the origin. For example, a label at (300,200,40,10)
        	// would become (0,0,340,210).
        	if(!rebounds.isEmpty())
    			rebounds = rebounds.union(lRect);
    		else
    			rebounds.setBounds(lRect);
        }

    	//Lets grab the bounds our humble little upper label.
        etps = getCoordinateMap().getUpperLabelSettings(nodeID);

        if (etps != null) {
            Rectangle uRect = new Rectangle(etps.getLeftX(), etps.getTopY(),
                (etps.getRightX() - etps.getLeftX()),
                (etps.getBottomY() - etps.getTopY()));

        	if(!rebounds.isEmpty())
    			rebounds = rebounds.union(uRect);
    		else
    			rebounds.setBounds(uRect);
        }

        return rebounds;
    }


    /**
     * Add scroll change listener.
     *
     * @param listener The object to register so it gets notified whenever the
     * scroll bar is moved.
     */
    public void addScrollListener(ChangeListener listener) {
        // The list is created on first use. Adding the same listener twice registers it twice.
        if(mScrollChangeListeners == null) {
            mScrollChangeListeners = new ArrayList();
        }
        mScrollChangeListeners.add(listener);
    }


    /**
     * Remove a specific scroll change listener.
     *
     * @param listener The object that should be removed from being a listener for
     * scroll event notifications.
     */
    public void removeScrollListener(ChangeListener listener) {
        if(listener != null && mScrollChangeListeners != null) {
            int index = 0;
            // Only the first matching registration is removed.
            index = mScrollChangeListeners.indexOf(listener);
            if(index != -1) {
                mScrollChangeListeners.remove(index);
            }
        }
    }

    /**
     * Clear all registered scroll change listeners.
     */
    public void clearScrollListeners() {
        if(mScrollChangeListeners != null) {
            mScrollChangeListeners.clear();
        }
    }


    /**
     * Set the view position.
     *
     * @param position The position to set.
     */
    public void setViewPosition(Point position) {
        mTreeScrollPane.getViewport().setViewPosition(position);
    }

    /**
     * Get the view rectangle.
     *
     * @return The visible rectangle of the viewport.
     */
    public Rectangle getViewRectangle() {
        return mTreeScrollPane.getViewport().getViewRect();
    }

    /**
     * Add a mouse listener to the panel used for the current tree renderer and the tree drawing panel.
     * This is done so clients can go from either component.
     *
     * @param listener The mouse listener to add.
     */
    public void addMouseListener(MouseListener listener){
        // The listener is attached to this panel, the scroll pane and the drawing panel, so it
        // receives events from whichever one is under the mouse. Presses on the drawing panel
        // arrive as TVMouseEvents.
        super.addMouseListener(listener);
        mTreeScrollPane.addMouseListener(listener);
        mTreeDrawingPanel.addMouseListener(listener);
    }


    /**
     * Remove a mouse listener from the panel used for the current tree renderer and the tree drawing panel.
     * This is done so clients can go from either component.
     *
     * @param listener The mouse listener to remove.
     */
    public void removeMouseListener(MouseListener listener){
        // This mirrors addMouseListener by detaching the listener from all three components.
        super.removeMouseListener(listener);
        mTreeScrollPane.removeMouseListener(listener);
        mTreeDrawingPanel.removeMouseListener(listener);
    }


    /**
     * A print action that invokes the panel print method.
     */
    class PrintAction extends AbstractAction {
        /**
         * A panel tree renderer constructor.
         *
         * @param panelTreeRenderer The tree panel renderer to print.
         * @param printOpts The print options configured by the user.
         * @param command The command to be set in the menu action.
         */
        public PrintAction(TreePanelRenderer panelTreeRenderer, PrintOptions printOpts, String command) {
            super(command);
            mTreePanel = panelTreeRenderer;
            mPrintOpts = printOpts;
        }

        public void actionPerformed(ActionEvent e) {
            //print whole panel
            PrinterJob printerJob = PrinterJob.getPrinterJob();
            mTreePanel.print(printerJob, mPrintOpts);
        }

        private TreePanelRenderer mTreePanel;
        private PrintOptions mPrintOpts;
    }


    //The tree renderer
    protected TreeRenderer mTreeRenderer;

    //The panel where the renderer will draw the tree
    private JPanel mTreeDrawingPanel;

    /**
     * Both paint and redraw update this instance in place and apply it as the drawing panel's
     * preferred size.
     */
    private Dimension mDrawingAreaSize;

    /**
     * The scroll pane.
     */
    private JScrollPane mTreeScrollPane;

    /**
     * A list holding registered scroll event listeners. Will not be initialized
     * unless the application used registers a listener for scroll events.
     */
    private ArrayList mScrollChangeListeners;


}
