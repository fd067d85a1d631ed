package com.qualara.modelviewer.gainstablemodel.external;

import com.qualara.modelviewer.gainstablemodel.imp.GainsFactorySettings;
import com.qualara.modelviewer.gainstablemodel.imp.GainsTableModelFactory;
import com.qualara.tree.treemodel.ITreeModel;

import java.util.Locale;

/**
 * Abstract factory used to create implementation classes derived from
 * AGainsTableModel.
 * 
 * @see AGainsTableModel
 */
public abstract class AGainsTableModelFactory
{
    /**
     * Default Constructor: This really does nothing...
     */
    public AGainsTableModelFactory()
    {
    }

    /**
     * This method creates an AGainsTableModel with default Gains Table
     * options.
     * 
     * @param pTree
     * @param pSettings
     * @return an AGainsTableModel with default calculation options
     * @see AGainsTableModel
     */
    public static AGainsTableModel createGainsTableModel(ITreeModel pTree,
            IGainsFactorySettings pSettings)
    {
        // pSettings may be null: the implementation factory fills in a missing settings object or
        // null fields before building the model.
        return (GainsTableModelFactory.createGainsTableModel(pTree, pSettings));
    }

    /**
     * This method creates a user IGainsFactorySettings object
     * 
     * @param pResourceName
     * @param pLocale
     * @param pNumericLocale
     * @return a user IGainsFactorySettings
     * @see IGainsFactorySettings
     */
    public static IGainsFactorySettings createGainsFactorySettings(
            String pResourceName, Locale pLocale, Locale pNumericLocale)
    {
        // Null arguments are accepted: the default locale, then that locale as numeric locale, and
        // the built-in bundle name are used instead.
        return (new GainsFactorySettings(pResourceName, pLocale,
                pNumericLocale));
    }
}
