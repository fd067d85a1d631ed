/*
 * Keeps the switches that decide which decorations appear around tree nodes, the settings for
 * wrapping labels, and caches of wrapped label lines keyed by ITreeNode or by category id. Most
 * show and set methods pass true to setReLayout on the shared TreeDisplaySettings, and the toggles
 * do so only when the value actually changes. The wrapping setters also put fresh, empty maps in
 * place of the caches, so lines wrapped under old settings are not reused. The caches are filled
 * through the add methods and read through the get methods, which return null until an entry
 * exists.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;
import com.qualara.modelviewer.treeviewer.core.external.INodeDisplayItems;
import com.qualara.modelviewer.treeviewer.core.external.ITreeCustomSettings;
import com.qualara.tree.treemodel.ITreeNode;

import java.util.HashMap;

/**
 * used for the display of different labels around the nodes
 *
 */
public class TreeCustomSettings implements ITreeCustomSettings {
  private TreeDisplaySettings mTreeDisplaySettings;

  private boolean mUpperLabelDisplay;
  private boolean mLowerLabelDisplay;
  private boolean mBranchStatisticsLabelDisplay;
  private boolean mExpColBoxDisplay;
  private boolean mSplitIndicatorBoxDisplay;
  private boolean mStdDevDisplay;
  private boolean mMeanDisplay;
  private boolean mEffectDisplay;
  private boolean mLegendTableDisplay;
  private boolean mOrdinalPredictorsAsRanges;
  private boolean mShowVariableLabels;
  private boolean mShowValueLabels;
  private short mSortOrderTargetCategories;
  private NodeDisplayItems mNodeDisplayItems;



  /**
   * By default the upper, lower and branch statistics labels, both boxes, ordinal ranges and
   * variable and value labels are on, while standard deviation, mean, effect and legend table are
   * off. NodeDisplayItems gets the same TreeDisplaySettings, so both objects ask for relayout on
   * one shared settings object.
   */
  public TreeCustomSettings(TreeDisplaySettings td) {
    this.mNodeDisplayItems = new NodeDisplayItems(td);
    this.mUpperLabelDisplay = true;
    this.mLowerLabelDisplay = true;
    this.mBranchStatisticsLabelDisplay = true;
    this.mExpColBoxDisplay = true;
    this.mSplitIndicatorBoxDisplay = true;
    this.mStdDevDisplay = false;
    this.mMeanDisplay = false;
    this.mEffectDisplay = false;
    this.mLegendTableDisplay = false;
    this.mOrdinalPredictorsAsRanges = true;
    this.mShowVariableLabels = true;
    this.mShowValueLabels = true;
    this.mSortOrderTargetCategories = 0; 
    this.mTreeDisplaySettings = td;
  }


  /**
   * Returns the interface to control the Display-Items of a Node.
   */
  public INodeDisplayItems getNodeDisplayItems() {
    return mNodeDisplayItems;
  }
  
  /**
   * Holds the wrapped upper label lines for each node as a String[] stored by
   * addWrappedUpperLabel. It is replaced with an empty map whenever upper wrapping, its factor or
   * friendlier range display changes.
   */
  private HashMap mUpperLabelsWrapped = new HashMap();

  /**
   * Holds the wrapped predictor statistics for each node. The upper wrapping setters reset it
   * together with the upper label cache, but showFriendlierRangeDisplay does not.
   */
  private HashMap mPredictorStatisticsWrapped = new HashMap();

  private boolean mUpperLabelWrapping = false;

  private float mUpperLabelWrappingFactor = 2;

  /**
   * Holds the lower label lines for each node; both lower wrapping setters reset it.
   */
  private HashMap mLowerLabelsWrapped = new HashMap();

  private boolean mLowerLabelWrapping = false;

  private float mLowerLabelWrappingFactor = 2;

  private int mWrappingLabelSeparatorHeight = 1;

  private boolean mCategoryLabelWrapping = false;

  private int mCategoryLabelWrappingMaxWidth = 100;

  /**
   * Holds wrapped category labels keyed by a String id rather than by node. Only clearCache and
   * the category wrapping setters reset it; clearWrappedLabels leaves it in place.
   */
  private HashMap mCategoryLabelsWrapped = new HashMap();

  private boolean mFriendlierRangeDisplay = false;
  
  private boolean mNodeLabelWrapping = false;
  private int mNodeLabelWrappingWidth = 20;
    

  /**
   * The comparison skips the relayout request when the flag already has the value. The other show
   * toggles below work the same way.
   */
  public void showUpperLabel(boolean flag) {
    if (mUpperLabelDisplay != flag) {
      mUpperLabelDisplay = flag;
      mTreeDisplaySettings.setReLayout(true);
    }
  }


  public void showLowerLabel(boolean flag) {
    if (mLowerLabelDisplay != flag) {
      mLowerLabelDisplay = flag;
      mTreeDisplaySettings.setReLayout(true);
    }
  }

  public void showBranchStatisticsLabel(boolean flag) {
    if (mBranchStatisticsLabelDisplay != flag) {
      mBranchStatisticsLabelDisplay = flag;
      mTreeDisplaySettings.setReLayout(true);
    }
  }


  public void showExpandCollapseBox(boolean flag) {
    if (mExpColBoxDisplay != flag) {
      mExpColBoxDisplay = flag;
      mTreeDisplaySettings.setReLayout(true);
    }
  }


  public void showSplitIndicatorBox(boolean flag) {
    if (mSplitIndicatorBoxDisplay != flag) {
      mSplitIndicatorBoxDisplay = flag;
      mTreeDisplaySettings.setReLayout(true);
    }
  }

  public boolean getUpperLabelDisplayState() {
    return mUpperLabelDisplay;
  }


  public boolean getLowerLabelDisplayState() {
    return mLowerLabelDisplay;
  }


  public boolean getExpandCollapseBoxDisplayState() {
    return mExpColBoxDisplay;
  }


  public boolean getSplitIndicatorBoxDisplayState() {
    return mSplitIndicatorBoxDisplay;
  }


  public void showMean(boolean flag) {
    if (mMeanDisplay != flag) {
      mMeanDisplay = flag;
      mTreeDisplaySettings.setReLayout(true);
    }
  }


  public boolean getMeanDisplayState() {
    return mMeanDisplay;
  }



  public void showStdDev(boolean flag) {
    if (mStdDevDisplay != flag) {
      mStdDevDisplay = flag;
      mTreeDisplaySettings.setReLayout(true);
    }
  }




  public boolean getStdDevDisplayState() {
    return mStdDevDisplay;
  }


  public void showEffect(boolean flag) {
    if (mEffectDisplay != flag) {
      mEffectDisplay = flag;
      mTreeDisplaySettings.setReLayout(true);
    }
  }




  public boolean getEffectDisplayState() {
    return mEffectDisplay;
  }


  public void showLegendTable(boolean flag) {
    if (mLegendTableDisplay != flag) {
      mLegendTableDisplay = flag;
      mTreeDisplaySettings.setReLayout(true);
    }
  }



  public boolean getLegendTableDisplayState() {
    return mLegendTableDisplay;
  }



  /**
   * Unlike the other toggles, this setter never asks for relayout; its getter is the overload that
   * takes no argument.
   */
  public void showOrdinalPredictorsAsRanges(boolean flag) {
    mOrdinalPredictorsAsRanges = flag;
  }


  public boolean showOrdinalPredictorsAsRanges() {
    return mOrdinalPredictorsAsRanges;
  }


  public float getLowerLabelWrappingFactor() {
    return mLowerLabelWrappingFactor;
  }


  public void setLowerLabelWrappingFactor(float factor) {
    // A factor below 1 or above 100 throws TVInvalidInputException before anything changes, so 0.5
    // or 101 leaves the factor and the cache as they were, while 1 and 100 are accepted. An
    // accepted value always resets the cache and asks for relayout, even when it equals the
    // current factor.
    if (factor < 1 || factor > 100)
      throw new TVInvalidInputException("setLowerLabelWrappingFactor()",
          null);
    mLowerLabelWrappingFactor = factor;
    mLowerLabelsWrapped = new HashMap();
    mTreeDisplaySettings.setReLayout(true);
  }


  public boolean getLowerLabelWrapping() {
    return mLowerLabelWrapping;
  }


  public void setLowerLabelWrapping(boolean flag) {
    mLowerLabelWrapping = flag;
    mLowerLabelsWrapped = new HashMap();
    mTreeDisplaySettings.setReLayout(true);
  }


  public float getUpperLabelWrappingFactor() {
    return mUpperLabelWrappingFactor;
  }


  /**
   * Uses the same 1 to 100 range as the lower factor. Both the upper label cache and the predictor
   * statistics cache are replaced, because both are cleared whenever upper wrapping changes.
   */
  public void setUpperLabelWrappingFactor(float factor) {
    if (factor < 1 || factor > 100)
      throw new TVInvalidInputException("setUpperLabelWrappingFactor()",
          null);
    mUpperLabelWrappingFactor = factor;
    mUpperLabelsWrapped = new HashMap();
    mPredictorStatisticsWrapped = new HashMap();
    mTreeDisplaySettings.setReLayout(true);
  }


  public boolean getUpperLabelWrapping() {
    return mUpperLabelWrapping;
  }


  public void setUpperLabelWrapping(boolean flag) {
    mUpperLabelWrapping = flag;
    mUpperLabelsWrapped = new HashMap();
    mPredictorStatisticsWrapped = new HashMap();
    mTreeDisplaySettings.setReLayout(true);
  }


  public boolean getCategoryLabelWrapping() {
    return mCategoryLabelWrapping;
  }


  public void setCategoryLabelWrapping(boolean flag) {
    mCategoryLabelWrapping = flag;
    mCategoryLabelsWrapped = new HashMap();
    mTreeDisplaySettings.setReLayout(true);
  }


  public void setCategoryLabelWrappingMaxWidth(int width) {
    // Widths from 1 to 1000 inclusive are accepted. Any other width throws TVInvalidInputException
    // and keeps the previous width and cache.
    if (width < 1 || width > 1000)
      throw new TVInvalidInputException("setCategoryLabelWrappingMaxWidth()", 
          null);
    mCategoryLabelWrappingMaxWidth = width;
    mCategoryLabelsWrapped = new HashMap();
    mTreeDisplaySettings.setReLayout(true);
  }


  public int getCategoryLabelWrappingMaxWidth() {
    return mCategoryLabelWrappingMaxWidth;
  }


  public int getWrappingLabelSeparatorHeight() {
    return mWrappingLabelSeparatorHeight;
  }


  /**
   * The height is stored without asking for relayout or resetting a cache.
   */
  public void setWrappingLabelSeparatorHeight(int height) {
    mWrappingLabelSeparatorHeight = height;
  }



  public void addWrappedUpperLabel(ITreeNode node, String[] label) {
    mUpperLabelsWrapped.put(node, label);
  }

  /**
   * Returns null when no lines are stored for the node, which includes any time after a cache
   * reset, so callers must wrap the label and store it again. Lookups depend on how ITreeNode
   * implements equals and hashCode.
   */
  public String[] getWrappedUpperLabel(ITreeNode node) {
    return (String[]) mUpperLabelsWrapped.get(node);
  }


  public void addWrappedLowerLabel(ITreeNode node, String[] label) {
    mLowerLabelsWrapped.put(node, label);
  }


  public String[] getWrappedLowerLabel(ITreeNode node) {
    return (String[]) mLowerLabelsWrapped.get(node);
  }


  public void addWrappedPredictorStatistics(ITreeNode node,
      String[] label) {
    mPredictorStatisticsWrapped.put(node, label);
  }


  public String[] getWrappedPredictorStatistics(ITreeNode node) {
    return (String[]) mPredictorStatisticsWrapped.get(node);
  }



  public void addCategoryLabel(String id, String[] label) {
    mCategoryLabelsWrapped.put(id, label);
  }



  /**
   * Returns the live map, so changes made through it change the cache. After any reset, this
   * reference no longer matches the map in use.
   */
  public HashMap getCategoryLabelsWrapped() {
    return mCategoryLabelsWrapped;
  }


  public String[] getCategoryLabel(String id) {
    return (String[]) mCategoryLabelsWrapped.get(id);
  }


  /**
   * Writes the same field as showBranchStatisticsLabel, but it always assigns the value and never
   * asks for relayout.
   */
  public void showPredictorStatistics(boolean b) {
    mBranchStatisticsLabelDisplay = b;
  }


  public boolean getShowPredictorStatistics() {
    return mBranchStatisticsLabelDisplay;
  }


  /**
   * Drops the three node-keyed caches (upper, predictor statistics and lower) but keeps the
   * category labels; clearCache below drops all four.
   */
  public void clearWrappedLabels() {
    mUpperLabelsWrapped = new HashMap();
    mPredictorStatisticsWrapped = new HashMap();
    mLowerLabelsWrapped = new HashMap();
  }



	public void setVariableDisplayLabels(boolean b) {
		if (this.mShowVariableLabels != b) {
			this.mShowVariableLabels = b;
			mTreeDisplaySettings.setReLayout(true);
		}
	}



	public boolean getVariableDisplayLabels() {
		return mShowVariableLabels;
	}



	public void setValueDisplayLabels(boolean b) {
		if (this.mShowValueLabels != b) {
			this.mShowValueLabels = b;
			mTreeDisplaySettings.setReLayout(true);
		}
	}



	public boolean getValueDisplayLabels() {
		return mShowValueLabels;
	}


  /**
   * Resets only the upper label cache, leaving predictor statistics and lower labels cached, and
   * always asks for relayout.
   */
  public void showFriendlierRangeDisplay(boolean b) {
    mFriendlierRangeDisplay = b;
    mUpperLabelsWrapped = new HashMap();
    mTreeDisplaySettings.setReLayout(true);
  }


  public boolean getFriendlierRangeDisplay() {
    return mFriendlierRangeDisplay;
  }



	public short getSortOrderTargetCategories() {
		return mSortOrderTargetCategories;
	}



	/**
	 * The short is stored as given, with no range check; relayout is requested only when the value
	 * changes.
	 */
	public void setSortOrderTargetCategories(short s) {
		if(this.mSortOrderTargetCategories != s) {
      mSortOrderTargetCategories = s;
      mTreeDisplaySettings.setReLayout(true);
    }
	}

  public void clearCache() {
    mUpperLabelsWrapped = new HashMap();
    mPredictorStatisticsWrapped = new HashMap();
    mLowerLabelsWrapped = new HashMap();
    mCategoryLabelsWrapped = new HashMap();
  }
  
  public boolean getNodeLabelWrapping() {
    return mNodeLabelWrapping;
  }
  public void setNodeLabelWrapping(boolean set) {
    mNodeLabelWrapping = set;
    mTreeDisplaySettings.setReLayout(true);
  }
  public int getNodeLabelWrappingWidth() {
    return mNodeLabelWrappingWidth;
  }
  /**
   * The width is stored without asking for relayout, unlike setNodeLabelWrapping above, which asks
   * for relayout on every call.
   */
  public void setNodeLabelWrappingWidth(int width) {
    mNodeLabelWrappingWidth = width;
  }

  /**
   * Lists the node display items and the display toggles, but none of the wrapping settings or
   * caches.
   */
  public String toString() {
    String outStr = "" +
      "\nNode DisplayItems: " + mNodeDisplayItems;
      outStr += "\nUpper label Display: " + mUpperLabelDisplay;
      outStr += "\nLower label Display: " + mLowerLabelDisplay;
      outStr += "\nExpnad collapse box Display: " + mExpColBoxDisplay;
      outStr += "\nSplit Indicator box Display: " + mSplitIndicatorBoxDisplay;
      
      outStr += "\nStdDEv Display: " + mStdDevDisplay;
      outStr += "\nMeanDisplay: " + mMeanDisplay;
      outStr += "\nEffect Display: " + mEffectDisplay;
      outStr += "\nLegend Table Display: " + mLegendTableDisplay;
      outStr += "\nOrdinal Predictors as Ranges: " + mOrdinalPredictorsAsRanges;
      
      outStr += "\nShow variable labels: " + mShowVariableLabels;
      outStr += "\nShow value labels: " + mShowValueLabels;
      outStr += "\nSort order of target categories: " + mSortOrderTargetCategories;
      
      return outStr;
    

  }

}
