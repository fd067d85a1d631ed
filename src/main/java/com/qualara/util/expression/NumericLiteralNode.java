package com.qualara.util.expression;

/**
 * A numeric literal; its text parses as a double.
 */
public class NumericLiteralNode extends LiteralNode {
    /**
     * @param pValue the value as text
     */
    public NumericLiteralNode(String pValue) {
        super(pValue);
    }
}
