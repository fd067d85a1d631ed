package com.qualara.modelviewer.treeviewer.core.external;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Main display settings for the tree. The byte constant groups for view type, orientation and
 * variable format each start at 1 and overlap, for example TV_TABLE, TV_TOPDOWN and
 * TV_FORMAT_UNKNOWN are all 1. Every setter takes a plain byte, so the compiler cannot catch a
 * constant from the wrong group. Zoom is an int percentage: 50 is half size, 100 normal and 200
 * double, bounded by TreeDisplaySettings.ZOOM_PERCENT_MIN and ZOOM_PERCENT_MAX. Precision values
 * count digits after the decimal point, so 2 shows 88.888 % as 88.89 %. Statistics and range
 * precision also have per-node overloads keyed by a String of node ids. Those getters return a
 * boxed Integer rather than int, and unboxing a null result throws NullPointerException. Node and
 * link overrides are keyed by int id, and a link by the id of its child node. Objects for them
 * come from createNodeDisplaySettings and createLinkDisplaySettings. Text and numeric locales are
 * read separately through getLocale and getNumericLocale.
 */
public interface ITreeDisplaySettings {
    // definitions for setting the view type of the tree

    /**
     * Table display only.
     */
    public final static byte TV_TABLE = 1;
    /**
     * Graph display only.
     */
    public final static byte TV_GRAPH = 2;
    /**
     * Table and Graph display.
     */
    public final static byte TV_BOTH = 3;

    // definitions for setting the orientation of the tree

    /**
     * Top down orientation.
     */
    public final static byte TV_TOPDOWN = 1;
    /**
     * Right to left orientation.
     */
    public final static byte TV_RIGHTLEFT = 2;
    /**
     * Left to right orientation.
     */
    public final static byte TV_LEFTRIGHT = 3;

    // definitions for format of the attribute or target category

    /**
     * Unspecified format.
     */
    public final static byte TV_FORMAT_UNKNOWN = 1;
    /**
     * Variable format is String.
     */
    public final static byte TV_FORMAT_STRING = 2;
    /**
     * Variable format is numeric.
     */
    public final static byte TV_FORMAT_NUMERIC = 3;
    /**
     * Variable format is date.
     */
    public final static byte TV_FORMAT_DATE = 4;
    /**
     * Variable format is duration.
     */
    public final static byte TV_FORMAT_DURATION = 5;
    /**
     * Variable format is currency.
     */
    public final static byte TV_FORMAT_CURRENCY = 6;

    /**
     * Returns display view type for TV display, possible values are
     * ITreeDisplaySettings.TV_TABLE, ITreeDisplaySettings.TV_GRAPH,
     * ITreeDisplaySettings.TV_BOTH.
     * 
     * @return TV display type.
     */
    public byte getViewType();

    /**
     * Sets display view type for TV display, possible values are
     * ITreeDisplaySettings.TV_TABLE, ITreeDisplaySettings.TV_GRAPH,
     * ITreeDisplaySettings.TV_BOTH.
     * 
     * @param tvOrientation
     *            TV display type.
     */
    public void setViewType(byte tvOrientation);

    /**
     * Returns current orientation set to the tree view.
     * 
     * @return TVTree orientation.
     */
    public byte getOrientation();

    /**
     * Sets orientation for TV model. ITreeDisplaySettings.TV_TOPDOWN orients
     * the tree vertically from top to bottom, ITreeDisplaySettings.TV_RIGHTLEFT orients the tree
     * horizontally from right to left, ITreeDisplaySettings.TV_LEFTRIGHT orient
     * horizontally from left to right.
     * 
     * @param orientation
     *            The new orientation type.
     */
    public void setOrientation(byte orientation);

    /**
     * Returns Paint used to render empty space in the tree.
     * 
     * @return java.awt.Paint Paint object.
     */
    public Paint getTreeBkndPaint();

    /**
     * Sets paint to draw background color of the tree.
     * 
     * @param newPaint
     *            java.awt.Paint Paint object.
     */
    public void setTreeBkndPaint(Paint newPaint);

    /**
     * Returns Paint used to draw background inside a node.
     * 
     * @return Paint object.
     */
    public Paint getNodeBkndPaint();

    /**
     * Sets paint to draw background inside the node. Node text should be always
     * readable over the background.
     * 
     * @param newPaint
     *            The Paint object defining node background.
     */
    public void setNodeBkndPaint(Paint newPaint);

    /**
     * Returns Paint used to draw the area behind right/bottom side of the TV.
     * 
     * @return Paint object.
     */
    public Paint getGraphPaint();

    /**
     * Specifies Paint object to draw the area behind right/bottom side of the
     * TV.
     * 
     * @param newPaint
     *            Paint object.
     */
    public void setGraphPaint(Paint newPaint);

    /**
     * Returns Paint for specified target category.
     * 
     * @param category
     *            String category for retrieved paint
     * 
     * @return Paint for the category.
     */
    public Paint getCatPaint(String category);

    /**
     * Sets color for a specified category.
     * 
     * @param category
     *            The category for which color is set.
     * @param paint
     *            Paint for the category.
     */
    public void setCatPaint(String category, Paint paint);

    /**
     * Gets the current zoom factor, which is returned as % (e.g.: 50, 100 or
     * 200 => half, normal and double size)
     * 
     * @return the zoom factor in %
     */
    public int getZoomFactor();

    /**
     * Sets the current zoom factor for a tree view. Possible values between
     * TreeDisplaySettings.ZOOM_PERCENT_MIN and TreeDisplaySettings.ZOOM_PERCENT_MAX.
     * 
     * @param zoomFactorPercentage
     *            the zoom factor in %
     */
    public void setZoomFactor(int zoomFactorPercentage);

    /**
     * Returns the custom settings block of this object.
     * 
     * @return ITreeCustomSettings
     */
    public ITreeCustomSettings getCustomSettings();

    /**
     * Returns TreeDateSettings
     * 
     * @return ITreeDateSettings
     */
    public ITreeDateSettings getDateSettings();

    //
    //  Font modifiers
    //

    /**
     * Returns Font specified for this object
     */
    public Font getFont();

    /**
     * Sets Font to be used in this object
     * 
     * @param font
     */
    public void setFont(Font font);

    /**
     * Returns Font for generating the PDF legend title
     */
    public Font getLegendFont();

    /**
     * Sets Font for generating the PDF legend title
     */
    public void setLegendFont(Font font);

    /**
     * Whether a border is drawn around the legend; it goes together with the legend font below.
     */
    public boolean getDrawLegendBorder();

    public void setDrawLegendBorder(boolean drawLegendBorder);

    /**
     * Tree-wide stroke; a single link can override it through ILinkDisplaySettings.setStroke.
     */
    public BasicStroke getBasicStroke();

    public void setBasicStroke(BasicStroke basicStroke);

    /**
     * Tree-wide color, separate from the background Paints above.
     */
    public Color getTreeColor();

    public void setTreeColor(Color treeColor);

    /**
     * Interior and exterior nodes take separate text colors.
     */
    public Color getInteriorNodeTextColor();

    public void setInteriorNodeTextColor(Color interiorNodeTextColor);

    public Color getExteriorNodeTextColor();

    public void setExteriorNodeTextColor(Color exteriorNodeTextColor);

    /**
     * Default border color; a single node can override it through
     * INodeDisplaySettings.setBorderColor.
     */
    public Color getNodeBorderColor();

    public void setNodeBorderColor( Color nodeBorderColor );

    /**
     * Default link color; a single link can override it through ILinkDisplaySettings keyed by the
     * child node id.
     */
    public Color getLinkColor();

    public void setLinkColor(Color linkColor);


    /**
     * Highlight for the dominant category. It is a Paint, not a Color, so gradients are allowed.
     */
    public void setDominantCategoryHighlightPaint(Paint paint);

    public Paint getDominantCategoryHighlightPaint();

    /**
     * Sets the precision of the output of the double value representing the
     * Predictor Statistics (RI / R² / VI / Chi-Sq+p).
     * 
     * @param digits - number of digits after the decimal point to display.
     */
    public void setPrecisionPredictorStatistics(int digits);

    /**
     * Sets the precision on an independent-node level of the output of the double value representing the
     * Predictor Statistics (RI / R² / VI / Chi-Sq+p).
     * 
     * @param strNodeIds - the nodes the setting applies to
     * @param digits - number of digits after the decimal point to display.
     */
    public void setPrecisionPredictorStatistics( String strNodeIds, int digits);

    /**
     * Returns the precision of the output of the double value representing the
     * Predictor Statistics (RI / R² / VI / Chi-Sq+p).
     * 
     */
    public int getPrecisionPredictorStatistics();

    /**
     * Returns the precision setting of the output of the double value representing the
     * Predictor Statistics (RI / R² / VI / Chi-Sq+p) for the specified nodes.
     * 
     */
    public Integer getPrecisionPredictorStatistics( String strNodeIds );

    /**
     * Sets the precision of the output of the double value representing the
     * Predictor Range list (Continuous (Lo, Hi), Ordered (Mid point), Nominal (Value List)).
     * 
     * @param digits - number of digits after the decimal point to display.
     */
    public void setPrecisionPredictorRange(int digits);

    /**
     * Sets the precision on an independent-node level of the output of the double value representing the
     * Predictor Range list (Continuous (Lo, Hi), Ordered (Mid point), Nominal (Value List)).
     * 
     * @param strNodeIds - the nodes the setting applies to
     * @param digits - number of digits after the decimal point to display.
     */
    public void setPrecisionPredictorRange( String strNodeIds, int digits);

    /**
     * Returns the precision of the output of the double value representing the
     * Predictor Ranges (Continuous (Lo, Hi), Ordered (Mid point), Nominal (Value List)).
     * 
     */
    public int getPrecisionPredictorRange();

    /**
     * Returns the precision setting of the output of the double value representing the
     * Predictor Ranges (Continuous (Lo, Hi), Ordered (Mid point), Nominal (Value List)) for the specified nodes.
     * 
     */
    public Integer getPrecisionPredictorRange( String strNodeIds );

    /**
     * Sets the precision of the output of the double value representing
     * percentage ( e.g. 88.888 %).
     * 
     * @param digits - number of digits after the decimal point to display.
     */
    public void setPrecisionPercent(int digits);

    /**
     * Returns the precision of the output for double value representing
     * the percentages and fractional values (0.00x).
     */
    public int getPrecisionPercent();

    /**
     * Sets the precision of the output of the double value representing the
     * predicted value of the target for continuous attributes.
     * 
     * @param digits - number of digits after the decimal point to display.
     */
    public void setPrecisionPredicted(int digits);

    /**
     * Returns the precision of the output for double value representing
     * the Predicted values (of target category) for continuous values (the number of digits
     * included after the decimal point).
     * 
     */
    public int getPrecisionPredicted();

    /**
     * Sets the precision of the output of the double value representing the
     * mean value of a homogeneous nodal group.
     * 
     * @param digits - number of digits after the decimal point to display.
     */
    public void setPrecisionMean(int digits);

    /**
     * Returns the precision of the output for double value representing the
     * mean value of a homogeneous nodal group (the number of digits included
     * after the decimal point).
     * 
     */
    public int getPrecisionMean();

    /**
     * Sets the precision of the output of the double value representing the
     * standard deviation of a homogeneous nodal group.
     * 
     * @param digits - number of digits after the decimal point to display.
     */
    public void setPrecisionStdDev(int digits);

    /**
     * Returns the precision of the output for double value representing the
     * standard deviation of a homogeneous nodal group (the number of digits
     * included after the decimal point).
     * 
     */
    public int getPrecisionStdDev();

    /**
     * Sets the precision of the output of the double value representing the
     * Effect that the node has on predicting values of the target category.
     * 
     * @param digits - number of digits after the decimal point to display.
     */
    public void setPrecisionEffect(int digits);

    /**
     * Returns the precision of the output for Effect that the node has on predicting values of the target category  (the number of digits included
     * after the decimal point).
     * 
     */
    public int getPrecisionEffect();

    /**
     * Returns the precision of the output for double value representing the
     * count value for the record.
     * 
     */
    public int getPrecisionCount();

    /**
     * Returns the locale based on the language, region, variant
     */
    public Locale getLocale();

    /**
     * Locale for numbers only. When a factory takes a single locale, it passes that locale as both
     * text and numeric locale.
     */
    public Locale getNumericLocale();

    /**
     * Returns the individual node display settings object that should be
     * used to render the node.
     */
    public INodeDisplaySettings getNodeDisplaySettings( int nodeID);

    /**
     * Assigns individual node display settings object.
     */
    public void setNodeDisplaySettings(int nodeID,
            INodeDisplaySettings newSettings);

    /**
     * Clears all individual node settings.
     */
    public void clearAllNodeDisplaySettings();

    /**
     * Returns the link/interior node display settings object that should be
     * used to render the link/interior node.
     */
    public ILinkDisplaySettings getLinkDisplaySettings(int nodeIdOfChild);

    /**
     * Assigns a new link/interior node display settings object.
     */
    public void setLinkDisplaySettings(int nodeIdOfChild,
            ILinkDisplaySettings newSettings);

    /**
     * Clears all individual link settings.
     */
    public void clearAllLinkDisplaySettings();

    /**
     * Returns format of the specified variable, one of the TV_FORMAT_xxx constants.
     * 
     * @return format of the specified variable or TV_FORMAT_UNKNOWN.
     */
    public byte getVariableFormat(String varName);

    /**
     * Sets variable format to a specified value, one of the TV_FORMAT_xxx constants.
     */
    public void setVariableFormat(String varName, byte varFormat);

    /**
     * Translates number representing one of the format TV_FORMAT_xxx to a
     * String
     * 
     * @param formatCode
     *            byte containing one of the TV_FORMAT_xxx constants
     * 
     * @return string representing format of the input in format code
     */
    public String toStringVariableFormat(byte formatCode);

    /**
     * 
     * @return Default Currency Format
     */
    public NumberFormat getCurrencyFormat();

    /**
     * Returns format used for specified target category
     * 
     * @param targetCategory
     * 
     * @return currency format of the target category
     */
    public NumberFormat getCurrencyFormat(String targetCategory);

    /**
     * Sets default currency format
     * 
     * @param newCurrencyFormat
     */
    public void setCurrencyFormat(NumberFormat newCurrencyFormat);

    /**
     * Sets Currency format appropriate for specified target category
     * 
     * @param targetCategory
     * @param newCurrencyFormat
     */
    public void setCurrencyFormat(String targetCategory,
            NumberFormat newCurrencyFormat);

    /**
     * Builds an empty per-node override to fill in and pass to setNodeDisplaySettings.
     */
    public INodeDisplaySettings createNodeDisplaySettings();

    /**
     * Builds an empty per-link override to fill in and pass to setLinkDisplaySettings.
     */
    public ILinkDisplaySettings createLinkDisplaySettings();
    
    /*
     * Set the delimiter used to separate Strings in lists.
     */
    public abstract void setListSeparator(String strListSeparator);

    /**
     * Delimiter between items of general String lists.
     */
    public abstract String getListSeparator();
    
    /*
     * Set the delimiter used to separate Strings in the
     * Nominal Variable Values list.
     */
    public abstract void setNominalValuesSeparator(String strNominalValuesSeparator);

    /**
     * Delimiter between values in a nominal variable's value list.
     */
    public abstract String getNominalValuesSeparator();
    
    /*
     * Set the delimiter used to separate Strings in an
     * ordered set.
     */
    public abstract void setOrderedSetSeparator(String strOrderedSetSeparator);

    /**
     * Delimiter between members of an ordered set.
     */
    public abstract String getOrderedSetSeparator();
}
