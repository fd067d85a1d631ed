package com.qualara.modelviewer.risktablemodel.imp;

import com.qualara.modelviewer.risktablemodel.external.ARiskTableModel;
import com.qualara.modelviewer.risktablemodel.external.ARiskTableModelFactory;
import com.qualara.modelviewer.risktablemodel.external.IRiskFactorySettings;
import com.qualara.tree.treemodel.ITreeModel;

import java.util.Locale;

/**
 * A factory class for managing the mianupulation of the  <b>RiskTable Model</b>
 */

public class RiskTableModelFactory extends ARiskTableModelFactory 
{
    ///////////////////////////////////////////////////////////////////////////
    //Public method(s)
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Creates and returns a new <code>RiskTableModel</code> object with specified tree model & 
     * factory settings
     * @param pTreeModel The tree model to use
     * @param pSettings The factory settings
     * @return a new <code>RiskTableModel</code> object
     */
    public static ARiskTableModel createRiskTableModel(ITreeModel pTreeModel, IRiskFactorySettings pSettings)
    {
        if (pSettings == null)
        {
            // With no settings, the US locale is used for both text and numbers instead of the JVM
            // default that a null locale would give. The null resource name becomes the tree
            // viewer bundle.
            pSettings = new RiskFactorySettings(null, Locale.US, Locale.US);
        }
        return new RiskTableModel(pTreeModel, pSettings);
    }
}
