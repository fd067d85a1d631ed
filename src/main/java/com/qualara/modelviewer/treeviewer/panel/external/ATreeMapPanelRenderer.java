package com.qualara.modelviewer.treeviewer.panel.external;

import com.qualara.modelviewer.common.printutil.PrintOptions;
import com.qualara.modelviewer.treeviewer.core.external.ICoordinateMap;
import com.qualara.modelviewer.treeviewer.core.external.ITreeMapRenderer;
import com.qualara.modelviewer.treeviewer.core.external.ITreeStateInfo;
import com.qualara.tree.treemodel.ITreeModel;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PrinterJob;

import javax.swing.JPanel;

/**
 * Abstract class to be extended by TreeMapPanelRenderer.
 */
public abstract class ATreeMapPanelRenderer extends JPanel implements ITreeMapRenderer {

    /**
     * @param coordinates the view coordinates
     */
    public abstract void setViewCoordinates(Rectangle coordinates);

    /**
     * @return current view coordinate position
     */
    public abstract Point getViewCoordinatesPosition();

    /**
     * @param delta the view delta
     */
    public abstract void setViewDelta(Dimension delta);

    /**
     * Takes no arguments, so it can only re-render what setCoordinateMap, updateTree and the view
     * setters have already supplied.
     */
    public abstract void redraw();
    
    /**
     * Keep current viewDelta
     * 
     * @param newViewCanvasSize
     */
    public abstract void keepViewDelta(Dimension newViewCanvasSize);

    /**
     * @param drawViewRectangle whether the view rectangle is drawn
     */
    public abstract void setDrawViewRectangle(boolean drawViewRectangle);
    
    /**
     * @return getDrawViewRectangle
     */
    public abstract boolean getDrawViewRectangle();

    /**
     * @param point
     * @return true if point is inside view rectangle
     */
    public abstract boolean checkInsideViewRectangle(Point point);

    /**
     * This is an overload, not an override of JComponent.print(Graphics), because its parameters
     * differ. It prints through the given PrinterJob using the options supplied.
     */
    public abstract void print(PrinterJob job, PrintOptions printOptions);

    /**
     * Assign the ICoordinateMap
     *
     * @param cm ICoordinateMap
     */
    public abstract void setCoordinateMap(ICoordinateMap cm);

    /**
     * Update this ATreeMapPanelRenderer with a new ICoordinateMap, ITreeModel and tsi.
     *
     * @param cm ICoordinateMap
     * @param tree ITreeModel
     * @param tsi
     */
    public abstract void updateTree(ICoordinateMap cm, ITreeModel tree,  ITreeStateInfo tsi);

    /**
     * Ensures that a node is visible in the TreeMap Panel.
     * 
     * @param iD Id of the node
     */
    public abstract void ensureVisible(int iD) ;

}
