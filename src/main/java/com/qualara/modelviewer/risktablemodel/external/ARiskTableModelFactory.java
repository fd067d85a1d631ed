package com.qualara.modelviewer.risktablemodel.external;

import com.qualara.modelviewer.risktablemodel.imp.RiskFactorySettings;
import com.qualara.modelviewer.risktablemodel.imp.RiskTableModelFactory;
import com.qualara.tree.treemodel.ITreeModel;

import java.util.Locale;

/**
 * A factory class for getting the  <b>Risk Tale Model</b>
 */

public class ARiskTableModelFactory
{
    /**
     * Creates and returns a new <code>ARiskTableModel</code> object with the 
     * specified tree model & factory settings
     * @param pTreeModel The tree model to use
     * @param pSettings The factory settings
     * @return a new <code>ARiskTableModel</code> object
     */
    public static ARiskTableModel createRiskTableModel(ITreeModel pTreeModel, 
                                                                   IRiskFactorySettings pSettings)
    {
        // Delegates to the implementation factory, which subclasses this class. A null pSettings
        // is replaced there with US-locale defaults. The model constructor rejects a null or
        // non-classification tree.
        return RiskTableModelFactory.createRiskTableModel(pTreeModel, pSettings);
    }

    /**
     * Creates and returns a new <code>IRiskFactorySettings</code> object 
     * with the specified resource name, locale and numeric locale
     * @param pResourceName
     * @param pLocale
     * @param pNumericLocale
     * @return a new <code>IRiskFactorySettings</code> object
     */
    public static IRiskFactorySettings createRiskFactorySettings(String pResourceName, 
                                                                                 Locale pLocale, 
                                                                                 Locale pNumericLocale)
    {
        // Null arguments are replaced in the settings constructor: the locale by the JVM default,
        // the numeric locale by the locale, and the resource name by the tree viewer bundle.
        return new RiskFactorySettings(pResourceName, pLocale, pNumericLocale);
    }
}
