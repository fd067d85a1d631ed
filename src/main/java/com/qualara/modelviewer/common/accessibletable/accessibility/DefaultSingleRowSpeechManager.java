/*
 * Builds spoken text for one table row: a localized row header prefix followed by the text of each
 * selected column's cell, with a space after each cell.
 */
package com.qualara.modelviewer.common.accessibletable.accessibility;

import com.qualara.modelviewer.common.accessibletable.util.TableUtilities;

import javax.swing.JTable;

public class DefaultSingleRowSpeechManager extends DefaultTableSpeechManager {
	public DefaultSingleRowSpeechManager (RowHeaderSpeechManager rhSpeechManager) {
		super(rhSpeechManager) ;
	}

	public String getSelectedSpeechText(JTable table, boolean includeRowHeader) {
		int[] cols = TableUtilities.getSelectedColumns(table);
		int row = table.getSelectedRow() ;
		// Only the lead selected row is spoken, and column names are added only when
		// includeRowHeader is false.
		return getRowAccessibleText(table, rowHeaderSpeechManager, row, cols, true, !includeRowHeader) ;
	}

	public static String getRowAccessibleText(JTable table, RowHeaderSpeechManager rowHeaderSpeechManager, int row, int[] selectedCols, boolean includeColValueAsRowHeaderText,
											  boolean includeColumnName) {
		StringBuffer cellText = new StringBuffer() ;
		// A null or empty column list returns an empty string, so no row header is spoken either.
		if (selectedCols != null && selectedCols.length > 0) {
			// Get row header speech text
			String rowName = rowHeaderSpeechManager.
					getRowText() ;
			rowName = UILocale.getMessage("Row_header_msg", new Object[]{rowName, rowHeaderSpeechManager.getRowHeaderSpeechText(table, row)});
			cellText.append(rowName);
			// For ea. selected col, get cell text, with col name if includeColumnName
			for (int i = 0; i < selectedCols.length; i++) {
				// When the flag is false, the column that supplies the row header value is
				// skipped; with header column 2 and selection {1,2,3}, only columns 1 and 3 are
				// spoken.
				if (includeColValueAsRowHeaderText ||
				rowHeaderSpeechManager.getColValueAsRowHeaderIndex() != selectedCols[i])
				   {
					cellText.append(getSingleCellText(table, row, selectedCols[i], includeColumnName)) ;
					cellText.append(" ") ;
				}
			}
		}
		return cellText.toString() ;
	}

	public void setRowHeaderSpeechManager(RowHeaderSpeechManager rowHeaderSpeechManager) {
		this.rowHeaderSpeechManager = rowHeaderSpeechManager ;
	}
}
