package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

/**
 * Class TreeDisplayInfo wraps a TreeDisplaySettings object and a CoordinateMap object. 
 * The TreeDisplaySettings object defines the settings         
 *      - Tree Font         
 *      - Node Shape         
 *      - Node Width         
 *      - Node Height         
 *      - Node Foreground Color       
 *      - Node Background Color       
 *      - Tree Background Color         
 *      - Line Color         
 *      - Line Ending Style for various types of nodes         
 *      - Branch Line Style         
 *      - Link Line Style       
 *      - Print Header       
 *      - Print Footer         
 * The CoordinateMap object holds information about the coordinates of the nodes in the tree. 
 *
 */
public class TreeDisplayInfo
{

  /**
   * Constructor. Accepts a TreeDisplaySettings object and a CoordinateMap object.
   *
   * @param treeDisplaySettings the TreeDisplaySettings object
   * @param coordinateMap the CoordinateMap object
   */
  public TreeDisplayInfo(
      final TreeDisplaySettings treeDisplaySettings, final CoordinateMap coordinateMap) {
    // Both references are stored as given, with no null checks, so either getter may return null.
    // The caller and this holder share the same settings and map objects.
    mTreeDisplaySettings = treeDisplaySettings;
    mCoordinateMap = coordinateMap;
  }

  /**
   * Returns the TreeDisplaySettings object.
   *
   * @return TreeDisplaySettings
   */
  public TreeDisplaySettings getTreeDisplaySettings() {
  	return mTreeDisplaySettings;
  }

  /**
   * Returns the CoordinateMap object.
   *
   * @return CoordinateMap
   */
  public CoordinateMap getCoordinateMap() {
    // The fields are package-private and not final, so code in this package can swap either object
    // after construction. The getters return whichever object is current.
    return mCoordinateMap;
  }

  /**
   * The TreeDisplaySettings object.
   */
  TreeDisplaySettings mTreeDisplaySettings;
   /**
   * The CoordinateMap object.
   */
  CoordinateMap mCoordinateMap;
}
