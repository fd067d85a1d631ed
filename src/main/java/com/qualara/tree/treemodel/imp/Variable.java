package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.IVariable;
import com.qualara.tree.util.DateUtil;
import com.qualara.util.expression.LiteralNode;
import com.qualara.util.expression.NumericLiteralNode;
import com.qualara.util.expression.StringLiteralNode;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A DataField or DerivedField of a PMML document.
 */
public class Variable implements IVariable {
    private String mName;
    private String mLabel;
    private String mDataType;
    private boolean mCategorical;
    private List<String> mValues = new ArrayList<>();
    private Map<String, String> mValueLabels = new HashMap<>();

    /**
     * @param pName the name
     * @param pLabel the label (PMML displayName), null or "" if none
     * @param pDataType the PMML dataType
     * @param pCategorical true for optype categorical or ordinal
     */
    public Variable(String pName, String pLabel, String pDataType, boolean pCategorical) {
        mName = pName;
        mLabel = pLabel;
        mDataType = pDataType;
        mCategorical = pCategorical;
    }

    /**
     * Adds a valid value of the variable.
     * @param pValue the value
     * @param pLabel its label (PMML displayValue), null or "" if none
     */
    public void addValue(String pValue, String pLabel) {
        mValues.add(pValue);
        // A null or empty label is not stored, so getValueLabel falls back to the value itself.
        if (pLabel != null && !pLabel.isEmpty()) {
            mValueLabels.put(pValue, pLabel);
        }
    }

    /**
     * Returns a value of the variable as a literal: numeric for numeric storage, where a date
     * (yyyy-mm-dd) becomes the SPSS date value, seconds since 1582-10-14; else a string.
     * @param pValue the value as written in PMML
     * @return the literal
     */
    public LiteralNode literal(String pValue) {
        // This must come before the storage test: a date has numeric storage but its text is not a
        // number.
        if (mDataType.equals("date")) {
            return new NumericLiteralNode(String.valueOf(
                ChronoUnit.SECONDS.between(DateUtil.SPSS_EPOCH, LocalDate.parse(pValue).atStartOfDay())));
        }
        return getStorageType() == 0 ? new NumericLiteralNode(pValue) : new StringLiteralNode(pValue);
    }

    public String getName() {
        return mName;
    }

    public String getLabel(boolean pUseLabel) {
        // Without a usable label the name is returned. Callers compare the result with the name to
        // see whether a label exists.
        return pUseLabel && mLabel != null && !mLabel.isEmpty() ? mLabel : mName;
    }

    public String getValueLabel(String pValue, boolean pUseLabel) {
        // An unlabelled value comes back unchanged, so equality with the value means "no label".
        return pUseLabel ? mValueLabels.getOrDefault(pValue, pValue) : pValue;
    }

    /**
     * @return 0 (numeric) for the PMML data types integer, float, double and date, else 1 (string)
     */
    public int getStorageType() {
        // Every other data type, such as string or boolean, counts as string storage.
        return List.of("integer", "float", "double", "date").contains(mDataType) ? 0 : 1;
    }

    public String[] getValidValueNames() {
        return getValidValueNames((short) 0);
    }

    public String[] getValidValueNames(short pSortOrder) {
        if (!mCategorical) {
            return null;
        }
        // The copy keeps sorting from reordering mValues.
        List<String> values = new ArrayList<>(mValues);
        // Numbers sort by value, so "9" comes before "10". Dates and strings sort as text, which
        // for yyyy-mm-dd is date order. A numeric value that does not parse throws
        // NumberFormatException.
        Comparator<String> order = getStorageType() == 0 && !mDataType.equals("date")
            ? Comparator.comparingDouble(Double::parseDouble) : Comparator.naturalOrder();
        if (pSortOrder == 1) {
            values.sort(order);
        } else if (pSortOrder == 2) {
            values.sort(order.reversed());
        }
        return values.toArray(new String[0]);
    }

    public List getCategories() {
        // A read-only view: values added later appear in it.
        return mCategorical ? Collections.unmodifiableList(mValues) : Collections.emptyList();
    }

    /**
     * @return the name, and the label in parentheses if there is one
     */
    public String toString() {
        // The label is shown only when getLabel(true) returns something other than the name.
        return getLabel(true).equals(mName) ? mName : mName + " (" + mLabel + ")";
    }
}
