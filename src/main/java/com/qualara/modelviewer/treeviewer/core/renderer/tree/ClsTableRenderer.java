package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.common.util.ViewerUtil;
import com.qualara.modelviewer.treeviewer.core.common.LabelFormatter;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.INodeDisplayItems;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeCustomSettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.IClsInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.util.StringWrapperHelper;
import com.qualara.vis.processors.GraphicsProcessor;
import com.qualara.vis.util.TextContext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Paint;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;

/**
 * Class to Render the text based info in the tabular format
 * for a Cls node
 */
public class ClsTableRenderer extends ATableRenderer {
    /* label for the target */
    private String mCategoryLabel;
    /* label for the category count */
    private String mCategoryCountLabel;
    /* label for the total of all category counts */
    private String mTotalLabel;
    /* label for the percentage */
    private String mPercentageLabel;
    /* margin width multiplication factor */
    private final double MULTIPLICATION_FACTOR = 1.5;

    /**
     * Constructor
     */
    ClsTableRenderer(ITreeModel treeModel, TreeDisplaySettings treeDisplaySettings) {
        // Labels are resolved once from the resource bundle; every width and draw call below
        // reuses these strings.
        super(treeModel, treeDisplaySettings);

        // initialize the labels
        mCategoryLabel = TVUtil.getString(mResourceBundle, "IDS_CLS_CATEGORY");
        mCategoryCountLabel = TVUtil.getString(mResourceBundle, "IDS_N");
        mTotalLabel = TVUtil.getString(mResourceBundle, "IDS_CLS_TOTAL");
        mPercentageLabel = TVUtil.getString(mResourceBundle, "IDS_PERCENT");
    }

    /**
     * Calculates the maximum possible category width.
     *
     * @param treeModel -model to be set
     * @param treeDisplaySettings -treeDisplaySettings to be set
     * @param node -The node that is to be rendered
     * @param tableInfo The <code>ATableInfo</code> object to be populated.
     * @param font The font to be used
     * @param fontRenderContext The context in which the font is to be rendered
     * @return float width of the category column
     * @throws TreeRendererException
     */
    private float calculateCategoryWidth(ITreeModel treeModel,
            ITreeDisplaySettings treeDisplaySettings,
            ITreeNode node,
            ATableInfo tableInfo,
            Font font,
            FontRenderContext fontRenderContext) {
        // The caller must pass a ClsTableInfo; any other ATableInfo subtype fails the cast before
        // the null check runs.
        ClsTableInfo clsTableInfo = (ClsTableInfo) tableInfo;
        if (null == clsTableInfo) {
            throw new TreeRendererException("calculateCategoryWidth()", null);
        }

        /* this is the value to return, determined later */
        float categoryWidth = 0;

        // Find the widest category label
        String widestLabel = TVUtil.findWiderString(new String(), mCategoryLabel, font, fontRenderContext);
        widestLabel = TVUtil.findWiderString(widestLabel, mTotalLabel, font, fontRenderContext); // "Total"

        // All valid target values are measured here, even in dominant-only mode, so the unwrapped
        // column fits whichever category ends up dominant.
        widestLabel = TVUtil.findWiderString(widestLabel,
                findWidestCategoryLabel(treeModel.getMetadata().getTarget().getValidValueNames(),
                        font,
                        fontRenderContext),
                font,
                fontRenderContext);
        if (widestLabel == null) {
            throw new TreeRendererException("calculateCategoryWidth()", null);
        }
        // "100" is the widest integer part a finite percentage takes, so it sets the minimum width
        // for the part before the decimal.
        String widestPercent = String.valueOf(100);
        Double percentageNodeSize = node.getPercentageNodeSize();

        // An infinite node percentage is shown as its formatted infinity label, so that text may
        // be wider than "100".
        if (percentageNodeSize != null && percentageNodeSize.isInfinite()) {
            widestPercent = TVUtil.findWiderString(formatInfinite(percentageNodeSize), widestPercent, font, fontRenderContext);
        } else if (percentageNodeSize != null && percentageNodeSize.isNaN()) {
            // For a NaN node percentage, room is also kept for both infinity labels because
            // category rows can still show any of the three special values.
            widestPercent = TVUtil.findWiderString(mNaNLabel, widestPercent, font, fontRenderContext);
            widestPercent = TVUtil.findWiderString(mInfiniteLabel, widestPercent, font, fontRenderContext);
            widestPercent = TVUtil.findWiderString(mNegativeInfiniteLabel, widestPercent, font, fontRenderContext);
        }
        // Add the decimal part of the precision to the percentage width
        String decimalText = String.valueOf((new DecimalFormat()).getDecimalFormatSymbols().getDecimalSeparator());
        // Fraction width is reserved from the locale decimal separator plus one "0" per digit of
        // precision; for example, precision 2 gives ".00".
        int precisionPercent = treeDisplaySettings.getPrecisionPercent();
        for (int index = 0; index < precisionPercent; index++) {
            decimalText += "0";
        }
        // Take the wider of the percentage label and the widest percentage
        String percentWidest = TVUtil.findWiderString(new String(), mPercentageLabel, font, fontRenderContext);
        percentWidest = TVUtil.findWiderString(percentWidest, widestPercent, font, fontRenderContext);
        // Find out the width for count
        String countLabelWest = TVUtil.findWiderString(new String(), mCategoryCountLabel, font, fontRenderContext);
        String countWidest = new String();
        Double nodeSize = node.getNodeSize();
        if (nodeSize != null) {
            if (nodeSize.isInfinite()) {
                countWidest = formatInfinite(nodeSize);
            } else {
                // use precision
                countWidest = ViewerUtil.getFormattedString(nodeSize,
                        treeDisplaySettings.getPrecisionCount(),
                        treeDisplaySettings.getNumericLocale());
            }
        }
        // The N column is as wide as the wider of the count header and the formatted node size,
        // which is the total shown in the Total row.
        countWidest = TVUtil.findWiderString(countLabelWest, countWidest, font, fontRenderContext);
        // Set the row height to the ascent + the descent
        clsTableInfo.mRowHeight = TVUtil.getHeight(font, fontRenderContext);
        // Set the margin width from the width of the margin string
        clsTableInfo.mMarginWidth = (int) (TVUtil.stringWidth(font, mMargin, fontRenderContext) * MULTIPLICATION_FACTOR);
        // Set the swatch width to half the row height
        clsTableInfo.mSwatchWidth = clsTableInfo.mRowHeight / 2.0F;
        /* Check for category wrapping */
        if (!treeDisplaySettings.getCustomSettings().getCategoryLabelWrapping()) {
            /* Set the tree info category width to the width of the widest label */
            categoryWidth = TVUtil.stringWidth(font, widestLabel, fontRenderContext);
        } else {
            /* Wrap label if it is too long. Initialize catLabelWidth
             * with max (width of "Category label", width of "Total label").
             * If max width of (cat labels) is greater than or equal to catLabelWidth
             * and less than categoryLabelWrappingMaxWidth then use that width.
             * If max width of all (cat labels) is > categoryLabelWrappingMaxWidth
             * then set categoryWidth = categoryLabelWrappingMaxWidth
             */
            /* the widest column (string) in pixels */
            float widest = 0;
            // The column is never narrower than the wider of the header label and the Total label.
            float catLabelWidth = TVUtil.stringWidth(font, mCategoryLabel, fontRenderContext);
            if (catLabelWidth < TVUtil.stringWidth(font, mTotalLabel, fontRenderContext)) {
                catLabelWidth = TVUtil.stringWidth(font, mTotalLabel, fontRenderContext);
            }
            // In dominant-only mode just the dominant category is measured; if the node has no
            // dominant category, the array holds one null and that entry is skipped below.
            String[] categories = null;
            // 2: only the dominant category is shown
            if (treeDisplaySettings.getCustomSettings().getNodeDisplayItems().getCategoryDisplayState() == INodeDisplayItems.TV_CAT_DOMINANTONLY) {
                String dominantCategory = node.getDominantCategory();
                categories = new String[1];
                categories[0] = dominantCategory;
            } else {
                categories = treeModel.getMetadata().getTarget().getValidValueNames();
            }

            for (int index = 0; index < categories.length; index++) {
                // Get the display label from the metadata
                String targetCategory = categories[index];
                String categoryLabel = LabelFormatter.getValueLabel(treeDisplaySettings, treeModel.getMetadata().getTarget(), targetCategory);
                // Null labels are skipped, so a category without a display label adds no width.
                if (categoryLabel != null) {
                    widest = Math.max(TVUtil.stringWidth(font, categoryLabel, fontRenderContext), widest);
                }
            }
            // The branches are checked in order: a maximum below the header width loses to the
            // header; otherwise the category width is clamped into the range from the header width
            // to the maximum.
            if (treeDisplaySettings.getCustomSettings().getCategoryLabelWrappingMaxWidth() < catLabelWidth) {
                /* if max width of string specified is less than the header labels
                 * then just use the header label column width */
                categoryWidth = catLabelWidth;
            } else if (widest < catLabelWidth) {
                /* if widest category in pixels is less than the header labels
                 * use that column width */
                categoryWidth = catLabelWidth;
            } else if ((widest >= catLabelWidth) && (widest < treeDisplaySettings.getCustomSettings().getCategoryLabelWrappingMaxWidth())) {
                /* if widest category (string) is wider than text label but less than specified max
                 * width then use that target category string. */
                categoryWidth = widest;
            } else if (widest > treeDisplaySettings.getCustomSettings().getCategoryLabelWrappingMaxWidth()) {
                categoryWidth = treeDisplaySettings.getCustomSettings().getCategoryLabelWrappingMaxWidth();
            }
        }

        // Set the widths of the percentage and counts
        clsTableInfo.mPercentageBeforeDecimalWidth = TVUtil.stringWidth(font, percentWidest, fontRenderContext);
        // These two widths are kept apart so that redraw can right-align the integer part and
        // left-align the fraction at the same x, lining up the decimal separators.
        clsTableInfo.mPercentageFromDecimalWidth = TVUtil.stringWidth(font, decimalText, fontRenderContext);
        // Show N?
        boolean recordCountDisplayState = treeDisplaySettings.getCustomSettings().getNodeDisplayItems().getRecordCountDisplayState();
        // mNWidth is only set when N is shown; otherwise it keeps whatever value the table info
        // already holds, and getSize and redraw add it regardless.
        if (recordCountDisplayState) {
            clsTableInfo.mNWidth = TVUtil.stringWidth(font, countWidest, fontRenderContext);
        }
        return categoryWidth;
    }

    /**
     * Returns the height and width of the table used to render the text info for a cls node
     *
     * @param node The <code>ITreeNode</code> object that is to be rendered
     * @param tableInfo The <code>ATableInfo</code> object
     * @param font The font to be used for rendering
     * @param fontRenderContext The context in which the font is to be rendered
     * @return The <code>Dimension</code> object that represents the size of the table
     * @throws TreeRendererException
     */
    @Override
    public Dimension getSize(ITreeNode node,
            ATableInfo tableInfo,
            Font font,
            FontRenderContext fontRenderContext) {
        // fontRenderContext is not checked here; it is passed straight to the measuring calls.
        if ((null == node) || (null == tableInfo) || (null == font)) {
            throw new TreeRendererException("getSize()", null);
        }
        ClsTableInfo clsTableInfo = (ClsTableInfo) tableInfo;

        /* Check if cast result is null */
        if (null == clsTableInfo) {
            throw new TreeRendererException("getSize()", null);
        }
        /* Calculate the width of the table when we have the worst case information */
        float tableWidth;
        float tableHeight;
        /* Calculate the category width */
        clsTableInfo.mCategoryWidth = calculateCategoryWidth(mTreeModel, mTreeDisplaySettings, node, tableInfo, font, fontRenderContext);

        /* Get the adjusted grid width */
        int gridWidth = mTreeDisplaySettings.getAdjustedStrokeWidth();
        // Layout from left to right: margin, swatch, margin, category, margin, percent integer and
        // fraction, margin, N, margin. This adds up to five margins. Redraw derives its x
        // positions from the same sequence.
        tableWidth = getLeftMargin(); // Start with the left margin
        tableWidth += clsTableInfo.mMarginWidth; // Add margin width
        tableWidth += clsTableInfo.mSwatchWidth; // Swatch width
        tableWidth += clsTableInfo.mMarginWidth; // Add margin width
        tableWidth += clsTableInfo.mCategoryWidth; // Category width
        tableWidth += clsTableInfo.mMarginWidth; // Add margin width
        tableWidth += clsTableInfo.mPercentageBeforeDecimalWidth; // Add width
        tableWidth += clsTableInfo.mPercentageFromDecimalWidth; // Add width
        tableWidth += clsTableInfo.mMarginWidth; // Add margin
        tableWidth += clsTableInfo.mNWidth; // Add N width
        tableWidth += clsTableInfo.mMarginWidth;
        // Add the right margin
        tableWidth += getRightMargin();
        /* Calculate the height of the table. Height of the table is based on 
         * rowheight, number of rows, topMargin, bottomMargin, descent, and strokeWidth */
        /* Get an array of target categories from treemodel */
        String[] categories = mTreeModel.getMetadata().getTarget().getValidValueNames((mTreeDisplaySettings.getCustomSettings().getSortOrderTargetCategories()));

        // numTotalLines is the number of lines needed for the category entries
        int numTotalLines = 0;
        // if we are in dominant category mode (2), only display the dominant category
        if (mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems().getCategoryDisplayState() == INodeDisplayItems.TV_CAT_DOMINANTONLY) {
            /* If we're not allowing category wrapping - skip the
             * more than one line height checking below */
            if (!mTreeDisplaySettings.getCustomSettings().getCategoryLabelWrapping()) {
                // Without wrapping, dominant-only mode shows a single row even when there is no
                // dominant category; redraw then advances one row before breaking.
                numTotalLines = 1;
            } else {
                // With wrapping in dominant-only mode, every category is wrapped and cached, and
                // the row count is the line count of the longest one, so whichever is dominant
                // fits.
                for (int k = 0; k < categories.length; k++) {
                    String categoryLabel = LabelFormatter.getValueLabel(mTreeDisplaySettings,
                            mTreeModel.getMetadata().getTarget(),
                            categories[k]);
                    String[] lines = StringWrapperHelper.textToWrappedLines(categoryLabel,
                            mTreeDisplaySettings.getFont(),
                            clsTableInfo.mCategoryWidth,
                            mTreeDisplaySettings.getLocale(),
                            fontRenderContext);

                    // we save these LabelLines data here so we can access them later
                    // in redraw
                    ((TreeCustomSettings) mTreeDisplaySettings.getCustomSettings()).addCategoryLabel(categories[k], lines);
                    // if lines[] is null, numLinesForCatValue = 1
                    int numLinesForCatValue = 1;
                    if (lines != null) {
                        numLinesForCatValue = lines.length;
                    }
                    // Dominant-only mode keeps the maximum; the multi-category branch below adds
                    // the counts instead.
                    if (numLinesForCatValue > numTotalLines) {
                        numTotalLines = numLinesForCatValue;
                    }
                }
            }
        } else {
            /* If we're not allowing category wrapping - skip the
             * more than one line height checking below */
            if (!mTreeDisplaySettings.getCustomSettings().getCategoryLabelWrapping()) {
                numTotalLines = categories.length;
            } else {
                // we've already passed the dominant category check above
                for (int k = 0; k < categories.length; k++) {
                    String classLabel = LabelFormatter.getValueLabel(mTreeDisplaySettings,
                            mTreeModel.getMetadata().getTarget(),
                            categories[k]);
                    // replace separators with new lines
                    classLabel = TVUtil.replaceWithNewLine(classLabel);
                    String[] lines = StringWrapperHelper.textToWrappedLines(classLabel,
                            mTreeDisplaySettings.getFont(),
                            clsTableInfo.mCategoryWidth,
                            mTreeDisplaySettings.getLocale(),
                            fontRenderContext);

                    // we save these LabelLines data here so we can access them later
                    // in redraw
                    ((TreeCustomSettings) mTreeDisplaySettings.getCustomSettings()).addCategoryLabel(categories[k], lines);

                    // Each category adds its own line count; for example, three labels wrapping to
                    // 1, 2 and 1 lines give 4 rows.
                    if (lines != null) {
                        numTotalLines += lines.length;
                    } else {
                        numTotalLines++;
                    }
                }
            }
        }

        // Get the font descent
        float descent = TVUtil.getDescent(font, fontRenderContext);
        // Calculate the other components of the table height
        tableHeight = getTopMargin();
        // row height at top (for Category  | Percent | N)
        tableHeight += clsTableInfo.mRowHeight;
        // add line heights for all category entries
        tableHeight += (clsTableInfo.mRowHeight * numTotalLines);
        // add row height for "Total" row
        tableHeight += clsTableInfo.mRowHeight;
        // For example, a row height of 14, 3 unwrapped rows, descent 3 and grid width 1 give
        // topMargin + 14*(1+3+1) + bottomMargin + 9 + 2.
        tableHeight += getBottomMargin();
        // The three descents and two grid widths cover the space under the header line, under the
        // Total line and under the last baseline.
        tableHeight += (descent * 3.0F);
        tableHeight += 2 * gridWidth;
        // Make and return the object
        return new Dimension((int) tableWidth, (int) tableHeight);
    }

    /**
     * Redraws the tabular information in the outline format for a CLS node
     *
     * @param node The <code>ITreeNode</code> object that is to be rendered
     * @param tableInfo The <code>ATableInfo</code> object
     * @param topLeftCorner The upper left corner of the table to be redrawn
     * @param graphicsProcessor The <code>GraphicsProcessor</code> to be used for redraw
     * @throws TreeRendererException
     */
    @Override
    public void redraw(ITreeNode node,
            ATableInfo tableInfo,
            Point topLeftCorner,
            GraphicsProcessor graphicsProcessor) {
        // A node without class info is rejected here because every category row reads from it.
        if ((null == node) || (null == tableInfo) || (null == topLeftCorner) || (null == graphicsProcessor) || (null == node.getClsInfo())) {
            throw new TreeRendererException("redraw()", null);
        }
        IClsInfo clsInfo = node.getClsInfo();
        ClsTableInfo clsTableInfo = (ClsTableInfo) tableInfo;
        /* Check if cast result is null */
        if (null == clsTableInfo) {
            throw new TreeRendererException("redraw()", null);
        }

        // Cache some of the values for convenience
        float topLeftCorner_X = topLeftCorner.x;
        // From here on, topLeftCorner_X already includes the left margin.
        topLeftCorner_X += getLeftMargin();
        // Category Spacer
        float categoryIconStartX = topLeftCorner_X + clsTableInfo.mMarginWidth;
        // Swatch
        float categoryStartX = categoryIconStartX + clsTableInfo.mMarginWidth + clsTableInfo.mSwatchWidth;
        // These x positions follow the same column order and widths that getSize used to size the
        // table.
        float percentageStartX = categoryStartX + clsTableInfo.mMarginWidth + clsTableInfo.mCategoryWidth;
        float nodeCountStartX = percentageStartX + clsTableInfo.mPercentageBeforeDecimalWidth + clsTableInfo.mPercentageFromDecimalWidth + clsTableInfo.mMarginWidth;
        // The color is captured before any paint changes and restored at the end of redraw.
        Color currentColor = graphicsProcessor.getColor();

        // Set the paint to the interior node text color
        graphicsProcessor.setPaint(mTreeDisplaySettings.getInteriorNodeTextColor(node.getId()));

        // set the stroke associated with the tree node
        graphicsProcessor.setStroke(mTreeDisplaySettings.getBasicStroke(node.getId()));

        // get the font - add language support.
        Font font = graphicsProcessor.getFont();
        // The render context is rebuilt from the current graphics font and locale, not taken from
        // the one getSize was given.
        FontRenderContext fontRenderContext = new TextContext(font, mTreeDisplaySettings.getLocale()).getFontRenderContext();

        // use a single line metrics call - we need the ascent and descent
        LineMetrics lineMet = font.getLineMetrics("Ag", fontRenderContext);
        float ascent = lineMet.getAscent();
        float descent = lineMet.getDescent();

        /* Draw the header Category spacer column */
        float categoryHeaderY = topLeftCorner.y + getTopMargin() + ascent;
        // The header baseline sits one ascent below the top margin.
        graphicsProcessor.drawString(mCategoryLabel,
                categoryStartX,
                categoryHeaderY);
        /* Ordering the categories according to the sortorder before displaying them */
        String[] categories = null;
        // 2: only the dominant category is shown
        if (mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems().getCategoryDisplayState() == INodeDisplayItems.TV_CAT_DOMINANTONLY) {
            String dominantCategory = node.getDominantCategory();
            categories = new String[1];
            categories[0] = dominantCategory;
        } else {
            // In dominant-only mode the array may hold a single null entry; the drawing loop
            // handles that case.
            categories = mTreeModel.getMetadata().getTarget().getValidValueNames(mTreeDisplaySettings.getCustomSettings().getSortOrderTargetCategories());
        }
        float percentDeltaX = 0;
        float countDeltaX = 0;
        float percentDeltaY = 0;
        float countDeltaY = 0;
        /* Show Percentages */
        Double percentageNodeSize = node.getPercentageNodeSize();
        float pwidth = TVUtil.stringWidth(font, mPercentageLabel, fontRenderContext);
        // percentDeltaX shifts the right-aligned values left so that narrower values sit centered
        // under the header. percentDeltaY is a horizontal offset for the header label itself.
        if (null != percentageNodeSize) {
            String percentText = null;
            if (percentageNodeSize.isInfinite() || percentageNodeSize.isNaN()) {
                if (percentageNodeSize.isInfinite()) {
                    percentText = formatInfinite(percentageNodeSize);
                }
                if (percentageNodeSize.isNaN()) {
                    percentText = mNaNLabel;
                }
                /*
                 * Compute the widest category percent value so the
                 * percent values can be centered under the label.
                 */
                for (int k = 0; k < categories.length; k++) {
                    Double categoryPercentage = clsInfo.getCategoryPercent(categories[k]);
                    if (categoryPercentage != null) {
                        String categoryPercentText = null;
                        if (categoryPercentage.isInfinite()) {
                            categoryPercentText = formatInfinite(categoryPercentage);
                        } else if (categoryPercentage.isNaN()) {
                            categoryPercentText = mNaNLabel;
                        } else {
                            categoryPercentText = ViewerUtil.getFormattedString(categoryPercentage,
                                    mTreeDisplaySettings.getPrecisionPercent(),
                                    mTreeDisplaySettings.getNumericLocale());
                        }
                        percentText = TVUtil.findWiderString(categoryPercentText,
                                percentText,
                                font,
                                fontRenderContext);
                    }
                }
            } else {
                percentText = ViewerUtil.getFormattedString(percentageNodeSize,
                        mTreeDisplaySettings.getPrecisionPercent(),
                        mTreeDisplaySettings.getNumericLocale());
            }
            float percentTextWidth = TVUtil.stringWidth(font, percentText, fontRenderContext);
            // centre the percent values if their width < pwidth (label width)
            if (percentTextWidth < pwidth) {
                percentDeltaX = ((pwidth - percentTextWidth) / 2);
                percentDeltaY = 0;
                percentDeltaX += TVUtil.stringWidth(font, mPercentageLabel.substring(0, 0), fontRenderContext);
            } else {
                // otherwise centre the % label
                percentDeltaX = 0;
                // When the values are at least as wide as the header, the header is centered over
                // the column's integer-plus-fraction width.
                percentDeltaY = ((clsTableInfo.mPercentageBeforeDecimalWidth + clsTableInfo.mPercentageFromDecimalWidth - pwidth) / 2);
            }
        } else {
            percentDeltaX = 0;
            percentDeltaY = ((clsTableInfo.mPercentageBeforeDecimalWidth + clsTableInfo.mPercentageFromDecimalWidth - pwidth) / 2);
        }
        graphicsProcessor.drawString(mPercentageLabel, percentageStartX + percentDeltaY, categoryHeaderY);

        float nwidth = 0;
        /* Draw N */
        Double nodeSize = node.getNodeSize();
        String nodeText = null;
        nwidth = TVUtil.stringWidth(font, mCategoryCountLabel, fontRenderContext);
        if (null != nodeSize) {
            if (nodeSize.isInfinite()) {
                nodeText = formatInfinite(nodeSize);
            } else {
                nodeText = ViewerUtil.getFormattedString(nodeSize,
                        mTreeDisplaySettings.getPrecisionCount(),
                        mTreeDisplaySettings.getNumericLocale());
            }
            float nodeSizeWidth = TVUtil.stringWidth(font, nodeText, fontRenderContext);
            if (nodeSizeWidth < nwidth) {
                // centre the N values under the label
                countDeltaX = ((nwidth - nodeSizeWidth) / 2);
                countDeltaY = 0;
                // This reads the first character of the count label, so that label must not be
                // empty.
                countDeltaX += TVUtil.stringWidth(font, "" + mCategoryCountLabel.charAt(0), fontRenderContext);
            } else if (nodeSizeWidth > nwidth) {
                // centre the N label in the column
                countDeltaX = 0;
                // When the node size width exactly equals the header width, neither offset is set
                // and both stay 0.
                countDeltaY = ((clsTableInfo.mNWidth - nwidth) / 2) + TVUtil.stringWidth(font, "" + mCategoryCountLabel.charAt(0), fontRenderContext);
            }
        } else {
            countDeltaX = 0;
            countDeltaY = ((clsTableInfo.mNWidth - nwidth) / 2) + TVUtil.stringWidth(font, "" + mCategoryCountLabel.charAt(0), fontRenderContext);
        }
        // Show N?
        boolean recordCountDisplayState = mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems().getRecordCountDisplayState();
        if (recordCountDisplayState) {
            graphicsProcessor.drawString(mCategoryCountLabel,
                    nodeCountStartX + countDeltaY,
                    categoryHeaderY);
        }
        // Cache the strokeWidth
        int gridWidth = mTreeDisplaySettings.getAdjustedStrokeWidth();
        // allow descent amount of whitespace
        float catLineY = categoryHeaderY + (descent + gridWidth);
        // draw line
        graphicsProcessor.draw(new Line2D.Double(categoryIconStartX, catLineY, nodeCountStartX + clsTableInfo.mNWidth, catLineY));
        String dominantCategory = node.getDominantCategory();
        float categoryY = catLineY;
        boolean categoryDisplayState = mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems().getCategoryDisplayState() == INodeDisplayItems.TV_CAT_DOMINANTONLY;
        /* Cache the Paint  */
        Color savedColor = graphicsProcessor.getColor();
        /* Draw the Categories */
        if (categories != null) {
            for (int i = 0; i < categories.length; i++) {
                /* 
                 * Check if DisplayState of category is of type show Dominant and this is not
                 * the dominant category.
                 */
                if (categoryDisplayState) {
                    // When there is no dominant category, y advances one row to match the single
                    // row getSize reserved, and no category is drawn.
                    if (null == dominantCategory) {
                        /* no dominant category exists. */
                        categoryY += clsTableInfo.mRowHeight;
                        break;
                    } else if (!dominantCategory.equals(categories[i])) {
                        /* Not the dominant category. */
                        continue;
                    }
                }
                // Each category starts one row below the previous baseline; wrapped lines add
                // their extra rows further down.
                categoryY += clsTableInfo.mRowHeight;
                String targetCategory = categories[i];
                // The highlight only appears in all-categories mode; in dominant-only mode the
                // single row is not highlighted.
                boolean dominantCatMatchesCurrentCat = (dominantCategory != null && dominantCategory.equals(categories[i]) && !categoryDisplayState);
                if (dominantCatMatchesCurrentCat) {
                    /* highlight the text of the dominant category */
                    graphicsProcessor.setPaint((Color) mTreeDisplaySettings.getDominantCategoryHighlightPaint());
                    /* determine highlight rectangle's x and y */
                    float rectX = categoryIconStartX;
                    // The rectangle starts a quarter row below the top of this row's line box.
                    // With wrapping on, it covers every cached line of the label.
                    float rectY = categoryY - clsTableInfo.mRowHeight + (clsTableInfo.mRowHeight / 4.0F);
                    float rectWidth = nodeCountStartX + clsTableInfo.mNWidth - (topLeftCorner_X + clsTableInfo.mMarginWidth);
                    float rectHeight = 0;
                    /* 
                     * Determine rectHeight. If we don't have category label wrapping turned on then
                     * then that's just rowHeight. Otherwise want to accommodate the wrapped category
                     * label height.
                     */
                    if (!mTreeDisplaySettings.getCustomSettings().getCategoryLabelWrapping()) {
                        rectHeight = clsTableInfo.mRowHeight;
                    } else {
                        // This relies on getSize having cached the wrapped lines for this
                        // category.
                        rectHeight = ((TreeCustomSettings) mTreeDisplaySettings.getCustomSettings()).getCategoryLabel(targetCategory).length * clsTableInfo.mRowHeight;
                    }
                    graphicsProcessor.fill(new Rectangle2D.Double(rectX, rectY, rectWidth, rectHeight));
                    /* restore default color */
                    graphicsProcessor.setPaint(savedColor);
                }
                // Get 1/2 the row height which will be the length of the swatch
                float swatchDimensions = clsTableInfo.mRowHeight / 2.0F;
                // For example, a row height of 16 gives an 8-pixel swatch whose top is 8/4 + 8 =
                // 10 pixels above the baseline.
                float halfSwatchAndAMargin = (swatchDimensions / 4) + swatchDimensions;
                float swatchHeight = categoryY - halfSwatchAndAMargin;
                Paint categoryPaint = mTreeDisplaySettings.getCatPaint(categories[i]);
                // A category without a paint is filled in the saved text color.
                if (null != categoryPaint) {
                    graphicsProcessor.setPaint(categoryPaint);
                }
                graphicsProcessor.fill(new Rectangle2D.Double(categoryIconStartX, swatchHeight, clsTableInfo.mRowHeight / 2.0F, clsTableInfo.mSwatchWidth));
                // The saved color is restored after every swatch so that the swatch paint does not
                // leak into the text.
                graphicsProcessor.setPaint(savedColor);

                Double categoryPercentage = clsInfo.getCategoryPercent(categories[i]);
                if (null != categoryPercentage) {
                    String categoryPercentText = null;
                    if (categoryPercentage.isInfinite() || categoryPercentage.isNaN()) {
                        if (categoryPercentage.isInfinite()) {
                            categoryPercentText = formatInfinite(categoryPercentage);
                        }
                        if (categoryPercentage.isNaN()) {
                            categoryPercentText = mNaNLabel;
                        }
                    } else {
                        categoryPercentText = ViewerUtil.getFormattedString(categoryPercentage,
                                mTreeDisplaySettings.getPrecisionPercent(),
                                mTreeDisplaySettings.getNumericLocale());
                    }
                    // The integer part is right-aligned at the column's integer width and the
                    // fraction starts there, so the separators line up across rows.
                    String beforeDecimalStr = TVUtil.getBeforeDecimal(categoryPercentText, mTreeDisplaySettings.getNumericLocale());
                    float x = percentageStartX + clsTableInfo.mPercentageBeforeDecimalWidth - TVUtil.stringWidth(font, beforeDecimalStr, fontRenderContext) - percentDeltaX;
                    float y = categoryY;
                    graphicsProcessor.drawString(beforeDecimalStr, x, y);
                    float x1 = percentageStartX + clsTableInfo.mPercentageBeforeDecimalWidth;
                    float y1 = y;
                    String fromDecimalStr = TVUtil.getFromDecimal(categoryPercentText, mTreeDisplaySettings.getNumericLocale());
                    graphicsProcessor.drawString(fromDecimalStr, x1 - percentDeltaX, y1);
                }
                // Show the N values
                if (mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems().getRecordCountDisplayState()) {
                    Double categoryCount = clsInfo.getCategoryCount(categories[i]);
                    if (categoryCount != null) {
                        String categoryCountText = null;
                        if (categoryCount.isInfinite()) {
                            categoryCountText = formatInfinite(categoryCount);
                        } else {
                            categoryCountText = ViewerUtil.getFormattedString(categoryCount,
                                    mTreeDisplaySettings.getPrecisionCount(),
                                    mTreeDisplaySettings.getNumericLocale());
                        }
                        float categoryCountTextWidth = TVUtil.stringWidth(font, categoryCountText, fontRenderContext);
                        // Counts are right-aligned at the N column's right edge, shifted left by
                        // the shared centering offset.
                        float categoryDeltaX = nodeCountStartX + clsTableInfo.mNWidth - categoryCountTextWidth - countDeltaX;
                        graphicsProcessor.drawString(categoryCountText, categoryDeltaX, categoryY);
                    }
                }
                // Now draw the label
                if (!mTreeDisplaySettings.getCustomSettings().getCategoryLabelWrapping()) {
                    String categoryLabel = LabelFormatter.getValueLabel(mTreeDisplaySettings, mTreeModel.getMetadata().getTarget(), targetCategory);
                    graphicsProcessor.drawString(categoryLabel, categoryStartX, categoryY);
                } else {
                    // Use the precalculated number of lines
                    String[] lines = ((TreeCustomSettings) mTreeDisplaySettings.getCustomSettings()).getCategoryLabel(targetCategory);
                    // Only the additional lines advance y here; the first line of the next
                    // category is advanced at the top of the loop.
                    for (int k = 0; k < lines.length; k++) {
                        graphicsProcessor.drawString(lines[k], categoryStartX, categoryY);
                        // For multiline catValues, increment Y for each additional line
                        if (k < (lines.length - 1)) {
                            categoryY += clsTableInfo.mRowHeight;
                        }
                    }
                }
            }
        }
        // draw the Total line
        float totalLineY = categoryY + (descent + gridWidth);
        graphicsProcessor.draw(new Line2D.Double(categoryIconStartX, totalLineY, nodeCountStartX + clsTableInfo.mNWidth, totalLineY));
        float totalY = totalLineY + clsTableInfo.mRowHeight;
        graphicsProcessor.drawString(mTotalLabel, categoryStartX, totalY);
        String percentText = null;
        // Show the percent? Don't show percent if the state is dominant category
        if (!categoryDisplayState && (null != percentageNodeSize)) {
            if (percentageNodeSize.isInfinite() || percentageNodeSize.isNaN()) {
                if (percentageNodeSize.isInfinite()) {
                    percentText = formatInfinite(percentageNodeSize);
                }
                if (percentageNodeSize.isNaN()) {
                    percentText = mNaNLabel;
                }
            } else {
                percentText = ViewerUtil.getFormattedString(percentageNodeSize,
                        mTreeDisplaySettings.getPrecisionPercent(),
                        mTreeDisplaySettings.getNumericLocale());
            }
            String beforeDecimalStr = TVUtil.getBeforeDecimal(percentText, mTreeDisplaySettings.getNumericLocale());
            float x = percentageStartX + clsTableInfo.mPercentageBeforeDecimalWidth - TVUtil.stringWidth(font, beforeDecimalStr, fontRenderContext) - percentDeltaX;
            float y = totalY;
            graphicsProcessor.drawString(beforeDecimalStr, x, y);
            float x1 = percentageStartX + clsTableInfo.mPercentageBeforeDecimalWidth;
            float y1 = y;
            String fromDecimalStr = TVUtil.getFromDecimal(percentText, mTreeDisplaySettings.getNumericLocale());
            graphicsProcessor.drawString(fromDecimalStr, x1 - percentDeltaX, y1);
        }
        // Show the N Values?
        if (mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems().getRecordCountDisplayState() && (null != nodeSize)) {
            // nodeText was formatted above while the header was placed; it is non-null here
            // because nodeSize is non-null.
            float totalWidth = TVUtil.stringWidth(font, nodeText, fontRenderContext);
            float nodeTextStartX = nodeCountStartX + clsTableInfo.mNWidth - totalWidth - countDeltaX;
            graphicsProcessor.drawString(nodeText, nodeTextStartX, totalY);
        }
        // Restore the color
        graphicsProcessor.setPaint(currentColor);
    }

    /**
     * Checks is a particular node has any infinite and NaN values
     *
     * @param node The <code>ITreeNode</code> object to be checked
     * @return True if any infinite or NaN value exists in the node else false
     * @throws TreeRendererException
     */
    @Override
    public boolean isAnyInfiniteOrNaNValue(ITreeNode node) {
        if (null == node) {
            throw new TreeRendererException("isAnyInfiniteOrNaNValue", null);
        }
        Double nodeSize = node.getNodeSize();
        // Check if its null
        if (null != nodeSize) {
            // First check if its infinity of if its zero
            if (nodeSize.isInfinite() || (0 == nodeSize.doubleValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the widest Category Label
     *
     * @param categories list of string labels
     * @param font the font to be used for rendering the string
     * @param fontRenderContext the context in which the font is rendered
     * @return the widest category label
     */
    private String findWidestCategoryLabel(String[] categories, Font font,
            FontRenderContext fontRenderContext) {
        /* verify input params */
        assert (categories != null);
        assert (font != null);

        // At least one category is required, since index 0 is read before the loop.
        String categoryLabel = LabelFormatter.getValueLabel(mTreeDisplaySettings, mTreeModel.getMetadata().getTarget(), categories[0]);
        String tempString;
        for (int i = 1; i < categories.length; i++) {
            String nextLabel =
                    LabelFormatter.getValueLabel(mTreeDisplaySettings, mTreeModel.getMetadata().getTarget(), categories[i]);
            // A category without a display label falls back to its raw value name.
            if (nextLabel != null) {
                tempString = nextLabel;
            } else {
                tempString = categories[i];
            }

            // find wider category value label string
            categoryLabel = TVUtil.findWiderString(categoryLabel, tempString, font, fontRenderContext);
        }
        return categoryLabel;
    }
}
