package com.qualara.tree.treemodel;

import com.qualara.util.expression.Node;

/**
 * The values of a split that go to one child.
 */
public interface IValueSet {
    /**
     * Returns the values as an expression tree: ExpressionNodes of the operators 201-305,
     * or a BooleanLiteralNode true for a child that takes all other values.
     * @return the root of the expression tree
     */
    public abstract Node getExpressionTreeRoot();
}
