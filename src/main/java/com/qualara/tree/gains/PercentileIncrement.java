package com.qualara.tree.gains;

/**
 * The width of the rows of a percentile gains table (compared with ==).
 */
public final class PercentileIncrement {
    /** rows of 10 percent */
    public static final PercentileIncrement TEN = new PercentileIncrement(10);

    private int mPercent;

    private PercentileIncrement(int pPercent) {
        mPercent = pPercent;
    }

    /**
     * Returns the width of a row.
     * @return the increment in percent
     */
    public int toInteger() {
        return mPercent;
    }
}
