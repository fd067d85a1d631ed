package com.qualara.modelviewer.treeviewer.core.layout;

import com.qualara.modelviewer.treeviewer.core.exceptions.TVInvalidInputException;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeViewerException;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplayInfo;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeStateInfo;
import com.qualara.tree.treemodel.ITreeModel;

/**
 * Layout encapsulates the ILayout implementation being used. The implementation
 * is chosen as a strategy according to the orientation of the tree diagram.
 * <p>
 * The tree specific exceptions that may be thrown are TVInvalidInputException. 
 * The messages which can be thrown are:
 * <ul>
 *	 <li> TVInvalidInputException("Layout() - Tree Model = null") -The tree model used for the layout is null
 *	 <li> TVInvalidInputException("Layout() - Tree State Info = null") -The tree state information used for the layout is null
 *	 <li> TVInvalidInputException("Layout() - Root = null") -The root node of the tree used for the layout is null
 * </ul>
 */
public class Layout {
    /** Orientation of the tree layout */
    int mLayoutType;

    /** Layout strategy used to layout the tree diagram */
    ILayout mLayout;

    /** 
     * Layout <code>Constructor</code>; selects the layout strategy from the
     * orientation in the display settings.
     * 
     * @param treeModel The associated tree model.
     * @param stateInfo The current tree state information.
     * @param displayInfo The tree diagrams display settings.
     * @throws TreeViewerException - if treeModel, treeState info, or root node are null
     */
    public Layout(ITreeModel treeModel, TreeStateInfo stateInfo, TreeDisplayInfo displayInfo) 
                                                throws TreeViewerException {

        if (treeModel == null) {
            throw new TVInvalidInputException("Layout() - Tree Model = null", null);
        }

        if (stateInfo == null) {
            throw new TVInvalidInputException("Layout() - Tree State Info = null", null);
        }

        // getRoot is called on treeModel, so this check must stay after the null check on
        // treeModel.
        if (treeModel.getRoot() == null) {
            throw new TVInvalidInputException("Layout() - Root = null", null);
        }

        mLayoutType = displayInfo.getTreeDisplaySettings().getOrientation();

        // 1 = top down, 3 = left to right, 2 = right to left
        if (mLayoutType == ITreeDisplaySettings.TV_TOPDOWN) {
            mLayout = new LayoutTopDown(treeModel, stateInfo, displayInfo);
        } else {
            if (mLayoutType == ITreeDisplaySettings.TV_LEFTRIGHT) {
                mLayout = new LayoutLeftRight(treeModel, stateInfo, displayInfo);
            } else {
                if (mLayoutType == ITreeDisplaySettings.TV_RIGHTLEFT) {
                    mLayout = new LayoutRightLeft(treeModel, stateInfo, displayInfo);
                }
            }
        }

        // Label flags are read from the custom settings and pushed into the strategy only after it
        // is built. LayoutLeftRight starts with both flags off, so label space is reserved only
        // from this point on.
        boolean upperVisible = displayInfo
                .getTreeDisplaySettings()
                .getCustomSettings()
                .getUpperLabelDisplayState();
        boolean lowerVisible = displayInfo
                .getTreeDisplaySettings()
                .getCustomSettings()
                .getLowerLabelDisplayState();
        // These flags decide how much space layout() reserves beside each node, so they must be
        // set before layout() runs.
        mLayout.setIncludeUpperLabels(upperVisible);
        mLayout.setIncludeLowerLabels(lowerVisible);
    }

    /**
     * <p>Calculates the x and y positions of the nodes and stores
     * these values in the CoordinateMap for accessors.
     */
    public void layout() {
        // Positions are written into the shared CoordinateMap rather than returned.
        // LayoutLeftRight also stores the tree width and height in the display settings.
        mLayout.layout();
    }
}
