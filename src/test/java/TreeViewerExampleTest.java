/*
 * Builds the example's panel of parts from a saved tree model, lays it out and paints it
 * off-screen at 1400 x 800, then checks each part by counting near-black pixels inside its bounds.
 * With no window shown, nothing runs layout, so the test calls doLayout itself, top-down through
 * the whole component tree. A part index can be passed as blank to exempt one part from the check.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.Test;

import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;

public class TreeViewerExampleTest {

    /**
     * Relative path, resolved against the working directory; the file names the tests pass are
     * appended to it.
     */
    static final String DATA = "qa/model_viewer/treeviewer/java/test/Data/Gains/";

    /**
     * Works top-down, so each container places its children before those children place their own;
     * without this the parts keep empty bounds.
     */
    static void layout(Component pComponent) {
        if (pComponent instanceof Container) {
            ((Container) pComponent).doLayout();
            for (Component lChild : ((Container) pComponent).getComponents()) {
                layout(lChild);
            }
        }
    }

    /**
     * A pixel counts when red + green + blue is under 200: (60, 60, 60) sums to 180 and counts,
     * while (70, 70, 70) sums to 210 and does not. The area must lie inside the image, or getRGB
     * throws.
     */
    static int darkPixels(BufferedImage pImage, Rectangle pArea) {
        int lCount = 0;
        for (int x = pArea.x; x < pArea.x + pArea.width; x++) {
            for (int y = pArea.y; y < pArea.y + pArea.height; y++) {
                int lRgb = pImage.getRGB(x, y);
                if (((lRgb >> 16) & 255) + ((lRgb >> 8) & 255) + (lRgb & 255) < 200) {
                    lCount++;
                }
            }
        }
        return lCount;
    }

    /** Builds the example's parts headless and checks that each one draws something. */
    static void assertPartsDrawn(String pFile, int pParts, int pBlankPart) {
        ITreeModel lModel = ATreeModelFactory.createTreeModel(DATA + pFile, 0, null, null);
        JPanel lParts = TreeViewerExample.createParts(lModel);
        // The part count is checked before painting.
        assertEquals(pParts, lParts.getComponentCount());
        lParts.setSize(1400, 800);
        layout(lParts);
        BufferedImage lImage = new BufferedImage(1400, 800, BufferedImage.TYPE_INT_RGB);
        Graphics2D lG = lImage.createGraphics();
        lParts.paint(lG);
        // painting lays the tree out: paint again as a shown window would
        layout(lParts);
        lParts.paint(lG);
        lG.dispose();
        // A blank part of -1 matches no index, so every part is checked.
        for (int i = 0; i < pParts; i++) {
            if (i != pBlankPart) {
                // Child bounds are relative to lParts, which was painted at the image origin, so
                // they map straight onto image pixels.
                assertTrue(pFile + " part " + i, darkPixels(lImage, lParts.getComponent(i).getBounds()) > 20);
            }
        }
    }

    @Test
    public void classificationTreeShowsEveryPart() {
        assertPartsDrawn("german/german.xml", 7, -1);
    }

    @Test
    public void regressionTreeShowsEveryPartButTheLegend() {
        // the legend lists target categories: a regression tree has none
        assertPartsDrawn("DemoReg/demoReg.xml", 6, 2);
    }
}
