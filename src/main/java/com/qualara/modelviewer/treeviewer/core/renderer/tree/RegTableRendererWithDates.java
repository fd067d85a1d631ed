/*
 * Measures and draws the statistics table shown inside a regression tree node whose target is a
 * date: labels sit at the left and values are right-aligned to one column edge. getSize runs the
 * per-node measurement over every node in the model and keeps the largest width and height, so all
 * node tables share one size. getSizeOfNode stores the row height, margin, label and value widths
 * in the RegTableInfo, and redraw lays out its rows from those stored numbers. Mean and predicted
 * values go through LabelFormatter.formatDateDuration, while standard deviation and effect go
 * through formatDuration. The mean, standard deviation and effect flags are copied from custom
 * settings by getSizeOfNode or isAnyInfiniteOrNaNValue, and redraw reads those fields, so one of
 * them must run before redraw.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.common.util.ViewerUtil;
import com.qualara.modelviewer.treeviewer.core.common.LabelFormatter;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.CoordinateMap;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeCustomSettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.IRegInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.vis.processors.GraphicsProcessor;
import com.qualara.vis.util.TextContext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.util.Iterator;

/**
 * Table renderer for a regression model whose target is a date.
 */
class RegTableRendererWithDates extends ATableRenderer {

    /**
     * Row labels, loaded once from the resource bundle in the constructor and used both to measure
     * the label column and to draw it.
     */
    private String mNLabel;

    private String mPercentageLabel;

    private String mPredictedLabel;

    private String mMeanLabel;

    private String mStdDevLabel;

    private String mEffectLabel;

    /**
     * Row visibility flags, refreshed from TreeCustomSettings by getSizeOfNode and
     * isAnyInfiniteOrNaNValue; redraw reads them without refreshing, so its rows follow whichever
     * of those ran last.
     */
    private boolean mShowMean;

    private boolean mShowStdDev;

    private boolean mShowEffect;

    /**
     * Name of the model's target variable, passed to the LabelFormatter calls that turn raw values
     * into date or duration text.
     */
    private String mTargetVarName;

    /**
     * Used by redraw to find the right edge of the node, which sets where the value column ends.
     */
    private CoordinateMap mCoordinateMap;

    /**
     * Render context built once from the display-settings font and locale; every width and row
     * height in this class is measured against it, not against the context argument of the sizing
     * methods.
     */
    private FontRenderContext mFrc;


    /**
     * Construct a regression table renderer
     * 
     * @param treeModel        - tree model associated with this renderer
     * @param treeDisplayStngs - display settings associated with this renderer
     * @param coordinateMap    - map of Tree View item (node/link/attachment) to it's corresponding display data
     */
    RegTableRendererWithDates(ITreeModel treeModel, TreeDisplaySettings treeDisplayStngs, CoordinateMap coordinateMap) {
        super(treeModel, treeDisplayStngs);
        mTargetVarName = treeModel.getMetadata().getTarget().getName();
        mCoordinateMap = coordinateMap;

        mNLabel = TVUtil.getString(mResourceBundle, "IDS_N");
        mPercentageLabel = TVUtil.getString(mResourceBundle, "IDS_PERCENT");
        mPredictedLabel = TVUtil.getString(mResourceBundle, "IDS_REG_PREDICTED");
        mMeanLabel = TVUtil.getString(mResourceBundle, "IDS_REG_MEAN");
        mStdDevLabel = TVUtil.getString(mResourceBundle, "IDS_REG_STDDEV");
        mEffectLabel = TVUtil.getString(mResourceBundle, "IDS_REG_EFFECT");

        // The context comes from the settings font, so measurements stay fixed for this renderer
        // even if a different font is later passed in.
        mFrc = new TextContext(mTreeDisplaySettings.getFont(), mTreeDisplaySettings.getLocale()).getFontRenderContext();

    }

    @Override
    public Dimension getSize(ITreeNode node, ATableInfo tableinfo, Font font, FontRenderContext context) {
        // Starts from the given node's own size; the loop below widens and heightens it
        // independently to the largest of any node, so width and height may come from different
        // nodes.
        Dimension nodeContentDim = getSizeOfNode(node, tableinfo, font, context);

        Iterator it = mTreeModel.getNodeIterator();
        while (it.hasNext()) {

            // Each call rewrites the cached fields in tableinfo, so once the loop ends they hold
            // the values measured for the last node the iterator returned.
            Dimension dim = getSizeOfNode((ITreeNode)it.next(), tableinfo, font, context);
            if (dim.width > nodeContentDim.width) {
                nodeContentDim.width = dim.width;
            }
            if (dim.height > nodeContentDim.height) {
                nodeContentDim.height = dim.height;
            }
        }

        return nodeContentDim;

    }

    /**
     * Determine the size of the table contents for the given node, which is
     * derived from the string widths and line height of content prior to rendering and providing sufficient
     * space for each table cell.
     * 
     * @param node      - node to get the table content size.
     * @param tableinfo - ATableInfo object used to cache sizing information.
     * @param font      - font to be used for table content.
     * @param context   - font info.
     * @return Dimension
     */
    public Dimension getSizeOfNode(ITreeNode node, ATableInfo tableinfo, Font font, FontRenderContext context) {
        assert(node != null);
        assert(tableinfo != null);
        assert(font != null);

        RegTableInfo regTableInfo = (RegTableInfo)tableinfo;

        if (regTableInfo == null) {
            throw new TreeRendererException("getSize()", null);
        }

        TreeCustomSettings customSettings = (TreeCustomSettings)mTreeDisplaySettings.getCustomSettings();

        // Flags are re-read on every sizing call so that the row count used for the height matches
        // the current settings.
        mShowMean = customSettings.getMeanDisplayState();
        mShowStdDev = customSettings.getStdDevDisplayState();
        mShowEffect = customSettings.getEffectDisplayState();

        // Row pitch is the full line height of "Ag", so rows are spaced by ascent plus descent
        // plus leading.
        regTableInfo.mRowHeight = font.getLineMetrics("Ag", mFrc).getHeight();

        // The margin string's width is doubled and then used three times across the table: before
        // the labels, between labels and values, and after the values.
        float marginWidth = TVUtil.stringWidth(font, mMargin, mFrc) * 2;
        regTableInfo.mMarginWidth = marginWidth;

        String longestString = new String();

        // Find the widest string among the labels.
        longestString = TVUtil.findWiderString(TVUtil.findWiderString(TVUtil.findWiderString(longestString, mNLabel, font, mFrc), mPercentageLabel, font, mFrc), mPredictedLabel, font, mFrc);

        if (mShowMean) {
            longestString = TVUtil.findWiderString(longestString, mMeanLabel, font, mFrc);
        }
        if (mShowStdDev) {
            longestString = TVUtil.findWiderString(longestString, mStdDevLabel, font, mFrc);
        }
        if (mShowEffect) {
            longestString = TVUtil.findWiderString(longestString, mEffectLabel, font, mFrc);
        }

        if (longestString == null) {
            throw new TreeRendererException("getSize()", null);
        }

        regTableInfo.mLabelWidth = TVUtil.stringWidth(font, longestString, mFrc);
        longestString = null;

        // Starting at -1 lets the first measured value replace it; if a node has none of the
        // values, the value column adds -1 to the width.
        float widestValueWidth = -1.0f; // -1 until a value width is known
        // Node size uses count precision; unlike the values below, it has no separate NaN branch
        // here.
        Double value = node.getNodeSize();
        if (value != null) {
            longestString = null;
            if (value.isInfinite()) {
                longestString = formatInfinite(value);
            } else {
                longestString = ViewerUtil.getFormattedString(value, mTreeDisplaySettings.getPrecisionCount(), mTreeDisplaySettings.getNumericLocale());
            }
            widestValueWidth = TVUtil.stringWidth(font, longestString, mFrc);
        } else {
            widestValueWidth = -1.0f;
        }

        // Percentage uses percent precision, and NaN is measured as the NaN label so the width
        // matches what redraw prints.
        value = node.getPercentageNodeSize();
        if (value != null) {
            longestString = new String();
            if (value.isInfinite()) {
                longestString = formatInfinite(value);
            } else if (value.isNaN()) {
                longestString = mNaNLabel;
            } else {
                longestString = ViewerUtil.getFormattedString(value, mTreeDisplaySettings.getPrecisionPercent(), mTreeDisplaySettings.getNumericLocale());
            }
            float stringWidth = TVUtil.stringWidth(font, longestString, mFrc);
            if (stringWidth > widestValueWidth) {
                widestValueWidth = stringWidth;
            }
        }

        value = node.getPredicted();
        if (value != null) {
            longestString = new String();
            if (value.isInfinite()) {
                longestString = formatInfinite(value);
            } else if (value.isNaN()) {
                longestString = mNaNLabel;
            } else {
                longestString = LabelFormatter.formatDateDuration(value, mTreeDisplaySettings, mTargetVarName);
            }
            float stringWidth = TVUtil.stringWidth(font, longestString, mFrc);
            if (stringWidth > widestValueWidth) {
                widestValueWidth = stringWidth;
            }
        }

        IRegInfo regInfo = node.getRegInfo();
        if (regInfo != null) {
            Double mean = regInfo.getMean();
            // Mean is measured only when its row is shown, so a hidden mean never widens the
            // column.
            if (mShowMean && mean != null) {
                longestString = new String();
                if (mean.isInfinite()) {
                    longestString = formatInfinite(mean);
                } else if (mean.isNaN()) {
                    longestString = mNaNLabel;
                } else {
                    longestString = LabelFormatter.formatDateDuration(mean, mTreeDisplaySettings, mTargetVarName);
                }
                float stringWidth = TVUtil.stringWidth(font, longestString, mFrc);
                if (stringWidth > widestValueWidth) {
                    widestValueWidth = stringWidth;
                }
            }

            Double stdDev = regInfo.getStdDev();
            // Standard deviation is a spread, not a point in time, so it is measured as a
            // duration.
            if (mShowStdDev && stdDev != null) {
                longestString = new String();
                if (stdDev.isInfinite()) {
                    longestString = formatInfinite(stdDev);
                } else if (stdDev.isNaN()) {
                    longestString = mNaNLabel;
                } else {
                    longestString = LabelFormatter.formatDuration(stdDev, mTreeDisplaySettings, mTargetVarName);
                }
                float stringWidth = TVUtil.stringWidth(font, longestString, mFrc);
                if (stringWidth > widestValueWidth) {
                    widestValueWidth = stringWidth;
                }
            }

            Double effect = regInfo.getEffect();
            // When effect is null but mean exists, the mean value is measured in its place,
            // formatted as a duration; the row is skipped only when both are null.
            if (mShowEffect && (effect != null || mean != null)) {
                if (effect == null) {
                    effect = mean;
                }
                
                longestString = new String();
                if (effect.isInfinite()) {
                    longestString = formatInfinite(effect);
                } else if (effect.isNaN()) {
                    longestString = mNaNLabel;
                } else {
                    longestString = LabelFormatter.formatDuration(effect, mTreeDisplaySettings, mTargetVarName);
                }
                float stringWidth = TVUtil.stringWidth(font, longestString, mFrc);
                if (stringWidth > widestValueWidth) {
                    widestValueWidth = stringWidth;
                }
            }
        }

        // The whole value width goes into the before-decimal part and the after-decimal part is
        // zero, because values are right-aligned as whole strings rather than lined up on a
        // decimal point.
        regTableInfo.mBeforeDecimalWidth = widestValueWidth;
        regTableInfo.mFromDecimalWidth = 0;

        // Example: left and right margins 4, margin width 6, label width 40, value width 50 gives
        // 4+6+40+6+50+0+6+4 = 116.
        float width = getLeftMargin() + regTableInfo.mMarginWidth + regTableInfo.mLabelWidth
            + regTableInfo.mMarginWidth + regTableInfo.mBeforeDecimalWidth + regTableInfo.mFromDecimalWidth
            + regTableInfo.mMarginWidth + getRightMargin();

        boolean showRecordCount = customSettings.getNodeDisplayItems().getRecordCountDisplayState();

        // Percentage and predicted are the two fixed rows, kept as float, while each optional row
        // is truncated to int; with row height 14.6, record count and all three statistics shown,
        // rows give 14+29.2+14+14+14 = 85.2, plus the descent and the top and bottom margins, and
        // the sum is then truncated by the int cast.
        float height = getTopMargin()
            + (showRecordCount ? (int)(regTableInfo.mRowHeight) : 0) + regTableInfo.mRowHeight * 2
            + (mShowMean ? (int)regTableInfo.mRowHeight : 0)
            + (mShowStdDev ? (int)regTableInfo.mRowHeight : 0)
            + (mShowEffect ? (int)regTableInfo.mRowHeight : 0)
            + font.getLineMetrics("Ag", mFrc).getDescent() + getBottomMargin();

        return new Dimension((int)width, (int)height);
    }

    @Override
    public void redraw(ITreeNode node, ATableInfo tableinfo, Point tableLocation, GraphicsProcessor gp) {

        if (node == null || tableinfo == null || tableLocation == null || gp == null) {
            throw new TreeRendererException("redraw()", null);
        }
        RegTableInfo regTableInfo = (RegTableInfo)tableinfo;

        if (regTableInfo == null) {
            throw new TreeRendererException("getSize()", null);
        }

        Font font = gp.getFont();
        // Ascent for the first baseline comes from the graphics font through a fresh context,
        // while value widths below are still measured with mFrc.
        LineMetrics metrics = font.getLineMetrics("ABC",
            new TextContext(font, mTreeDisplaySettings.getLocale()).getFontRenderContext());

        // store off current color
        // set to interior text color
        Color color = gp.getColor();
        // The previous color is kept so it can be restored after drawing, leaving the caller's
        // graphics state unchanged.
        gp.setPaint(mTreeDisplaySettings.getInteriorNodeTextColor(node.getId()));

        // Labels start after the left margin and one margin width; values end one margin width
        // inside the node's right edge, and each is placed at dotX minus its own width so right
        // edges line up.
        float textX = tableLocation.x + getLeftMargin() + regTableInfo.mMarginWidth;
        float dotX = mCoordinateMap.getNodeDisplayData(node).getNodeDisplaySettings().getRightX()
            - regTableInfo.mMarginWidth;
        // y is the baseline of the first row; rows go in this order: mean, standard deviation,
        // effect, N, percentage, predicted.
        float y = tableLocation.y + getTopMargin() + metrics.getAscent();

        IRegInfo regInfo = node.getRegInfo();
        // Each optional row draws its label and advances y even when its value is null, so the row
        // is left with a blank value rather than being removed.
        if (mShowMean) {
            gp.drawString(mMeanLabel, textX, y);
            Double mean = regInfo != null ? regInfo.getMean() : null;
            if (mean != null) {
                String tempStr = null;
                if (mean.isInfinite()) {
                    tempStr = formatInfinite(mean);
                } else if (mean.isNaN()) {
                    tempStr = mNaNLabel;
                } else {
                    tempStr = LabelFormatter.formatDateDuration(mean, mTreeDisplaySettings, mTargetVarName);
                }

                float x = dotX - TVUtil.stringWidth(font, tempStr, mFrc);
                gp.drawString(tempStr, x, y);
            }
            y += regTableInfo.mRowHeight;
        }
        if (mShowStdDev) {
            gp.drawString(mStdDevLabel, textX, y);
            Double stdDev = regInfo != null ? regInfo.getStdDev() : null;
            if (stdDev != null) {
                String tempStr = null;
                if (stdDev.isInfinite()) {
                    tempStr = formatInfinite(stdDev);
                } else if (stdDev.isNaN()) {
                    tempStr = mNaNLabel;
                } else {
                    tempStr = LabelFormatter.formatDuration(stdDev, mTreeDisplaySettings, mTargetVarName);
                }

                // The position is computed in double and narrowed back to float for drawString;
                // the result matches the float rows.
                double x = (double)dotX - TVUtil.stringWidth(font, tempStr, mFrc);
                gp.drawString(tempStr, (float)x, y);
            }
            y += regTableInfo.mRowHeight;
        }
        if (mShowEffect) {
            gp.drawString(mEffectLabel, textX, y);
            Double effect = regInfo != null ? regInfo.getEffect() : null;
            if (effect != null) {
                String tempStr = null;
                if (effect.isInfinite()) {
                    tempStr = formatInfinite(effect);
                } else if (effect.isNaN()) {
                    tempStr = mNaNLabel;
                } else {
                    tempStr = LabelFormatter.formatDuration(effect, mTreeDisplaySettings, mTargetVarName);
                }

                float x = dotX - TVUtil.stringWidth(font, tempStr, mFrc);
                gp.drawString(tempStr, x, y);
            }
            y += regTableInfo.mRowHeight;
        }

        // The record-count flag is read straight from the settings here rather than from a field,
        // unlike the three statistics flags.
        if (mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems().getRecordCountDisplayState()) {
            gp.drawString(mNLabel, textX, y);
            Double nodeSize = node.getNodeSize();
            if (nodeSize != null) {
                String tempStr = null;
                if (nodeSize.isInfinite()) {
                    tempStr = formatInfinite(nodeSize);
                } else {
                    tempStr = ViewerUtil.getFormattedString(nodeSize, mTreeDisplaySettings.getPrecisionCount(), mTreeDisplaySettings.getNumericLocale());
                }

                float x = dotX - TVUtil.stringWidth(font, tempStr, mFrc);
                gp.drawString(tempStr, x, y);
            }
            y += regTableInfo.mRowHeight;
        }

        // Percentage and predicted rows are always drawn, matching the two fixed rows counted in
        // the height.
        gp.drawString(mPercentageLabel, textX, y);
        Double percentageSize = node.getPercentageNodeSize();
        if (percentageSize != null) {
            String tempStr = null;
            if (percentageSize.isInfinite()) {
                tempStr = formatInfinite(percentageSize);
            } else if (percentageSize.isNaN()) {
                tempStr = mNaNLabel;
            } else {
                tempStr = ViewerUtil.getFormattedString(percentageSize, mTreeDisplaySettings.getPrecisionPercent(), mTreeDisplaySettings.getNumericLocale());
            }

            float x = dotX - TVUtil.stringWidth(font, tempStr, mFrc);
            gp.drawString(tempStr, x, y);
        }
        y += regTableInfo.mRowHeight;

        gp.drawString(mPredictedLabel, textX, y);
        Double predicted = node.getPredicted();
        if (predicted != null) {
            String tempStr = null;
            if (predicted.isInfinite()) {
                tempStr = formatInfinite(predicted);
            } else if (predicted.isNaN()) {
                tempStr = mNaNLabel;
            } else {
                // Predicted shares the date-duration formatting used for mean, so these two rows
                // read as points on the target's scale.
                tempStr = LabelFormatter.formatDateDuration(predicted, mTreeDisplaySettings, mTargetVarName);
            }

            float x = dotX - TVUtil.stringWidth(font, tempStr, mFrc);
            gp.drawString(tempStr, x, y);
        }

        // reset color
        gp.setPaint(color);
    }

    @Override
    public boolean isAnyInfiniteOrNaNValue(ITreeNode node) {
        // A null node is reported as a renderer error instead of being treated as having no such
        // values.
        if (node == null) {
            throw new TreeRendererException("isAnyInfiniteValue()", null);
        }

        TreeCustomSettings customSettings = (TreeCustomSettings)mTreeDisplaySettings.getCustomSettings();
        boolean isInfiniteOrNaN = false;

        IRegInfo regInfo = node.getRegInfo();

        // Refreshing the flags here also decides which optional rows a later redraw will draw.
        mShowMean = customSettings.getMeanDisplayState();
        mShowStdDev = customSettings.getStdDevDisplayState();
        mShowEffect = customSettings.getEffectDisplayState();

        // Checks node size, percentage and predicted, then the shown mean and standard deviation,
        // stopping at the first infinite or NaN value; a null value counts as neither.
        Double value = node.getNodeSize();
        if (value != null && (value.isInfinite() || value.isNaN())) {
            isInfiniteOrNaN = true;
        } else {
            value = node.getPercentageNodeSize();

            if (value != null && (value.isInfinite() || value.isNaN())) {
                isInfiniteOrNaN = true;
            } else {
                value = node.getPredicted();

                if (value != null && (value.isInfinite() || value.isNaN())) {
                    isInfiniteOrNaN = true;
                } else {
                    // Mean and standard deviation count only when their rows are shown, so a
                    // hidden value never triggers the result.
                    if (mShowMean) {
                        value = (regInfo != null ? regInfo.getMean() : null);
                        if (value != null && (value.isInfinite() || value.isNaN())) {
                            isInfiniteOrNaN = true;
                        }
                    }
                    if (!isInfiniteOrNaN && mShowStdDev) {
                        value = (regInfo != null ? regInfo.getStdDev() : null);
                        if (value != null && (value.isInfinite() || value.isNaN())) {
                            isInfiniteOrNaN = true;
                        }
                    }
                }
            }
        }

        return isInfiniteOrNaN;
    }

}
