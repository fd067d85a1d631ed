package com.qualara.modelviewer.treeviewer.core.external;

/**
 * Node content switches. Each group of byte constants starts at 1, so 0 is not a defined state.
 */
public interface INodeDisplayItems {
    // node id constants

    public final static byte TV_NODEID_SHOW     = 1;
    /**
     * Hides the id and shows the label instead.
     */
    public final static byte TV_NODEID_HIDE     = 2;
    /**
     * Shows the id without the label. The TV_NODEID values 1 and 2 equal TV_CAT_SHOWALL and
     * TV_CAT_DOMINANTONLY, so the compiler cannot catch a constant passed to the wrong setter.
     */
    public final static byte TV_NODEID_ONLY     = 3;

    // definitions for setting what will show in each node
    // * show all categories
    public final static byte TV_CAT_SHOWALL = 1;
    // * show dominant category only
    public final static byte TV_CAT_DOMINANTONLY = 2;

    /**
     * This method returns decision for displaying the id of the node.
     * 
     * @return TV_NODEID_SHOW - print the id only TV_NODEID_HIDE - do not print
     *         the id, show the label instead TV_NODEID_ONLY - do not print the
     *         label, only the id
     */
    public byte getNodeIdDisplayState();

    /**
     * This method sets decision for displaying the id of the node.
     * 
     * @param state
     *            TV_NODEID_SHOW - print the id only TV_NODEID_HIDE - do not
     *            print the id, show the label instead TV_NODEID_ONLY - do not
     *            print the label, only the id
     */
    public void setNodeIdDisplayState(byte state);

    /**
     * This method returns the state describing which categories/values to show.
     * 
     * @return TV_CAT_SHOWALL - show frequencies for all categories
     *         TV_CAT_DOMINANTONLY - show frequency for dominant category only
     */
    public byte getCategoryDisplayState();

    /**
     * This method sets the state describing which categories/values to show.
     * 
     * @param state
     *            TV_CAT_SHOWALL - show frequencies for all categories
     *            TV_CAT_DOMINANTONLY - show frequency for dominant category only
     */
    public void setCategoryDisplayState(byte state);

    /**
     * This method returns the state defined by user for displaying node
     * instances.
     * 
     * @return true will cause displaying the node size, false will skip it.
     */
    public boolean getRecordCountDisplayState();

    /**
     * This method sets the state describing user preferences to hide/show node
     * instances.
     * 
     * @param state
     *            - this flag indicates if the size of the node should be
     *            displayed
     */
    public void showRecordCount(boolean state);

    /**
     * Retrieves the flag describing if the label of the node will be displayed.
     * 
     * @return node label display state.
     */
    public boolean getNodeLabelDisplayState();

    /**
     * Defines the state describing if the label of the node will be displayed.
     * 
     * @param showNodeLabel
     *            - flag that describes if the label text will be displayed.
     */
    public void showNodeLabel(boolean showNodeLabel);

}
