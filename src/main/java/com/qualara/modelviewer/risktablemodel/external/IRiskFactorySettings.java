package com.qualara.modelviewer.risktablemodel.external;

import java.util.Locale;

/**
 * This interface contains the required setting for creating a risk table
 */
public interface IRiskFactorySettings {
    /**
     * Specifies the resource name to be used.
     * @param pName The resource name to be used
     */
    public abstract void setResourceName(String pName);

    /**
     * Returns the resource name being used.
     * @return the resource name being used.
     */
    public abstract String getResourceName();

    /** Specifies the locale to be used. 
     *  @param pLocale the locale to be used
     */
    public abstract void setLocale(Locale pLocale);

    /** 
     * Returns the locale being used. Default is java.util.Locale.getDefault().
     * @return the locale being used.
     */
    public abstract Locale getLocale();

    /**
     * Specifies the locale to be used for numbers. The initial value is the same as setLocale().
     * @param pNumericLocale the locale to be used for numbers.
     */
    public abstract void setNumericLocale(Locale pNumericLocale);

    /**
     * Returns the locale being used for numbers.
     * @return the locale being used for numbers.
     */
    public abstract Locale getNumericLocale();
}
