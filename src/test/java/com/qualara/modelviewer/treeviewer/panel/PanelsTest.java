/*
 * Drives the Swing tree panel built on the German model: mouse events reaching listeners,
 * printing, the tree map view and the accessible nodes. A press dispatched on the drawing panel at
 * the centre of a node's box must reach a listener as a TVMouseEvent that carries the node id and
 * element type plus every field of the original event. Printing is checked by counting pages of
 * the output with default options and when fitted to one page.
 */
package com.qualara.modelviewer.treeviewer.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import org.junit.Test;

import com.qualara.modelviewer.common.printutil.PrintOptions;
import com.qualara.modelviewer.common.printutil.PrintUtilTest;
import com.qualara.modelviewer.treeviewer.core.external.ITreeElementDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeRenderer;
import com.qualara.modelviewer.treeviewer.panel.events.TVMouseEvent;
import com.qualara.modelviewer.treeviewer.panel.external.ATreePanelRenderer;
import com.qualara.modelviewer.treeviewer.panel.external.ATreePanelRendererFactory;
import com.qualara.modelviewer.treeviewer.panel.renderer.accessibletreemap.AccessibleTreeMapNode;
import com.qualara.modelviewer.treeviewer.panel.renderer.tree.TreeMapPanelRenderer;
import com.qualara.tree.treemodel.ATreeModelFactory;

public class PanelsTest {

    /**
     * redraw lays the tree out, so the coordinate map holds node boxes before any test reads them.
     */
    static ATreePanelRenderer treePanel() {
        ATreePanelRenderer lTree = ATreePanelRendererFactory.createTreePanelRenderer();
        lTree.setTreeModel(ATreeModelFactory.createTreeModel(
                "qa/model_viewer/treeviewer/java/test/Data/Gains/german/german.xml", 0, null, null));
        lTree.redraw();
        return lTree;
    }

    @Test
    public void pressOnANodeReachesListenersAsACopyNamingTheNode() {
        ATreePanelRenderer lTree = treePanel();
        // A one-element array lets the anonymous listener hand back the event it received.
        MouseEvent[] lGot = new MouseEvent[1];
        lTree.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent pEvent) {
                lGot[0] = pEvent;
            }
        });
        JPanel lDrawing = lTree.getPrintablePanel();
        ITreeElementDisplaySettings lNode = lTree.getCoordinateMap().getNodeDisplaySettings(2);
        int lX = (lNode.getLeftX() + lNode.getRightX()) / 2;
        int lY = (lNode.getTopY() + lNode.getBottomY()) / 2;
        // The event carries shift with the right button, screen coordinates offset from the
        // component ones, two clicks and the popup flag, so each field can be checked on the copy.
        lDrawing.dispatchEvent(new MouseEvent(lDrawing, MouseEvent.MOUSE_PRESSED, 1234L,
                InputEvent.SHIFT_DOWN_MASK | InputEvent.BUTTON3_DOWN_MASK, lX, lY, lX + 100, lY + 200, 2, true,
                MouseEvent.BUTTON3));

        // The cast fails if the listener got the plain event instead of the copy.
        TVMouseEvent lCopy = (TVMouseEvent) lGot[0];
        assertEquals(2, lCopy.getId());
        assertEquals(ITreeRenderer.TV_ELEMENT_NODE, lCopy.getElementType());
        assertSame(lDrawing, lCopy.getComponent());
        assertEquals(MouseEvent.MOUSE_PRESSED, lCopy.getID());
        assertEquals(1234L, lCopy.getWhen());
        assertEquals(InputEvent.SHIFT_DOWN_MASK | InputEvent.BUTTON3_DOWN_MASK, lCopy.getModifiersEx());
        // The old-style modifiers must match the extended ones given to the event.
        assertEquals(InputEvent.SHIFT_MASK | InputEvent.BUTTON3_MASK, lCopy.getModifiers());
        assertEquals(lX, lCopy.getX());
        assertEquals(lY + 200, lCopy.getYOnScreen());
        assertEquals(2, lCopy.getClickCount());
        assertTrue(lCopy.isPopupTrigger());
        assertEquals(MouseEvent.BUTTON3, lCopy.getButton());
    }

    @Test
    public void treePanelPrintsOnThePrinterJob() throws Exception {
        ATreePanelRenderer lTree = treePanel();
        PrintOptions lOptions = new PrintOptions();
        // the tree is wider than a page
        assertTrue(PrintUtilTest.pages(PrintUtilTest.postScript(pJob -> lTree.print(pJob, lOptions))) > 1);
        // scaled to one page
        lOptions.setPagesAcrossAndDown(new Dimension(1, 1), true);
        // Fitting to one page across and down scales the tree so it prints on a single page.
        assertEquals(1, PrintUtilTest.pages(PrintUtilTest.postScript(pJob -> lTree.print(pJob, lOptions))));
    }

    @Test
    public void treeMapPanelPlacesTheViewByTheCoordinateMapItWasGiven() {
        ATreePanelRenderer lTree = treePanel();
        lTree.getTreeDisplaySettings().setZoomFactor(200);
        // A 200 x 150 tree map gets the coordinate map of the zoomed tree; the view rectangle's
        // origin must come back as the view position.
        TreeMapPanelRenderer lMap = new TreeMapPanelRenderer(new Dimension(200, 150), null, null);
        lMap.setCoordinateMap(lTree.getCoordinateMap());
        lMap.setViewCoordinates(new Rectangle(100, 60, 200, 100));
        assertEquals(new Point(100, 60), lMap.getViewCoordinatesPosition());
    }

    @Test
    public void accessibleNodeKeepsItsContext() {
        // The accessible context must be the same object on each call, so a name set on it stays.
        AccessibleTreeMapNode lNode = new AccessibleTreeMapNode("2", "Node 2");
        lNode.getAccessibleContext().setAccessibleName("Second node");
        assertSame(lNode.getAccessibleContext(), lNode.getAccessibleContext());
        assertEquals("Second node", lNode.getAccessibleContext().getAccessibleName());
    }
}
