package com.qualara.tree.gains;

/**
 * How a STAT_CUTOFF SelectionRule compares a value with its cut-off (compared with ==).
 */
public final class RelationType {
    /** value &gt;= cut-off */
    public static final RelationType OPERATOR_RELATIONAL_GE = new RelationType();
    /** value &gt; cut-off */
    public static final RelationType OPERATOR_RELATIONAL_GT = new RelationType();
    /** value &lt;= cut-off */
    public static final RelationType OPERATOR_RELATIONAL_LE = new RelationType();
    /** value &lt; cut-off */
    public static final RelationType OPERATOR_RELATIONAL_LT = new RelationType();

    private RelationType() {
    }
}
