package com.qualara.modelviewer.common.printutil;

import java.awt.Dimension;
import java.awt.print.PageFormat;
import java.util.ArrayList;

/** this class maintains the print options that are used to control how a print job
 *  lays out its pages.
 * You can add PrintDecorations to the top and bottom of each page as well as page number, date, etc.
 * By default, aspect ratio will be maintained, unless specified otherwise.  
 * Note: The orientation cannot be set - that is obtained from the page format
 */
public class PrintOptions {

  /**
   * An instance constant, not static, so it is read through a PrintOptions object.
   */
  public final int VERTICAL_MARGIN = 10;
  
  protected boolean mShowBox = false; // draw a box around header and footer
  protected int mStartingPageNumber = 1; // for page numbering
  /**
   * (0,0) means no page grid was requested, so default strip printing applies.
   */
  protected Dimension mPagesAcrossAndDown = new Dimension(0,0); // indicates no value specified
  protected ArrayList mDecorations = new ArrayList();
  protected PageFormat mPageformat = null; // set by calling object
  protected boolean mMaintainAspect = true;

  public PrintOptions() {
    super();
  }
  
  public void addPrintDecoration(PrintDecoration decoration) {
    // A null decoration is silently ignored.
    if (decoration != null)
      mDecorations.add(decoration);
  }
  
  public void clearPrintDecorations() {
    mDecorations.clear();
  }
  
  public int getDecorationCount() {
    return mDecorations.size();
  }
  
  public PrintDecoration getDecorationAt(int i) {
    // An out-of-range index returns null rather than throwing.
    if (i >= 0 && i < getDecorationCount()) {
      return (PrintDecoration) mDecorations.get(i);
    }
    else
      return null;
  }
  
  /* @param pagesAcrossAndDown:  the width portion of the dimension sets the number of pages across 
   *        and the height of the dimension sets the number of pages down.  If either or both of 
   *        these are 0, it is interpreted as no value specified, and default behavior takes over.
   *        If null, no value is specified either.
   * @param maintainAspect indicates whether the aspect ratio should be maintained when scaling to 
   *        the number of pages specified
   */
  public void setPagesAcrossAndDown(Dimension pagesAcrossAndDown, boolean maintainAspect) {
    if (null != pagesAcrossAndDown) {
      // Keeps the caller's Dimension object and may reset it to (0,0) in place.
      // getPagesAcrossAndDown returns this same object, so later changes on either side are
      // shared.
      mPagesAcrossAndDown = pagesAcrossAndDown;
      if (mPagesAcrossAndDown.height <= 0 || mPagesAcrossAndDown.width <= 0)
        mPagesAcrossAndDown.setSize(0, 0); // these both mean default strip printing
    }
    else
      mPagesAcrossAndDown.setSize(0, 0); // these both mean default strip printing
    mMaintainAspect = maintainAspect;
  }
  
  public Dimension getPagesAcrossAndDown() {
    return mPagesAcrossAndDown;
  }
  
  public boolean getMaintainAspectRatio() {
    return mMaintainAspect;
  }
  
  /** this is pass-thru that the client can use to store the pageFormat for the current print call */
  public void setPageFormat(PageFormat pageFormat) {
    mPageformat = pageFormat;
  }
  
  /** this is pass-thru that the client can use to return the pageFormat for the current print call */
  public PageFormat getPageFormat() {
    return mPageformat;
  }
  
  public void setStartingPageNumber(int startPgNum) {
    mStartingPageNumber = startPgNum;
  }
  
  public int getStartingPageNumber() {
    return mStartingPageNumber;
  }
  
  public int getHeaderHeight() {
    return getLevelHeight(true);
  }
  
  public int getFooterHeight() {
    return getLevelHeight(false);
  }
  
  public void setShowDecorationBox(boolean showBox) {
    mShowBox = showBox;
  }
  
  public boolean getShowDecorationBox() {
    return mShowBox;
  }
  
  protected int getLevelHeight(boolean isHeader) {
    // Decorations in the same column stack, so their heights add up. The band height is the
    // tallest column.
    int[] maxHeight = {0,0,0}; // summed heights of the left, center and right columns
    int heightToReturn = 0;
    int numDecorations = getDecorationCount();
    for (int i=0; i<numDecorations; i++) {
      PrintDecoration decoration = getDecorationAt(i);
      int position = decoration.getDecorationPosition();
      // Any position that is not a header position counts as footer. Only 4-6 then match the
      // switch, and other values add nothing.
      if ((isHeader && isHeaderPosition(position)) || (!isHeader && !isHeaderPosition(position))) {
        switch (position) {
          case PrintDecoration.POSITION_TOPLEFT:
          case PrintDecoration.POSITION_BOTTOMLEFT:
            maxHeight[0] = maxHeight[0] + decoration.getHeight();
            break;
          case PrintDecoration.POSITION_TOPCENTER:
          case PrintDecoration.POSITION_BOTTOMCENTER:
            maxHeight[1] = maxHeight[1] + decoration.getHeight();
            break;
          case PrintDecoration.POSITION_TOPRIGHT:
          case PrintDecoration.POSITION_BOTTOMRIGHT:
            maxHeight[2] = maxHeight[2] + decoration.getHeight();
            break;
        }
      }
    }
    // height of all left cells or center cells or right cells, whichever is most
    if (maxHeight[0] > 0 || maxHeight[1] > 0 || maxHeight[2] >0) {
      int maxLeftOrCenter = (maxHeight[0] > maxHeight[1] ? maxHeight[0] :  maxHeight[1]);
      // The tallest column plus 15 of padding. Example: two 10-point top-left decorations
      // (12+12=24) and one top-right (12) give 24+15=39. An empty band returns 0, with no padding.
      heightToReturn = (maxLeftOrCenter > maxHeight[2] ? maxLeftOrCenter :  maxHeight[2]) + 15;
    }
    return heightToReturn;
  }
  
  protected boolean isHeaderPosition(int position) {
    boolean isHeader = false;
    if (PrintDecoration.POSITION_TOPLEFT == position || PrintDecoration.POSITION_TOPCENTER == position || PrintDecoration.POSITION_TOPRIGHT == position)
      isHeader = true;
    return isHeader;
  }
}
