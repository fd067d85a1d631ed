/*
 * Builds speech text for a selection of rows within one column: a header message naming the
 * column, then each row's text followed by a space. With values true, each row is spoken as a
 * Row_equals_msg of the row label, the row header and the cell value; otherwise only the cell
 * value is spoken.
 */
package com.qualara.modelviewer.common.accessibletable.accessibility;

import javax.swing.JTable;

/**
 * Speech manager for the table that creates the speech text for one or more
 * selected rows within a single selected column.
 * 
 */
public class DefaultSingleColumnSpeechManager extends DefaultTableSpeechManager {
    public DefaultSingleColumnSpeechManager(
            RowHeaderSpeechManager rowHeaderSpeechManager) {
        super(rowHeaderSpeechManager);
    }

    public String getSelectedSpeechText(JTable table, boolean values) {

        // Only the lowest selected column, as returned by getSelectedColumn, is named and read.
        int selectedColumn = table.getSelectedColumn();
        int[] rows = table.getSelectedRows();
        StringBuffer accessibleText = new StringBuffer();

        if ((rows != null) && (rows.length > 0)) {
            Object args[] = new Object[1];
            args[0] = table.getColumnName(selectedColumn);
            accessibleText.append(UILocale.getMessage(
                    "Contiguous_single_column_header_msg", args));

            // Stops at the first selected index that is not below the row count; for example, rows
            // {1, 5} with 4 rows yields only row 1.
            for (int selectedRowInd = 0; (selectedRowInd < rows.length)
                    && (rows[selectedRowInd] < table.getRowCount()); selectedRowInd++) {
                accessibleText.append(getRowText(table,
                        rows[selectedRowInd], selectedColumn,
                        values));
                accessibleText.append(" ");
            }
        }

        return accessibleText.toString();
    }

    protected String getRowText(JTable table, int row, int column,
            boolean repeatCellForSpeech) {
        String accessibleText = "";

        if (repeatCellForSpeech) {
            Object args[] = new Object[3];

            // This branch needs a non-null rowHeaderSpeechManager, unlike the plain value branch.
            args[0] = rowHeaderSpeechManager.getRowText();
            args[1] = rowHeaderSpeechManager.getRowHeaderSpeechText(table, row);
            args[2] = getSingleCellText(table, row, column, false);

            accessibleText = UILocale.getMessage("Row_equals_msg", args);
        } else {
            accessibleText = getSingleCellText(table, row, column, false);
        }
        return accessibleText;
    }

    public void setRowHeaderSpeechManager(
            RowHeaderSpeechManager rowHeaderSpeechManager) {
        this.rowHeaderSpeechManager = rowHeaderSpeechManager;
    }
}
