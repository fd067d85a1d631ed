/*
 * Draws node images, a cumulative node, the tree map and the legend from qa models, and checks
 * them by counts of RenderTestSupport colours (NODE, CAT1, CAT2, BLACK) or by exact pixel
 * equality. The tree map tests draw the tree first, then pass its coordinate map, model and state
 * info to the map renderer. Zoom tests check the image size and that no scaling is left on the
 * caller's Graphics2D.
 */
package com.qualara.modelviewer.treeviewer.core.external;

import static com.qualara.modelviewer.treeviewer.core.external.RenderTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.vis.processors.Graphics2DProcessor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * The node renderer (one node, a cumulative node), the tree map and the legend on qa models.
 */
public class NodeMapLegendRendererTest {

    @Test
    public void cumulativeNodeOfTheChildrenShowsTheParentsStatistics() {
        ITreeModel model = read(GERMAN);
        INodeRenderer renderer = ANodeRendererFactory.createNodeRenderer();
        renderer.setTreeModel(model);
        ITreeStateInfo state = ATreeStateInfoFactory.createTreeStateInfo(model, null);
        // Nodes 4 and 5 are selected together before the renderer receives the state.
        state.setNodeListSelected(new int[] {4, 5}, true);
        renderer.setTreeStateInfo(state);
        BufferedImage parent = renderer.getImage(2);
        BufferedImage children = renderer.getImage(new int[] {4, 5});
        assertTrue(count(parent, NODE) > 4000);
        assertTrue(count(parent, CAT1) > 0 && count(parent, BLACK) > 500);
        assertEquals(parent.getWidth(), children.getWidth());
        // The image of node 2 and the combined image of nodes 4 and 5 must match pixel for pixel.
        assertArrayEquals(pixels(parent), pixels(children));
    }

    @Test
    public void zoomedNodeFillsItsImage() {
        INodeRenderer renderer = ANodeRendererFactory.createNodeRenderer();
        renderer.setTreeModel(read(BRAKES));
        BufferedImage normal = renderer.getImage(3);
        renderer.getTreeDisplaySettings().setZoomFactor(50);
        BufferedImage reduced = renderer.getImage(3);
        // Zoom 50 halves the width, to within a pixel.
        assertEquals(normal.getWidth() / 2, reduced.getWidth(), 1);
        // the drawing shrinks with the image: no unpainted (black) part is left
        assertEquals(count(normal, NODE) / 4.0, count(reduced, NODE), 0.15 * count(reduced, NODE));
    }

    @Test
    public void treeMapShowsTheLaidOutTreeAndTheSelection() {
        ITreeRenderer tree = treeRenderer(GERMAN);
        // Drawn for its effect of laying out the tree; the image itself is discarded.
        tree.getImage();
        ITreeMapRenderer map = ATreeMapRendererFactory.createTreeMapRenderer(new Dimension(200, 150));
        map.updateTree(tree.getCoordinateMap(), tree.getTreeModel(), tree.getTreeStateInfo());
        BufferedImage image = map.getImage();
        assertEquals(200, image.getWidth());
        assertTrue(count(image, NODE) > 7 * 200);
        assertTrue(count(image, BLACK) > 200);
        tree.getTreeStateInfo().setNodeSelected(4, true);
        // The map holds the same state info object, so the selection shows in a new image without
        // calling updateTree again.
        assertTrue(count(map.getImage(), NODE) < count(image, NODE));
    }

    @Test
    public void legendShowsEachTargetCategory() {
        ITreeRenderer tree = treeRenderer(GERMAN);
        IRenderer legend = ALegendRendererFactory.createLegendRenderer(tree.getTreeModel(),
            tree.getTreeDisplaySettings());
        // White background, so the legend's own colours and text can be counted.
        BufferedImage image = new BufferedImage(200, 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 200, 60);
        legend.redraw(new Graphics2DProcessor(g));
        // The colours of both target categories appear.
        assertTrue(count(image, CAT1) > 4 && count(image, CAT2) > 4);
        assertTrue(count(image, NODE) > 500 && count(image, BLACK) > 100);
    }

    @Test
    public void zoomedNodeAndTreeLeaveTheCallersGraphicsUnscaled() {
        INodeRenderer renderer = ANodeRendererFactory.createNodeRenderer();
        renderer.setTreeModel(read(BRAKES));
        renderer.getTreeDisplaySettings().setZoomFactor(50);
        Graphics2D g = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB).createGraphics();
        renderer.redraw(new Graphics2DProcessor(g), 3);
        // The identity transform shows that the zoom did not stay on g; g is reused so the tree
        // renderer is checked the same way.
        assertEquals(new AffineTransform(), g.getTransform());
        ITreeRenderer tree = treeRenderer(BRAKES);
        tree.getTreeDisplaySettings().setZoomFactor(50);
        tree.redraw(new Graphics2DProcessor(g), true);
        assertEquals(new AffineTransform(), g.getTransform());
    }

    @Test
    public void treeMapShowsIdsThatFitTheirNodes() {
        ITreeRenderer tree = treeRenderer(GERMAN);
        tree.getImage();
        // nodes about 17 x 29 pixels: room for "7", not for its binary form "111"
        ITreeMapRenderer map = ATreeMapRendererFactory.createTreeMapRenderer(new Dimension(80, 200));
        map.updateTree(tree.getCoordinateMap(), tree.getTreeModel(), tree.getTreeStateInfo());
        BufferedImage image = map.getImage();
        ITreeElementDisplaySettings root = map.getNodeDisplaySettings(1);
        // The box is inset 2 pixels on each side, from left + 2 to right - 2, leaving out the
        // border, so black inside comes from the id text.
        BufferedImage inside = image.getSubimage(root.getLeftX() + 2, root.getTopY() + 2,
            root.getRightX() - root.getLeftX() - 3, root.getBottomY() - root.getTopY() - 3);
        assertTrue(count(inside, BLACK) > 0);
    }
}
