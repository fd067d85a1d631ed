package com.qualara.tree.gains;

/**
 * The data sample of a tree model: the training or the test sample (compared with ==).
 */
public final class DataSample {
    /** the training sample */
    public static final DataSample TRAINING = new DataSample();
    /** the test sample */
    public static final DataSample TEST = new DataSample();

    private DataSample() {
    }
}
