package com.qualara.tree.rules;

import com.qualara.tree.treemodel.IClsInfo;
import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.IVariable;
import com.qualara.util.expression.BooleanLiteralNode;
import com.qualara.util.expression.ExpressionNode;
import com.qualara.util.expression.LiteralNode;
import com.qualara.util.expression.Node;
import com.qualara.util.expression.NumericLiteralNode;
import com.qualara.util.expression.OperatorNode;
import com.qualara.util.expression.VariableNode;

import java.math.BigDecimal;

/**
 * Walks the rules made by TreeModelRulesBuilder and writes each node's rule; the subclasses give
 * the syntax of the statement of a node and of the test for a missing value.
 * <p>
 * A rule sets nod_001 to the node id, pre_001 to the prediction (the dominant category, or the
 * predicted value of a regression tree) and, for a classification tree, prb_001 to the share of
 * the dominant category in the node. String values are quoted with ' (doubled inside); labels
 * go into comments after the variable name or value they belong to, with a comment end or a line
 * end (which ends an SPSS comment) inside a label broken up, so that the label cannot end the comment.
 */
abstract class ARulesGenerator implements IConcreteRulesGenerator {
    /** names of the node id, the prediction and its probability */
    protected static final String[] RESULT_NAMES = { "nod_001", "pre_001", "prb_001" };

    protected IMetadata mMetadata;

    /**
     * @param pMetadata the metadata of the model: storage types and labels
     */
    protected ARulesGenerator(IMetadata pMetadata) {
        mMetadata = pMetadata;
    }

    /**
     * Writes the rules of each node of the tree, in order.
     * @param pRulesRoot the rules, as returned by TreeModelRulesBuilder
     * @param pOptions the export options (labels)
     * @return the text of the rules
     */
    public String generateRules(Node pRulesRoot, RulesExportOptions pOptions) {
        // Rules are written in the order generateRules gets them; only the walk below decides the
        // order of nodes.
        return rules(pRulesRoot, pOptions);
    }

    private String rules(Node pRulesRoot, RulesExportOptions pOptions) {
        // An ExpressionNode only joins two groups of rules, so the left side's text comes first.
        // Any other node must be a NodeRule, or the cast below throws ClassCastException.
        if (pRulesRoot instanceof ExpressionNode) {
            ExpressionNode either = (ExpressionNode) pRulesRoot;
            return rules(either.getLeftNode(), pOptions) + rules(either.getRightNode(), pOptions);
        }
        TreeModelRulesBuilder.NodeRule rule = (TreeModelRulesBuilder.NodeRule) pRulesRoot;
        ITreeNode node = rule.mTreeNode;
        IClsInfo clsInfo = node.getClsInfo();
        // A regression tree gets two assignments and a classification tree three. Index i of
        // values matches RESULT_NAMES[i].
        String[] values = new String[clsInfo == null ? 2 : 3];
        values[0] = String.valueOf(node.getId());
        if (clsInfo == null) {
            values[1] = number(node.getPredicted());
        } else {
            String category = node.getDominantCategory();
            // The dominant category is quoted only for a string target (storage type 1). A numeric
            // category is written as it stands.
            values[1] = (mMetadata.getTarget().getStorageType() == 0) ? category : quote(category);
            // The share of the dominant category: 30 cases of 120 gives 0.25.
            values[2] = number(clsInfo.getCategoryCount(category) / node.getNodeSize());
        }
        for (int i = 0; i < values.length; i++) {
            values[i] = RESULT_NAMES[i] + " = " + values[i];
        }
        return "/* Node " + node.getId() + " */\n" + nodeRule(condition(rule.mCondition, 0, pOptions), values) + "\n";
    }

    /**
     * Writes the statement that sets the results of a node where its condition holds.
     * @param pCondition the condition
     * @param pAssignments the assignments ("nod_001 = 3") of the node id, the prediction and
     *        (classification only) the probability
     * @return the statement, with its line ends
     */
    protected abstract String nodeRule(String pCondition, String[] pAssignments);

    /**
     * @param pVariable the variable, with its label comment
     * @return the test that the variable is missing
     */
    protected abstract String isMissing(String pVariable);

    /**
     * @param pName a variable name
     * @return the name as the target reads it
     */
    protected String variable(String pName) {
        return pName;
    }

    /**
     * @return the condition that holds for every case
     */
    protected String trueCondition() {
        return "1 = 1";
    }

    /**
     * Writes a condition; an AND or OR inside another of the other kind gets parentheses.
     */
    private String condition(Node pNode, int pParentOperator, RulesExportOptions pOptions) {
        if (pNode instanceof BooleanLiteralNode) {
            // Every boolean literal is written as the always-true condition; its value is not
            // read.
            return trueCondition();
        }
        ExpressionNode expression = (ExpressionNode) pNode;
        int operator = expression.getOperatorNode().getOperatorType();
        if (operator == OperatorNode.OR || operator == OperatorNode.AND) {
            String text = condition(expression.getLeftNode(), operator, pOptions)
                    + (operator == OperatorNode.OR ? " OR " : " AND ")
                    + condition(expression.getRightNode(), operator, pOptions);
            // Parentheses are added only where AND and OR meet, so "a AND (b OR c)" keeps its
            // meaning. A chain of one operator is left flat.
            return (pParentOperator == OperatorNode.OR || pParentOperator == OperatorNode.AND)
                    && pParentOperator != operator ? "(" + text + ")" : text;
        }
        if (operator == OperatorNode.NOT) {
            // A NOT node carries its operand on the right side.
            return "NOT (" + condition(expression.getRightNode(), operator, pOptions) + ")";
        }
        String name = ((VariableNode) expression.getLeftNode()).getName();
        IVariable variable = mMetadata.getVariableByName(name);
        String label = variable.getLabel(true);
        // The comment is added only when the label differs from the name, since getLabel returns
        // the name when there is no label.
        String text = variable(name) + (pOptions.isWithVariableLabels() && !label.equals(name) ? comment(label) : "");
        if (operator == OperatorNode.IS_MISSING) {
            return isMissing(text);
        }
        LiteralNode literal = (LiteralNode) expression.getRightNode();
        String value = literal.getValue();
        String valueLabel = variable.getValueLabel(value, true);
        // Indexing by operator - GREATER needs the codes from GREATER on to be consecutive, in the
        // order >, >=, <, <=, =.
        return text + " " + new String[] { ">", ">=", "<", "<=", "=" }[operator - OperatorNode.GREATER] + " "
                + (literal instanceof NumericLiteralNode ? value : quote(value))
                + (pOptions.isWithValueLabels() && !valueLabel.equals(value) ? comment(valueLabel) : "");
    }

    private static String number(double pValue) {
        // toPlainString never uses an exponent: 1.0E-5 gives "0.000010". NaN or an infinity makes
        // valueOf throw NumberFormatException.
        return BigDecimal.valueOf(pValue).toPlainString();
    }

    private static String comment(String pLabel) {
        return " /* " + pLabel.replace("*/", "* /").replaceAll("[\r\n]", " ") + " */";
    }

    private static String quote(String pValue) {
        // O'Neil gives 'O''Neil'.
        return "'" + pValue.replace("'", "''") + "'";
    }
}
