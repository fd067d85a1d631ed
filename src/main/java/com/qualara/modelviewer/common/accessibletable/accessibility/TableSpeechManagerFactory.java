package com.qualara.modelviewer.common.accessibletable.accessibility;

import javax.swing.JTable;

public class TableSpeechManagerFactory implements TableSelectionType {
    /**
     * One row header manager is shared by all managers below. setRowHeaderSpeechManager keeps them
     * in step.
     */
    RowHeaderSpeechManager rowHeaderSpeechManager = new RowHeaderSpeechManager();
    DefaultTableSpeechManager defaultSpeechManager = new DefaultTableSpeechManager(rowHeaderSpeechManager);
    DefaultSingleCellSpeechManager singleCellSpeechManager = new DefaultSingleCellSpeechManager(rowHeaderSpeechManager);
    DefaultSingleColumnSpeechManager singleColumnSpeechManager = new DefaultSingleColumnSpeechManager(rowHeaderSpeechManager);
    DefaultSingleRowSpeechManager singleRowSpeechManager = new DefaultSingleRowSpeechManager(rowHeaderSpeechManager);
    DefaultSingleBlockSpeechManager singleBlockSpeechManager = new DefaultSingleBlockSpeechManager(rowHeaderSpeechManager);
    
    protected TableSpeech getSpeechManager(JTable table) {
        return this.getSpeechManager(this.getSelectionType(table)); 
    }
    
    /**
     * NO_SELECTION and NON_CONTIGUOUS_SELECTION both fall through to the default manager.
     */
    protected TableSpeech getSpeechManager(int selectionType) {
        TableSpeech tableSpeech = null;
        
        switch (selectionType) {
            case SINGLE_CELL_SELECTION: tableSpeech = this.singleCellSpeechManager;
            break;
            case CONTIGUOUS_SINGLE_COLUMN_SELECTION: tableSpeech = this.singleColumnSpeechManager;
            break;
            case CONTIGUOUS_SINGLE_ROW_SELECTION: tableSpeech = this.singleRowSpeechManager;
            break;
            case BLOCK_SELECTION: tableSpeech = this.singleBlockSpeechManager;
            break;
            default: tableSpeech = this.defaultSpeechManager;
            break;
        }
        
        return tableSpeech;
    }
    
    protected int getSelectionType(JTable table) {
        int selectionType = NO_SELECTION;
        
        // Uses the adjusted column list, so in row-only selection mode every column counts. For
        // example, one selected row in a 3-column table gives rows [5] and columns [0,1,2]. That
        // is classified as CONTIGUOUS_SINGLE_ROW_SELECTION, while in a 1-column table the same
        // selection is SINGLE_CELL_SELECTION.
        int[] selectedColumns = this.getSelectedColumns(table);
        int[] selectedRows = table.getSelectedRows();
        
        // 0 selection condition - both rows and columns selection are 0
        if (selectedRows.length == 0 && selectedColumns.length == 0) {
                selectionType = NO_SELECTION;
        } 
        // if number of rows and columns is 1 then this is of course a single cell
        else if (selectedRows.length == 1 && selectedColumns.length == 1) {
            selectionType = SINGLE_CELL_SELECTION;
        } 
        // if only 1 column is selected and selected columns are contiguous than this is contiguous single column selection
        else if (selectedColumns.length == 1 && this.isContiguous(selectedColumns)) {
            selectionType = CONTIGUOUS_SINGLE_COLUMN_SELECTION;
        }
        // if only 1 row is selected and selected rows are contiguous than this is contiguous single row selection
        else if (selectedRows.length == 1 && this.isContiguous(selectedRows)) {
            selectionType = CONTIGUOUS_SINGLE_ROW_SELECTION;
        } 
        // if this is not any of the above single cases then check for contiguity of rows and columns and if their interception
        // has all cells selected with no exceptions
        else if (this.isBlockSelection(table, selectedRows, selectedColumns)) {
            selectionType = BLOCK_SELECTION;
        } else {
            selectionType = NON_CONTIGUOUS_SELECTION;
        }
        
        return selectionType;
    }
    
    /**
     * Test if for the given selected rows and columns all cells are selected.
     * Also a condition is made that rows and columns are contiguous
     * @param table
     * @param rows
     * @param cols
     * @return true if selection is block, false otherwise
     * 
     * @see isContiguous( )
     * @see areAllSelected( )
     */
    private boolean isBlockSelection(JTable table, int[]rows, int[]cols) {
        boolean isBlock = false;
        
        boolean rowsConiguous = this.isContiguous(rows);
        boolean colsContiguous = this.isContiguous(cols);
        if (rowsConiguous && colsContiguous) {
            isBlock = this.areAllSelected(table, rows, cols);
        }
        
        return isBlock;
    }
    
    /**
     * Test if given array is contigouse (e.g. all value are in sequence)
     * As a condition is set that array should be sorted from lowest to highest index
     * @param arr
     * @return
     */
    private boolean isContiguous(int[]arr) {
        boolean isContiguous = true;
        
        // Empty and one-element arrays count as contiguous. Input must be ascending: [3,2] counts
        // as not contiguous. JTable returns its selected indices ascending.
        for (int i = 0; i < arr.length && i+1 < arr.length; i++) {
            if (arr[i]+1 != arr[i+1]) {
                isContiguous = false;
                break;
            }
        }
        
        return isContiguous;
    }
    
    /**
     * Based on given intersecting rows and columns it checks if all cells are selected
     * @param table
     * @param rows
     * @param cols
     * @return true if all cells within @param intersection are selected, false otherwise
     */
    private boolean areAllSelected(JTable table, int[]rows, int[]cols) {
        boolean allSelected = true;
        
        for (int i = 0; i < rows.length; i++) {
            for (int j = 0; j < cols.length; j++) {
                if (!table.isCellSelected(rows[i], cols[j])) {
                    allSelected = false;
                    // The break leaves only the inner loop. The outer loop keeps going, but the
                    // result stays false.
                    break;
                }
            }
        }
        
        return allSelected;
    }

    public DefaultTableSpeechManager getDefaultSpeechManager() {
        return defaultSpeechManager;
    }

    public void setDefaultSpeechManager(DefaultTableSpeechManager defaultSpeechManager) {
        this.defaultSpeechManager = defaultSpeechManager;
    }

    public DefaultSingleCellSpeechManager getSingleCellSpeechManager() {
        return singleCellSpeechManager;
    }

    public void setSingleCellSpeechManager(DefaultSingleCellSpeechManager singleCellSpeechManager) {
        this.singleCellSpeechManager = singleCellSpeechManager;
    }

    public DefaultSingleColumnSpeechManager getSingleColumnSpeechManager() {
        return singleColumnSpeechManager;
    }

    public void setSingleColumnSpeechManager(DefaultSingleColumnSpeechManager singleColumnSpeechManager) {
        this.singleColumnSpeechManager = singleColumnSpeechManager;
    }

    public DefaultSingleRowSpeechManager getSingleRowSpeechManager() {
        return singleRowSpeechManager;
    }

    public void setSingleRowSpeechManager(DefaultSingleRowSpeechManager singleRowSpeechManager) {
        this.singleRowSpeechManager = singleRowSpeechManager;
    }
    
    /**
     * Returns array of selected columns
     * @return
     */
    public int[] getSelectedColumns(JTable table) {
        // Same adjustment as in TableAccessibilityHelper.getSelectedStringRepresentation. Only the
        // column list is returned.
        int[] cols = table.getSelectedColumns();
		int[] rows = table.getSelectedRows();

		// add something for selection models that are cell based
		if (rows.length > 0 && cols.length > 0 && !table.getCellSelectionEnabled()) {
		    
			if (table.getRowSelectionAllowed() ) {
				cols = new int[table.getColumnCount()];
				for (int x = 0; x < table.getColumnCount(); x++)
					cols[x] = x;
			} else if (table.getColumnSelectionAllowed()) {
				rows = new int[table.getRowCount()];
				for (int x = 0; x < table.getRowCount(); x++)
					rows[x] = x;
			}
		}
		
		return cols;
    }

    public RowHeaderSpeechManager getRowHeaderSpeechManager() {
        return rowHeaderSpeechManager;
    }
    
    public void setRowHeaderSpeechManager(RowHeaderSpeechManager rowHeaderSpeechManager) {
        // Managers installed through the individual setters keep their own row header manager
        // until this method is called again.
        this.rowHeaderSpeechManager = rowHeaderSpeechManager;
        this.defaultSpeechManager.setRowHeaderSpeechManager(rowHeaderSpeechManager);
        this.singleCellSpeechManager.setRowHeaderSpeechManager(rowHeaderSpeechManager);
        this.singleColumnSpeechManager.setRowHeaderSpeechManager(rowHeaderSpeechManager);
        this.singleRowSpeechManager.setRowHeaderSpeechManager(rowHeaderSpeechManager);
        this.singleBlockSpeechManager.setRowHeaderSpeechManager(rowHeaderSpeechManager);
    }
}
