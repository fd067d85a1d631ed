package com.qualara.util.expression;

/**
 * A string literal: a value of a variable with string storage.
 */
public class StringLiteralNode extends LiteralNode {
    /**
     * @param pValue the value
     */
    public StringLiteralNode(String pValue) {
        super(pValue);
    }
}
