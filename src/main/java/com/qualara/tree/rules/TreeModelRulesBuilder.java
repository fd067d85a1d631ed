package com.qualara.tree.rules;

import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.ISplitRule;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.IValueSet;
import com.qualara.tree.treemodel.imp.SplitRule;
import com.qualara.util.expression.BooleanLiteralNode;
import com.qualara.util.expression.ExpressionNode;
import com.qualara.util.expression.Node;
import com.qualara.util.expression.OperatorNode;
import com.qualara.util.expression.VariableNode;

import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * Builds the rules that select nodes of a tree, as an expression tree that the
 * IConcreteRulesGenerator implementations render.
 * <p>
 * Form of the rules: one {@link NodeRule} per node, which pairs the node with its condition
 * (the generators of this package read it);
 * for several nodes, {@code ExpressionNode(rule1, OR, rule2)}, left-nested for more, each node
 * once, in the order first given. The condition of a node is the AND, from the root down, of
 * the condition of each node on its path given the split of its parent (competitors[0]), or
 * {@code BooleanLiteralNode(true)} for the root. The condition of a child given a split on
 * {@code x} is the child's value set ({@code IValueSet.getExpressionTreeRoot()}), OR
 * {@code ExpressionNode(VariableNode(x), IS_MISSING, null)} when the child receives the missing
 * values: the child of {@code getMissingValueMapping()}, or if none, the child that takes the
 * other values. That child, whose value set is {@code BooleanLiteralNode(true)}, takes the values
 * that its siblings' value sets don't: {@code NOT(x IS MISSING) AND NOT(siblings' value sets)}
 * (NOT has its operand on the right), without the first part when {@code OR x IS MISSING} follows.
 * <p>
 * With surrogates, where {@code x} is missing the first surrogate with a value decides, and so
 * on; the child of the missing values gets the cases where all of them are missing:
 * {@code V(x) OR (x IS MISSING AND (V(s1) OR (s1 IS MISSING AND ... (V(sn) OR sn IS MISSING))))},
 * the last {@code OR sn IS MISSING} only for the child of the missing values.
 * <p>
 * The rules select the same cases whether a comparison with a missing value is read as unknown
 * (SQL, SPSS) or as false.
 */
public class TreeModelRulesBuilder {

    /**
     * The rule of one node: the node and the condition that selects its cases.
     */
    static final class NodeRule extends Node {
        final ITreeNode mTreeNode;
        final Node mCondition;

        NodeRule(ITreeNode pTreeNode, Node pCondition) {
            mTreeNode = pTreeNode;
            mCondition = pCondition;
        }
    }

    /**
     * Builds the rules that select the nodes of a set.
     * @param pModel the tree model
     * @param pMetadata the metadata of the model
     * @param pNodes the nodes; a node given twice gets one rule
     * @param pOptions the export options (surrogates)
     * @return the OR of the rules of the nodes, null if a node is not in the model or there is none
     */
    public static Node generateRules(ITreeModel pModel, IMetadata pMetadata, ITreeNode[] pNodes,
                                     RulesExportOptions pOptions) {
        Node rules = null;
        for (ITreeNode node : new LinkedHashSet<ITreeNode>(Arrays.asList(pNodes))) {
            Node rule = generateRulesForNode(pModel, pMetadata, node, pOptions);
            if (rule == null) {
                return null;
            }
            rules = (rules == null) ? rule : new ExpressionNode(rules, OperatorNode.OR, rule);
        }
        return rules;
    }

    /**
     * Builds the rule that selects one node.
     * @param pModel the tree model
     * @param pMetadata the metadata of the model
     * @param pNode the node
     * @param pOptions the export options (surrogates)
     * @return the rule of the node, null if the node is not in the model
     */
    public static Node generateRulesForNode(ITreeModel pModel, IMetadata pMetadata, ITreeNode pNode,
                                            RulesExportOptions pOptions) {
        if (pModel.getTreeNode(pNode.getId()) != pNode) {
            return null;
        }
        Node condition = null;
        for (ITreeNode child = pNode; child.getParent() != null; child = child.getParent()) {
            Node step = childCondition(child.getParent().getCompetitors()[0], child.getSiblingIndex(),
                                       pOptions.isWithSurrogates());
            condition = (condition == null) ? step : new ExpressionNode(step, OperatorNode.AND, condition);
        }
        return new NodeRule(pNode, (condition == null) ? new BooleanLiteralNode(true) : condition);
    }

    /**
     * The condition of a child given the split of its parent, with the surrogates if asked.
     */
    private static Node childCondition(ISplitRule pSplit, int pChild, boolean pWithSurrogates) {
        ISplitRule[] splits = { pSplit };
        if (pWithSurrogates) {
            SplitRule[] surrogates = ((SplitRule) pSplit).getSurrogates();
            splits = Arrays.copyOf(splits, 1 + surrogates.length);
            System.arraycopy(surrogates, 0, splits, 1, surrogates.length);
        }
        int missingChild = (pSplit.getMissingValueMapping() >= 0) ? pSplit.getMissingValueMapping()
                : pSplit.getDumbRuleMapping();
        Node condition = null;
        for (int i = splits.length - 1; i >= 0; i--) {
            Node missing = isMissing(splits[i]);
            Node whenMissing = (i < splits.length - 1) ? new ExpressionNode(missing, OperatorNode.AND, condition)
                    : (pChild == missingChild) ? missing : null;
            condition = or(valueCondition(splits[i], pChild, whenMissing == missing), whenMissing);
        }
        return condition;
    }

    /**
     * The values of a split that go to a child, null if none; for the child that takes the other
     * values, the values that no sibling takes, and not the missing value unless pOrMissing.
     */
    private static Node valueCondition(ISplitRule pSplit, int pChild, boolean pOrMissing) {
        Node values = valueSet(pSplit, pChild);
        if (!(values instanceof BooleanLiteralNode)) {
            return values;
        }
        Node others = null;
        for (int i = 0; i < pSplit.getNumChildren(); i++) {
            Node sibling = valueSet(pSplit, i);
            if (!(sibling instanceof BooleanLiteralNode)) {
                others = or(others, sibling);
            }
        }
        Node notMissing = new ExpressionNode(null, OperatorNode.NOT, isMissing(pSplit));
        if (others == null) {
            return notMissing;
        }
        Node notOthers = new ExpressionNode(null, OperatorNode.NOT, others);
        return pOrMissing ? notOthers : new ExpressionNode(notMissing, OperatorNode.AND, notOthers);
    }

    private static Node valueSet(ISplitRule pSplit, int pChild) {
        IValueSet values = pSplit.getMappedValues(pChild);
        return (values == null) ? null : values.getExpressionTreeRoot();
    }

    private static Node isMissing(ISplitRule pSplit) {
        return new ExpressionNode(new VariableNode(pSplit.getPredictor().getName()), OperatorNode.IS_MISSING, null);
    }

    private static Node or(Node pLeft, Node pRight) {
        return (pLeft == null) ? pRight : (pRight == null) ? pLeft : new ExpressionNode(pLeft, OperatorNode.OR, pRight);
    }
}
