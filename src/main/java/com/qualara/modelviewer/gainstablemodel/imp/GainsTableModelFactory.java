package com.qualara.modelviewer.gainstablemodel.imp;

import com.qualara.modelviewer.gainstablemodel.external.AGainsTableModel;
import com.qualara.modelviewer.gainstablemodel.external.AGainsTableModelFactory;
import com.qualara.modelviewer.gainstablemodel.external.IGainsFactorySettings;
import com.qualara.tree.treemodel.ITreeModel;

import java.util.Locale;

/**
 * This class implements AGainsTableModelFactory. It is a static class that
 * returns a specific GainsTable implementation.
 * 
 * @see AGainsTableModelFactory
 */
public class GainsTableModelFactory extends AGainsTableModelFactory
{
    /**
     * Default Constructor: This really does nothing...
     */
    public GainsTableModelFactory()
    {
    }

    /**
     * This method creates a GainsTableModel with default Gains Table options.
     * Missing factory settings are filled with defaults.
     * 
     * @param pTree
     * @param pSettings
     * @return a GainsTableModel with default calculation options
     * @see GainsTableModel
     */
    public static AGainsTableModel createGainsTableModel(ITreeModel pTree,
            IGainsFactorySettings pSettings)
    {
        // The checks are repeated because a caller's own IGainsFactorySettings, or a
        // GainsFactorySettings changed through its setters, can still hold nulls. Defaults are
        // written into the caller's object.
        if (pSettings == null)
            pSettings = new GainsFactorySettings(null, null, null);

        if (pSettings.getLocale() == null)
            pSettings.setLocale(Locale.getDefault());

        // Runs after the locale check, so the numeric locale falls back to a non-null locale.
        if (pSettings.getNumericLocale() == null)
            pSettings.setNumericLocale(pSettings.getLocale());

        if (pSettings.getResourceName() == null)
            pSettings.setResourceName("com.qualara.modelviewer.gainstablemodel.res.GainsTableModelRes");

        return (new GainsTableModel(pTree, pSettings));
    }
}
