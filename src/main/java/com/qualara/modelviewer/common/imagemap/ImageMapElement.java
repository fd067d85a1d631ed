package com.qualara.modelviewer.common.imagemap;

import java.util.Vector;

/** 
 * Provides implementation for managing and generating individual image map elements.
 * 
 * <p>Individual image map element has the following parts:</p>
 * 
 * <ul>
 * <li>Shape - one of POLY, CIRCLE or RECT</li>
 * <li>Coordinates</li>
 * <li>Href</li>
 * <li>Alt text</li>
 * </ul>
 */

public class ImageMapElement {
  
  public static final String POLY_SHAPE = "POLY";
  public static final String CIRCLE_SHAPE = "CIRCLE";
  public static final String RECT_SHAPE = "RECT";
  
  //shape
  private String mShape;
  //Coordinates of the area
  private Vector mCoordinates;
  //Link target of the area
  private String mHref;
  //Some information about the individual map tag.
  private String mAlt;
  
  public ImageMapElement() {
  	super();
  }
  
  /**
   * A null href, alt or shape leaves that attribute out. coords must not be null, and an empty
   * array gives COORDS="". Example: {0,0,10,20} gives COORDS="0,0,10,20".
   */
  public static String getAreaTag(String href, String alt, String shape, int[] coords) {

    StringBuffer buff = new StringBuffer();
    buff.append("<AREA ");
    if (href != null)
      buff.append("HREF=\"" + escape(href) + "\" ");
    if (alt != null)
      buff.append("ALT=\"" + escape(alt) + "\" ");
    if (shape != null)
      buff.append("SHAPE=\"" + shape + "\" ");
    buff.append("COORDS=\"");
    for (int i=0; i<coords.length; i++) {
      buff.append(coords[i]);
      if (i < coords.length-1)
        buff.append(",");
    }
    buff.append("\"");
    //close tag
    buff.append(">");

  	return buff.toString();
  }
  
  /**
   * Unlike getAreaTag, every attribute is always written. Coordinates must be set before calling,
   * or this throws NullPointerException.
   */
  public String toAreaTag() {
    StringBuffer buff = new StringBuffer();
    
    buff.append("<AREA ");
    buff.append("HREF=\"" + escape(mHref) + "\" ");
    buff.append("ALT=\"" + escape(mAlt) + "\" ");
    buff.append("SHAPE=\"" + mShape + "\" ");
    buff.append("COORDS=\"");
    for (int i=0; i<mCoordinates.size(); i++) {
      // Elements are written with toString, so the Vector may hold any Number type.
      buff.append(mCoordinates.elementAt(i).toString());
      if (i < mCoordinates.size()-1)
        buff.append(",");
    }
    buff.append("\"");
    //close tag
    buff.append(">");
    
    return buff.toString();
  }
  
  // HTML-escapes an attribute value; null stays null.
  private static String escape(String s) {
    // "&" is replaced first so the ampersands added by the later replacements are not escaped a
    // second time.
    return (s == null) ? null : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")
        .replace(">", "&gt;").replace("'", "&#39;");
  }
  
  public void setShape(String s) {
  	mShape = s;
  }
  
  public String getShape() {
  	return mShape;
  }
  
  public void setCoordinates(Vector v) {
  	mCoordinates = v;
  }
  
  public Vector getCoordinates() {
  	return mCoordinates;
  }
  
  public void setAlt(String s) {
  	mAlt = s;
  }
  
  public String getAlt() {
  	return mAlt;
  }
  
  public void setHref(String s) {
  	mHref = s;
  }
  
  public String getHref() {
  	return mHref;
  }
}
