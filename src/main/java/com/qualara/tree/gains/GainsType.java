package com.qualara.tree.gains;

/**
 * The kind of gains table: node by node, cumulative or by percentile (compared with ==).
 */
public final class GainsType {
    /** one row per terminal node */
    public static final GainsType NODE_BY_NODE = new GainsType();
    /** one row per terminal node, the rows added up in table order */
    public static final GainsType CUMULATIVE = new GainsType();
    /** one row per percentile increment, cumulative */
    public static final GainsType PERCENTILE = new GainsType();

    private GainsType() {
    }
}
