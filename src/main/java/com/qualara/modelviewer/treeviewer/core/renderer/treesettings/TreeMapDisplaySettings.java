package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;
import com.qualara.modelviewer.treeviewer.core.external.ITreeMapDisplaySettings;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.util.ResourceBundle;

/**
 * Class TreeMapDisplaySettings defines the display settings for a tree map.
 *
 */
public class TreeMapDisplaySettings
    implements ITreeMapDisplaySettings {

  /**
   * This is an instance constant, not static. It gives node backgrounds their light gray starting
   * value instead of the SystemColor.window fallback in getNodeBackgroundColor.
   */
  public final Color NODE_BACKGROUND = Color.lightGray;

  /**
   * Contructor
   * @param resources  resource bundle
   */
  public TreeMapDisplaySettings(ResourceBundle resources) {
    // The font name comes from the IDS_FONT_NAME resource, while style and size are fixed at
    // plain, 10 point. Only the font is set here; the colors fall back lazily in their getters.
    mTreeFont = new Font(TVUtil.getString(resources, "IDS_FONT_NAME"),
        Font.PLAIN, 10);

  }

  /**
   * Gets the common font used for the tree.
   * @return Font
   */
  public Font getFont() {
    return mTreeFont;
  }

  /**
   * Sets the common font used for the tree.
   * @param pFont The new font to used for the tree
   * @exception com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException
   *                      If pFont is null
   */
  public void setFont(Font pFont) {
    if (pFont == null) {
      throw new TVInvalidInputException("setFont()", null);
    }

    mTreeFont = pFont;
  }

  /**
   * Returns the common background color used for the tree.
   * @return Color
   */
  public Color getTreeBackgroundColor() {
    // The tree background starts null and is filled with SystemColor.window on first read. The
    // setter refuses null, so after any get or set this field stays non-null.
    if (mBackgroundColor == null) {
      mBackgroundColor = SystemColor.window;
    }

    return mBackgroundColor;
  }

  /**
   * Sets the common background color used for the tree.
   * @param pColor The color to be used as the background color for the tree
   * @exception com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException
   *                      If pColor is null
   */
  public void setTreeBackgroundColor(Color pColor) {
    if (pColor == null) {
      throw new TVInvalidInputException("setTreeBackgroundColor()", null);
    }

    mBackgroundColor = pColor;
  }

  /**
   * Returns the common background color used for nodes in the tree.
   * @return Color
   */
  public Color getNodeBackgroundColor() {
    if (mNodeBackgroundColor == null) {
      mNodeBackgroundColor = SystemColor.window;
    }

    return mNodeBackgroundColor;
  }

  /**
   * Sets the common background color used for nodes in the tree.
   * @param pColor The color to be used as the background color for the nodes in the tree
   * @exception com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException
   *                      If pColor is null
   */
  public void setNodeBackgroundColor(Color pColor) {
    if (pColor == null) {
      throw new TVInvalidInputException("setNodeBackgroundColor()", null);
    }

    mNodeBackgroundColor = pColor;
  }

  /**
   * Returns the common foreground color used for the tree.
   * @return Color
   */
  public Color getForegroundColor() {
    if (mForegroundColor == null) {
      // The foreground falls back to black on first read, following the same lazy rule as the tree
      // background.
      mForegroundColor = Color.black;
    }

    return mForegroundColor;
  }

  /**
   * Sets the common foreground color used for the tree.
   * @param pColor The color to be used as the foreground color for the tree
   * @exception com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException
   *                      If pColor is null
   */
  public void setForegroundColor(Color pColor) {
    if (pColor == null) {
      throw new TVInvalidInputException("setForegroundColor()", null);
    }

    mForegroundColor = pColor;
  }

  /**
   * Sets whether selections of a tree should be shown or not.
   * @param pShowSelections Indicates whether selections should be shown or not
   */
  public void setShowSelections(boolean pShowSelections) {
    mShowSelections = pShowSelections;
  }

  /**
   * Returns whether selections of a tree should get shown or not.
   * @return boolean
   */
  public boolean getShowSelections() {
    return mShowSelections;
  }

  /**
   * Set to show the split indicator box in the tree (Used to indicate that a node has a collapsed branch).
   * @param pShowSplitIndicatorBox set to true or false
   * 		 true  - will display the split indicator boxes in tree
   * 		 false - will hide the split indicator boxes in tree   
   */
  public void showSplitIndicatorBox(boolean pShowSplitIndicatorBox) {
    // Defaults to true, so split indicator boxes show until this is called with false.
    mShowSplitIndicator = pShowSplitIndicatorBox;
  }
  
  /**
   * Returns whether the split indicator box in the tree is displayed or not.
   * @return boolean
   */
  public boolean getSplitIndicatorBoxDisplayState() {
    return mShowSplitIndicator;
  }
   
  /**
   * Returns the object as a string.
   *
   * @return String
   */
  public String toString() {
    String lSettings = "";

    // Fields are read directly, not through the getters, so the foreground and tree background
    // print as null until a getter or setter has filled them. The split indicator state is not
    // included.
    lSettings += "\nFont: " + mTreeFont;
    lSettings += "\nForegroundColor: " + mForegroundColor;
    lSettings += "\nBackgroundPaint: " + mBackgroundColor;
    lSettings += "\nNodeBackgroundPaint: " + mNodeBackgroundColor;
    lSettings += "\nShowSelections: " + mShowSelections;

    return lSettings;
  }

  /**
   * The common font used for the tree.
   */
  private Font mTreeFont;

  /**
   * Should the selected elements of a tree be shown or not
   */
  private boolean mShowSelections = true;

  /**
   * Should the split indicators be displayed or not.
   * True by default ie., displaying the boxes
   */
  private boolean mShowSplitIndicator = true;
  
  /**
   * The common foreground color used for the tree.
   */
  private Color mForegroundColor = null;

  /**
   * The common background color used for the tree.
   */
  private Color mBackgroundColor = null;

  /**
   * The common background color used for nodes in the tree.
   */
  private Color mNodeBackgroundColor = NODE_BACKGROUND;
  
  /**
   * flag to be used in get/set method.
   */
  private boolean mDrawViewRectangle = false;
  
}
