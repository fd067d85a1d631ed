package com.qualara.modelviewer.common.accessibletable.accessibility;

import com.qualara.modelviewer.common.accessibletable.util.TableUtilities;

import java.awt.Component;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * The base class speaks nothing for a selection; subclasses override getSelectedSpeechText.
 */
public class DefaultTableSpeechManager implements TableSpeech {
	RowHeaderSpeechManager rowHeaderSpeechManager ;

	public DefaultTableSpeechManager (RowHeaderSpeechManager rhSpeechManager) {
		this.rowHeaderSpeechManager = rhSpeechManager ;
	}

	public String getSelectedSpeechText(JTable table, boolean includeRowHeader) {
		return "" ;
	}

	protected static String getSingleCellText(JTable jTable, int row, int col, boolean includeFieldName) {
		// Defaults the substitute to the accessible blank label, so empty or null cells are spoken
		// as blank instead of silence.
		return getSingleCellText(jTable, row, col, UILocale.getLabel("Accessible_blank"), includeFieldName) ;
	}

    /**
     * Returns the speech text of the table cell <code>row</code> and <code>col</code>.
     * @param jTable
     * @param row int
     * @param col int
     * @param defaultText String Text substituted when the cell's speech text is empty. If null, empty
     * renderer text is not replaced, and a null cell value speaks as the accessible blank text.
     * In many cases, if there is no data to speak, we don't want data substituted into user's speech.
     * @return String cell speech text
     */
	protected static String getSingleCellText(JTable jTable, int row, int col, String defaultText, boolean includeFieldName) {
		String cellText = "";
		Object value;

        // Return empty string if table is empty or column or row selection is invalid
		if (jTable.getRowCount() <= 0 || jTable.getColumnCount() <= 0 || row < 0
				|| col < 0 || row >= jTable.getRowCount() ||
				col >= jTable.getColumnCount()) {
			return "";
		}
		else {
                   // Test for null and substitute string if necessary
			if ((value = jTable.getValueAt(row, col)) == null) {
                cellText = defaultText != null ? defaultText :
			UILocale.getLabel("Accessible_blank");
			}
			else {
                // Returns accessible text from the renderer component.
                TableCellRenderer cellRenderer = jTable.getCellRenderer(row, col);
                // Rendered as unselected and unfocused, so the spoken text does not change with
                // the current selection or focus.
                Component cellRendereredComp =
					cellRenderer.getTableCellRendererComponent(jTable, value, false,
					false, row,
					col);

                // getAccessibleText never returns null, so trimming here cannot fail.
                cellText = getAccessibleText(cellRenderer, cellRendereredComp).trim();

                // With a null defaultText, empty rendered text stays empty instead of being
                // replaced.
                if (defaultText != null && (cellText == null || (cellText != null && cellText.length() == 0))) {
                    cellText = defaultText ;
                }
			}
			// The column name wraps whatever text was chosen, including substituted blank text.
			if (includeFieldName) {
                // MessageFormat
                cellText = UILocale.getMessage("Single_cell_selected_msg",
						new Object[]{jTable.getColumnName(col), cellText});
			}
		}
		return cellText;
	}
	/**
	 * Returns accessible name of the renderer or if not the accessible name of <code>rendererComponent</code>, or
	 * finally property text of label or checkbox.
	 * @param renderer TableCellRenderer
	 * @param rendererComponent Component
	 * @return String
	 */
	protected static String getAccessibleText(TableCellRenderer renderer, Component rendererComponent) {
        // Get renderer's accessible context
        AccessibleContext accessibleContext =
				(renderer == null || !(renderer instanceof Accessible)) ? null :
				((Accessible) renderer).
				getAccessibleContext();
		// Get renderer's accessible name
        AccessibleDefaultTableCellRenderer.ClemAccessibleJLabel acc =
                (accessibleContext == null ||
                !(accessibleContext instanceof AccessibleDefaultTableCellRenderer.
						ClemAccessibleJLabel)) ? null
                : (AccessibleDefaultTableCellRenderer.ClemAccessibleJLabel)
						accessibleContext;
		// Text source order: the renderer's ClemAccessibleJLabel name, else the component's
		// accessible name, else JLabel text, else checkbox state. When the renderer supplies that
		// context, the component's accessible name is not consulted.
		String rendererCompName;
		if (acc != null) {
			rendererCompName = acc.getClemAccessibleName();
		}
		else {
			AccessibleContext componentContext = (rendererComponent instanceof Accessible) ?
					((Accessible) rendererComponent).getAccessibleContext() : null;
			rendererCompName = (componentContext != null) ? componentContext.getAccessibleName() : "";
		}

		// If there is accessibile text, set cell text to accessible text, otherwise use
		// component text
		String cellText = getLabelText(rendererCompName, rendererComponent) ;
		cellText = getCheckBoxText(cellText, rendererComponent) ;
		// Returns "" when no source yields text.
		return (cellText != null) ? cellText: "" ;
	}

	private static String getLabelText(String cellText, Component rendererComponent) {
		// Blank or whitespace-only names fall through to the JLabel text. That text is returned
		// untrimmed here; getCheckBoxText trims it.
		cellText = (cellText != null) ? cellText.trim() : cellText ;
		if (cellText == null || cellText.length() == 0) {
			cellText = (rendererComponent instanceof JLabel) ?
					((JLabel) rendererComponent).getText() : null ;
		}
		return cellText ;
	}

	private static String getCheckBoxText(String cellText, Component rendererComponent) {
		cellText = (cellText != null) ? cellText.trim() : cellText ;
		// For a component that is not a checkbox, blank text becomes null, which the caller turns
		// into "".
		if (cellText == null || cellText.length() == 0) {
			if (rendererComponent instanceof JCheckBox) {
				JCheckBox rendererCheckBox = (JCheckBox) rendererComponent ;
				// These strings are fixed and are not looked up through UILocale.
				cellText = (rendererCheckBox.isSelected()) ? "checkbox checked" :
						"checkbox unchecked" ;
			}
			else
				cellText = null ;
		}
		return cellText ;
	}

	/**
	 * For table headers and row separators, will return either the text of a JLabel or the
	 * accessible name otherwise.
	 * @param renderer Component
	 * @return String
	 */
	protected static String getAccessibleText(Component renderer) {
		// The order is the reverse of the cell version: JLabel text first, then the accessible
		// name. A null renderer yields "".
		String cellText = (renderer instanceof JLabel) ? ((JLabel) renderer).getText() :
						  null ;

		if (cellText == null || cellText.length() == 0) {
			// Get renderer's accessible context
			AccessibleContext accessibleContext =
					(renderer == null || !(renderer instanceof Accessible)) ? null :
					((Accessible) renderer).
					getAccessibleContext();

			cellText = (accessibleContext != null) ? accessibleContext.getAccessibleName() : "";
		}
		return (cellText != null) ? cellText : "" ;
	}

	public static String getValuesText(JTable jTable, int[] selectedRows,
									   int[] selectedCols, boolean includeFieldName) {
		String selection = "";
		StringBuffer cellText = new StringBuffer(selection);
		// Row-major order, one space after each cell. For example, rows {0,1} and cols {2} give
		// cell (0,2), then cell (1,2). Both arrays must be non-null.
		for (int i = 0; i < selectedRows.length; i++) {
			for (int j = 0; j < selectedCols.length; j++) {
				cellText.append(getSingleCellText(jTable, selectedRows[i], selectedCols[j], includeFieldName) + " ") ;
			}
		}
		return cellText.toString() ;
	}

	/**
	 * Returns a string describing currently selected row col cells - number of rows, cols
	 * and column names and row headers if not brief
	 * @param jTable JTable
	 * @param brief boolean
	 * @return String
	 */
	public String getSelectedRowColInfo(JTable jTable, boolean brief) {
		return getSelectedRowColInfo(jTable, rowHeaderSpeechManager, brief) ;
	}

	public String getSelectedRowInfo(JTable jTable, boolean brief) {
			return getSelectedRowInfo(jTable, rowHeaderSpeechManager, brief) ;
	}

	public String getSelectedColInfo(JTable jTable, boolean brief) {
			return getSelectedColInfo(jTable, rowHeaderSpeechManager, brief) ;
	}


	/**
	 * Number of Records (headings are)
	 * @param jTable JTable
	 * @return String
	 */
	public static String getRecordCountText(JTable jTable) {
		return UILocale.getMessage("Num_records_headings_are", String.valueOf(jTable.getRowCount())) ;
	}

	/**
	 * Returns the label info of the table label.
	 * @param jTable JTable
	 * @param tableLabel String
	 * @return String
	 */
	public static String getTableLabelInfo(JTable jTable, String tableLabel) {
		return UILocale.getMessage("Table.accessibility_labelInfo", tableLabel) ;
	}

	public static String getGeneralTableInfo(JTable jTable, boolean brief) {
		return getGeneralTableInfo(jTable, brief, "") ;
	}

	public static String getGeneralTableInfo(JTable jTable, boolean brief, String labelInfo) {
		// The text starts with labelInfo; with the default "" it begins with a space.
		StringBuffer message = new StringBuffer(labelInfo + " table ") ;

		message.append(getRecordCountText(jTable)) ;

		// For a non-breif message, get the col names
		if (!brief) {
			message.append(UILocale.getMessage("Table.accessibility_cols_names_are",
				new Object[]{TableUtilities.getColumnNames(jTable, " ")}) + " " ) ;
		}

		return message.toString() ;
	}

		/**
		* Returns a string describing currently selected row col cells - number of rows, cols
		* and column names and row headers if not brief
		* @param jTable JTable
		* @param brief boolean
		* @return String
		*/
	public static String getSelectedRowColInfo(JTable jTable, RowHeaderSpeechManager rowHeaderSpeechManager,
					boolean brief) {
		StringBuffer message = new StringBuffer() ;
		int[] rows = jTable.getSelectedRows() ;
		int[] cols = TableUtilities.getSelectedColumns(jTable);

		// Passes the selected row and column counts. For example, 3 rows by 2 columns passes 3 and
		// 2.
		message.append(UILocale.getMessage("Table.accessibility_selection_rows_by_col_grid",
			 new Object[] {new Integer(rows.length), new Integer(cols.length)})) ;
		message.append(" ") ;
		if (!brief) {
			message.append(UILocale.getMessage("Table.accessibility_selected_cols_are",
							new Object[]{TableUtilities.getSelectedColumnNames(jTable, " ")}) + " ") ;
			message.append(UILocale.getMessage("Table.accessibility_selected_rows_are",
					new Object[]{rowHeaderSpeechManager.getSelectedRowNames(jTable)}) +
					" ") ;
		}
		return message.toString() ;
	}

	public static String getSelectedRowInfo(JTable jTable, RowHeaderSpeechManager rowHeaderSpeechManager,
					boolean brief) {
		StringBuffer message = new StringBuffer() ;

		int[] rows = jTable.getSelectedRows() ;
		String selRows = rowHeaderSpeechManager.getSelectedRowNames(jTable) ;

		// Brief mode speaks only the row names, without the surrounding message.
		if (!brief) {
			message.append(UILocale.getMessage("Table.accessibility_selected_rows_are",
				new Object[]{selRows}) + " ") ;
		}
		else {
			message.append(selRows) ;
		}
		return message.toString() ;
	}

	public static String getSelectedColInfo(JTable jTable, RowHeaderSpeechManager rowHeaderSpeechManager, boolean brief) {
		StringBuffer message = new StringBuffer() ;

		int[] cols = TableUtilities.getSelectedColumns(jTable);
		String selCols = TableUtilities.getSelectedColumnNames(jTable, " ");

		// Brief mode speaks only the column names, without the surrounding message.
		if (!brief) {
			message.append(UILocale.getMessage("Table.accessibility_selected_cols_are",
				new Object[]{selCols}) + " ") ;
		}
		else {
			message.append(selCols) ;
		}
		return message.toString() ;
	}

	public void setRowHeaderSpeechManager(RowHeaderSpeechManager rowHeaderSpeechManager) {
		this.rowHeaderSpeechManager = rowHeaderSpeechManager ;
	}
}
