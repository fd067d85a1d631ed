/*
 * Tests PrintUtil's page count, the slice of the component each page shows, headers and footers
 * with page numbers, and output from a real print job. All tests use a 200 x 300-point page whose
 * imageable area is 180 x 280 at (10, 10). They print a panel that is red on its left half and
 * blue on its right, so a single pixel tells which slice a page holds. page() renders one page
 * onto white and band() pulls whole rows out of it for comparison. postScript() sends a PrinterJob
 * to an in-memory PostScript stream, so doPrintJob runs without a printer.
 */
package com.qualara.modelviewer.common.printutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;

import javax.print.DocFlavor;
import javax.print.StreamPrintServiceFactory;
import javax.swing.JPanel;

import org.junit.Test;

public class PrintUtilTest {

    /** Page of 200 x 300 points, imageable area 180 x 280 at (10, 10). */
    static PrintOptions options() {
        PageFormat lFormat = new PageFormat();
        Paper lPaper = new Paper();
        lPaper.setSize(200, 300);
        lPaper.setImageableArea(10, 10, 180, 280);
        lFormat.setPaper(lPaper);
        // Each call builds new options, so a test can add decorations or page grids without
        // affecting the others.
        PrintOptions lOptions = new PrintOptions();
        lOptions.setPageFormat(lFormat);
        return lOptions;
    }

    /** A component red in its left half, blue in its right half. */
    static JPanel halves(int pWidth, int pHeight) {
        // It paints from the captured pWidth and pHeight, not from its actual size. An odd width
        // puts the extra column in blue: for width 5, red covers x 0 and 1 and blue covers 2 to 4.
        JPanel lPanel = new JPanel() {
            protected void paintComponent(Graphics pG) {
                pG.setColor(Color.red);
                pG.fillRect(0, 0, pWidth / 2, pHeight);
                pG.setColor(Color.blue);
                pG.fillRect(pWidth / 2, 0, pWidth - pWidth / 2, pHeight);
            }
        };
        lPanel.setPreferredSize(new Dimension(pWidth, pHeight));
        return lPanel;
    }

    /** A decoration of the type (PrintDecoration.DECOR_...) in the default font and colour. */
    static PrintDecoration decoration(int pType, String pText, int pPosition) {
        PrintDecoration lDecoration = new PrintDecoration();
        if (pType == PrintDecoration.DECOR_PAGENO) {
            lDecoration.setPageNumberDecoration(pText, pPosition, null, null);
        } else if (pType == PrintDecoration.DECOR_MATRIX) {
            lDecoration.setPageMatrixDecoration(pText, pPosition, null, null);
        } else {
            lDecoration.setStringDecoration(pText, pPosition, null, null);
        }
        return lDecoration;
    }

    /**
     * The white fill makes unpainted margins read white. The PAGE_EXISTS assertion fails the test
     * for an index past the last page. Each page gets its own page format.
     */
    static BufferedImage page(PrintUtil pUtil, int pIndex) {
        BufferedImage lImage = new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D lG = lImage.createGraphics();
        lG.setColor(Color.white);
        lG.fillRect(0, 0, 200, 300);
        assertEquals(Printable.PAGE_EXISTS, pUtil.print(lG, pUtil.getPageFormat(pIndex), pIndex));
        lG.dispose();
        return lImage;
    }

    /**
     * Returns full rows pTop to pTop + pHeight - 1 as packed RGB; the scanline stride of 200
     * equals the image width.
     */
    static int[] band(BufferedImage pImage, int pTop, int pHeight) {
        return pImage.getRGB(0, pTop, 200, pHeight, null, 0, 200);
    }

    @Test
    public void pageCountFollowsSizeOrPagesAcrossAndDown() {
        // strip printing: 2.5 pages wide, 1 page high (imageable 180 x 280)
        assertEquals(3, new PrintUtil(halves(450, 280), options()).getNumberOfPages());

        // A fixed 2 x 3 grid without the aspect ratio kept gives 6 pages, whatever the component's
        // size.
        PrintOptions lOptions = options();
        lOptions.setPagesAcrossAndDown(new Dimension(2, 3), false);
        assertEquals(6, new PrintUtil(halves(1000, 100), lOptions).getNumberOfPages());

        // keeping the aspect ratio, a wide component fills 2 pages across but only 1 down
        lOptions.setPagesAcrossAndDown(new Dimension(2, 3), true);
        // The aspect ratio is kept: 1000 wide is scaled by 0.36 to fill 360 points across, making
        // it 36 high, which fits one page down.
        PrintUtil lUtil = new PrintUtil(halves(1000, 100), lOptions);
        assertEquals(2, lUtil.getNumberOfPages());
        // Index 2 is past the two pages, so nothing is printed.
        assertEquals(Printable.NO_SUCH_PAGE, lUtil.print(new BufferedImage(1, 1, 1).getGraphics(), lUtil.getPageFormat(0), 2));
    }

    @Test
    public void pagesShowTheirPartOfTheComponent() {
        // 360 wide is exactly two imageable widths and 280 high is one page height, so the panel
        // splits into 2 pages.
        PrintUtil lUtil = new PrintUtil(halves(360, 280), options());
        assertEquals(2, lUtil.getNumberOfPages());
        // page 0 is the red half, page 1 the blue half; both start at the imageable origin
        assertEquals(Color.red.getRGB(), page(lUtil, 0).getRGB(100, 150));
        assertEquals(Color.blue.getRGB(), page(lUtil, 1).getRGB(100, 150));
        // x 5 lies in the 10-point left margin.
        assertEquals(Color.white.getRGB(), page(lUtil, 0).getRGB(5, 150));

        // scaled to one page: both halves on it
        PrintOptions lOptions = options();
        lOptions.setPagesAcrossAndDown(new Dimension(1, 1), true);
        // 720 wide shrinks by 0.25 to fit 180 points. Page x 50 becomes component x (50 - 10) /
        // 0.25 = 160, which is red, and page x 150 becomes 560, which is blue. Page y 20 becomes
        // component y 40, within the scaled height.
        BufferedImage lImage = page(new PrintUtil(halves(720, 280), lOptions), 0);
        assertEquals(Color.red.getRGB(), lImage.getRGB(50, 20));
        assertEquals(Color.blue.getRGB(), lImage.getRGB(150, 20));
    }

    @Test
    public void decorationsGoInHeaderAndFooterWithPageNumbers() {
        PrintOptions lOptions = options();
        lOptions.addPrintDecoration(decoration(PrintDecoration.DECOR_PAGENO, "%p/%P", PrintDecoration.POSITION_TOPRIGHT));
        lOptions.addPrintDecoration(decoration(PrintDecoration.DECOR_MATRIX, "%r-%c", PrintDecoration.POSITION_BOTTOMLEFT));
        // With numbering starting at 5, page index 1 shows 6 for %p, while %P is the total of 2
        // pages. The matrix decoration shows that page as row 1, column 2, which reads "1-2".
        lOptions.setStartingPageNumber(5);
        int lHeader = lOptions.getHeaderHeight();
        // The compared footer band runs from 10 + lFooterTop, which is 300 minus the footer
        // height, down to the page bottom.
        int lFooterTop = 290 - lOptions.getFooterHeight();

        PrintUtil lUtil = new PrintUtil(halves(360, 100), lOptions);
        BufferedImage lPage = page(lUtil, 1);
        // the body starts below the header
        assertEquals(Color.white.getRGB(), lPage.getRGB(100, 10 + lHeader - 1));
        assertEquals(Color.blue.getRGB(), lPage.getRGB(100, 10 + lHeader + 1));

        // header of page 2 (index 1) reads "6/2": the same as a title "6/2" in the same place
        PrintOptions lExpected = options();
        lExpected.addPrintDecoration(decoration(PrintDecoration.DECOR_TITLE, "6/2", PrintDecoration.POSITION_TOPRIGHT));
        lExpected.addPrintDecoration(decoration(PrintDecoration.DECOR_TITLE, "1-2", PrintDecoration.POSITION_BOTTOMLEFT));
        BufferedImage lWanted = page(new PrintUtil(halves(360, 100), lExpected), 1);
        // Both sides hold the top margin and the header, compared pixel for pixel.
        assertArrayEquals(band(lWanted, 0, 10 + lHeader), band(lPage, 0, 10 + lHeader));
        assertArrayEquals(band(lWanted, 10 + lFooterTop, 300 - 10 - lFooterTop), band(lPage, 10 + lFooterTop, 300 - 10 - lFooterTop));
        // and differs from page 1's header
        assertFalse(java.util.Arrays.equals(band(page(lUtil, 0), 0, 10 + lHeader), band(lPage, 0, 10 + lHeader)));
    }

    /** A print on a PrinterJob whose printer is a PostScript stream. */
    public interface Print {
        /**
         * A single method, so a method reference such as lUtil::doPrintJob can serve as a Print.
         */
        void on(PrinterJob pJob) throws Exception;
    }

    /** @return the PostScript the print wrote */
    public static String postScript(Print pPrint) throws Exception {
        ByteArrayOutputStream lOut = new ByteArrayOutputStream();
        PrinterJob lJob = PrinterJob.getPrinterJob();
        // The first stream print service factory that writes PostScript for pageable jobs prints
        // into lOut.
        lJob.setPrintService(StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
                DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript")[0].getPrintService(lOut));
        pPrint.on(lJob);
        // ISO-8859-1 maps each byte to one char, so the text matches the bytes written.
        String lPostScript = lOut.toString("ISO-8859-1");
        assertTrue(lPostScript.startsWith("%!PS"));
        return lPostScript;
    }

    /** @return the number of pages in the PostScript */
    public static int pages(String pPostScript) {
        // Each "%%Page: " marker splits off one more piece, so the page count is the number of
        // pieces minus one.
        return pPostScript.split("%%Page: ").length - 1;
    }

    @Test
    public void doPrintJobWritesPostScript() throws Exception {
        PrintUtil lUtil = new PrintUtil(halves(360, 280), options());
        // The same 360 x 280 panel that drew 2 pages above also prints 2 PostScript pages.
        assertEquals(2, pages(postScript(lUtil::doPrintJob)));
    }
}
