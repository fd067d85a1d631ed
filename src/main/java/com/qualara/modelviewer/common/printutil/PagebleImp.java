/*
 * Pageable that tiles a printed area into a grid of equally sized pages, all sharing one page
 * format and one Printable. The constructor fixes the print options and page format. setSize must
 * then be called with the area's size to set the page count, and setPrintable supplies the
 * painter. Until setSize runs the count is zero, so every non-negative page index throws.
 */
package com.qualara.modelviewer.common.printutil;

import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

/** common Pageable implementation that splits the printed area into pages
 */
class PagebleImp implements Pageable {

  //these are not used by client
  protected int mNumPagesX = 0;
  protected int mNumPagesY = 0;
  protected int mNumPages = 0;
  protected PageFormat mFormat = null;
  protected Printable mPainter = null;  // the painter used to do the printing

  protected PrintOptions mPrintOpts = null;

  protected Point2D mOrigin = new Point2D.Double(0, 0);


  protected PagebleImp(PrintOptions opts) {
    if (opts == null) {
      opts = new PrintOptions();
    }
    mPrintOpts = opts;

    PageFormat pf = mPrintOpts.getPageFormat();
    if (null == pf)
      pf = PrinterJob.getPrinterJob().defaultPage();
    setPageFormat(pf);
  }

  //java.awt.Pageable methods - do *not* override
  public int getNumberOfPages() {
    return mNumPages;
  }

  public Dimension getImageableSize() {
    // Body height excludes the header and footer bands that the options' decorations reserve.
    return new Dimension((int) mFormat.getImageableWidth(), (int) (mFormat.getImageableHeight()-mPrintOpts.getHeaderHeight()-mPrintOpts.getFooterHeight()));
  }

  public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException {
    if (pageIndex >= mNumPages) {
      throw new IndexOutOfBoundsException();
    }
    return getPageFormat();
  }

  public Printable getPrintable(int pageIdx) throws IndexOutOfBoundsException {
    if (pageIdx >= mNumPages)
      throw new IndexOutOfBoundsException();
    return mPainter;
  }
  //end mandated java.awt.Pageable methods

  //our methods
  protected void setPageFormat(PageFormat pf) {
    mFormat = pf;
  }

  protected void setPrintable(Printable p) {
    mPainter = p;
  }


  protected void setSize(double w, double h) {
    Dimension d = getImageableSize();
    double pw = d.getWidth();
    double ph = d.getHeight();
    // Rounds up: an area 1000 wide on pages 468 wide gives (1000+467)/468 = 3.13, so 3 pages
    // across.
    mNumPagesX = (int) ((w+pw-1) / pw);
    mNumPagesY = (int) ((h+ph-1)/ph);
    mNumPages = mNumPagesX*mNumPagesY;
  }

  protected PageFormat getPageFormat() {
    return mFormat;
  }

}
