/*
 * Draws the gains charts of percentile gains tables through IChartRenderer and checks them by
 * pixel counts from RenderTestSupport. The checks cover ink in the chart's middle band, a mostly
 * white background, distinct drawings per type, bar lengths, and the width of an exported PNG.
 * LineChartRenderer and BarChartRenderer are also driven directly on a white canvas, for
 * left-aligned titles, an empty first line, and bars measured from the low end of the axis. draw()
 * leaves any area the renderer does not paint black, so a chart that draws nothing shows as all
 * black.
 */
package com.qualara.modelviewer.treeviewer.core.external;

import static com.qualara.modelviewer.treeviewer.core.external.RenderTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qualara.modelviewer.common.chartutil.BarChartRenderer;
import com.qualara.modelviewer.common.chartutil.BarInfo;
import com.qualara.modelviewer.common.chartutil.DrawSettings;
import com.qualara.modelviewer.common.chartutil.LineChartRenderer;
import com.qualara.modelviewer.common.chartutil.LineInfo;
import com.qualara.modelviewer.common.chartutil.chartsettings.ChartDisplaySettings;
import com.qualara.tree.gains.GainsType;
import com.qualara.vis.processors.Graphics2DProcessor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * The gains charts of percentile gains tables of qa models.
 */
public class ChartRendererFactoryTest {

    /**
     * The gains type and target category are set before any drawing; regression callers pass a
     * null category.
     */
    private static IChartRenderer chart(String pFile, String pTargetCategory) {
        IChartRenderer renderer = AChartRendererFactory.createChartRenderer();
        renderer.setTreeModel(read(pFile));
        renderer.getGainsSettings().setType(GainsType.PERCENTILE);
        renderer.getGainsSettings().setTargetCategory(pTargetCategory);
        return renderer;
    }

    /**
     * The image is sized to the chart boundary, and a new TYPE_INT_RGB image starts all black.
     */
    private static BufferedImage draw(IChartRenderer pRenderer, byte pChartType) {
        pRenderer.getChartDisplaySettings().setChartType(pChartType);
        Rectangle bounds = pRenderer.getChartDisplaySettings().getChartBoundary();
        BufferedImage image = new BufferedImage(bounds.width, bounds.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.black);
        pRenderer.redraw(new Graphics2DProcessor(g));
        return image;
    }

    @Test
    public void classificationChartsPlotTheirLinesAndImportanceBars() throws Exception {
        IChartRenderer renderer = chart(GERMAN, "bad");
        // All seven types are available; types 1 to 6 are checked in the loop and type 7 on its
        // own below.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7}, renderer.getAvailableCharts());
        Set<Integer> drawings = new HashSet<Integer>();
        for (byte type = 1; type <= 6; type++) {
            BufferedImage image = draw(renderer, type);
            int h = image.getHeight();
            // title, axes, tick labels and the plotted line in the middle band of the chart
            assertTrue("chart " + type, count(image, BLACK, h / 4, 3 * h / 4) > 300);
            // More than half the pixels are white, so the background was painted.
            assertTrue("chart " + type, count(image, WHITE) > image.getWidth() * h / 2);
            drawings.add(Arrays.hashCode(pixels(image)));
        }
        // Six distinct pixel hashes: no two chart types drew the same image.
        assertEquals(6, drawings.size());

        // importance 0.41 of checking is 41 %: the bar of the 10th-longest black column against the y axis
        BufferedImage importance = draw(renderer, (byte) 7);
        int[] runs = new int[importance.getWidth()];
        for (int x = 0; x < runs.length; x++) {
            // run resets at every pixel that is not black, so runs[x] is the longest vertical
            // black stretch in column x.
            for (int y = 0, run = 0; y < importance.getHeight(); y++) {
                run = (importance.getRGB(x, y) & 0xFFFFFF) == BLACK ? run + 1 : 0;
                runs[x] = Math.max(runs[x], run);
            }
        }
        Arrays.sort(runs);
        // After the ascending sort, runs[length - 1] is the longest run and runs[length - 10] the
        // 10th longest.
        assertEquals(0.41, (double) runs[runs.length - 10] / runs[runs.length - 1], 0.02);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        renderer.export("image/png", out);
        // The PNG is decoded again with ImageIO, and its width must equal the chart boundary
        // width.
        assertEquals(renderer.getChartDisplaySettings().getChartBoundary().width,
            ImageIO.read(new ByteArrayInputStream(out.toByteArray())).getWidth());
    }

    @Test
    public void regressionHasTheMeanChartAndDrawsNoUnavailableChart() {
        IChartRenderer renderer = chart(BRAKES, null);
        // A regression tree offers only charts 5 and 7.
        assertArrayEquals(new byte[] {5, 7}, renderer.getAvailableCharts());
        BufferedImage mean = draw(renderer, (byte) 5);
        assertTrue(count(mean, BLACK, mean.getHeight() / 4, 3 * mean.getHeight() / 4) > 300);
        assertFalse(renderer.isChartAvailable((byte) 1));
        BufferedImage none = draw(renderer, (byte) 1);
        // An unavailable chart paints nothing, so every pixel of the black-started image counts as
        // black.
        assertEquals(none.getWidth() * none.getHeight(), count(none, BLACK));
    }

    private static BufferedImage canvas() {
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 400, 400);
        return image;
    }

    @Test
    public void leftAlignedTitlesAndALineChartWhoseFirstLineIsEmpty() {
        ChartDisplaySettings settings = new ChartDisplaySettings(null);
        settings.getTitleSettings().setLabel("Title");
        settings.getTitleSettings().setAlignment((byte) 0);
        settings.getSubtitleSettings().setLabel("Subtitle");
        settings.getSubtitleSettings().setAlignment((byte) 0);
        // The first line has no points; the second runs from (0, 0) to (10, 10).
        LineInfo[] lines = {new LineInfo(new Point2D.Double[0], new DrawSettings()),
            new LineInfo(new Point2D.Double[] {new Point2D.Double(0, 0), new Point2D.Double(10, 10)}, new DrawSettings())};
        BufferedImage image = canvas();
        new LineChartRenderer(Locale.US).redraw(new Graphics2DProcessor(image.createGraphics()), settings, lines);
        // the title from y 10, the subtitle 5 below it, both from x 10
        BufferedImage left = image.getSubimage(0, 0, 100, 50);
        // Both row bands of the top-left 100 x 50 corner hold text.
        assertTrue(count(left, BLACK, 10, 22) > 0);
        assertTrue(count(left, BLACK, 27, 40) > 0);
        // the line from the origin to the top right corner of the axes
        assertTrue(count(image, BLACK, 60, 300) > 300);
    }

    @Test
    public void barsRiseFromTheLowEndOfTheValueAxis() {
        for (boolean vertical : new boolean[] {true, false}) {
            ChartDisplaySettings settings = new ChartDisplaySettings(null);
            settings.setBarVertical(vertical);
            DrawSettings red = new DrawSettings();
            red.setPaint(Color.red);
            BufferedImage image = canvas();
            // axis from 2 - 2/12 to 4 + 2/12: bars of 1/14 and 13/14 of the plot length
            new BarChartRenderer(Locale.US).redraw(new Graphics2DProcessor(image.createGraphics()), settings,
                new BarInfo[] {new BarInfo(2, "a", red), new BarInfo(4, "b", red)});
            int shortest = Integer.MAX_VALUE;
            int longest = 0;
            for (int i = 0; i < 400; i++) {
                int run = 0;
                for (int j = 0; j < 400; j++) {
                    // Counts red pixels across one column when vertical, or one row when
                    // horizontal. A line crossing a bar counts that bar's length.
                    run += (image.getRGB(vertical ? i : j, vertical ? j : i) & 0xFFFFFF) == 0xFF0000 ? 1 : 0;
                }
                // Lines without red are skipped, so shortest is the short bar rather than zero.
                if (run > 0) {
                    shortest = Math.min(shortest, run);
                    longest = Math.max(longest, run);
                }
            }
            // The ratio of the two bars is (1/14) / (13/14) = 1/13.
            assertEquals("vertical " + vertical, 1.0 / 13, (double) shortest / longest, 0.02);
        }
    }

    @Test
    public void importanceChartIsAvailableWithoutAGainsTable() {
        // a target category asked of a regression tree: no gains table
        assertTrue(chart(BRAKES, "bad").isChartAvailable((byte) 7));
    }
}
