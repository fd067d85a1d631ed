package com.qualara.modelviewer.common.imagemap;

/**
 * Provides implementation for managing and generating image maps.
 * 
 * <ul>
 * <li>Create </li>
 * <li>Append to </li>
 * <li>Transform to String  </li>
 * </ul>
 */


public class ImageMap {

  private String mImageMapName;
  //Stores image map as StringBuffer.
  private StringBuffer mMap;
  
  /**
   * Creates an image map with the given name.
   */
  public ImageMap(String mapName) {
    mImageMapName = mapName;
    
    // create the map tag
    String tag = "<MAP NAME = \"" + mImageMapName + "\">";
    mMap = new StringBuffer(tag + "\n");
  }
  
  /**
   * Adds another area tag to the image map
   * @param area area tag to add to the imageMap.
   */
  public void appendArea(String area) {
    // The text is appended as given, so it should be a complete AREA tag such as one from
    // ImageMapElement.getAreaTag.
    mMap.append(area + "\n");
  }
  
  /**
   * Retrieves the completed image map in String form
   * @return String with complete imagemap
   */
  public String getImageMap() {
    // Each call appends another closing tag, so call this once, after the last appendArea.
    mMap.append("</MAP>\n");
    return mMap.toString();
  }
  
}
