/*
 * Builds TreeStateInfo objects typed as ITreeStateInfo, either with no model and settings or with
 * the given ones.
 */
package com.qualara.modelviewer.treeviewer.core.external;

import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ITreeModel;

public abstract class ATreeStateInfoFactory {
    public static ITreeStateInfo createTreeStateInfo() {

        return new TreeStateInfo( null, null) ;
        
    }

    public static ITreeStateInfo createTreeStateInfo( ITreeModel itm, ITreeDisplaySettings itds)
    {
        // itds must be a TreeDisplaySettings or null, or the cast throws ClassCastException.
        return  new TreeStateInfo( itm, (TreeDisplaySettings) itds );
    }
}
