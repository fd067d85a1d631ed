/*
 * Builds the text a screen reader speaks for one classification tree-map node. The constructor
 * caches localized labels from the resource bundle, while each call to getAccessibleText reads the
 * current display settings. For each target category, in the user's chosen sort order, the text
 * gives the category label, its percent and, if record counts are shown, its count. A total
 * section follows, with the node's overall percent and size. In dominant-only mode, only the
 * dominant category is listed and the overall percent is left out.
 */
package com.qualara.modelviewer.treeviewer.panel.renderer.accessibletreemap;

import com.qualara.modelviewer.common.util.ViewerUtil;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.external.INodeDisplayItems;
import com.qualara.modelviewer.treeviewer.core.external.ITreeCustomSettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.IClsInfo;
import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.IVariable;

/**
 * This class gives accessible text for Tree Map nodes for classification view
 */

public class AccessibleClassificationNodeText extends AAccessibleNodeText{

    /**
     * Kept so that each call reads the current custom settings, precisions and numeric locale;
     * unlike the cached labels, changes to this object show on the next call.
     */
    private TreeDisplaySettings mTreeDisplaySettings;
    private String mTotalLabel;
    private String mNoCategoryNames;
    private final String SPACE = " ";

    public AccessibleClassificationNodeText(ITreeModel model, TreeDisplaySettings displaySettings){
        super(model, displaySettings);
        this.mTreeDisplaySettings = displaySettings;

        // Labels are looked up once, so a different bundle requires a new instance.
        mTotalLabel = TVUtil.getString(mResourceBundle, "IDS_CLS_TOTAL");
        mNoCategoryNames = TVUtil.getString(mResourceBundle, "ACC_NO_CATEGORY_NAMES");
    }

    @Override
    public String getAccessibleText(ITreeNode node){
        // A node without classification info gets empty text rather than a partial description.
        if (node == null || node.getClsInfo() == null){
            return "";
        }
        IClsInfo clsInfo = node.getClsInfo();
        StringBuffer buffer = new StringBuffer();
        IMetadata metaData = mTreeModel.getMetadata();
        IVariable dominantTarget = metaData.getTarget();
        ITreeCustomSettings customSettings = mTreeDisplaySettings.getCustomSettings();

        String dominantCatValue = node.getDominantCategory();

        // The requested sort order decides the order in which categories are read.
        String targetCategory[] = metaData.getTarget().getValidValueNames(customSettings.getSortOrderTargetCategories());
        if(targetCategory == null)
        {
            // A fixed localized message replaces the whole description, total included, when the
            // target has no category names.
            return mNoCategoryNames;
        }

        boolean singleCat = false;// we have to check this for displaying single category in node in case of classification
        // category display state 2 means only a single category is shown
        if (mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems().getCategoryDisplayState() == INodeDisplayItems.TV_CAT_DOMINANTONLY){
            singleCat = true;
        }

        if (targetCategory != null){
            for (int index = 0; index < targetCategory.length; index++){
                // In dominant-only mode, only the category equal to the dominant one is emitted:
                // with categories [A, B] and dominant B, A is skipped and B is read. With no
                // dominant category, the loop stops at once, so only the total section follows.
                if (singleCat){
                    // for single target category. Show the data for only dominant category
                    if (dominantCatValue != null){
                        if (!dominantCatValue.equals(targetCategory[index])){
                            continue;
                        }
                    }
                    else{
                        break;
                    }
                }
                // The category label is appended even when no percent exists for it, so the
                // category is still named.
                buffer.append(dominantTarget.getValueLabel(targetCategory[index], customSettings.getValueDisplayLabels()));
                buffer.append(SPACE);
                // the displayed percentage is rounded
                Double categoryPercent = clsInfo.getCategoryPercent(targetCategory[index]);
                if (categoryPercent != null){
                    // The percent uses the percent precision and numeric locale, then is rebuilt
                    // from its before-decimal and from-decimal parts with the same locale.
                    String categoryPercentString = ViewerUtil.getFormattedString(categoryPercent, mTreeDisplaySettings.getPrecisionPercent(), mTreeDisplaySettings.getNumericLocale());
                    buffer.append(TVUtil.getBeforeDecimal(categoryPercentString, mTreeDisplaySettings.getNumericLocale()));
                    buffer.append(TVUtil.getFromDecimal(categoryPercentString, mTreeDisplaySettings.getNumericLocale()));
                    buffer.append(SPACE);
                }
                if (mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems().getRecordCountDisplayState()){
                    // display the data count
                    Double categoryDataCount = clsInfo.getCategoryCount(targetCategory[index]);
                    if (categoryDataCount != null){
                        // Counts use the count precision and are appended as formatted, without
                        // the before/from-decimal split.
                        buffer.append(ViewerUtil.getFormattedString(categoryDataCount, mTreeDisplaySettings.getPrecisionCount(), mTreeDisplaySettings.getNumericLocale()));
                        buffer.append(SPACE);
                    }
                }
            }//end of for loop
        }
        // The total section always follows the categories; each appended piece ends in a space, so
        // the result has a trailing space.
        buffer.append(mTotalLabel);
        buffer.append(SPACE);

        // In dominant-only mode, the single category's own percent stands alone, so the overall
        // percent is left out.
        if (!singleCat){
            // for other cases we will display the overall data percent
            Double nodePercentageSize = node.getPercentageNodeSize();
            if (nodePercentageSize != null){
                String overallPercentString = ViewerUtil.getFormattedString(nodePercentageSize.doubleValue(), mTreeDisplaySettings.getPrecisionPercent(), mTreeDisplaySettings.getNumericLocale());
                buffer.append(TVUtil.getBeforeDecimal(overallPercentString, mTreeDisplaySettings.getNumericLocale()));
                buffer.append(TVUtil.getFromDecimal(overallPercentString, mTreeDisplaySettings.getNumericLocale()));
                buffer.append(SPACE);
            }
        }

        // The same record-count setting governs the per-category counts above, so both appear or
        // neither does.
        if (mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems().getRecordCountDisplayState()){
            Double nodeSize = node.getNodeSize();
            if (nodeSize != null){
                buffer.append(ViewerUtil.getFormattedString(nodeSize, mTreeDisplaySettings.getPrecisionCount(), mTreeDisplaySettings.getNumericLocale()));
                buffer.append(SPACE);
            }
        }
        return buffer.toString();
    }
}
