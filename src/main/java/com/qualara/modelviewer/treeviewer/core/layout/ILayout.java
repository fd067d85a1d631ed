package com.qualara.modelviewer.treeviewer.core.layout;

/**
 * Layout interface to define actions taken by the
 * layout objects.
 */
public interface ILayout {
    /**
     * <p>Instructs layout object to mark the pixel space for labels
     * on nodes that have upper labels.
     * @param includeUpperLabels
     */
    public void setIncludeUpperLabels(boolean includeUpperLabels);

    /**
     * <p>Instructs layout object to mark the pixel space for labels
     * on nodes that have lower labels.
     * @param includeLowerLabels
     */
    public void setIncludeLowerLabels(boolean includeLowerLabels);

    /**
     * <p>Calculates the x and y positions of the nodes and stores
     * these values in the CoordinateMap for accessors.
     */
    public void layout();
}
