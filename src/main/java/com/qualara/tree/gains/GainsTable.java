package com.qualara.tree.gains;

import com.qualara.tree.treemodel.IClsInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.imp.TreeModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The gains table of a tree model's terminal nodes. Column ids: 0 nodes, 1 node N, 2 node % (of all
 * cases), 3 percentile, 4 percentile N, 5 gain N (cases of the target category), 6 gain % (of all cases
 * of the target category), 7 response % (gain N / node N), 8 average profit (classification) or mean
 * (regression), 9 index % (response % / overall response % x 100), 10 lift (index / 100), 11 ROI %
 * (profit / expense x 100), 12 expense (average per case).
 * <p>
 * A node-by-node table has a row per terminal node, in descending order of the index (with a target
 * category), of the average profit (a classification tree without one) or of the mean (a regression
 * tree); a cumulative table adds the rows up in that order; a percentile table has a row per percentile
 * increment, with the nodes whose cases fall in it and the values up to it, a node that straddles a
 * boundary being shared in proportion. The profit columns need the revenue and expense of each target
 * category (TreeModel.getRevenue/getExpense).
 */
public class GainsTable {
    private static final int NUM_COLUMNS = 13;
    private static final String[] COLUMN_NAMES = { "Nodes", "Node N", "Node %", "Percentile",
            "Percentile N", "Gain N", "Gain %", "Response %", "Profit", "Index %", "Lift", "ROI %",
            "Expense" };
    // the sums of a row: cases, cases of the target category, profit (regression: the sum of the
    // target), expense
    private static final int N = 0;
    private static final int GAIN = 1;
    private static final int PROFIT = 2;
    private static final int EXPENSE = 3;

    private boolean mClassification;
    private boolean[] mColumns = new boolean[NUM_COLUMNS];
    private List<ITreeNode[]> mNodes = new ArrayList<ITreeNode[]>();
    private List<Double[]> mValues = new ArrayList<Double[]>();

    /**
     * Creates an empty table; create() fills it.
     */
    public GainsTable() {
    }

    /**
     * Computes the table, the rows in the order of its own values.
     * @param pSettings the settings
     * @param pModel the tree model
     * @return the status: an error says what is wrong, and leaves the table empty
     */
    public GainsStatus create(GainsSettings pSettings, ITreeModel pModel) {
        return create(pSettings, pModel, null);
    }

    /**
     * Computes the table on a tree model (the test sample); when the settings' sort key is the training
     * sample and a training table is given, the rows are in the order of the nodes in the training table.
     * @param pSettings the settings
     * @param pModel the tree model
     * @param pTrainingTable the table of the training sample of the same tree, may be null
     * @return the status: an error says what is wrong, and leaves the table empty
     */
    public GainsStatus create(GainsSettings pSettings, ITreeModel pModel, GainsTable pTrainingTable) {
        mColumns = new boolean[NUM_COLUMNS];
        mNodes.clear();
        mValues.clear();
        if (pModel == null) {
            return new GainsStatus("There is no tree model to compute the gains table on.");
        }
        String target = pSettings.getTargetCategory();
        mClassification = pModel.getStatistics().isClassification();
        String[] categories = pModel.getMetadata().getTarget().getValidValueNames();
        if (target != null && !mClassification) {
            return new GainsStatus("The target category '" + target + "' was asked of a regression tree.");
        }
        if (target != null && !Arrays.asList(categories).contains(target)) {
            return new GainsStatus("The target " + pModel.getMetadata().getTarget().getName()
                    + " has no category '" + target + "'.");
        }
        double[][] profits = mClassification ? getProfits(pModel, categories) : null;
        boolean percentile = pSettings.getType() == GainsType.PERCENTILE;
        mColumns[0] = true;
        mColumns[1] = mColumns[2] = !percentile;
        mColumns[3] = mColumns[4] = percentile;
        mColumns[5] = mColumns[6] = mColumns[7] = mColumns[9] = mColumns[10] = target != null;
        mColumns[8] = !mClassification || profits != null;
        mColumns[11] = mColumns[12] = profits != null;

        List<ITreeNode> nodes = new ArrayList<ITreeNode>();
        Map<ITreeNode, double[]> sums = new HashMap<ITreeNode, double[]>();
        double[] total = new double[4];
        for (ITreeNode node : pModel.getNodes()) {
            if (node.getNumChildren() == 0) {
                double[] nodeSums = getSums(node, target, categories, profits);
                nodes.add(node);
                sums.put(node, nodeSums);
                add(total, nodeSums, 1);
            }
        }
        if (pTrainingTable != null && pSettings.getSortKey() == DataSample.TRAINING) {
            nodes.sort(Comparator.comparingInt(pNode -> pTrainingTable.getRank(pNode.getId())));
        } else {
            int key = target != null ? 9 : 8;
            nodes.sort(Comparator.comparing(pNode -> getValues(sums.get(pNode), total, 0)[key],
                    Comparator.nullsLast(Comparator.<Double>reverseOrder())));
        }

        if (percentile) {
            int increment = pSettings.getPercentileIncrement().toInteger();
            for (int pct = increment; pct <= 100; pct += increment) {
                double low = total[N] * (pct - increment) / 100;
                double high = total[N] * pct / 100;
                double start = 0;
                double[] upTo = new double[4];
                List<ITreeNode> row = new ArrayList<ITreeNode>();
                for (ITreeNode node : nodes) {
                    double[] nodeSums = sums.get(node);
                    if (nodeSums[N] > 0) {
                        add(upTo, nodeSums, Math.max(0, Math.min(1, (high - start) / nodeSums[N])));
                        if (start < high && start + nodeSums[N] > low) {
                            row.add(node);
                        }
                        start += nodeSums[N];
                    }
                }
                mNodes.add(row.toArray(new ITreeNode[row.size()]));
                mValues.add(getValues(upTo, total, pct));
            }
        } else {
            double[] upTo = new double[4];
            for (ITreeNode node : nodes) {
                double[] rowSums = sums.get(node);
                if (pSettings.getType() == GainsType.CUMULATIVE) {
                    add(upTo, rowSums, 1);
                    rowSums = upTo;
                }
                mNodes.add(new ITreeNode[] { node });
                mValues.add(getValues(rowSums, total, 0));
            }
        }
        return GainsStatus.OK;
    }

    /**
     * @return the number of rows
     */
    public int getNumRows() {
        return mNodes.size();
    }

    /**
     * Returns the number of nodes in a row: 1, or more in a percentile table.
     * @param pRow the row
     * @return the number of nodes
     */
    public int getNumNodes(int pRow) {
        return mNodes.get(pRow).length;
    }

    /**
     * Returns a node of a row.
     * @param pRow the row
     * @param pIndex the index of the node in the row, 0 to getNumNodes(pRow) - 1
     * @return the node
     */
    public ITreeNode getNode(int pRow, int pIndex) {
        return mNodes.get(pRow)[pIndex];
    }

    /**
     * Returns a cell of the table.
     * @param pRow the row
     * @param pColumn the column id, 0..12
     * @return the value, null when missing (the nodes column holds no value: see getNode)
     */
    public Double getValue(int pRow, int pColumn) {
        return mValues.get(pRow)[pColumn];
    }

    /**
     * Tells whether the table has a column, as the settings and the model give.
     * @param pColumn the column id, 0..12
     * @return true if the table has the column
     */
    public boolean hasColumn(int pColumn) {
        return mColumns[pColumn];
    }

    /**
     * Returns the table as text: a line of column names, then a line per row.
     * @return the text
     */
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int column = 0; column < NUM_COLUMNS; column++) {
            if (mColumns[column]) {
                text.append(column == 0 ? "" : "\t");
                text.append(column == 8 && !mClassification ? "Mean" : COLUMN_NAMES[column]);
            }
        }
        for (int row = 0; row < getNumRows(); row++) {
            text.append('\n');
            for (int index = 0; index < getNumNodes(row); index++) {
                text.append(index == 0 ? "" : ",").append(getNode(row, index).getId());
            }
            for (int column = 1; column < NUM_COLUMNS; column++) {
                if (mColumns[column]) {
                    Double value = getValue(row, column);
                    text.append('\t').append(value == null ? "." : String.format(Locale.ROOT, "%.2f", value));
                }
            }
        }
        return text.toString();
    }

    /**
     * Returns the first row that holds a node, Integer.MAX_VALUE if none does.
     */
    private int getRank(int pNodeId) {
        for (int row = 0; row < getNumRows(); row++) {
            for (ITreeNode node : mNodes.get(row)) {
                if (node.getId() == pNodeId) {
                    return row;
                }
            }
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Returns the values of the columns of the table from the sums of a row; missing values are null.
     */
    private Double[] getValues(double[] pSums, double[] pTotal, int pPercentile) {
        double[] value = new double[NUM_COLUMNS];
        value[0] = Double.NaN;
        value[1] = pSums[N];
        value[2] = pSums[N] / pTotal[N] * 100;
        value[3] = pPercentile;
        value[4] = pSums[N];
        value[5] = pSums[GAIN];
        value[6] = pSums[GAIN] / pTotal[GAIN] * 100;
        value[7] = pSums[GAIN] / pSums[N] * 100;
        value[8] = pSums[PROFIT] / pSums[N];
        value[9] = value[7] / (pTotal[GAIN] / pTotal[N]);
        value[10] = value[9] / 100;
        value[11] = pSums[PROFIT] / pSums[EXPENSE] * 100;
        value[12] = pSums[EXPENSE] / pSums[N];
        Double[] values = new Double[NUM_COLUMNS];
        for (int column = 0; column < NUM_COLUMNS; column++) {
            if (mColumns[column] && Double.isFinite(value[column])) {
                values[column] = value[column];
            }
        }
        return values;
    }

    /**
     * Returns the sums of a terminal node.
     */
    private double[] getSums(ITreeNode pNode, String pTarget, String[] pCategories, double[][] pProfits) {
        double[] sums = new double[4];
        sums[N] = getCount(pNode.getNodeSize());
        IClsInfo info = pNode.getClsInfo();
        if (!mClassification) {
            Double mean = pNode.getRegInfo() == null ? null : pNode.getRegInfo().getMean();
            sums[PROFIT] = mean == null ? Double.NaN : mean * sums[N];
        } else if (pTarget != null) {
            sums[GAIN] = getCount(info.getCategoryCount(pTarget));
        }
        for (int i = 0; pProfits != null && i < pCategories.length; i++) {
            double count = getCount(info.getCategoryCount(pCategories[i]));
            sums[PROFIT] += count * pProfits[0][i];
            sums[EXPENSE] += count * pProfits[1][i];
        }
        return sums;
    }

    private static double getCount(Double pCount) {
        return pCount == null ? 0 : pCount;
    }

    private static void add(double[] pTo, double[] pSums, double pShare) {
        for (int i = 0; i < pTo.length; i++) {
            pTo[i] += pSums[i] * pShare;
        }
    }

    /**
     * Returns the profit (revenue less expense) and the expense of each category, null when the model
     * does not give the revenue and expense of every category.
     */
    private static double[][] getProfits(ITreeModel pModel, String[] pCategories) {
        if (!(pModel instanceof TreeModel)) {
            return null;
        }
        double[][] profits = new double[2][pCategories.length];
        for (int i = 0; i < pCategories.length; i++) {
            Double revenue = ((TreeModel) pModel).getRevenue(pCategories[i]);
            Double expense = ((TreeModel) pModel).getExpense(pCategories[i]);
            if (revenue == null || expense == null) {
                return null;
            }
            profits[0][i] = revenue - expense;
            profits[1][i] = expense;
        }
        return profits;
    }
}
