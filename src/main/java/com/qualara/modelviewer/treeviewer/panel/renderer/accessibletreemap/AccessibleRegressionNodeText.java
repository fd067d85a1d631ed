/*
 * Builds the text a screen reader speaks for one regression tree-map node, made of a table part
 * and a graph part chosen by the view type. The table part reads the node's regression statistics
 * (mean, standard deviation, effect), its size, percentage and predicted value, using the
 * precision and numeric locale from the display settings. Infinite values are spoken as the
 * positive-infinity label. The graph part lists each bin id from the model's statistics with this
 * node's size for that bin. Labels and the mean, std dev and effect flags are fixed at
 * construction; the remaining settings are read on every call.
 */
package com.qualara.modelviewer.treeviewer.panel.renderer.accessibletreemap;

import com.qualara.modelviewer.common.util.ViewerUtil;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeCustomSettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.IRegInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

/**
 * This class gives accessible text for Tree Map nodes for regression view
 */

public class AccessibleRegressionNodeText extends AAccessibleNodeText {

    /**
     * Localized labels read once from the resource bundle in the constructor.
     */
    private String mNLabel;
    private String mPercentageLabel;
    private String mPredictedLabel;
    private String mMeanLabel;
    private String mStdDevLabel;
    private String mEffectLabel;
    /**
     * Snapshot of the custom settings at construction; later changes to these display states take
     * effect only in a new instance.
     */
    private boolean mShowMean;
    private boolean mShowStdDev;
    private boolean mShowEffect;
    /**
     * Read on every call for the view type, record-count state, precisions and numeric locale.
     */
    private TreeDisplaySettings mTreeDisplaySettings;
    private final String SPACE = " ";

    public AccessibleRegressionNodeText(ITreeModel model, TreeDisplaySettings displaySettings){
        super(model, displaySettings);

        this.mTreeDisplaySettings = displaySettings;
        mNLabel = TVUtil.getString(mResourceBundle, "IDS_N");
        mPercentageLabel = TVUtil.getString(mResourceBundle, "IDS_PERCENT");
        mPredictedLabel = TVUtil.getString(mResourceBundle, "IDS_REG_PREDICTED");
        mMeanLabel = TVUtil.getString(mResourceBundle, "IDS_REG_MEAN");
        mStdDevLabel = TVUtil.getString(mResourceBundle, "IDS_REG_STDDEV");
        mInfiniteLabel = TVUtil.getString(mResourceBundle, "IDS_POSITIVE_INFINITY");
        mEffectLabel = TVUtil.getString(mResourceBundle, "IDS_REG_EFFECT");

        // The custom settings must be a TreeCustomSettings, or this cast throws ClassCastException
        // during construction.
        TreeCustomSettings customSettings = (TreeCustomSettings)mTreeDisplaySettings.getCustomSettings();
        mShowMean = customSettings.getMeanDisplayState();
        mShowStdDev = customSettings.getStdDevDisplayState();
        mShowEffect = customSettings.getEffectDisplayState();
    }

    @Override
    public String getAccessibleText(ITreeNode node){
        // A null node gets empty text.
        if (node == null){
            return "";
        }

        String tableInformation = "";
        String graphInformation = "";

        // view type 2 shows only the graph, view type 1 only the table
        if (mTreeDisplaySettings.getViewType() != ITreeDisplaySettings.TV_GRAPH){
            tableInformation = this.generateTableInfo(node);
        }

        if (mTreeDisplaySettings.getViewType() != ITreeDisplaySettings.TV_TABLE){
            graphInformation = this.generateGraphInfo(node);
        }
        // For any view type other than graph-only or table-only, both parts are produced, table
        // text first.
        return tableInformation + graphInformation;
    }

    /**
     * Produces the table part; a missing regression info drops only mean, std dev and effect,
     * since size, percentage and predicted come from the node itself.
     */
    private String generateTableInfo(ITreeNode node){
        StringBuffer buffer = new StringBuffer();
        IRegInfo regInfo = node.getRegInfo();
        String meanString = null;

        Double mean = null;
        if (regInfo != null){
            mean = regInfo.getMean();
        }
        if (mShowMean && mean != null){
            buffer.append(mMeanLabel);
            buffer.append(SPACE);
            if (mean != null){
                // An infinite mean is spoken as the infinity label; any other value, NaN included,
                // goes to ViewerUtil with the mean precision.
                if (mean.isInfinite()){
                    meanString = mInfiniteLabel;
                }
                else{
                    meanString = ViewerUtil.getFormattedString(mean, mTreeDisplaySettings.getPrecisionMean(), mTreeDisplaySettings.getNumericLocale());
                }
                buffer.append(TVUtil.getBeforeDecimal(meanString, mTreeDisplaySettings.getNumericLocale()));
                buffer.append(TVUtil.getFromDecimal(meanString, mTreeDisplaySettings.getNumericLocale()));
                buffer.append(SPACE);
            }
        }
        String stdDevString = null;
        Double stdDev = null;
        if (regInfo != null){
            stdDev = regInfo.getStdDev();
        }
        // Std dev follows the same pattern as the mean but uses its own flag and precision.
        if (mShowStdDev && stdDev != null){
            buffer.append(mStdDevLabel);
            buffer.append(SPACE);
            if (stdDev != null){
                if (stdDev.isInfinite()){
                    stdDevString = mInfiniteLabel;
                }
                else{
                    stdDevString = ViewerUtil.getFormattedString(stdDev, mTreeDisplaySettings.getPrecisionStdDev(), mTreeDisplaySettings.getNumericLocale());
                }
                buffer.append(TVUtil.getBeforeDecimal(stdDevString, mTreeDisplaySettings.getNumericLocale()));
                buffer.append(TVUtil.getFromDecimal(stdDevString, mTreeDisplaySettings.getNumericLocale()));
                buffer.append(SPACE);
            }
        }
        Double effect = null;
        if (regInfo != null){
            effect = regInfo.getEffect();
        }
        String effectString= "";
        // Effect is handled like mean and std dev, with the effect precision.
        if (mShowEffect && effect != null){
            buffer.append(mEffectLabel);
            buffer.append(SPACE);
            if (effect != null){
                if (effect.isInfinite()){
                    effectString = mInfiniteLabel;
                }
                else{
                    effectString = ViewerUtil.getFormattedString(effect, mTreeDisplaySettings.getPrecisionEffect(), mTreeDisplaySettings.getNumericLocale());
                }
                buffer.append(TVUtil.getBeforeDecimal(effectString, mTreeDisplaySettings.getNumericLocale()));
                buffer.append(TVUtil.getFromDecimal(effectString, mTreeDisplaySettings.getNumericLocale()));
                buffer.append(SPACE);
            }
        }

        // Unlike the cached flags, the record-count state is read live on each call.
        if (mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems().getRecordCountDisplayState()){
            // The N label is appended even when the node size is null, leaving the label with no
            // value.
            buffer.append(mNLabel);
            buffer.append(SPACE);
            Double nodeSize = node.getNodeSize();
            if (nodeSize != null){
                String nodeSizeFormatted = ViewerUtil.getFormattedString(nodeSize, mTreeDisplaySettings.getPrecisionCount(), mTreeDisplaySettings.getNumericLocale());
                buffer.append(TVUtil.getBeforeDecimal(nodeSizeFormatted, mTreeDisplaySettings.getNumericLocale()));
                buffer.append(TVUtil.getFromDecimal(nodeSizeFormatted, mTreeDisplaySettings.getNumericLocale()));
                buffer.append(SPACE);
            }
        }

        // The percentage and predicted labels are always appended; a null value only omits the
        // number after its label.
        buffer.append(mPercentageLabel);
        buffer.append(SPACE);
        Double nodePercentageSize = node.getPercentageNodeSize();
        String nodePercentageSizeString = null;
        if (nodePercentageSize != null){
            // An infinite percentage is spoken as the infinity label rather than formatted.
            if (nodePercentageSize.isInfinite()){
                nodePercentageSizeString = mInfiniteLabel;
            }
            else{
                nodePercentageSizeString = ViewerUtil.getFormattedString(nodePercentageSize, mTreeDisplaySettings.getPrecisionPercent(), mTreeDisplaySettings.getNumericLocale());
            }

            buffer.append(TVUtil.getBeforeDecimal(nodePercentageSizeString, mTreeDisplaySettings.getNumericLocale()));
            buffer.append(TVUtil.getFromDecimal(nodePercentageSizeString, mTreeDisplaySettings.getNumericLocale()));
            buffer.append(SPACE);
        }

        buffer.append(mPredictedLabel);
        buffer.append(SPACE);
        Double predicted = node.getPredicted();
        String predictedString = null;
        if (predicted != null){
            if (predicted.isInfinite()){
                predictedString = mInfiniteLabel;
            }
            else{
                // The predicted value uses its own precision, separate from the mean's.
                predictedString = ViewerUtil.getFormattedString(predicted, mTreeDisplaySettings.getPrecisionPredicted(), mTreeDisplaySettings.getNumericLocale());
            }

            buffer.append(TVUtil.getBeforeDecimal(predictedString, mTreeDisplaySettings.getNumericLocale()));
            buffer.append(TVUtil.getFromDecimal(predictedString, mTreeDisplaySettings.getNumericLocale()));
            buffer.append(SPACE);
        }

        return buffer.toString();
    }

    /**
     * Produces the graph part: a heading, then for each bin its id label, id, size label and this
     * node's size in that bin.
     */
    private String generateGraphInfo(ITreeNode node){
        StringBuffer buffer = new StringBuffer();
        String[] binIds = null;
        IRegInfo regInfo = node.getRegInfo();
        // Bin ids come from model-wide statistics, while the sizes come from this node's
        // regression info.
        binIds = mTreeModel.getStatistics().getBinIds();
        // Either missing piece yields an empty graph part, as does an empty bin-id array, since
        // the loop never runs.
        if (binIds == null || regInfo == null){
            return buffer.toString();
        }
        for (int index = 0; index < binIds.length; index++){
            // The frequency-graph heading is written once, before the first bin only.
            if (index == 0){
                buffer.append(TVUtil.getString(mResourceBundle, "ACC_FREQUENCY_GRAPH") + SPACE);
            }
            buffer.append(TVUtil.getString(mResourceBundle, "ACC_BINID"));
            buffer.append(SPACE);
            buffer.append(binIds[index]);
            buffer.append(SPACE);
            buffer.append(TVUtil.getString(mResourceBundle, "ACC_SIZE"));
            buffer.append(SPACE);
            Double binSize = regInfo.getBinSize(binIds[index]);
            if (binSize != null){
                // The size is appended through StringBuffer.append(double), which uses
                // Double.toString, e.g. 12.0, with no locale or precision formatting.
                buffer.append(binSize.doubleValue());
            }
            // The trailing space is added even when the bin has no size, so the size label is
            // followed by nothing.
            buffer.append(SPACE);
        }

        return buffer.toString();
    }

}
