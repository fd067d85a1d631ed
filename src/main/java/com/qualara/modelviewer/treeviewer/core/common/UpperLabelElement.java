package com.qualara.modelviewer.treeviewer.core.common;

import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;

/**
 *
 *         Description: This class represents a single element in the upper label.
 *         An UpperLabelElement is always represented as a couple of values:
 *         {String mValue, byte mType} where the mType denotes the type of the mValue.
 */
public class UpperLabelElement
{
    ///////////////////////////////////////////////////////////////////////////
    // Private field(s)
    ///////////////////////////////////////////////////////////////////////////
    private String mValue; // The value.
    private byte mType;          // The type of the mValue.

    /**
     * Values start at 1 because the constructor rejects zero and below.
     */
    public static final byte TV_UL_LABEL                      = 1;
    public static final byte TV_UL_NUMERIC                    = 2; 
    public static final byte TV_UL_OPER_LESSTHAN              = 3;
    public static final byte TV_UL_OPER_LESSOREQUAL           = 4;
    public static final byte TV_UL_OPER_GREATERTHAN           = 5;
    public static final byte TV_UL_OPER_GREATEROREQUAL        = 6;
    public static final byte TV_UL_OPER_OR                    = 7;
    public static final byte TV_UL_OPER_AND                   = 8;
    public static final byte TV_UL_NOMINAL_VALUES_SEPARATOR   = 9;
    public static final byte TV_UL_MISSING                    = 10;

    ///////////////////////////////////////////////////////////////////////////
    //Public method(s)
    ///////////////////////////////////////////////////////////////////////////
    /** 
     * Creates a new <code>UpperLabelElement</code> object
     */
    public UpperLabelElement(String pValue, byte pType)
    {
        mValue = pValue;
        // Byte is signed, so zero and all negatives are rejected. Any positive value is accepted,
        // including values above the listed constants.
        if (pType > 0)
        {
            mType = pType;
        }
        else 
        {
            throw new TreeRendererException
                ("Constructor of UpperLabelElement() : Invalid parameter 'pType'.", null);
        }
    }

    //////// Accessor methods ////////

    /** 
     * Returns the value of this upper label element.
     * @return the value of this upper label element.
     */
    public String getValue()
    {
        return mValue;
    }
    /** 
       * Sets the value of the element.
       * @param pValue the value to set.
     */
    void setValue(String pValue)
    {
        mValue = pValue;
    }

    /** 
     * Returns the type value of this upper label element.
     * @return the type value of this upper label element.
     */
    public byte getType()
    {
        return mType;
    }
    /** 
       * Sets the type of the element.
       * @param pType the type to set.
     */
    void setType(byte pType)
    {
        mType = pType;
    }
    /** 
     * Returns the type of the element as string.
     * @return the type of the element as string.
     */
    public String getTypeAsText()
    {
        // A type without a case returns the warning text instead of throwing.
        switch (mType) 
        {
        case TV_UL_LABEL :
            return "LABEL";
        case TV_UL_NUMERIC :
            return "NUMERIC";
        case TV_UL_OPER_LESSTHAN :
            return "OPER_LESSTHAN";
        case TV_UL_OPER_LESSOREQUAL :
            return "OPER_LESSOREQUAL";
        case TV_UL_OPER_GREATERTHAN :
            return "OPER_GREATERTHAN";
        case TV_UL_OPER_GREATEROREQUAL :
            return "OPER_GREATEROREQUAL";
        case TV_UL_OPER_OR :
            return "OPER_OR";
        case TV_UL_OPER_AND :
            return "OPER_AND";
        default :
            return "******Warning: Unknown type ******";
        }

    }
    /** 
       * Returns a string representation of the element.
       * @return a string representation of the element.
       */
    public String toString()
    {
        // Multi-line, with tab-indented fields, for debug output.
        String aStrTemp = "Upper Label Element:" + "\n\tValue: " + mValue;
        aStrTemp += "\n\tType: " + getTypeAsText();
        return aStrTemp;
    }

}
