package com.qualara.util.expression;

/**
 * A boolean literal; true stands for a child of a split that takes all other values.
 */
public class BooleanLiteralNode extends LiteralNode {
    private boolean mBooleanValue;

    /**
     * @param pValue the value
     */
    public BooleanLiteralNode(boolean pValue) {
        super(String.valueOf(pValue));
        mBooleanValue = pValue;
    }

    /**
     * @return the value
     */
    public boolean getNumericValue() {
        return mBooleanValue;
    }
}
