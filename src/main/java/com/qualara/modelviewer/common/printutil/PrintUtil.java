package com.qualara.modelviewer.common.printutil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 * Prints a component over the pages its PrintOptions ask for: the component, at its preferred
 * size, is cut into pages across and down (scaled to the number of pages asked for, keeping the
 * aspect ratio if asked), and each page gets the options' decorations in its header and footer.
 */
public class PrintUtil extends PagebleImp implements Printable {

    private Component mComponent;
    private double mScaleX = 1.0;
    private double mScaleY = 1.0;

    /**
     * Constructor.
     *
     * @param pComponent The component to print
     * @param pOptions The print options; null for the defaults
     */
    public PrintUtil(Component pComponent, PrintOptions pOptions) {
        super(pOptions);
        mComponent = pComponent;
        setPrintable(this);

        Dimension lSize = pComponent.getPreferredSize();
        // a component that is not on screen has no size of its own: it prints at its preferred size
        if (!pComponent.isDisplayable()) {
            pComponent.setSize(lSize);
        }
        Dimension lPages = mPrintOpts.getPagesAcrossAndDown();
        if (lPages.width > 0 && lPages.height > 0) {
            Dimension lPage = getImageableSize();
            mScaleX = lPages.width * lPage.getWidth() / lSize.width;
            mScaleY = lPages.height * lPage.getHeight() / lSize.height;
            if (mPrintOpts.getMaintainAspectRatio()) {
                mScaleX = Math.min(mScaleX, mScaleY);
                mScaleY = mScaleX;
            }
        }
        setSize(lSize.width * mScaleX, lSize.height * mScaleY);
    }

    /**
     * Prints all pages on the given job.
     *
     * @param pJob The printer job
     * @throws PrinterException if the job fails
     */
    public void doPrintJob(PrinterJob pJob) throws PrinterException {
        pJob.setPageable(this);
        pJob.print();
    }

    /**
     * Paints one page: header, the page's part of the component, footer.
     *
     * @param pGraphics The graphics of the page
     * @param pFormat The page format
     * @param pPageIndex The page, counted across then down from 0
     * @return PAGE_EXISTS, or NO_SUCH_PAGE past the last page
     */
    public int print(Graphics pGraphics, PageFormat pFormat, int pPageIndex) {
        if (pPageIndex >= mNumPages) {
            return NO_SUCH_PAGE;
        }
        int lRow = pPageIndex / mNumPagesX;
        int lColumn = pPageIndex % mNumPagesX;
        Dimension lPage = getImageableSize();
        int lHeader = mPrintOpts.getHeaderHeight();

        Graphics2D lG = (Graphics2D) pGraphics.create();
        lG.translate(pFormat.getImageableX(), pFormat.getImageableY());
        paintDecorations(lG, true, 0, lPage.width, lHeader, pPageIndex, lRow, lColumn);
        paintDecorations(lG, false, lHeader + lPage.height, lPage.width, mPrintOpts.getFooterHeight(),
                         pPageIndex, lRow, lColumn);

        Graphics2D lBody = (Graphics2D) lG.create(0, lHeader, lPage.width, lPage.height);
        lBody.translate(-lColumn * lPage.width, -lRow * lPage.height);
        lBody.scale(mScaleX, mScaleY);
        mComponent.print(lBody);
        lBody.dispose();
        lG.dispose();
        return PAGE_EXISTS;
    }

    /**
     * Paints the header or footer decorations, stacked per left, center and right column,
     * in the band from pTop of height pHeight (the band's margin lies toward the page body).
     */
    private void paintDecorations(Graphics2D pG, boolean pHeader, int pTop, int pWidth, int pHeight,
                                  int pPageIndex, int pRow, int pColumn) {
        if (pHeight == 0) {
            return;
        }
        int lBoxTop = pHeader ? pTop : pTop + mPrintOpts.VERTICAL_MARGIN;
        int[] lY = {lBoxTop + 2, lBoxTop + 2, lBoxTop + 2};
        for (int i = 0; i < mPrintOpts.getDecorationCount(); i++) {
            PrintDecoration lDecoration = mPrintOpts.getDecorationAt(i);
            int lPosition = lDecoration.getDecorationPosition();
            if (mPrintOpts.isHeaderPosition(lPosition) != pHeader) {
                continue;
            }
            String lText;
            if (lDecoration.getDecorationType() == PrintDecoration.DECOR_MATRIX) {
                lText = lDecoration.getDecorationString(pRow + 1, pColumn + 1);
            } else {
                lText = lDecoration.getDecorationString(mPrintOpts.getStartingPageNumber() + pPageIndex, mNumPages);
            }
            pG.setFont(lDecoration.getFont());
            pG.setColor(lDecoration.getColor());
            FontMetrics lMetrics = pG.getFontMetrics();
            int lAlign = (lPosition - 1) % 3; // 0 left, 1 center, 2 right
            pG.drawString(lText, 2 + lAlign * (pWidth - 4 - lMetrics.stringWidth(lText)) / 2, lY[lAlign] + lMetrics.getAscent());
            lY[lAlign] += lDecoration.getHeight();
        }
        if (mPrintOpts.getShowDecorationBox()) {
            pG.drawRect(0, lBoxTop, pWidth - 1, pHeight - mPrintOpts.VERTICAL_MARGIN);
        }
    }
}
