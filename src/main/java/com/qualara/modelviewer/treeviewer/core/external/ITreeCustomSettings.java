package com.qualara.modelviewer.treeviewer.core.external;

public interface ITreeCustomSettings {

    /**
     * This method returns the node display item settings.
     * 
     * @return INodeDisplayItems
     */
    public INodeDisplayItems getNodeDisplayItems();

    /**
     * Show/hide the Upper Label text for all nodes for both Tree and TreeMap
     * 
     * @param displayUpperLabel
     *            true to show, false to hide
     */
    public void showUpperLabel(boolean displayUpperLabel);

    /**
     * Get the wrapping factor factor (a normalized %) for the upper label
     * 
     * @return wrapping factor between 0 and 1 - lower values cause wider wrapping, 1 = no wrapping
     */
    public float getUpperLabelWrappingFactor();

    /**
     * Set the wrapping factor factor (a normalized %) for the upper label
     * 
     * @param factor -  between 0 and 1 - lower values cause wider wrapping, 1 = no wrapping
     * @throws java.lang.IllegalArgumentException if the factor < 0 or > 1
     */
    public void setUpperLabelWrappingFactor(float factor);

    /**
     * Gets the wrapping state for the upper label
     * 
     * @return true to wrap, false to not wrap
     */
    public boolean getUpperLabelWrapping();

    /**
     * Set the wrapping state for the Upper Label
     * 
     * @param wrap - true to wrap, false to not wrap
     */
    public void setUpperLabelWrapping(boolean wrap);

    /**
     * Show/hide the Lower Label text for all nodes for both Tree and TreeMap
     * 
     * @param displayLowerLabel
     *            true to show, false to hide
     */
    public void showLowerLabel(boolean displayLowerLabel);

    /**
     * Show or hide the branch statistics label (Gains / VI / RI). (Tree View only) In Prediction Mode, this means the child branch statistics for a given node (or "Branch Statistics" in the Gains table & chart).
     * In Classification Mode, the target category to node target category stats.
     * 
     * @param displayBranchStatisticsLabel
     *            - true to display, false to hide the statistics
     */
    void showBranchStatisticsLabel(boolean displayBranchStatisticsLabel);

    /**
     * Gets the "Show Predictor Statistics" flag value for both Tree and TreeMap.  Shows the "Frequency Distribution" for Categorical predictors and the "Mean ± SD" for Continuous.
     * 
     * @return true to show, false to hide the statistics
     */
    public boolean getShowPredictorStatistics();

    /**
     * Get the wrapping factor factor (a normalized %) for the lower label
     * 
     * @return wrapping factor between 0 and 1 - lower values cause wider wrapping, 1 = no wrapping
     */
    public float getLowerLabelWrappingFactor();

    /**
     * Set the wrapping factor factor (a normalized %) for the lower label
     * 
     * @param factor -  between 0 and 1 - lower values cause wider wrapping, 1 = no wrapping
     * @throws java.lang.IllegalArgumentException if the factor < 0 or > 1
     */
    public void setLowerLabelWrappingFactor(float factor);
    
    /**
     * Gets the wrapping state for the category label
     * 
     * @return true to wrap, false to not wrap
     */
    public boolean getCategoryLabelWrapping();

    /**
     * Set the wrapping state for the Category Label
     * 
     * @param wrap - true to wrap, false to not wrap
     */
    public void setCategoryLabelWrapping(boolean wrap);

    /**
     * Set the minimum pixels per character line for wrapping the Category Label
     * 
     * @param maxWidth the minimum wrap width in pixels
     * @throws java.lang.IllegalArgumentException if the minimum wrap width is < 0
     */
    public void setCategoryLabelWrappingMaxWidth(int maxWidth);

    /**
     * Get the minimum pixels per character line for wrapping the Category Label
     * 
     * @return int - the minimum wrap width in pixels
     */
    public int getCategoryLabelWrappingMaxWidth();

    /**
     * Gets the wrapping state for the lower label
     * 
     * @return true to wrap, false to not wrap
     */
    public boolean getLowerLabelWrapping();

    /**
     * Set the wrapping state for the Lower Label
     * 
     * @param wrap - true to wrap, false to not wrap
     */
    public void setLowerLabelWrapping(boolean wrap);

    /**
     * Show/hide the Expand/Collapse word in the expand/collapse box of the visualization.
     * 
     * @param showText
     *            true to show, false to hide
     */
    public void showExpandCollapseBox(boolean showText);

    /**
     * Show/hide the Number of Subgroups varname in the split indicator box for rule sets of tree models
     * 
     * @param showText true to show, false to hide
     */
    public void showSplitIndicatorBox(boolean showText);

    /**
     * Show or Hide the Mean Value
     * 
     * @param displayMean
     *            display Mean value state.
     */
    public void showMean(boolean displayMean);

    /**
     * Show or Hide the Standard Deviation Value
     * 
     * @param displayStdDev
     *            display Standard Dev. value state.
     */
    public void showStdDev(boolean displayStdDev);

    /**
     * Show or Hide the effect size
     * 
     * @param displayEffect
     *            display effect value state.
     */
    public void showEffect(boolean displayEffect);

    /**
     * Get the Upper Label display state
     * 
     * @return Upper Label display state value.
     */
    public boolean getUpperLabelDisplayState();

    /**
     * Get the Lower Label display state
     * 
     * @return Lower Label display state value.
     */
    public boolean getLowerLabelDisplayState();

    /**
     * Get the Expand/Collapse Box display state
     * 
     * @return Expand/Collapse Label display state value.
     */
    public boolean getExpandCollapseBoxDisplayState();
    
    /**
     * Get the Split Indicator Box display state
     * 
     * @return Split Indicator display state value.
     */
    public boolean getSplitIndicatorBoxDisplayState();

    /**
     * Get the Mean display state
     * 
     * @return Mean display state value.
     */
    public boolean getMeanDisplayState();

    /**
     * Get the Standard Deviation display state
     * 
     * @return Standard Deviation display state value.
     */
    public boolean getStdDevDisplayState();

    /**
     * Get the Effect display state
     * 
     * @return Effect display state value.
     */
    public boolean getEffectDisplayState();

    /**
     * Show or hide the legend table with information about all trees  (Tree, TreeMap only)
     * 
     * @param legendTableDisplayed - true to show, false to hide
     */
    public void showLegendTable(boolean legendTableDisplayed);

    /**
     * Get the display state of the legend table with information about all trees (Tree, TreeMap only)
     * 
     * @return boolean - true to show, false to hide
     */
    public boolean getLegendTableDisplayState();
    
    /**
     * Set whether to use the variable label (true) or name (false)
     * 
     * @param variableLabels - true to use labels, false to use names
     */
    public void setVariableDisplayLabels( boolean variableLabels );

    /**
     * Get whether to use the variable label (true) or name (false)
     *     
     * @return boolean - true to use labels, false to use names
     */
    public boolean getVariableDisplayLabels();

    /**
     * Set whether to use the variable value label (true) or name (false)
     * 
     * @param variableValueLabels - true to use labels, false to use names
     */
    public void setValueDisplayLabels( boolean variableValueLabels );

    /**
     * Get whether to use the variable value label (true) or name (false)
     *     
     * @return boolean - true to use labels, false to use names
     */
    public boolean getValueDisplayLabels();
    
    /**
     * Set the display mode for continuous ranges to be more friendly to the eye, e.g. [1, 5]
     * 
     * @param  friendlierDisplay - true to use friendlier ranges, false to use more general ones.  For example, [1, 5) vs. more friendly [1, 5]
     */
    public void showFriendlierRangeDisplay( boolean friendlierDisplay );

    /**
     * Get the display mode for continuous ranges to be more friendly to the eye, e.g. [1, 5]
     *     
     * @return boolean - true to use friendlier ranges, false to use more general ones.  For example, [1, 5) vs. more friendly [1, 5]
     */
    public boolean getFriendlierRangeDisplay();

    /**
     * Get the sort order for Target Categories in the Category Label.  Groups of constants (e.g., TreeCustomSettings.TV_SORT_...) refer to ordering of the target categories
     * based on their: frequency, alphabetical order, and / or ordinal position in the data.
     * 
     * @return the sort order
     */
    public short getSortOrderTargetCategories();

    /**
     * Set the sort order for Target Categories in the Category Label.  Groups of constants (e.g., TreeCustomSettings.TV_SORT_...) refer to ordering of the target categories
     * based on their: frequency, alphabetical order, and / or ordinal position in the data.
     * 
     * @param  sortOrder - the sort order desired
     * @throws java.lang.IllegalArgumentException if the sort order is invalid
     */
    public void setSortOrderTargetCategories(short sortOrder);
    
    /**
     * Gets the wrapping state for the node label
     * 
     * @return true to wrap, false to not wrap
     */
    public boolean getNodeLabelWrapping();

    /**
     * Set the wrapping state for the Node Label
     * This is only used as a fallback in case the Node Label Width in the Node Custom Settings is specified as less than a character wide.  
     * 
     * @param wrap - true to wrap, false to not wrap
     */
    public void setNodeLabelWrapping(boolean wrap);
}
