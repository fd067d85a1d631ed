/*
 * Renders the qa models through the tree renderer and checks the result mostly by counting pixels
 * of the known paints from RenderTestSupport, rather than by comparing whole images. Each test
 * builds a renderer, calls getImage, changes the display settings or the tree state on that same
 * renderer, then calls getImage again and compares sizes, paint counts or node boxes. Node boxes
 * are read from the coordinate map, which is taken once and queried after later getImage calls, so
 * the tests rely on each call refreshing that map. The later tests also reach into the
 * implementation classes for label formatting, resource messages, node sizing and hit testing.
 */
package com.qualara.modelviewer.treeviewer.core.external;

import static com.qualara.modelviewer.treeviewer.core.external.RenderTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qualara.modelviewer.common.exceptions.ModelViewerException;
import com.qualara.modelviewer.treeviewer.core.common.LabelFormatter;
import com.qualara.modelviewer.treeviewer.core.common.LabelFormatterData;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeViewerException;
import com.qualara.modelviewer.treeviewer.core.renderer.tree.ClsTableInfo;
import com.qualara.modelviewer.treeviewer.core.renderer.tree.EventElement;
import com.qualara.modelviewer.treeviewer.core.renderer.tree.TreeNodeRenderer;
import com.qualara.modelviewer.treeviewer.core.renderer.tree.TreeRenderer;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.imp.TreeNode;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * The tree renderer on qa models: content, views, orientations, zoom, collapsing, custom splits, export.
 */
public class TreeRendererFactoryTest {

    @Test
    public void classificationTreeShowsNodesLinksTablesAndBars() {
        // The first image uses the default view type; it is treated here as the table view against
        // which the graph and both views are compared.
        ITreeRenderer renderer = treeRenderer(GERMAN);
        BufferedImage table = renderer.getImage();
        // seven nodes of about 120 x 70 pixels, the category swatches, text, borders and links
        assertTrue(count(table, NODE) > 7 * 5000);
        assertTrue(count(table, CAT1) > 0 && count(table, CAT2) > 0);
        assertTrue(count(table, BLACK) > 3000);

        // The view type is changed on the settings the renderer holds, so the next getImage draws
        // the new view without building a new renderer.
        renderer.getTreeDisplaySettings().setViewType(ITreeDisplaySettings.TV_GRAPH);
        BufferedImage graph = renderer.getImage();
        renderer.getTreeDisplaySettings().setViewType(ITreeDisplaySettings.TV_BOTH);
        BufferedImage both = renderer.getImage();
        // the bars of the graph cover far more than the swatches of the table
        assertTrue(count(graph, CAT1) > 10 * count(table, CAT1));
        assertTrue(count(both, CAT1) > count(graph, CAT1));
        // Putting the graph under the table makes the both view the tallest, and the bars alone
        // take less height than the tables.
        assertTrue(both.getHeight() > table.getHeight() && table.getHeight() > graph.getHeight());
    }

    @Test
    public void regressionTreeShowsHistogramsInTheGraphView() {
        ITreeRenderer renderer = treeRenderer(BRAKES);
        BufferedImage table = renderer.getImage();
        // CAT1 is also the regression graph paint, so no pixel of it in the table view shows that
        // the histograms belong to the graph view only.
        assertTrue(count(table, NODE) > 9 * 3000);
        assertEquals(0, count(table, CAT1));
        renderer.getTreeDisplaySettings().setViewType(ITreeDisplaySettings.TV_GRAPH);
        // At least 200 pixels of bars for each of the nine counted nodes, 9 x 200 = 1800.
        assertTrue(count(renderer.getImage(), CAT1) > 9 * 200);
    }

    @Test
    public void exportWritesPngJpegAndBmp() throws Exception {
        ITreeRenderer renderer = treeRenderer(GERMAN);
        BufferedImage image = renderer.getImage();
        // Each format is read back with ImageIO and only its size is compared, since JPEG is lossy
        // and pixel values would not match.
        for (String type : new String[] {"image/png", "image/jpeg", "image/bmp"}) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            renderer.export(type, out);
            BufferedImage read = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
            assertNotNull(type, read);
            assertEquals(type, image.getWidth(), read.getWidth());
            assertEquals(type, image.getHeight(), read.getHeight());
        }
        // fail throws an AssertionError, which the catch below does not take, so the test fails if
        // the gif export returns normally.
        try {
            renderer.export("image/gif", new ByteArrayOutputStream());
            fail("gif is not offered");
        } catch (ModelViewerException e) {
            assertTrue(e.getMessage().startsWith("Invalid export format"));
        }
    }

    @Test
    public void orientationsPlaceTheRootAboveLeftOfOrRightOfItsChildren() {
        ITreeRenderer renderer = treeRenderer(GERMAN);
        ICoordinateMap map = renderer.getCoordinateMap();
        // getImage lays the tree out and fills the map; before it the node boxes are not checked.
        renderer.getImage();
        assertTrue(map.getNodeDisplaySettings(1).getBottomY() < map.getNodeDisplaySettings(2).getTopY());
        renderer.getTreeDisplaySettings().setOrientation(ITreeDisplaySettings.TV_LEFTRIGHT);
        renderer.getImage();
        assertTrue(map.getNodeDisplaySettings(1).getRightX() < map.getNodeDisplaySettings(2).getLeftX());
        renderer.getTreeDisplaySettings().setOrientation(ITreeDisplaySettings.TV_RIGHTLEFT);
        BufferedImage image = renderer.getImage();
        // Right to left mirrors the layout: the root's left edge lies right of its child's right
        // edge.
        assertTrue(map.getNodeDisplaySettings(1).getLeftX() > map.getNodeDisplaySettings(2).getRightX());
        // A tree laid out sideways with its seven nodes is wider than tall.
        assertTrue(image.getWidth() > image.getHeight());
    }

    @Test
    public void zoomScalesTheImage() {
        ITreeRenderer renderer = treeRenderer(GERMAN);
        BufferedImage normal = renderer.getImage();
        // The zoom factor is in percent, so 200 doubles every length.
        renderer.getTreeDisplaySettings().setZoomFactor(200);
        BufferedImage zoomed = renderer.getImage();
        // A delta of 2 pixels allows for rounding of the scaled layout.
        assertEquals(2 * normal.getWidth(), zoomed.getWidth(), 2);
        assertEquals(2 * normal.getHeight(), zoomed.getHeight(), 2);
        // Doubling both sides makes each box four times as large; the count must match within 10
        // percent of the zoomed count.
        assertEquals(4.0 * count(normal, NODE), count(zoomed, NODE), 0.1 * count(zoomed, NODE));
    }

    @Test
    public void collapsedNodesShrinkTheTreeUntilExpanded() {
        ITreeRenderer renderer = treeRenderer(GERMAN);
        BufferedImage full = renderer.getImage();
        // Collapsing node 3 removes its subtree from the layout, so the next image is narrower.
        renderer.getTreeStateInfo().setNodeCollapsed(3, true);
        BufferedImage oneCollapsed = renderer.getImage();
        assertTrue(oneCollapsed.getWidth() < full.getWidth());
        // Collapsing the root leaves the root alone, under half the height and under a fifth of
        // the gray of the full tree.
        renderer.getTreeStateInfo().setNodeCollapsed(1, true);
        BufferedImage rootOnly = renderer.getImage();
        assertTrue(rootOnly.getHeight() < full.getHeight() / 2);
        assertTrue(count(rootOnly, NODE) < count(full, NODE) / 5);
        // Expanding every node restores the first layout to the exact pixel width.
        renderer.getTreeStateInfo().uncollapseAllNodes();
        assertEquals(full.getWidth(), renderer.getImage().getWidth());
    }

    @Test
    public void customSplitIsDrawnWithItsIndicator() {
        BufferedImage custom = treeRenderer(STATE).getImage();
        // Only the STATE model has a custom split (on node 2), so HATCH stripes appear there and
        // not in the German tree.
        assertTrue(count(custom, HATCH) > 0);
        // the image fill ends with the indicator: the nodes drawn after it keep their background
        assertTrue(count(custom, NODE) > 10 * 3000);
        assertEquals(0, count(treeRenderer(GERMAN).getImage(), HATCH));
    }

    @Test
    public void movedNodeIsDrawnInItsNewPlace() {
        ITreeRenderer renderer = treeRenderer(STATE);
        ICoordinateMap map = renderer.getCoordinateMap();
        renderer.getImage();
        // In the file order node 8 lies left of its sibling 26 under node 3.
        assertTrue(map.getNodeDisplaySettings(8).getRightX() < map.getNodeDisplaySettings(26).getLeftX());
        ITreeStateInfo state = renderer.getTreeStateInfo();
        // moveNode returns true when the node could move; the change shows only after the next
        // getImage lays the tree out again.
        assertTrue(state.moveNode(renderer.getTreeModel().getTreeNode(26), ITreeStateInfo.TV_MOVE_LEFT));
        renderer.getImage();
        assertTrue(map.getNodeDisplaySettings(26).getRightX() < map.getNodeDisplaySettings(8).getLeftX());
    }

    @Test
    public void changedSettingsLayTheTreeOutAgain() {
        ITreeRenderer renderer = treeRenderer(GERMAN);
        BufferedImage small = renderer.getImage();
        Font font = renderer.getTreeDisplaySettings().getFont();
        // Doubling the font size makes every table and label larger, so both image sides grow by
        // more than half.
        renderer.getTreeDisplaySettings().setFont(font.deriveFont(font.getSize2D() * 2));
        BufferedImage large = renderer.getImage();
        assertTrue(large.getWidth() > small.getWidth() * 3 / 2);
        assertTrue(large.getHeight() > small.getHeight() * 3 / 2);
    }

    @Test
    public void ownNodeAndLinkSettingsOverrideTheCommonOnes() {
        ITreeRenderer renderer = treeRenderer(GERMAN);
        ITreeDisplaySettings settings = renderer.getTreeDisplaySettings();
        // New node and link settings are created from the common settings, then assigned to node 2
        // and to the link with id 3 only.
        INodeDisplaySettings node = settings.createNodeDisplaySettings();
        node.setBackgroundPaint(Color.pink);
        settings.setNodeDisplaySettings(2, node);
        ILinkDisplaySettings link = settings.createLinkDisplaySettings();
        link.setColor(Color.red);
        settings.setLinkDisplaySettings(3, link);
        BufferedImage image = renderer.getImage();
        int nodeBackground = count(image, NODE);
        // Pink must cover more than a tenth of the remaining gray, which a full node background
        // does; red must reach 100 pixels along the link.
        assertTrue(count(image, Color.pink.getRGB() & 0xFFFFFF) > nodeBackground / 10);
        assertTrue(count(image, 0xFF0000) > 100);
        settings.clearAllNodeDisplaySettings();
        settings.clearAllLinkDisplaySettings();
        image = renderer.getImage();
        // After clearing, neither override colour is left, and node 2's box is gray again, so the
        // gray count rises above its earlier value.
        assertEquals(0, count(image, Color.pink.getRGB() & 0xFFFFFF) + count(image, 0xFF0000));
        assertTrue(count(image, NODE) > nodeBackground);
    }

    @Test
    public void upperLabelOfEitherOfTwoBoundsNamesBoth() throws Exception {
        // Nodes 2 and 3 split on the same two bounds joined by or, given in opposite order; each
        // upper label must name both bounds in its own order.
        ITreeRenderer renderer = treeRenderer(pmml("<Node id=\"1\" score=\"1\" recordCount=\"10\"><True/>"
            + "<Node id=\"2\" score=\"1\" recordCount=\"5\">" + or("lessThan", "5", "greaterThan", "10") + "</Node>"
            + "<Node id=\"3\" score=\"1\" recordCount=\"5\">" + or("greaterThan", "10", "lessThan", "5") + "</Node></Node>"));
        TreeDisplaySettings settings = (TreeDisplaySettings) renderer.getTreeDisplaySettings();
        LabelFormatterData data = new LabelFormatterData(renderer.getTreeModel(), settings, settings.getBundle());
        ITreeModel model = renderer.getTreeModel();
        // values are shown with three decimals
        assertEquals("< 5, > 10", LabelFormatter.getUpperLabel(model.getTreeNode(2), data).replaceAll("[.,]000", ""));
        assertEquals("> 10, < 5", LabelFormatter.getUpperLabel(model.getTreeNode(3), data).replaceAll("[.,]000", ""));
    }

    /**
     * Builds an or CompoundPredicate of two SimplePredicate elements on field x, each with the
     * given operator and value.
     */
    private static String or(String pOperator1, String pValue1, String pOperator2, String pValue2) {
        return "<CompoundPredicate booleanOperator=\"or\">"
            + "<SimplePredicate field=\"x\" operator=\"" + pOperator1 + "\" value=\"" + pValue1 + "\"/>"
            + "<SimplePredicate field=\"x\" operator=\"" + pOperator2 + "\" value=\"" + pValue2 + "\"/></CompoundPredicate>";
    }

    /** A file holding a regression tree of y on x with the given root node. */
    private static String pmml(String pRoot) throws Exception {
        // The temporary file is removed when the JVM exits, so repeated runs leave nothing behind.
        java.nio.file.Path file = Files.createTempFile("tree", ".xml");
        file.toFile().deleteOnExit();
        // The document declares two continuous fields, marks y as predicted in a regression
        // TreeModel and places the given root node inside it; writeString writes UTF-8.
        Files.writeString(file, "<PMML version=\"4.4\" xmlns=\"http://www.dmg.org/PMML-4_4\"><DataDictionary numberOfFields=\"2\">"
            + "<DataField name=\"y\" optype=\"continuous\" dataType=\"double\"/><DataField name=\"x\" optype=\"continuous\" dataType=\"double\"/>"
            + "</DataDictionary><TreeModel modelName=\"t\" functionName=\"regression\"><MiningSchema><MiningField name=\"y\" usageType=\"predicted\"/>"
            + "<MiningField name=\"x\"/></MiningSchema>" + pRoot + "</TreeModel></PMML>");
        return file.toString();
    }

    @Test
    public void rangeTextsKeepBothBoundsInFrenchAndJapanese() {
        Object[] bounds = new Object[] {"1", "2"};
        ResourceBundle fr = TVUtil.getBundle(null, Locale.FRENCH);
        // Both bounds are passed as arguments and appear quoted in each formatted text.
        assertEquals("\"1\" jusqu'à \"2\"", TVUtil.formatResourceString(fr, "PREDICATE_RANGE_VAR1_UP_TO_VAR2", bounds));
        assertEquals("Supérieur à \"1\" jusqu'à \"2\"",
            TVUtil.formatResourceString(fr, "PREDICATE_RANGE_HIGHER_THAN_VAR1_UP_TO_VAR2", bounds));
        // [1, 2): from 1 on, not above 1
        assertEquals("\"1\" 以上 \"2\" まで",
            TVUtil.formatResourceString(TVUtil.getBundle(null, Locale.JAPANESE), "PREDICATE_RANGE_VAR1_UP_TO_VAR2", bounds));
    }

    @Test
    public void throwGivesTheFormattedMessageAndTheCause() {
        Exception cause = new Exception();
        ResourceBundle bundle = TVUtil.getBundle(null, null);
        Object[] node = new Object[] {"7"};
        // Both overloads of Throw, with a bundle or with a bundle name and locale, must throw a
        // TreeViewerException whose message holds the quoted node id and which keeps the given
        // cause.
        for (Runnable call : new Runnable[] {() -> TVUtil.Throw(bundle, "ERR_INVALID_SPLIT", node, cause),
            () -> TVUtil.Throw("com.qualara.modelviewer.treeviewer.core.res.TreeViewerRes", Locale.getDefault(), "ERR_INVALID_SPLIT", node, cause)}) {
            try {
                call.run();
                fail();
            } catch (TreeViewerException e) {
                assertTrue(e.getMessage().contains("\"7\""));
                assertSame(cause, e.getOriginalThrowable());
            }
        }
    }

    @Test
    public void regressionGraphWithoutBinsIsLeftOut() throws Exception {
        java.nio.file.Path file = Files.createTempFile("bins", ".xml");
        file.toFile().deleteOnExit();
        // replaceFirst empties only the first histogramBins extension; without the DOTALL flag the
        // non-greedy .*? cannot cross a line end, so it matches only an extension written on one
        // line.
        Files.writeString(file, Files.readString(Paths.get(BRAKES))
            .replaceFirst("<Extension name=\"histogramBins\">.*?</Extension>", "<Extension name=\"histogramBins\"/>"));
        ITreeRenderer renderer = treeRenderer(file.toString());
        renderer.getTreeDisplaySettings().setViewType(ITreeDisplaySettings.TV_BOTH);
        BufferedImage image = renderer.getImage();
        // The nodes are still drawn in the both view, but without bins no histogram paint appears.
        assertTrue(count(image, NODE) > 9 * 3000);
        assertEquals(0, count(image, CAT1));
    }

    @Test
    public void nodeWithoutPercentIsSized() {
        ITreeRenderer renderer = treeRenderer(GERMAN);
        renderer.getImage();
        ITreeModel model = renderer.getTreeModel();
        ITreeNode root = model.getRoot();
        TreeNodeRenderer nodes = new TreeNodeRenderer(model, (TreeStateInfo) renderer.getTreeStateInfo(),
            (TreeDisplaySettings) renderer.getTreeDisplaySettings(), (CoordinateMap) renderer.getCoordinateMap());
        // The new node reuses the root's size, dominant category and classification info and
        // passes null in the other constructor slots.
        ITreeNode node = new TreeNode(1, root.getNodeSize(), null, root.getDominantCategory(), null, root.getClsInfo(), null);
        // The FontRenderContext has the identity transform with antialiasing and fractional
        // metrics; the table width must still exceed 50 pixels.
        assertTrue(nodes.getSize(node, new ClsTableInfo(), renderer.getTreeDisplaySettings().getFont(),
            new FontRenderContext(null, true, true)).getTableSize().width > 50);
    }

    @Test
    public void wideLegendWidensTheRightLeftTreeAsMuchAsTheLeftRightTree() {
        int[] widths = new int[2];
        byte[] orientations = new byte[] {ITreeDisplaySettings.TV_LEFTRIGHT, ITreeDisplaySettings.TV_RIGHTLEFT};
        for (int i = 0; i < 2; i++) {
            // A fresh renderer for each orientation keeps settings of the first run from reaching
            // the second.
            ITreeRenderer renderer = treeRenderer(GERMAN);
            ITreeDisplaySettings settings = renderer.getTreeDisplaySettings();
            settings.setOrientation(orientations[i]);
            settings.getCustomSettings().showLegendTable(true);
            // Tripling the legend font makes the legend wider than the tree, so both orientations
            // must grow by the same amount.
            settings.setLegendFont(settings.getLegendFont().deriveFont(settings.getLegendFont().getSize2D() * 3));
            widths[i] = renderer.getImage().getWidth();
        }
        assertEquals(widths[0], widths[1]);
    }

    @Test
    public void clickOnTheSplitIndicatorIsKnownWithoutExpandCollapseBoxes() {
        ITreeRenderer renderer = treeRenderer(STATE);
        // With the expand and collapse boxes hidden, the click below must still hit the split
        // indicator box.
        renderer.getTreeDisplaySettings().getCustomSettings().showExpandCollapseBox(false);
        renderer.getImage();
        ITreeElementDisplaySettings box = ((CoordinateMap) renderer.getCoordinateMap()).getSplitIndicatorBoxSettings(2);
        // The click goes to the centre of node 2's indicator box, taken from the coordinate map
        // after layout.
        EventElement element = ((TreeRenderer) renderer).getEventElement(
            new Point((box.getLeftX() + box.getRightX()) / 2, (box.getTopY() + box.getBottomY()) / 2));
        assertEquals(2, element.getNodeId());
        assertEquals(ITreeRenderer.TV_ELEMENT_SPLIT_INDICATOR, element.getElementType());
    }
}
