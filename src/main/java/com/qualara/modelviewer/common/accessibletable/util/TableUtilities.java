package com.qualara.modelviewer.common.accessibletable.util;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class TableUtilities {

	/**
	 * Columns past either the table's column count or the array length are left unchanged, so an
	 * array saved from a table with a different column count can still be applied. A null table or
	 * array does nothing.
	 */
	public static void restoreColSizes(JTable table, int[] colSizes) {
		// Set the preferred widths of columns to be the widths passed in. Use
		// this if you need to restore a previous state.
		if ((colSizes != null) && (table != null)) {
			for (int i = 0; (i < table.getColumnCount()) && (i < colSizes.length); i++) {
				table.getColumnModel().getColumn(i).setPreferredWidth(colSizes[i]);
			}
		}
	}

	/**
	 * Returns null for a null table, otherwise one entry per column in view order.
	 */
	public static int[] saveColSizes(JTable table) {
		// Return a list of the current widths of columns. This is useful to return
		// a list before doing something that might change their size such as transposing.
		// Then later you can restore the previous sizes.
		int[] retVal = null;

		if (table != null) {
			retVal = new int[table.getColumnCount()];

			for (int i = 0; i < table.getColumnCount(); i++) {
				// The actual width is saved rather than the preferred width, so restoring
				// reproduces what was on screen.
				retVal[i] = table.getColumnModel().getColumn(i).getWidth();
			}
		}

		return retVal;
	}

	public static void scrollToSelectedIndex(JTable table) {
		// If possible, scroll to the current selected cell, so the user is aware of it.
		if ((table != null)) {
			Rectangle cellRect = table.getCellRect(table.getSelectedRow(), table.getSelectedColumn(), false);

			if (cellRect != null) {
				table.scrollRectToVisible(cellRect);
			}
		}
	}

	/**
	 * Calculate an approximate minimum column size for a JTable. This should represent
	 * the smallest column heading (dependent on string length)
	 *
	 * @param table
	 *            the table used for the calculations
	 * @return the minimum col size, probably in pixels
	 */
	public static int[] calculateMinColumnHeaderSizes(JTable table) {
		// Each entry is the pixel width of the header text alone, in the header renderer's font,
		// with no padding and no regard to cell data. An entry stays 0 when no font metrics are
		// available.
		int[] colWidths = new int[table.getColumnCount()];

		// Try to figure out how wide the columns can be.
		// Get the minimum sizes by checking the column header strings.
		// This will not be affected by the width of the data, so it can be less
		// than a calculation which is based on the width of the data.
		if (table != null) {
			for (int i = 0; i < table.getColumnCount(); i++) {
				Object defaultRenderer = table.getTableHeader().getDefaultRenderer();
				// The header's default renderer must be a Component, or this cast throws
				// ClassCastException.
				Component comp = ((Component) defaultRenderer);
				FontMetrics fontMetrics = comp.getFontMetrics(comp.getFont());

				if (fontMetrics != null) {
					colWidths[i] = fontMetrics.stringWidth(table.getColumnName(i));
				}
			}
		}

		return colWidths;
	}

	public static boolean isAllSelected(JTable table) {
		// Only counts are compared. A table with no rows and no columns counts as all selected (0
		// == 0).
		return (table.getSelectedRows().length == table.getRowCount())
					&& (table.getSelectedColumnCount() == table.getColumnCount());
	}

	public static boolean areAnyCellsEditable(JTable table) {
		return checkEditableUniformity(table, false);
	}

	public static boolean areAllCellsEditable(JTable table) {
		return checkEditableUniformity(table, true);
	}

	/**
	 * Returns expectedResults unless some selected cell has the opposite editability. With false
	 * this means "any editable", and with true "all editable". With an empty selection,
	 * areAnyCellsEditable gives false and areAllCellsEditable gives true.
	 */
	protected static boolean checkEditableUniformity(JTable table, boolean expectedResults) {
		boolean doAllMatch = expectedResults;
		boolean foundDifference = false;

		// Go through the selected cells and determine if the table cells are in the
		// same state as the input parameter.
		int[] cols = table.getSelectedColumns();
		int[] rows = table.getSelectedRows();

		if ((cols != null) && (rows != null)) {
			for (int i = 0; (i < rows.length) && !foundDifference; i++) {
				for (int j = 0; j < cols.length; j++) {
					if (table.isCellEditable(rows[i], cols[j]) == !expectedResults) {
						// Stop the outer loop, then quit checking this current row
						doAllMatch = !expectedResults;
						foundDifference = true;
						// The break ends the inner loop, and foundDifference ends the outer one.
						break;
					}
				}
			}
		}

		return doAllMatch;
	}

	public static boolean isSingleSelectionMode(JTable table) {
		// Return true if table.getSelectionModel().getSelectionMode() ==
		// ListSelectionModel.SINGLE_SELECTION). Otherwise (for both
		// SINGLE_INTERVAL_SELECTION and MULTIPLE_INTERVAL_SELECTION) return false.
		return (table.getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_SELECTION);
	}

	protected int[] getArrayForAllRows(TableModel model) {
		// Return all the rows as an int[]
		int[] cellRows = new int[model.getRowCount()];

		for (int i = 0; i < model.getRowCount(); i++) {
			cellRows[i] = i;
		}

		return cellRows;
	}

	protected int[] getArrayForAllColumns(TableModel model) {
		// Return all the columns as an int[]
		int[] cellCols = new int[model.getColumnCount()];

		for (int i = 0; i < model.getColumnCount(); i++) {
			cellCols[i] = i;
		}

		return cellCols;
	}

	/**
	 * Example: index 7 with colCount 3 gives row 2, column 1. Returns -1 for a negative index or a
	 * colCount of 0 or less.
	 */
	public static int calculateColFromIndex(int index, int colCount) {
		int colIndex = -1;

		if ((index >= 0) && (colCount > 0)) {
			int rowIndex = calculateRowFromIndex(index, colCount);

			colIndex = index - (rowIndex * colCount);
		}

		return colIndex;
	}

	/**
	 * Finds the smallest multiple of colCount that reaches index + 1, then steps back one, which
	 * equals index / colCount. Example: index 7, colCount 3 stops at 3 (9 >= 8) and returns 2.
	 */
	public static int calculateRowFromIndex(int index, int colCount) {
		int rowIndex = -1;

		if ((index >= 0) && (colCount > 0)) {
			rowIndex = 1;

			while (rowIndex * colCount < (index + 1)) {
				rowIndex++;
			}

			rowIndex--;
		}

		return rowIndex;
	}

	/**
	 * Inverse of the two methods above: row 2, col 1, colCount 3 gives 7. Unlike them, a colCount
	 * of 0 is accepted.
	 */
	public static int calculateIndex(int row, int col, int colCount) {
		int index = -1;

		if ((row >= 0) && (col >= 0) && (colCount >= 0)) {
			index = (row * colCount) + col;
		}

		return index;
	}

	public static void enableSpaceActivatesEditableControl(final JTable table) {
		// Allow the user to activate an editable cell initially using the
		// space bar, which is expected Accessible Behavior.
		table.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent ke) {
				if (ke.getKeyCode() == KeyEvent.VK_SPACE) {

					// x is the row and y the column, taken from the anchors of the row and column
					// selection models, matching editCellAt(row, column).
					int x = table.getSelectionModel().getAnchorSelectionIndex();
					int y = table.getColumnModel().getSelectionModel().getAnchorSelectionIndex();

					if (table.isCellEditable(x, y)) {
						table.editCellAt(x, y, null);

						Component editor = table.getEditorComponent();
						if (editor != null) {
							editor.requestFocus();
						}

						// The event is consumed only when editing starts, so a space on a
						// read-only cell still reaches other handlers.
						ke.consume();
					}
				}
			}
		});
	}

	public static void enableKeyActivatesEditableControl(final JTable table) {
		// Allow the user to activate an editable cell initially using keys.
		// We don't want the user to activate an editable cell when
		// he actually wants to do a movement or selection API even though
		// the cell is editable so that may cause a problem here.
		table.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent ke) {

				// Skipping consumed events stops a key already handled by an earlier listener from
				// also opening the editor.
				if (!isModifierOrMovementKey(ke) && !ke.isConsumed()) {

					int x = table.getSelectionModel().getAnchorSelectionIndex();
					int y = table.getColumnModel().getSelectionModel().getAnchorSelectionIndex();

					if (table.isCellEditable(x, y)) {
						table.editCellAt(x, y, null);

						Component editor = table.getEditorComponent();
						if (editor != null) {
							editor.requestFocus();
						}

						ke.consume();
					}
				}
			}
		});
	}

	private static boolean isModifierOrMovementKey(KeyEvent ke) {
		// A held modifier counts with any key, so shortcuts such as Ctrl+C never start editing.
		return ((ke.isShiftDown() || ke.isControlDown() || ke.isAltDown() || (ke.getKeyCode() == KeyEvent.VK_UP) ||  /* up arrow */
		(ke.getKeyCode() == KeyEvent.VK_DOWN) ||  /* down arrow */
		(ke.getKeyCode() == KeyEvent.VK_LEFT) ||  /* left arrow */
		(ke.getKeyCode() == KeyEvent.VK_RIGHT)));   /* right arrow */
	}

	/**
	 * Every name, the last included, is followed by separator, so a non-empty result ends with it.
	 */
	public static String getSelectedColumnNames(JTable table, String separator) {
		StringBuffer selectedColumns = new StringBuffer();

		int[] cols = getSelectedColumns(table);

		for (int i = 0; i < cols.length; i++) {
			selectedColumns.append(table.getColumnName(cols[i]) + separator);
		}

		return selectedColumns.toString();
	}

	public static String getColumnNames(JTable table, String separator) {
		StringBuffer columns = new StringBuffer();

		for (int i = 0; i < table.getColumnCount(); i++) {
			columns.append(table.getColumnName(i) + separator);
		}

		return columns.toString();
	}

	public static int[] getSelectedColumns(JTable table) {
		int[] cols = table.getSelectedColumns();

		// If rows and columns are selected but cell selection is not enabled,
		// whole rows are selected, so every column counts as selected.
		if ((table.getSelectedRows().length > 0) && (cols.length > 0) && !table.getCellSelectionEnabled()) {
			if (table.getRowSelectionAllowed()) {
				cols = new int[table.getColumnCount()];

				for (int i = 0; i < table.getColumnCount(); i++) {
					cols[i] = i;
				}
			} else if (table.getColumnSelectionAllowed()) {
				// With only column selection allowed, all the rows are taken.
				int[] rows = new int[table.getRowCount()];

				for (int i = 0; i < table.getRowCount(); i++) {
					rows[i] = i;
				}
			}
		}

		return cols;
	}


}
