package com.qualara.modelviewer.treeviewer.panel.external;

import com.qualara.modelviewer.common.printutil.PrintOptions;
import com.qualara.modelviewer.treeviewer.core.external.ITreeRenderer;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.print.PrinterJob;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

/**
 * Abstract class to be extended by TreePanelRenderer.
 */
public abstract class ATreePanelRenderer extends JPanel implements ITreeRenderer {

    /**
     * Possible values from isNodeVisible.
     */
    public static final byte TV_NOTVISIBLE = 0;
    /**
     * The three codes rise with visibility: 0 for none of the node, 1 for part of it, 2 for all of
     * it. isNodeVisible must return one of them.
     */
    public static final byte TV_PARTIAL = 1;
    public static final byte TV_VISIBLE = 2;

    /**
     * Scrolls the view such that node corresponding to nodeId is visible
     *
     * @param nodeId The node id
     * @param alignAtTop If true layout the node to align at the top, if false then don't bother
     */
    public abstract void ensureVisible(int nodeId, boolean alignAtTop);

    /**
     * Redraws the panel; does nothing by default.
     */
    public void redraw() {
    }

    /**
     * Is the specified node visible?
     *
     * @param nodeId id of the node
     * @return byte indicating if the node is visible, partially or not at all. Values - TV_NOTVISIBLE, TV_PARTIAL, TV_VISIBLE
     */
    public abstract byte isNodeVisible(int nodeId);

    /**
     *
     * @param parent under which the preview will be displayed
     * @param printOptions
     */
    public abstract void printPreview(Window parent, PrintOptions printOptions);

    /**
     *
     * @param parent under which the preview will be displayed
     * @param printOptions
     * @param additionalInfo
     * @param resLocale
     */
    public abstract void printPreview(Window parent, PrintOptions printOptions, String additionalInfo, Locale resLocale);


    /**
     *
     * @param job
     * @param printOptions
     */
    public abstract void print(PrinterJob job, PrintOptions printOptions);

    /**
     *
     * @param job
     * @param printOptions
     * @param additionalInfo
     * @param resLocale
     */
    public abstract void print(PrinterJob job, PrintOptions printOptions, String additionalInfo, Locale resLocale);

    /**
     * clearScrollListeners drops every registered listener at once, including ones added by other
     * callers. Use removeScrollListener to detach a single one.
     */
    public abstract void addScrollListener(ChangeListener scrollListener);
    public abstract void clearScrollListeners();
    public abstract void removeScrollListener(ChangeListener scrollListener);

    /**
     * Moves the origin of the visible region to p; getViewRectangle reports the region that
     * results.
     */
    public abstract void setViewPosition(Point p);

    public abstract Rectangle getViewRectangle();

     /**
     * @return A JPanel containing the tree that can be printed or exported.
     */
    public abstract JPanel getPrintablePanel();
}
