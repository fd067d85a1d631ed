package com.qualara.tree.gains;

/**
 * The outcome of GainsTable.create: success, or an error and what is wrong.
 */
public class GainsStatus {
    /** success */
    static final GainsStatus OK = new GainsStatus(null);

    private String mError;

    /**
     * @param pError what is wrong, null for success
     */
    GainsStatus(String pError) {
        mError = pError;
    }

    /**
     * @return true if the table could not be made
     */
    public boolean isError() {
        return mError != null;
    }

    /**
     * @return what is wrong, or "OK"
     */
    public String toString() {
        return mError == null ? "OK" : mError;
    }
}
