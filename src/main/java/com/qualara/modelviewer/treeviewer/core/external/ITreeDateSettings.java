package com.qualara.modelviewer.treeviewer.core.external;

import java.text.DateFormat;

/**
 * Date and duration formats are kept apart. Each has one default plus overrides keyed by target
 * category name, set and read through the String overloads. The default date pattern is " DMYHMS "
 * and the duration pattern is " DHMS ", both including the surrounding spaces.
 */
public interface ITreeDateSettings {
    //
    //  Date format modifiers
    //
    /**
     * Returns DateFormat accepted in pivot tables output (" DMYHMS ").
     * 
     * @return DateFormat DateFormat of this object
     */
    public DateFormat getDateFormat();

    /**
     * Sets DateFormat as a pivot tables format " DMYHMS ".  Requires that new DateFormat(" DMYHMS ") is a valid format.
     * 
     * @param dateFormat
     *            java.text.DateFormat defines format for this date
     */
    public void setDateFormat(DateFormat dateFormat);

    /**
     * Method returns the DateFormat for a specified target category.
     * 
     * @param categoryName
     * 
     * @return DateFormat used when displaying date
     */
    public DateFormat getDateFormat(String categoryName);

    /**
     * Method sets the DateFormat for a specified target category
     * 
     * @param categoryName
     *            category name
     * @param dateFormat
     *            DateFormat used when displaying date
     */
    public void setDateFormat(String categoryName, DateFormat dateFormat);

    /**
     * Returns DateFormat accepted in pivot tables output (" DHMS ")
     * 
     * @return DateFormat DateFormat of this object
     */
    public DateFormat getDurationFormat();

    /**
     * Set DateFormat as a pivot tables format " DHMS ".  Requires that new DateFormat(" DHMS ") is a valid format.
     * 
     * @param durationFormat
     */
    public void setDurationFormat(DateFormat durationFormat);

    /**
     * Method returns the DateFormat for a specified target category.
     * 
     * @param categoryName
     * 
     * @return DateFormat used when displaying date
     */
    public DateFormat getDurationFormat(String categoryName);

    /**
     * Method sets the DateFormat for a specified target category
     * 
     * @param categoryName
     *            category name
     * @param durationFormat
     *            DateFormat used when displaying date
     */
    public void setDurationFormat(String categoryName,
            DateFormat durationFormat);

}
