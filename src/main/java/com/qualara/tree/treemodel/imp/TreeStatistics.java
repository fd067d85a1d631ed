package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.ITreeStatistics;

import java.util.Map;

/**
 * Model-level statistics of a tree, computed from its terminal nodes.
 */
public class TreeStatistics implements ITreeStatistics {
    private ITreeModel mModel;
    private boolean mClassification;
    private Map<String, Double> mImportance;
    private String[] mBinIds;

    /**
     * @param pModel the tree
     * @param pClassification true for a classification tree
     * @param pImportance the importance of each predictor that has one
     * @param pBinIds the histogram bin ids of a regression target, null if none
     */
    public TreeStatistics(ITreeModel pModel, boolean pClassification, Map<String, Double> pImportance,
                          String[] pBinIds) {
        mModel = pModel;
        mClassification = pClassification;
        mImportance = pImportance;
        mBinIds = pBinIds;
    }

    public boolean isClassification() {
        return mClassification;
    }

    public String[] getPredictorImportanceNames() {
        return mImportance.keySet().stream()
            .sorted((a, b) -> Double.compare(mImportance.get(b), mImportance.get(a)))
            .toArray(String[]::new);
    }

    public Double getPredictorImportance(String pName) {
        return mImportance.get(pName);
    }

    public String[] getBinIds() {
        return mBinIds;
    }

    /**
     * Sums over the terminal nodes that predict pPredicted the cases of category pObserved.
     */
    public Double getMisclassificationCount(String pObserved, String pPredicted) {
        if (!mClassification) {
            return null;
        }
        double count = 0;
        for (ITreeNode node : mModel.getNodes()) {
            if (node.getNumChildren() == 0 && (pPredicted.isEmpty() || pPredicted.equals(node.getDominantCategory()))) {
                Double n = pObserved.isEmpty() ? node.getNodeSize() : node.getClsInfo().getCategoryCount(pObserved);
                count += n == null ? 0 : n;
            }
        }
        return count;
    }

    /**
     * @return classification: the share of cases misclassified; regression: the within-node variance,
     *         the sum of squares within the terminal nodes divided by N
     */
    public Double getRisk() {
        return risk()[0];
    }

    /**
     * @return classification: sqrt(r(1-r)/N); regression: the standard error of the mean squared
     *         deviation, taking the deviations within each node as normal (fourth moment 3 var^2)
     */
    public Double getSEofRisk() {
        return risk()[1];
    }

    private double[] risk() {
        double n = mModel.getRoot().getNodeSize();
        if (mClassification) {
            double correct = 0;
            for (String category : mModel.getMetadata().getTarget().getValidValueNames()) {
                correct += getMisclassificationCount(category, category);
            }
            double r = (n - correct) / n;
            return new double[] {r, Math.sqrt(r * (1 - r) / n)};
        }
        double squares = 0;
        double fourth = 0;
        for (ITreeNode node : mModel.getNodes()) {
            if (node.getNumChildren() == 0) {
                double size = node.getNodeSize();
                double sd = node.getRegInfo().getStdDev();
                double variance = sd * sd * (size - 1) / size;
                squares += size * variance;
                fourth += size * 3 * variance * variance;
            }
        }
        double r = squares / n;
        return new double[] {r, Math.sqrt((fourth / n - r * r) / n)};
    }
}
