package com.qualara.modelviewer.common.accessibletable.accessibility;

import javax.swing.JTable;

/**
 * Speech manager for a single cell in a table. Used by the table speech
 * manager to resolve what should be said when a single cell is selected in
 * the table.
 * 
 */
public class DefaultSingleCellSpeechManager extends DefaultTableSpeechManager {
	boolean includeRowHeaderInfo = true;

	public DefaultSingleCellSpeechManager(
			RowHeaderSpeechManager rowHeaderSpeechManager) {
		super(rowHeaderSpeechManager);
	}

	/**
	 * Creates the text spoken for the first selected cell of the table.
	 * 
	 * Descendant strategies should not check the rowRepeatAllowed value here
	 * this is done higher up
	 */
	public String getSelectedSpeechText(JTable table, boolean valuesMode) {

		int[] columns = table.getSelectedColumns();
		int[] rows = table.getSelectedRows();

		// Only the first selected row and column are spoken; -1 marks an empty selection and gives
		// "".
		int row = (rows != null && rows.length > 0) ? rows[0] : -1;
		int column = (columns != null && columns.length > 0) ? columns[0] : -1;
		return ((row >= 0) && (column >= 0)) ? getSingleCellText(
				table, row, column, includeRowHeaderInfo) : "";
	}

	/**
	 * Gets the text of the focus cell given by the anchor positions of the
	 * row and column selection.
	 * 
	 */
	public String getFocusCellText(JTable table, boolean ignoreColumnCheck) {

		// Anchor indexes are -1 when nothing has been selected, which the guard below turns into
		// "".
		int selectedRow = table.getSelectionModel().getAnchorSelectionIndex();
		int selectedColumn = table.getColumnModel().getSelectionModel()
				.getAnchorSelectionIndex();

		table.getSelectedRow();
		table.getSelectedColumn();

		String valueText = "";

		// The inverted flag goes to the same getSingleCellText argument that getSelectedSpeechText
		// fills with includeRowHeaderInfo.
		boolean excludeRowHeaderFromValue = !ignoreColumnCheck;

		if ((table.getRowCount() > 0) && (table.getColumnCount() > 0)
				&& (selectedRow >= 0) && (selectedColumn >= 0)) {
			valueText = getSingleCellText(table, selectedRow, selectedColumn,
					excludeRowHeaderFromValue);
		}

		return valueText;
	}

	public void setRowHeaderSpeechManager(
			RowHeaderSpeechManager rowHeaderSpeechManager) {
		this.rowHeaderSpeechManager = rowHeaderSpeechManager;
	}
}
