/*
 * Turns a split's expression tree into readable text by walking it recursively. Literals and
 * variables print as themselves, and an expression prints as its left text, operator and right
 * text joined by spaces. No parentheses are added, so nested AND and OR print flat.
 */
package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.IValueSet;
import com.qualara.util.expression.BooleanLiteralNode;
import com.qualara.util.expression.ExpressionNode;
import com.qualara.util.expression.LiteralNode;
import com.qualara.util.expression.Node;
import com.qualara.util.expression.OperatorNode;
import com.qualara.util.expression.StringLiteralNode;
import com.qualara.util.expression.VariableNode;

/**
 * The values of a split that go to one child, as an expression tree.
 */
public class ValueSet implements IValueSet {
    private Node mRoot;

    /**
     * @param pRoot the root of the expression tree
     */
    public ValueSet(Node pRoot) {
        mRoot = pRoot;
    }

    public Node getExpressionTreeRoot() {
        return mRoot;
    }

    /**
     * @return the expression as text, e.g. <code>age &lt;= 30</code> or <code>purpose = "car" OR purpose = "tv"</code>
     */
    public String toString() {
        return text(mRoot);
    }

    /**
     * Tests the subclasses before LiteralNode because BooleanLiteralNode and StringLiteralNode
     * both extend it; otherwise a boolean would print as true or false and a string would lose its
     * quotes.
     */
    private static String text(Node pNode) {
        if (pNode instanceof BooleanLiteralNode) {
            // Prints the same text whether the literal is true or false.
            return "all other values";
        }
        if (pNode instanceof StringLiteralNode) {
            return "\"" + ((LiteralNode) pNode).getValue() + "\"";
        }
        if (pNode instanceof LiteralNode) {
            return ((LiteralNode) pNode).getValue();
        }
        if (pNode instanceof VariableNode) {
            return ((VariableNode) pNode).getName();
        }
        // Casts any node that is not a literal or a variable, so an OperatorNode or another Node
        // type passed in throws ClassCastException.
        ExpressionNode expression = (ExpressionNode) pNode;
        String operator;
        switch (expression.getOperatorNode().getOperatorType()) {
            case OperatorNode.OR: operator = "OR"; break;
            case OperatorNode.AND: operator = "AND"; break;
            case OperatorNode.NOT: operator = "NOT"; break;
            case OperatorNode.GREATER: operator = ">"; break;
            case OperatorNode.GREATER_OR_EQUAL: operator = ">="; break;
            case OperatorNode.LESS: operator = "<"; break;
            case OperatorNode.LESS_OR_EQUAL: operator = "<="; break;
            case OperatorNode.EQUAL: operator = "="; break;
            // Covers IS_MISSING and any code not listed above.
            default: operator = "IS MISSING";
        }
        // Drops a null operand together with its space, so a NOT without a left operand gives "NOT
        // age > 30" and an IS MISSING without a right operand gives "age IS MISSING".
        String left = expression.getLeftNode() == null ? "" : text(expression.getLeftNode()) + " ";
        String right = expression.getRightNode() == null ? "" : " " + text(expression.getRightNode());
        return left + operator + right;
    }
}
