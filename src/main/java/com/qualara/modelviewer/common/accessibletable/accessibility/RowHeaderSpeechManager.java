package com.qualara.modelviewer.common.accessibletable.accessibility;

import javax.swing.JTable;

/**
 * Determines the row header text for each row in the table and the method to get the row
 * header speech text (column value, row number, etc. )
 */
public class RowHeaderSpeechManager {
	/**
	 * If a column value is used as the row label, this variable holds the index of the
	 * column. If not used, this value is -1
	 */
	int colValueAsRowHeaderIndex = -1 ;
	/**
	 * Label for row group (like 'Record label')
	 */
	String rowGroupLabel = "" ;

	/**
	 * Text for 'Row'
	 */
	String rowText = UILocale.getLabel("Table.accessibility_row") ;

	/**
	 * Constructs a row header manager which will use text headers or numbers to speak and
	 * will prefix each row with 'Row'
	 */
	public RowHeaderSpeechManager() {
	}

	/**
	 * Constructs a row header manager which will use text headers or numbers to speak and
	 * will prefix each row with 'rowGroupLabel'
	 */
	public RowHeaderSpeechManager(String rowGroupLabel) {
		this.rowGroupLabel = rowGroupLabel ;
	}

	/**
	 * Returns the row header speech text - either the col value, if defined, or the
	 * 1-based row number
	 * @param jTable JTable
	 * @param row int
	 * @return String
	 */
	 public String getRowHeaderSpeechText(JTable jTable, int row) {
		 // The group label and a space are prefixed only when the label is non-null and non-empty.
		 StringBuffer content = new StringBuffer((rowGroupLabel != null && rowGroupLabel.length() > 0 ? (rowGroupLabel + " ")
				 : "")) ;
		 // Any non-negative index speaks that column's cell text for the row, without the column
		 // name.
		 if (colValueAsRowHeaderIndex >= 0) {
			 content.append(DefaultSingleCellSpeechManager.getSingleCellText(jTable, row,
					 this.colValueAsRowHeaderIndex, false)) ;
		 }
		 else {
			 // Row numbers are spoken 1-based: row 0 is spoken as "1".
			 content.append(String.valueOf(row + 1)) ;
		 }

		 return content.toString() ;
	 }

	public int getColValueAsRowHeaderIndex() {
		return colValueAsRowHeaderIndex;
	}

	/**
	 * Any negative value switches back to spoken row numbers.
	 */
	public void setColValueAsRowHeaderIndex(int colValueAsRowHeaderIndex) {
		this.colValueAsRowHeaderIndex = colValueAsRowHeaderIndex;
	}

	public String getRowText() {
		return rowText;
	}

	public void setRowText(String rowText) {
		this.rowText = rowText;
	}

	public String getRowGroupLabel() {
		return rowGroupLabel;
	}

	public void setRowGroupLabel(String rowGroupLabel) {
		this.rowGroupLabel = rowGroupLabel;
	}

	/**
	 * For each selected row in the table, use the row header and return as a list
	 *
	 * @return String
	 */
	public String getSelectedRowNames(JTable jTable) {
		// Rows follow getSelectedRows order, one space after each header, leaving a trailing
		// space. An empty selection gives "".
		StringBuffer selRows = new StringBuffer() ;
		int[] rows = jTable.getSelectedRows() ;
		for (int i = 0; i < rows.length; i++) {
			selRows.append(getRowHeaderSpeechText(jTable, rows[i]) + " ") ;
		}
		return selRows.toString() ;
	}

}
