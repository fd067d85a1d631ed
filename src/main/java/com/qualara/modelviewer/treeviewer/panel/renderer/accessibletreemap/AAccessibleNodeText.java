package com.qualara.modelviewer.treeviewer.panel.renderer.accessibletreemap;

import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

import java.util.ResourceBundle;

/**
 * This class gives accessible text for Tree Map nodes
 */
public abstract class AAccessibleNodeText{

    /**
     * Reference to the tree model
     */
    protected ITreeModel mTreeModel;

    /**
     * Reference to the resource bundle used to display the attribute names
     */
    protected ResourceBundle mResourceBundle;
    
    /**
     * Label to define positive infinity
     */
    protected String mInfiniteLabel;
    
    /**
     * This method returns the accessible text for the node
     * @param node Tree node
     */
    public abstract String getAccessibleText(ITreeNode node);

    /**
     * Reads the positive infinity label once here so every subclass can use it in place of an
     * infinite number. The bundle comes from displaySettings, which therefore must not be null.
     */
    public AAccessibleNodeText(ITreeModel model, TreeDisplaySettings displaySettings){
        mTreeModel = model;
        mResourceBundle = displaySettings.getBundle();
        mInfiniteLabel = TVUtil.getString(mResourceBundle, "IDS_POSITIVE_INFINITY");
    }
}
