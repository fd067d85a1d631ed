package com.qualara.tree.gains;

/**
 * How a SelectionRule selects nodes (compared with ==).
 */
public final class SelectionType {
    /** all terminal nodes */
    public static final SelectionType ALL = new SelectionType();
    /** the rows whose value in a column passes a cut-off */
    public static final SelectionType STAT_CUTOFF = new SelectionType();
    /** the first rows of the gains table */
    public static final SelectionType TOP_NODES = new SelectionType();
    /** the rows up to a cumulative number of cases */
    public static final SelectionType CASE_LIMIT = new SelectionType();
    /** the rows up to a cumulative percentage of cases */
    public static final SelectionType PERCENT_LIMIT = new SelectionType();

    private SelectionType() {
    }
}
