package com.qualara.modelviewer.gainstablemodel.imp;

import com.qualara.modelviewer.gainstablemodel.external.IGainsFactorySettings;

import java.util.Locale;

/**
 * This class contains the IGainsFactorySettings object
 * 
 * @see IGainsFactorySettings
 */
public class GainsFactorySettings implements IGainsFactorySettings
{
    /**
     * The setters do not check for null, so a field can become null after construction;
     * GainsTableModelFactory checks each field again.
     */
    private String mResourceName;
    private Locale mLocale;
    private Locale mNumericLocale;

    /**
     * Constructor
     * 
     * Uses the current system Locale, if none is specified
     */
    public GainsFactorySettings(String pResourceName, Locale pLocale,
            Locale pNumericLocale)
    {
        mResourceName = pResourceName;
        mLocale = pLocale;
        mNumericLocale = pNumericLocale;

        // The locale must be settled first because the numeric locale falls back to it below; if
        // the checks were swapped and both arguments were null, the numeric locale would stay
        // null.
        if (mLocale == null)
            setLocale(Locale.getDefault());

        if (mNumericLocale == null)
            setNumericLocale(mLocale);

        // Default bundle holding the column header texts and message keys.
        if (mResourceName == null)
            setResourceName("com.qualara.modelviewer.gainstablemodel.res.GainsTableModelRes");
    }

    /**
     * This method returns the file name of the resource bundle
     * 
     * @return The file name of the resource bundle
     */
    public String getResourceName()
    {
        return (mResourceName);
    }

    /**
     * This method sets the resource bundle file name
     * 
     * @param pResourceName The name of the new resource bundle file
     */
    public void setResourceName(String pResourceName)
    {
        mResourceName = pResourceName;
    }

    /**
     * This method returns the locale for the class
     * 
     * @return current locale for this class
     */
    public Locale getLocale()
    {
        return (mLocale);
    }

    /**
     * This method sets the locale for the class
     * 
     * @param pLocale
     */
    public void setLocale(Locale pLocale)
    {
        mLocale = pLocale;
    }

    /**
     * This method returns the numeric locale for the class
     * 
     * @return numeric locale for this class
     */
    public Locale getNumericLocale()
    {
        return (mNumericLocale);
    }

    /**
     * This method sets the numeric locale
     * 
     * @param pLocale
     */
    public void setNumericLocale(Locale pLocale)
    {
        mNumericLocale = pLocale;
    }
}
