package com.qualara.modelviewer.gainstablemodel.external;

import java.util.Locale;

/**
 * This class holds the factory settings for the Gains Table Model module to
 * implement.
 */
public interface IGainsFactorySettings
{
    /**
     * This method returns the file name of the resource bundle
     * 
     * @return The file name of the resource bundle
     */
    public String getResourceName();

    /**
     * This method sets the resource bundle file name
     * 
     * @param pResourceName The name of the new resource bundle file
     */
    public void setResourceName(String pResourceName);

    /**
     * This method returns the locale for the class
     * 
     * @return current locale for this class
     */
    public Locale getLocale();

    /**
     * This method sets the locale for the class
     * 
     * @param pLocale
     */
    public void setLocale(Locale pLocale);

    /**
     * This method returns the numeric locale for the class
     * 
     * @return numeric locale for this class
     */
    public Locale getNumericLocale();

    /**
     * This method sets the numeric locale
     * 
     * @param pLocale
     */
    public void setNumericLocale(Locale pLocale);
}
