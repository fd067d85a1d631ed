package com.qualara.util.expression;

/**
 * The operator of an ExpressionNode.
 */
public class OperatorNode extends Node {
    /** OR: one value of a list, or either condition */
    public static final int OR = 201;
    /** AND: both bounds of a range, or both conditions */
    public static final int AND = 202;
    /** NOT of the right operand */
    public static final int NOT = 203;
    /** greater than */
    public static final int GREATER = 301;
    /** greater than or equal */
    public static final int GREATER_OR_EQUAL = 302;
    /** less than */
    public static final int LESS = 303;
    /** less than or equal */
    public static final int LESS_OR_EQUAL = 304;
    /** equal */
    public static final int EQUAL = 305;
    /** the left operand is missing */
    public static final int IS_MISSING = 306;

    private int mOperatorType;

    /**
     * @param pOperatorType one of the constants above
     */
    public OperatorNode(int pOperatorType) {
        mOperatorType = pOperatorType;
    }

    /**
     * @return the operator code
     */
    public int getOperatorType() {
        return mOperatorType;
    }
}
