package com.qualara.util.expression;

/**
 * A reference to a variable, the left operand of a comparison.
 */
public class VariableNode extends Node {
    private String mName;

    /**
     * @param pName the variable name
     */
    public VariableNode(String pName) {
        mName = pName;
    }

    /**
     * @return the variable name
     */
    public String getName() {
        return mName;
    }
}
