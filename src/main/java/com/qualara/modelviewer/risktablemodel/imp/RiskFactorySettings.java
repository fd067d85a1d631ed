package com.qualara.modelviewer.risktablemodel.imp;

import com.qualara.modelviewer.risktablemodel.external.IRiskFactorySettings;

import java.util.Locale;

/**
 * This class represents the different settings used when creating a risk table model.
 */

public class RiskFactorySettings implements IRiskFactorySettings
{
    private String mResourceName;
    private Locale mLocale;
    private Locale mNumericLocale;

    /**
     * Creates a new <code>RiskFactorySettings</code> object with the specified
     * resource name, locale, numeric locale
     * @param pResourceName
     * @param pLocale
     * @param pNumericLocale
     */
    public RiskFactorySettings(String pResourceName, Locale pLocale, Locale pNumericLocale)
    {
        // Defaults are applied only here; the setters store null as given.
        mResourceName = pResourceName;
        mLocale = pLocale;
        mNumericLocale = pNumericLocale;

        // Replace missing parameters with defaults.
        if (mLocale == null)
        {
            this.setLocale(Locale.getDefault());
        }
        // Must run after the locale default above, so that a null numeric locale inherits the
        // resolved locale and never a null.
        if (mNumericLocale == null)
        {
            this.setNumericLocale(mLocale);
        }
        if (mResourceName == null)
        {
            // Same bundle name that TVUtil.getBundle falls back to.
            this.setResourceName("com.qualara.modelviewer.treeviewer.core.res.TreeViewerRes");
        }
    }
    /**
     * Returns the resource name being used.
     * @return the resource name being used.
     */
    public String getResourceName() {
        return mResourceName;
    }

    /**
     * Specifies the resource name to be used.
     * @param pResourceName The resource name to be used
     */
    public void setResourceName(String pResourceName)
    {
        mResourceName = pResourceName;
    }

    /**
     * Gets the value of mLocale
     */
    public Locale getLocale() {
        return mLocale;
    }

    /**
     * Sets the value of mLocale
     */
    public void setLocale(Locale pLocale)
    {
        mLocale = pLocale;
    }

    /**
     * Gets the value of mNumericLocale
     */
    public Locale getNumericLocale()
    {
        return mNumericLocale;
    }

    /**
     * Sets the value of mNumericLocale
     */
    public void setNumericLocale(Locale pNumericLocale)
    {
        mNumericLocale = pNumericLocale;
    }
}
