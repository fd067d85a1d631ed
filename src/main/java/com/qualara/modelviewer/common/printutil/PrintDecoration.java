package com.qualara.modelviewer.common.printutil;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Date;

/** This class encapsulates the details needed to print decorative
 *  strings in the header or footer of a printed page
 */
public class PrintDecoration {
  
  /**
   * Valid positions are 1 to 6, and every setter rejects other values. 1-3 are header positions
   * and 4-6 are footer positions.
   */
  public static final int POSITION_TOPLEFT = 1;
  public static final int POSITION_TOPCENTER = 2;
  public static final int POSITION_TOPRIGHT = 3;
  public static final int POSITION_BOTTOMLEFT = 4;
  public static final int POSITION_BOTTOMCENTER = 5;
  public static final int POSITION_BOTTOMRIGHT = 6;
  
  public static final int DECOR_NONE = 0;
  public static final int DECOR_DATE = 1;
  public static final int DECOR_PAGENO = 2;
  public static final int DECOR_MATRIX = 3;
  public static final int DECOR_TITLE = 4;
  
  
  /**
   * Each setter replaces the type, text, position, font and color together, so the last setter
   * called decides what is printed.
   */
  private int mDecorationType = DECOR_NONE;
  private int mDecorationPosition = POSITION_TOPCENTER;
  private String mStringData;
  private Font mFont = null;
  private Color mTextColor;
  
  public PrintDecoration() {
    super();
  }
  
  public void setDateTimeDecoration(SimpleDateFormat dateFormat, int position,
      Font font, Color textColor) throws PrintUtilException {
    if (dateFormat == null || position < POSITION_TOPLEFT || position > POSITION_BOTTOMRIGHT) {
      throw new PrintUtilException("setDateTimeDecoration()", null);
    }
    mDecorationType = DECOR_DATE;
    // The date is formatted once, when this setter runs, not at print time, so every page shows
    // the same timestamp.
    mStringData = dateFormat.format(new Date());
    mDecorationPosition = position;
    if (null != font)
      mFont = font;
    else
      mFont = new Font("SansSerif", Font.PLAIN, 10);
    if (null != textColor)
      mTextColor = textColor;
    else
      mTextColor = Color.black;
  }
  
  /** if the string contains substitution tags, %p and %P, they will be substituted for the 
   *  actual page number and number of pages, respectively, at the time of printing
   *  Example:  "Page %p of %P"
   * @param pageNoStr
   * @param position
   * @param font
   * @param textColor
   * @throws PrintUtilException
   */
  public void setPageNumberDecoration(String pageNoStr, int position,
      Font font, Color textColor) throws PrintUtilException {
    if (pageNoStr == null || position < POSITION_TOPLEFT || position > POSITION_BOTTOMRIGHT) {
      throw new PrintUtilException("setPageNumberDecoration()", null);
    }
    mDecorationType = DECOR_PAGENO;
    mStringData = pageNoStr;
    mDecorationPosition = position;
    if (null != font)
      mFont = font;
    else
      mFont = new Font("SansSerif", Font.PLAIN, 10);
    if (null != textColor)
      mTextColor = textColor;
    else
      mTextColor = Color.black;
  }
  
  /**
   * @param pageMatrixStr - the string that may contain row and column substitution tags (%r and %c) for the
   *                        current page number row and page number column
   * @param position - values: POSITION_TOPLEFT...POSITION_BOTTOMRIGHT
   * @param font
   * @param textColor
   * @throws PrintUtilException
   */
  public void setPageMatrixDecoration(String pageMatrixStr, int position, 
      Font font, Color textColor) throws PrintUtilException {
    if (pageMatrixStr == null || position < POSITION_TOPLEFT || position > POSITION_BOTTOMRIGHT) {
      throw new PrintUtilException("setPageMatrixDecoration()", null);
    }
    mDecorationType = DECOR_MATRIX;
    mStringData = pageMatrixStr;
    mDecorationPosition = position;
    if (null != font)
      mFont = font;
    else
      mFont = new Font("SansSerif", Font.PLAIN, 10);
    if (null != textColor)
      mTextColor = textColor;
    else
      mTextColor = Color.black;
  }
  
  public void setStringDecoration(String s, int position,
      Font font, Color textColor) throws PrintUtilException {
    if (position < POSITION_TOPLEFT || position > POSITION_BOTTOMRIGHT) {
      throw new PrintUtilException("setStringDecoration()", null);
    }
    // Unlike the other setters, null text is accepted and printed as an empty string.
    if (s == null)
      s = "";
    mDecorationType = DECOR_TITLE;
    mStringData = s;
    mDecorationPosition = position;
    if (null != font)
      mFont = font;
    else
      mFont = new Font("SansSerif", Font.PLAIN, 10);
    if (null != textColor)
      mTextColor = textColor;
    else
      mTextColor = Color.black;
  }
  
  /** return the string, substituting the current page and page count, if contained in the 
   *  string, with actual values
   * @param currentPage
   * @param pageCount
   * @return formatted string for decoration
   */
  public String getDecorationString(int currentPage, int pageCount) {
    // DECOR_NONE and unknown types yield an empty string, never null.
    String retStr = new String("");
    switch (mDecorationType) {
      case DECOR_NONE:
        break;
      case DECOR_DATE:
      case DECOR_TITLE:
        retStr = mStringData;
        break;
      case DECOR_PAGENO:
        retStr = formatPageString(currentPage, pageCount);
        break;
      case DECOR_MATRIX:
        // currentPage fills %r and pageCount fills %c, so a matrix decoration must be given its
        // row and column in these two arguments.
        retStr = formatMatrixString(currentPage, pageCount);
        break;
      default:
    }
    return retStr;
  }
  
  public int getDecorationType() {
    return mDecorationType;
  }
  
  public int getDecorationPosition() {
    return mDecorationPosition;
  }
  
  public int getHeight() {
    // The height is the font size plus 2, so the 10-point default gives 12. It is 0 when no setter
    // has been called, because the font is still null.
    int h = 0;
    if (mFont != null)
      h = mFont.getSize() + 2;
    return h;
  }
  
  public Font getFont() {
    return mFont;
  }
  
  public Color getColor() {
    return mTextColor;
  }
  
  // common code
  protected String formatPageString(int pageNum, int numPages) {
    // Returns an empty string unless this is a page-number decoration.
    String s = new String("");
    if (DECOR_PAGENO == mDecorationType) {
      s = new String("");
      // first substitute the actual current page
      s = mStringData;
      // Only the first %p and the first %P are replaced. Example: "Page %p of %P" with 3 and 7
      // gives "Page 3 of 7". The search is case-sensitive, so the two tags never match each other.
      int i = s.indexOf("%p");
      if (i >= 0) {
        String s1 = s.substring(0, i);
        String s2 = s1 + Integer.toString(pageNum);
        s = s2 + s.substring(i+2);
      }
      i = s.indexOf("%P");
      if (i >= 0) {
        String s1 = s.substring(0, i);
        String s2 = s1 + Integer.toString(numPages);
        s = s2 + s.substring(i+2);
      }
    }
    return s;
  }
  
  protected String formatMatrixString(int row, int column) {
    String s = new String("");
    // Returns an empty string unless this is a matrix decoration.
    if (DECOR_MATRIX == mDecorationType) {
      s = new String("");
      // first substitute the actual current row
      s = mStringData;
      // Only the first %r and the first %c are replaced. Example: "Row %r, Col %c" with 2 and 5
      // gives "Row 2, Col 5".
      int i = s.indexOf("%r");
      if (i >= 0) {
        String s1 = s.substring(0, i);
        String s2 = s1 + Integer.toString(row);
        s = s2 + s.substring(i+2);
      }
      i = s.indexOf("%c");
      if (i >= 0) {
        String s1 = s.substring(0, i);
        String s2 = s1 + Integer.toString(column);
        s = s2 + s.substring(i+2);
      }
    }
    return s;
  }
}
