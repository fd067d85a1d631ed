package com.qualara.tree.gains;

/**
 * The order of the rows of a gains table (compared with ==).
 */
public final class SortOrder {
    /** lowest value first */
    public static final SortOrder ASCENDING = new SortOrder();
    /** highest value first */
    public static final SortOrder DESCENDING = new SortOrder();

    private SortOrder() {
    }
}
