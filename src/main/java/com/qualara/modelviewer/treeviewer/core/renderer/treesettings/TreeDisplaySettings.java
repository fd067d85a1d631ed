package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.external.ILinkDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.INodeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeCustomSettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDateSettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.vis.util.TextContext;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.awt.font.FontRenderContext;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Display settings of a tree: view, colours, fonts, precisions and formats, plus the
 * individual node and link settings. Every change of a setting marks the tree for a new layout.
 */
public class TreeDisplaySettings implements ITreeDisplaySettings {

    /** Upper bound of the width of node border and link strokes. */
    private static final float MAXIMUM_STROKE_WIDTH = 5.0f;

    /** Paints given to target categories in the order they are first asked for. */
    private static final Color[] CATEGORY_PAINTS = {
        new Color(62, 88, 172), new Color(46, 184, 46), new Color(212, 56, 36),
        new Color(251, 248, 115), new Color(125, 31, 136), new Color(255, 154, 0),
        new Color(0, 171, 196), new Color(150, 90, 50), new Color(245, 125, 185),
        new Color(128, 128, 128) };

    private static final String[] FORMAT_NAMES = {
        "Unknown", "String", "Numeric", "Date", "Duration", "Currency" };

    private final ResourceBundle mBundle;
    private Locale mLocale = Locale.getDefault();
    private Locale mNumericLocale;

    private byte mViewType = TV_TABLE;
    private byte mOrientation = TV_TOPDOWN;
    private Paint mTreeBkndPaint = Color.white;
    private Paint mNodeBkndPaint = Color.lightGray;
    private Paint mGraphPaint = CATEGORY_PAINTS[0];
    private Paint mDominantCategoryHighlightPaint = new Color(255, 255, 204);
    private final HashMap mCatPaints = new HashMap();
    private int mZoomFactor = 100;

    private Font mFont;
    private Font mLegendFont;
    private boolean mDrawLegendBorder = true;
    private BasicStroke mBasicStroke = new BasicStroke(1.0f);
    private Color mTreeColor = Color.black;
    private Color mInteriorNodeTextColor = Color.black;
    private Color mExteriorNodeTextColor = Color.black;
    private Color mNodeBorderColor = Color.black;
    private Color mLinkColor = Color.black;

    private int mPrecisionPredictorStatistics = 3;
    private int mPrecisionPredictorRange = 3;
    private final HashMap mPrecisionPredictorStatisticsOf = new HashMap();
    private final HashMap mPrecisionPredictorRangeOf = new HashMap();
    private int mPrecisionPercent = 1;
    private int mPrecisionPredicted = 3;
    private int mPrecisionMean = 3;
    private int mPrecisionStdDev = 3;
    private int mPrecisionEffect = 3;
    private int mPrecisionCount = 0;

    private final HashMap mNodeDisplaySettings = new HashMap();
    /** Settings without values, for a node without its own settings. */
    private final INodeDisplaySettings mNoNodeSettings = new NodeDisplaySettings(this);
    private final HashMap mLinkDisplaySettings = new HashMap();
    private final HashMap mVariableFormats = new HashMap();
    private NumberFormat mCurrencyFormat;
    private final HashMap mCurrencyFormats = new HashMap();

    private String mListSeparator = ",";
    private String mNominalValuesSeparator = ",";
    private String mOrderedSetSeparator = ",";

    private final TreeCustomSettings mCustomSettings;
    private final TreeDateSettings mDateSettings;
    private final TreeLayoutSettings mTreeLayoutSettings = new TreeLayoutSettings();

    private boolean mReLayout = true;
    private boolean mShowSelections = true;
    private float mTreeWidth;
    private float mTreeHeight;
    private float mUnitWidth;
    private float mUnitHeight;

    /**
     * Creates the default settings: the tree font is named by the bundle's IDS_FONT_NAME,
     * and the unit width and height are those of its blank (IDS_SINGLE_BLANK).
     *
     * @param pBundle the resource bundle of the tree viewer
     */
    public TreeDisplaySettings(ResourceBundle pBundle) {
        mBundle = pBundle;
        mNumericLocale = pBundle.getLocale();
        mFont = new Font(TVUtil.getString(pBundle, "IDS_FONT_NAME"), Font.PLAIN, 10);
        mLegendFont = mFont;
        mCustomSettings = new TreeCustomSettings(this);
        mDateSettings = new TreeDateSettings(this);
        String blank = TVUtil.getString(pBundle, "IDS_SINGLE_BLANK");
        FontRenderContext frc = new TextContext(mFont, mLocale).getFontRenderContext();
        mUnitHeight = mFont.getLineMetrics(blank, frc).getHeight();
        mUnitWidth = TVUtil.stringWidth(mFont, blank, frc);
    }

    /**
     * @return the upper bound of the width of node border and link strokes
     */
    public static float getMaximumStrokeWidth() {
        return MAXIMUM_STROKE_WIDTH;
    }

    /**
     * @return the resource bundle given to the constructor
     */
    public ResourceBundle getBundle() {
        return mBundle;
    }

    /** {@inheritDoc} */
    public byte getViewType() {
        return mViewType;
    }

    /** {@inheritDoc} */
    public void setViewType(byte pViewType) {
        mViewType = pViewType;
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public byte getOrientation() {
        return mOrientation;
    }

    /** {@inheritDoc} */
    public void setOrientation(byte pOrientation) {
        mOrientation = pOrientation;
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public Paint getTreeBkndPaint() {
        return mTreeBkndPaint;
    }

    /** {@inheritDoc} */
    public void setTreeBkndPaint(Paint pPaint) {
        mTreeBkndPaint = pPaint;
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public Paint getNodeBkndPaint() {
        return mNodeBkndPaint;
    }

    /** {@inheritDoc} */
    public void setNodeBkndPaint(Paint pPaint) {
        mNodeBkndPaint = pPaint;
        setReLayout(true);
    }

    /**
     * @param pNodeId a node id
     * @return the node's own background paint, else the common one
     */
    public Paint getNodeBkndPaint(int pNodeId) {
        return ownOrCommon(nodeSettings(pNodeId).getBackgroundPaint(), mNodeBkndPaint);
    }

    /** {@inheritDoc} */
    public Paint getGraphPaint() {
        return mGraphPaint;
    }

    /** {@inheritDoc} */
    public void setGraphPaint(Paint pPaint) {
        mGraphPaint = pPaint;
        setReLayout(true);
    }

    /**
     * Returns the paint of a category; a category without one gets the next of a fixed
     * set of colours.
     */
    public Paint getCatPaint(String pCategory) {
        Paint paint = (Paint) mCatPaints.get(pCategory);
        if (paint == null) {
            paint = CATEGORY_PAINTS[mCatPaints.size() % CATEGORY_PAINTS.length];
            mCatPaints.put(pCategory, paint);
        }
        return paint;
    }

    /** {@inheritDoc} */
    public void setCatPaint(String pCategory, Paint pPaint) {
        mCatPaints.put(pCategory, pPaint);
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public int getZoomFactor() {
        return mZoomFactor;
    }

    /** {@inheritDoc} */
    public void setZoomFactor(int pZoomFactorPercentage) {
        mZoomFactor = pZoomFactorPercentage;
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public ITreeCustomSettings getCustomSettings() {
        return mCustomSettings;
    }

    /** {@inheritDoc} */
    public ITreeDateSettings getDateSettings() {
        return mDateSettings;
    }

    /** {@inheritDoc} */
    public Font getFont() {
        return mFont;
    }

    /** {@inheritDoc} */
    public void setFont(Font pFont) {
        mFont = pFont;
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public Font getLegendFont() {
        return mLegendFont;
    }

    /** {@inheritDoc} */
    public void setLegendFont(Font pFont) {
        mLegendFont = pFont;
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public boolean getDrawLegendBorder() {
        return mDrawLegendBorder;
    }

    /** {@inheritDoc} */
    public void setDrawLegendBorder(boolean pDrawLegendBorder) {
        mDrawLegendBorder = pDrawLegendBorder;
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public BasicStroke getBasicStroke() {
        return mBasicStroke;
    }

    /** {@inheritDoc} */
    public void setBasicStroke(BasicStroke pBasicStroke) {
        mBasicStroke = pBasicStroke;
        setReLayout(true);
    }

    /**
     * @param pNodeId a node id
     * @return the node's own border stroke, else the common one
     */
    public BasicStroke getBasicStroke(int pNodeId) {
        return ownOrCommon(nodeSettings(pNodeId).getBorderStroke(), mBasicStroke);
    }

    /**
     * @return the widest stroke of the common and the nodes' own border strokes, rounded up
     */
    public int getAdjustedStrokeWidth() {
        float width = mBasicStroke.getLineWidth();
        for (Object settings : mNodeDisplaySettings.values()) {
            BasicStroke stroke = ((INodeDisplaySettings) settings).getBorderStroke();
            if (stroke != null) {
                width = Math.max(width, stroke.getLineWidth());
            }
        }
        return (int) Math.ceil(width);
    }

    /** {@inheritDoc} */
    public Color getTreeColor() {
        return mTreeColor;
    }

    /** {@inheritDoc} */
    public void setTreeColor(Color pTreeColor) {
        mTreeColor = pTreeColor;
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public Color getInteriorNodeTextColor() {
        return mInteriorNodeTextColor;
    }

    /** {@inheritDoc} */
    public void setInteriorNodeTextColor(Color pColor) {
        mInteriorNodeTextColor = pColor;
        setReLayout(true);
    }

    /**
     * @param pNodeId a node id
     * @return the text colour of the node's own settings, else the common one
     */
    public Color getInteriorNodeTextColor(int pNodeId) {
        return ownOrCommon(nodeSettings(pNodeId).getTextColor(), mInteriorNodeTextColor);
    }

    /** {@inheritDoc} */
    public Color getExteriorNodeTextColor() {
        return mExteriorNodeTextColor;
    }

    /** {@inheritDoc} */
    public void setExteriorNodeTextColor(Color pColor) {
        mExteriorNodeTextColor = pColor;
        setReLayout(true);
    }

    /**
     * @param pNodeId a node id
     * @return the text colour of the settings of the link to the node, else the common one
     */
    public Color getExteriorNodeTextColor(int pNodeId) {
        ILinkDisplaySettings settings = getLinkDisplaySettings(pNodeId);
        return ownOrCommon(settings == null ? null : settings.getTextColor(), mExteriorNodeTextColor);
    }

    /** {@inheritDoc} */
    public Color getNodeBorderColor() {
        return mNodeBorderColor;
    }

    /** {@inheritDoc} */
    public void setNodeBorderColor(Color pColor) {
        mNodeBorderColor = pColor;
        setReLayout(true);
    }

    /**
     * @param pNodeId a node id
     * @return the node's own border colour, else the common one
     */
    public Color getNodeBorderColor(int pNodeId) {
        return ownOrCommon(nodeSettings(pNodeId).getBorderColor(), mNodeBorderColor);
    }

    /** {@inheritDoc} */
    public Color getLinkColor() {
        return mLinkColor;
    }

    /** {@inheritDoc} */
    public void setLinkColor(Color pColor) {
        mLinkColor = pColor;
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public void setDominantCategoryHighlightPaint(Paint pPaint) {
        mDominantCategoryHighlightPaint = pPaint;
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public Paint getDominantCategoryHighlightPaint() {
        return mDominantCategoryHighlightPaint;
    }

    /** {@inheritDoc} */
    public void setPrecisionPredictorStatistics(int pDigits) {
        mPrecisionPredictorStatistics = pDigits;
        setReLayout(true);
    }

    /** {@inheritDoc} The key is the predictor name the label formatter asks with. */
    public void setPrecisionPredictorStatistics(String pKey, int pDigits) {
        mPrecisionPredictorStatisticsOf.put(pKey, Integer.valueOf(pDigits));
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public int getPrecisionPredictorStatistics() {
        return mPrecisionPredictorStatistics;
    }

    /** {@inheritDoc} Null if none was set for the key. */
    public Integer getPrecisionPredictorStatistics(String pKey) {
        return (Integer) mPrecisionPredictorStatisticsOf.get(pKey);
    }

    /** {@inheritDoc} */
    public void setPrecisionPredictorRange(int pDigits) {
        mPrecisionPredictorRange = pDigits;
        setReLayout(true);
    }

    /** {@inheritDoc} The key is the predictor name the label formatter asks with. */
    public void setPrecisionPredictorRange(String pKey, int pDigits) {
        mPrecisionPredictorRangeOf.put(pKey, Integer.valueOf(pDigits));
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public int getPrecisionPredictorRange() {
        return mPrecisionPredictorRange;
    }

    /** {@inheritDoc} Null if none was set for the key. */
    public Integer getPrecisionPredictorRange(String pKey) {
        return (Integer) mPrecisionPredictorRangeOf.get(pKey);
    }

    /** {@inheritDoc} */
    public void setPrecisionPercent(int pDigits) {
        mPrecisionPercent = pDigits;
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public int getPrecisionPercent() {
        return mPrecisionPercent;
    }

    /** {@inheritDoc} */
    public void setPrecisionPredicted(int pDigits) {
        mPrecisionPredicted = pDigits;
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public int getPrecisionPredicted() {
        return mPrecisionPredicted;
    }

    /** {@inheritDoc} */
    public void setPrecisionMean(int pDigits) {
        mPrecisionMean = pDigits;
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public int getPrecisionMean() {
        return mPrecisionMean;
    }

    /** {@inheritDoc} */
    public void setPrecisionStdDev(int pDigits) {
        mPrecisionStdDev = pDigits;
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public int getPrecisionStdDev() {
        return mPrecisionStdDev;
    }

    /** {@inheritDoc} */
    public void setPrecisionEffect(int pDigits) {
        mPrecisionEffect = pDigits;
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public int getPrecisionEffect() {
        return mPrecisionEffect;
    }

    /** {@inheritDoc} */
    public int getPrecisionCount() {
        return mPrecisionCount;
    }

    /** {@inheritDoc} */
    public Locale getLocale() {
        return mLocale;
    }

    /**
     * @param pLocale the locale of the texts
     */
    public void setLocale(Locale pLocale) {
        mLocale = pLocale;
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public Locale getNumericLocale() {
        return mNumericLocale;
    }

    /**
     * @param pLocale the locale numbers are formatted in
     */
    public void setNumericLocale(Locale pLocale) {
        mNumericLocale = pLocale;
        setReLayout(true);
    }

    private INodeDisplaySettings nodeSettings(int pNodeId) {
        INodeDisplaySettings settings = getNodeDisplaySettings(pNodeId);
        return settings != null ? settings : mNoNodeSettings;
    }

    private static <T> T ownOrCommon(T pOwn, T pCommon) {
        return pOwn != null ? pOwn : pCommon;
    }

    /** {@inheritDoc} Null if the node has none. */
    public INodeDisplaySettings getNodeDisplaySettings(int pNodeId) {
        return (INodeDisplaySettings) mNodeDisplaySettings.get(Integer.valueOf(pNodeId));
    }

    /** {@inheritDoc} */
    public void setNodeDisplaySettings(int pNodeId, INodeDisplaySettings pSettings) {
        mNodeDisplaySettings.put(Integer.valueOf(pNodeId), pSettings);
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public void clearAllNodeDisplaySettings() {
        mNodeDisplaySettings.clear();
        setReLayout(true);
    }

    /** {@inheritDoc} Null if the link has none. */
    public ILinkDisplaySettings getLinkDisplaySettings(int pNodeIdOfChild) {
        return (ILinkDisplaySettings) mLinkDisplaySettings.get(Integer.valueOf(pNodeIdOfChild));
    }

    /** {@inheritDoc} */
    public void setLinkDisplaySettings(int pNodeIdOfChild, ILinkDisplaySettings pSettings) {
        mLinkDisplaySettings.put(Integer.valueOf(pNodeIdOfChild), pSettings);
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public void clearAllLinkDisplaySettings() {
        mLinkDisplaySettings.clear();
        setReLayout(true);
    }

    /**
     * @return the ids (Integer) of the nodes whose link has its own settings; null if none
     */
    public ArrayList getNodeIdsWithLinkDisplaySettings() {
        return mLinkDisplaySettings.isEmpty() ? null : new ArrayList(mLinkDisplaySettings.keySet());
    }

    /** {@inheritDoc} */
    public byte getVariableFormat(String pVarName) {
        Byte format = (Byte) mVariableFormats.get(pVarName);
        return format == null ? TV_FORMAT_UNKNOWN : format.byteValue();
    }

    /** {@inheritDoc} */
    public void setVariableFormat(String pVarName, byte pVarFormat) {
        mVariableFormats.put(pVarName, Byte.valueOf(pVarFormat));
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public String toStringVariableFormat(byte pFormatCode) {
        return FORMAT_NAMES[pFormatCode - TV_FORMAT_UNKNOWN];
    }

    /** {@inheritDoc} By default the currency format of the numeric locale. */
    public NumberFormat getCurrencyFormat() {
        return mCurrencyFormat != null ? mCurrencyFormat : NumberFormat.getCurrencyInstance(mNumericLocale);
    }

    /** {@inheritDoc} The default format if the category has none. */
    public NumberFormat getCurrencyFormat(String pTargetCategory) {
        NumberFormat format = (NumberFormat) mCurrencyFormats.get(pTargetCategory);
        return format != null ? format : getCurrencyFormat();
    }

    /** {@inheritDoc} */
    public void setCurrencyFormat(NumberFormat pFormat) {
        mCurrencyFormat = pFormat;
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public void setCurrencyFormat(String pTargetCategory, NumberFormat pFormat) {
        mCurrencyFormats.put(pTargetCategory, pFormat);
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public INodeDisplaySettings createNodeDisplaySettings() {
        return new NodeDisplaySettings(this);
    }

    /** {@inheritDoc} */
    public ILinkDisplaySettings createLinkDisplaySettings() {
        return new LinkDisplaySettings();
    }

    /** {@inheritDoc} */
    public void setListSeparator(String pSeparator) {
        mListSeparator = pSeparator;
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public String getListSeparator() {
        return mListSeparator;
    }

    /** {@inheritDoc} */
    public void setNominalValuesSeparator(String pSeparator) {
        mNominalValuesSeparator = pSeparator;
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public String getNominalValuesSeparator() {
        return mNominalValuesSeparator;
    }

    /** {@inheritDoc} */
    public void setOrderedSetSeparator(String pSeparator) {
        mOrderedSetSeparator = pSeparator;
        setReLayout(true);
    }

    /** {@inheritDoc} */
    public String getOrderedSetSeparator() {
        return mOrderedSetSeparator;
    }

    /**
     * @return the layout settings of the tree
     */
    public TreeLayoutSettings getTreeLayoutSettings() {
        return mTreeLayoutSettings;
    }

    /**
     * @return true if the tree needs a new layout
     */
    public boolean getReLayout() {
        return mReLayout;
    }

    /**
     * @param pReLayout true if the tree needs a new layout
     */
    public void setReLayout(boolean pReLayout) {
        mReLayout = pReLayout;
    }

    /**
     * @return false while the selections are not to be highlighted (printing)
     */
    public boolean getShowSelections() {
        return mShowSelections;
    }

    /**
     * @param pShowSelections false to draw selected nodes like the others
     */
    public void setShowSelections(boolean pShowSelections) {
        mShowSelections = pShowSelections;
    }

    /** @return the width of the tree found by the layout */
    public float getTreeWidth() {
        return mTreeWidth;
    }

    /** @param pWidth the width of the tree found by the layout */
    public void setTreeWidth(float pWidth) {
        mTreeWidth = pWidth;
    }

    /** @return the height of the tree found by the layout */
    public float getTreeHeight() {
        return mTreeHeight;
    }

    /** @param pHeight the height of the tree found by the layout */
    public void setTreeHeight(float pHeight) {
        mTreeHeight = pHeight;
    }

    /** @return the width of a blank in the tree font */
    public float getUnitWidth() {
        return mUnitWidth;
    }

    /** @param pWidth the width of a blank in the tree font */
    public void setUnitWidth(float pWidth) {
        mUnitWidth = pWidth;
    }

    /** @return the line height of the tree font */
    public float getUnitHeight() {
        return mUnitHeight;
    }

    /** @param pHeight the line height of the tree font */
    public void setUnitHeight(float pHeight) {
        mUnitHeight = pHeight;
    }
}
