/*
 * Codes classifying the shape of a table's selection, which the speech factory uses to pick a
 * speech manager.
 */
package com.qualara.modelviewer.common.accessibletable.accessibility;

public interface TableSelectionType {
    public final static int NO_SELECTION = -1;
    public final static int SINGLE_CELL_SELECTION = 0; 
    public final static int CONTIGUOUS_SINGLE_COLUMN_SELECTION = 1;
    public final static int CONTIGUOUS_SINGLE_ROW_SELECTION = 2;
    /**
     * Contiguous rows and columns where every intersecting cell is selected.
     */
    public final static int BLOCK_SELECTION = 3; 
    public final static int NON_CONTIGUOUS_SELECTION = 4;
}
