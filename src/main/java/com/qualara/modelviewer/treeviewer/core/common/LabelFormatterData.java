package com.qualara.modelviewer.treeviewer.core.common;

import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.ITreeModel;

import java.util.ResourceBundle;

/**
 * A class that handles the values that are used or calculated during the rendering of the label
 */
public class LabelFormatterData
{
    ///////////////////////////////////////////////////////////////////////////
    // Public field(s)
    ///////////////////////////////////////////////////////////////////////////
    public ITreeModel mTreeModel;                         // The tree model
    public TreeDisplaySettings mTreeDisplaySettings;   // The tree display settings.
    public ResourceBundle mResourceBundle;   

    ///////////////////////////////////////////////////////////////////////////
    // Constructor(s)
    ///////////////////////////////////////////////////////////////////////////
    public LabelFormatterData(ITreeModel pTreeModel, 
                              TreeDisplaySettings pTreeDisplaySettings, 
                              ResourceBundle pResourceBundle)
    {
        // Stores the references as given, without copying or null checks. The fields are public,
        // so renderers read and may replace them directly.
        mTreeModel = pTreeModel;
        mTreeDisplaySettings = pTreeDisplaySettings;
        mResourceBundle = pResourceBundle;
    }
}
