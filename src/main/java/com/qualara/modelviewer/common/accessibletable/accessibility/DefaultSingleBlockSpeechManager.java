package com.qualara.modelviewer.common.accessibletable.accessibility;

import com.qualara.modelviewer.common.accessibletable.util.TableUtilities;

import javax.swing.JTable;

/**
 * Speech manager for a block of selected cells in a table, spoken either as
 * the list of values or row by row.
 * 
 */
public class DefaultSingleBlockSpeechManager extends DefaultTableSpeechManager {
	public DefaultSingleBlockSpeechManager(
			RowHeaderSpeechManager rowHeaderSpeechManager) {
		super(rowHeaderSpeechManager);
	}

	/**
	 * Creates the text spoken for the current selection of the table.
	 * 
	 * Descendant strategies should not check the rowRepeatAllowed value here
	 * this is done higher up
	 */

	public String getSelectedSpeechText(JTable table, boolean values) {

		int rows[] = table.getSelectedRows();
		int columns[] = TableUtilities.getSelectedColumns(table);

		StringBuffer speechTextBuffer = new StringBuffer();
		String allSelectedValues = "";
		Object args[] = new Object[2];

		// In values mode, one message lists all the values. Otherwise, each selected row's text is
		// appended in selection order, with no separator added here.
		if (values) {
			boolean skipHeaders = false;
			allSelectedValues = getValuesText(table, rows, columns, skipHeaders);
			args[0] = allSelectedValues;
			speechTextBuffer.append(UILocale.getMessage(
					"Table.accessibility_values_are", args)
					+ " ");
		} else {
			for (int i = 0; i < rows.length; i++) {
				speechTextBuffer.append(DefaultSingleRowSpeechManager
						.getRowAccessibleText(table, rowHeaderSpeechManager,
								rows[i], columns, true, true));
			}
		}
		return speechTextBuffer.toString();
	}

	public void setRowHeaderSpeechManager(
			RowHeaderSpeechManager rowHeaderSpeechManager) {
		this.rowHeaderSpeechManager = rowHeaderSpeechManager;
	}
}
