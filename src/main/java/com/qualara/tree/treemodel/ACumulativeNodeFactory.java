package com.qualara.tree.treemodel;

import com.qualara.tree.treemodel.imp.ClsInfo;
import com.qualara.tree.treemodel.imp.RegInfo;
import com.qualara.tree.treemodel.imp.TreeNode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Creates a cumulative node: one node (id -1) that sums several nodes of a tree.
 */
public abstract class ACumulativeNodeFactory {

    /**
     * Creates a node whose counts are the sums of the given nodes: size, percentage, category counts
     * and bin sizes; a regression node has the mean and standard deviation of the cases together (none
     * where a node has none).
     * @param pNodeIds the ids of the nodes
     * @param pModel the tree
     * @return the cumulative node, id -1, without parent and children; null if an id is not in the tree
     */
    public static ITreeNode createCumulativeNode(int[] pNodeIds, ITreeModel pModel) {
        boolean classification = pModel.getStatistics().isClassification();
        IVariable target = pModel.getMetadata().getTarget();
        double size = 0;
        double percent = 0;
        double sum = 0;
        double squares = 0;
        Map<String, Double> counts = new LinkedHashMap<>();
        for (int id : pNodeIds) {
            ITreeNode node = pModel.getTreeNode(id);
            // A single unknown id gives null, not a partial sum.
            if (node == null) {
                return null;
            }
            double n = node.getNodeSize();
            size += n;
            percent += node.getPercentageNodeSize();
            // The keys are the target categories for a classification tree and the bin ids for a
            // regression tree. A null array adds no counts.
            String[] keys = classification ? target.getValidValueNames() : pModel.getStatistics().getBinIds();
            for (int k = 0; keys != null && k < keys.length; k++) {
                Double count = classification ? node.getClsInfo().getCategoryCount(keys[k])
                    : node.getRegInfo().getBinSize(keys[k]);
                if (count != null) {
                    counts.merge(keys[k], count, Double::sum);
                }
            }
            if (!classification) {
                // An unknown mean or deviation becomes NaN. NaN carries into sum, so the mean at
                // the end is NaN.
                double mean = node.getRegInfo().getMean() == null ? Double.NaN : node.getRegInfo().getMean();
                double sd = node.getRegInfo().getStdDev() == null ? Double.NaN : node.getRegInfo().getStdDev();
                sum += n * mean;
                // (n-1)·sd² + n·mean² recovers the sum of squares from a sample deviation. For 1,
                // 2, 3 (n 3, mean 2, sd 1) it gives 2 + 12 = 14.
                squares += (n - 1) * sd * sd + n * mean * mean;
            }
        }
        if (classification) {
            String dominant = null;
            for (String category : counts.keySet()) {
                // Strict > keeps the key inserted first on a tie. With no ids, dominant stays
                // null.
                if (dominant == null || counts.get(category) > counts.get(dominant)) {
                    dominant = category;
                }
            }
            return new TreeNode(-1, size, percent, dominant, null, new ClsInfo(counts, size), null);
        }
        // With no ids, size is 0 and 0/0 is NaN, so the node gets no mean.
        double mean = sum / size;
        if (Double.isNaN(mean)) { // a node without mean and standard deviation: so is the sum
            return new TreeNode(-1, size, percent, null, null, null, new RegInfo(null, null, null, counts));
        }
        // Sample deviation of all cases together: (Σx² − N·mean²) / (N − 1).
        Double stdDev = Math.sqrt((squares - size * mean * mean) / (size - 1));
        Double effect = mean - pModel.getRoot().getRegInfo().getMean();
        return new TreeNode(-1, size, percent, null, mean, null, new RegInfo(mean, stdDev, effect, counts));
    }
}
