/*
 * Holds a decision tree with its metadata, its statistics and optional revenue and expense per
 * category, and writes the tree out as text. Building code creates the model and then calls
 * setRoot, which walks the nodes once in preorder into a list and an id map that the getters read.
 * It also calls setStatistics, and both calls must have run before dump. dump writes a model
 * header, then each node through dumpNode, which prints the node's split and competitors and,
 * through dumpValues, the child each branch leads to. Every number goes through num, so the text
 * does not depend on the default locale.
 */
package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.ISplitRule;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.ITreeStatistics;
import com.qualara.tree.treemodel.IVariable;
import com.qualara.tree.treemodel.exceptions.TreeModelException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A decision tree read from a PMML TreeModel.
 */
public class TreeModel implements ITreeModel {
    private String mName;
    private IMetadata mMetadata;
    private ITreeStatistics mStatistics;
    private TreeNode mRoot;
    /**
     * Holds every node of the tree in preorder, filled by addNodes; this is the order of getNodes,
     * getNodeIterator and the dump.
     */
    private List<ITreeNode> mNodes = new ArrayList<>();
    /**
     * Holds the same nodes keyed by id; for a repeated id the map keeps the node added last, while
     * mNodes keeps both.
     */
    private Map<Integer, ITreeNode> mNodesById = new LinkedHashMap<>();
    /**
     * Maps a category to a two-element array, with revenue at index 0 and expense at index 1.
     */
    private Map<String, Double[]> mProfit;

    /**
     * @param pName the model name
     * @param pMetadata the variables
     * @param pProfit revenue and expense by target category, null if the model has none
     */
    public TreeModel(String pName, IMetadata pMetadata, Map<String, Double[]> pProfit) {
        mName = pName;
        mMetadata = pMetadata;
        mProfit = pProfit;
    }

    /**
     * Sets the root and takes in all nodes below it, in preorder.
     * @param pRoot the root node
     */
    void setRoot(TreeNode pRoot) {
        mRoot = pRoot;
        addNodes(pRoot);
    }

    /**
     * Records a node before its children, and the children in index order. For root 1 with
     * children 2 and 3, where 2 has child 4, the order is 1, 2, 4, 3. The recursion is as deep as
     * the tree.
     */
    private void addNodes(ITreeNode pNode) {
        mNodes.add(pNode);
        mNodesById.put(pNode.getId(), pNode);
        for (int i = 0; i < pNode.getNumChildren(); i++) {
            addNodes(pNode.getChild(i));
        }
    }

    void setStatistics(ITreeStatistics pStatistics) {
        mStatistics = pStatistics;
    }

    public ITreeNode getRoot() {
        return mRoot;
    }

    public ITreeNode getTreeNode(int pId) {
        return mNodesById.get(pId);
    }

    public ITreeNode[] getNodes() {
        // Returns a new array on each call, so callers cannot change the node list through it.
        return mNodes.toArray(new ITreeNode[0]);
    }

    public Iterator getNodeIterator() {
        // Unlike getNodes, this iterates the live list rather than a copy.
        return mNodes.iterator();
    }

    public IMetadata getMetadata() {
        return mMetadata;
    }

    public ITreeStatistics getStatistics() {
        return mStatistics;
    }

    public String getTreeModelName() {
        return mName;
    }

    /**
     * @param pCategory a target category
     * @return the revenue of a case of the category (Extension "profit"), null if none
     */
    public Double getRevenue(String pCategory) {
        // Returns null both when the model has no profit map and when the category is absent from
        // it; otherwise it returns element 0 of the category's array.
        return mProfit == null || !mProfit.containsKey(pCategory) ? null : mProfit.get(pCategory)[0];
    }

    /**
     * @param pCategory a target category
     * @return the expense of a case of the category (Extension "profit"), null if none
     */
    public Double getExpense(String pCategory) {
        // Does the same lookup as getRevenue but reads element 1.
        return mProfit == null || !mProfit.containsKey(pCategory) ? null : mProfit.get(pCategory)[1];
    }

    public void dumpTreeAsText(String pFileName) {
        try {
            // Files.write creates the file or truncates an existing one; the text is encoded as
            // UTF-8.
            Files.write(Paths.get(pFileName), dump().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Wraps the IOException as the cause; the method declares no checked exception, so
            // TreeModelException is unchecked.
            throw new TreeModelException("Can't write the tree dump " + pFileName + ": " + e, e);
        }
    }

    /**
     * @return the model and every node in preorder as text, the same on every run
     */
    String dump() {
        StringBuilder out = new StringBuilder();
        IVariable target = mMetadata.getTarget();
        out.append("Tree model ").append(mName).append('\n');
        out.append(mStatistics.isClassification() ? "Classification" : "Regression")
            .append(", target ").append(target).append('\n');
        out.append("Risk ").append(num(mStatistics.getRisk()))
            .append(", SE of risk ").append(num(mStatistics.getSEofRisk())).append('\n');
        // Writes one line per predictor, in the order the statistics return the names.
        for (String name : mStatistics.getPredictorImportanceNames()) {
            out.append("Importance ").append(name).append(' ')
                .append(num(mStatistics.getPredictorImportance(name))).append('\n');
        }
        if (mStatistics.getBinIds() != null) {
            out.append("Bins ").append(String.join(", ", mStatistics.getBinIds())).append('\n');
        }
        // Lists categories only when the target has valid values. Revenue and expense are added
        // only when a profit map exists, and a category absent from the map prints null through
        // num.
        if (target.getValidValueNames() != null) {
            for (String category : target.getValidValueNames()) {
                out.append("Category ").append(category).append(" (").append(target.getValueLabel(category, true))
                    .append(")").append(mProfit == null ? "" : ", revenue " + num(getRevenue(category))
                    + ", expense " + num(getExpense(category))).append('\n');
            }
        }
        // Puts a blank line before each node block.
        for (ITreeNode node : mNodes) {
            out.append('\n');
            dumpNode(node, out);
        }
        return out.toString();
    }

    private void dumpNode(ITreeNode pNode, StringBuilder pOut) {
        pOut.append("Node ").append(pNode.getId())
            .append(", parent ").append(pNode.getParent() == null ? "-" : String.valueOf(pNode.getParent().getId()))
            .append(", level ").append(pNode.getLevel())
            .append(", N ").append(num(pNode.getNodeSize()))
            .append(", percent ").append(num(pNode.getPercentageNodeSize())).append('\n');
        // A classification node lists a count and a percent for each target category. A regression
        // node lists its prediction, mean, standard deviation and effect and, when bins exist, a
        // size for each bin.
        if (mStatistics.isClassification()) {
            pOut.append("  predicted ").append(pNode.getDominantCategory());
            for (String category : mMetadata.getTarget().getValidValueNames()) {
                pOut.append(", ").append(category).append(' ').append(num(pNode.getClsInfo().getCategoryCount(category)))
                    .append(" (").append(num(pNode.getClsInfo().getCategoryPercent(category))).append("%)");
            }
        } else {
            pOut.append("  predicted ").append(num(pNode.getPredicted()))
                .append(", mean ").append(num(pNode.getRegInfo().getMean()))
                .append(", std dev ").append(num(pNode.getRegInfo().getStdDev()))
                .append(", effect ").append(num(pNode.getRegInfo().getEffect()));
            if (mStatistics.getBinIds() != null) {
                for (String bin : mStatistics.getBinIds()) {
                    pOut.append(", bin ").append(bin).append(' ').append(num(pNode.getRegInfo().getBinSize(bin)));
                }
            }
        }
        pOut.append('\n');
        // Index 0 holds the split the node uses and later entries hold its competitors. A node
        // whose competitors were never set keeps the empty default array and prints no split
        // lines.
        ISplitRule[] splits = pNode.getCompetitors();
        for (int s = 0; s < splits.length; s++) {
            // The cast needs every entry to be a SplitRule, or it throws ClassCastException.
            SplitRule split = (SplitRule) splits[s];
            pOut.append(s == 0 ? "  split " : "  competitor ").append(split.getPredictor().getName())
                .append(split.getSplitRuleType() == 2 ? " (custom)" : "");
            for (Map.Entry<Byte, Double> statistic : split.getStatistics().entrySet()) {
                pOut.append(", statistic ").append(statistic.getKey()).append(' ').append(num(statistic.getValue()));
            }
            pOut.append('\n');
            dumpValues(pNode, split, "    ", pOut);
            // Prints surrogates one level deeper, under the split they belong to, each with its
            // own branch values.
            for (SplitRule surrogate : split.getSurrogates()) {
                pOut.append("    surrogate ").append(surrogate.getPredictor().getName()).append('\n');
                dumpValues(pNode, surrogate, "      ", pOut);
            }
        }
    }

    /**
     * Takes branch i of the rule to lead to child i of the node, so the rule's branch count must
     * not exceed the node's children. A branch without mapped values prints empty text, and the
     * branch whose index equals getMissingValueMapping is tagged [missing].
     */
    private static void dumpValues(ITreeNode pNode, ISplitRule pSplit, String pIndent, StringBuilder pOut) {
        for (int i = 0; i < pSplit.getNumChildren(); i++) {
            pOut.append(pIndent).append("to node ").append(pNode.getChild(i).getId()).append(": ")
                .append(pSplit.getMappedValues(i) == null ? "" : pSplit.getMappedValues(i).toString())
                .append(pSplit.getMissingValueMapping() == i ? " [missing]" : "").append('\n');
        }
    }

    /** A number with up to 6 decimals, or 6 significant digits (scientific) if it is smaller than 0.0001. */
    private static String num(Double pValue) {
        if (pValue == null) {
            return "null";
        }
        // Keeps zero out of scientific form, so it prints as 0. For example, 0.0000123456789 is
        // below 1e-4 and gives 1.23457E-5, while 1.23456789 gives 1.234568 and 12.5 gives 12.5.
        String pattern = pValue != 0 && Math.abs(pValue) < 1e-4 ? "0.#####E0" : "0.######";
        // Locale.ROOT fixes the decimal point as a dot, so the text is the same under any default
        // locale.
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ROOT)).format(pValue);
    }
}
