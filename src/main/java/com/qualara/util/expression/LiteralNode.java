package com.qualara.util.expression;

/**
 * A literal value.
 */
public abstract class LiteralNode extends Node {
    private String mValue;

    /**
     * @param pValue the literal as text
     */
    protected LiteralNode(String pValue) {
        mValue = pValue;
    }

    /**
     * @return the literal as text
     */
    public String getValue() {
        return mValue;
    }
}
