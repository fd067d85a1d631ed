package com.qualara.modelviewer.treeviewer.core.external;

import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;

import java.awt.image.BufferedImage;

/**
 * Models and pixel counting shared by the renderer tests.
 */
final class RenderTestSupport {
    static final String GERMAN = "qa/model_viewer/treeviewer/java/test/Data/Gains/german/german.xml";
    static final String BRAKES = "qa/model_viewer/treeviewer/java/test/Data/RegressionPMML/Brakes_reg.xml";
    /** Regression tree with node ids 1-6, 8-10, 26 and a custom split on node 2. */
    static final String STATE = "qa/render/stateinfo.xml";

    /** Default node background (light gray). */
    static final int NODE = 0xC0C0C0;
    /** First and second default category paints; the first is also the regression graph paint. */
    static final int CAT1 = 0x3E58AC;
    static final int CAT2 = 0x2EB82E;
    /** Stripes of the custom split image. */
    static final int HATCH = 0x606060;
    static final int BLACK = 0x000000;
    static final int WHITE = 0xFFFFFF;

    private RenderTestSupport() {
    }

    static ITreeModel read(String pFile) {
        return ATreeModelFactory.createTreeModel(pFile, 0, null, null);
    }

    static ITreeRenderer treeRenderer(String pFile) {
        ITreeRenderer renderer = ATreeRendererFactory.createTreeRenderer();
        renderer.setTreeModel(read(pFile));
        return renderer;
    }

    /** Pixels of the colour in the rows pFromY (inclusive) to pToY (exclusive). */
    static int count(BufferedImage pImage, int pRgb, int pFromY, int pToY) {
        int n = 0;
        for (int y = pFromY; y < pToY; y++) {
            for (int x = 0; x < pImage.getWidth(); x++) {
                // getRGB returns ARGB with the alpha in the top byte. Masking to the low 24 bits
                // lets the constants above, which hold no alpha, match a pixel of that colour
                // whatever its alpha.
                if ((pImage.getRGB(x, y) & 0xFFFFFF) == pRgb) {
                    n++;
                }
            }
        }
        return n;
    }

    static int[] pixels(BufferedImage pImage) {
        // The array is row-major with the image width as scan size, so pixel (x, y) sits at index
        // y * width + x. A 300 x 200 image gives 60000 entries.
        return pImage.getRGB(0, 0, pImage.getWidth(), pImage.getHeight(), null, 0, pImage.getWidth());
    }

    static int count(BufferedImage pImage, int pRgb) {
        // Counts over the whole image: row 0 up to the height, exclusive.
        return count(pImage, pRgb, 0, pImage.getHeight());
    }
}
