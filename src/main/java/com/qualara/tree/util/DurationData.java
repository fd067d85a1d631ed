package com.qualara.tree.util;

/**
 * A duration split into days, hours, minutes and seconds (DateUtil.convertToTime).
 */
public class DurationData {
    /** whole days */
    public int mDays;
    /** hours, 0..23 */
    public int mHours;
    /** minutes, 0..59 */
    public int mMinutes;
    /** seconds, 0..59 */
    public int mSeconds;
}
