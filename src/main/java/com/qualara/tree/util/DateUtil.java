package com.qualara.tree.util;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.GregorianCalendar;

/**
 * Converts SPSS date and time values, which count seconds (since 1582-10-14 00:00 for dates).
 */
public class DateUtil {
    /** the start of the SPSS date values */
    public static final LocalDateTime SPSS_EPOCH = LocalDateTime.of(1582, 10, 14, 0, 0);

    /**
     * Converts an SPSS date value to a calendar (Gregorian for all dates) in the default time zone.
     * @param pSeconds seconds since 1582-10-14 00:00
     * @return the date
     */
    public static GregorianCalendar convertToDate(double pSeconds) {
        LocalDateTime date = SPSS_EPOCH.plus(Math.round(pSeconds * 1000), ChronoUnit.MILLIS);
        return GregorianCalendar.from(date.atZone(ZoneId.systemDefault()));
    }

    /**
     * Splits a duration into days, hours, minutes and seconds.
     * @param pSeconds the duration in seconds, rounded to whole seconds
     * @return the parts
     */
    public static DurationData convertToTime(double pSeconds) {
        long seconds = Math.round(pSeconds);
        DurationData duration = new DurationData();
        duration.mDays = (int) (seconds / 86400);
        duration.mHours = (int) (seconds / 3600 % 24);
        duration.mMinutes = (int) (seconds / 60 % 60);
        duration.mSeconds = (int) (seconds % 60);
        return duration;
    }
}
