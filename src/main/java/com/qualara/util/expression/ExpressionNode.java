package com.qualara.util.expression;

/**
 * A binary expression: left operand, operator, right operand. A comparison has a VariableNode on
 * the left and a LiteralNode on the right; OR and AND join two expressions; IS MISSING has no right
 * operand, NOT no left operand.
 */
public class ExpressionNode extends Node {
    private Node mLeftNode;
    private OperatorNode mOperatorNode;
    private Node mRightNode;

    /**
     * @param pLeftNode the left operand, may be null
     * @param pOperatorType the operator, one of the OperatorNode constants
     * @param pRightNode the right operand, may be null
     */
    public ExpressionNode(Node pLeftNode, int pOperatorType, Node pRightNode) {
        mLeftNode = pLeftNode;
        mOperatorNode = new OperatorNode(pOperatorType);
        mRightNode = pRightNode;
    }

    /**
     * @return the left operand
     */
    public Node getLeftNode() {
        return mLeftNode;
    }

    /**
     * @return the operator
     */
    public OperatorNode getOperatorNode() {
        return mOperatorNode;
    }

    /**
     * @return the right operand
     */
    public Node getRightNode() {
        return mRightNode;
    }
}
