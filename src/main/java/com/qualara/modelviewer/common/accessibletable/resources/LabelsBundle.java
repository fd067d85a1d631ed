package com.qualara.modelviewer.common.accessibletable.resources;

import java.awt.event.KeyEvent;
import java.util.ListResourceBundle;

import javax.swing.KeyStroke;

public class LabelsBundle extends ListResourceBundle {

	/**
	 * Keys ending in _SHORTCUT hold KeyStroke objects, so they must be read with
	 * ResourceUtil.getObject. ResourceUtil.getString returns null for them because the bundle's
	 * getString cast fails. Adding CTRL_MASK and ALT_MASK works as a bitwise OR because the two
	 * masks are distinct bits. For example, Table.accessibility_rows_by_col_grid with arguments 5
	 * and 3 gives "Table is 5 rows by 3 columns,". Several patterns end in a space so spoken
	 * pieces can be joined.
	 */
	static final Object[][] contents = {
		{"SayShortSelectionValuesDesc_SHORTCUT", KeyStroke.getKeyStroke(KeyEvent.VK_W, java.awt.event.InputEvent.CTRL_MASK)},
		{"SayLongSelectionValuesDesc_SHORTCUT", KeyStroke.getKeyStroke(KeyEvent.VK_W, java.awt.event.InputEvent.CTRL_MASK + java.awt.event.InputEvent.ALT_MASK)},
		{"SayShortGeneralSelectionInfo_SHORTCUT", KeyStroke.getKeyStroke(KeyEvent.VK_D, java.awt.event.InputEvent.CTRL_MASK)},
		{"SayLongGeneralSelectionInfo_SHORTCUT", KeyStroke.getKeyStroke(KeyEvent.VK_D, java.awt.event.InputEvent.CTRL_MASK + java.awt.event.InputEvent.ALT_MASK)},
		{"SayShortSelectedColumnNames_SHORTCUT", KeyStroke.getKeyStroke(KeyEvent.VK_T, java.awt.event.InputEvent.CTRL_MASK)},
		{"SayLongSelectedColumnNames_SHORTCUT", KeyStroke.getKeyStroke(KeyEvent.VK_T, java.awt.event.InputEvent.CTRL_MASK + java.awt.event.InputEvent.ALT_MASK)},
		{"SayShortSelectedRowNames_SHORTCUT", KeyStroke.getKeyStroke(KeyEvent.VK_G, java.awt.event.InputEvent.CTRL_MASK)},
		{"SayLongSelectedRowNames_SHORTCUT", KeyStroke.getKeyStroke(KeyEvent.VK_G, java.awt.event.InputEvent.CTRL_MASK + java.awt.event.InputEvent.ALT_MASK)},
		{"SayShortFocusCellInfo_SHORTCUT", KeyStroke.getKeyStroke(KeyEvent.VK_I, java.awt.event.InputEvent.CTRL_MASK)},
		{"SayLongFocusCellInfo_SHORTCUT", KeyStroke.getKeyStroke(KeyEvent.VK_I, java.awt.event.InputEvent.CTRL_MASK + java.awt.event.InputEvent.ALT_MASK)},
		{"SayShortRecordsInfo_SHORTCUT", KeyStroke.getKeyStroke(KeyEvent.VK_R, java.awt.event.InputEvent.CTRL_MASK)},
		{"SayLongRecordsInfo_SHORTCUT", KeyStroke.getKeyStroke(KeyEvent.VK_R, java.awt.event.InputEvent.CTRL_MASK + java.awt.event.InputEvent.ALT_MASK)},     
   		{"ToggleSaySimpleAdvancedFocusInfo_SHORTCUT", KeyStroke.getKeyStroke(KeyEvent.VK_Q, java.awt.event.InputEvent.CTRL_MASK)},
   		{"Table.accessibility_row", "row"},
        {"Accessible_blank", "blank"},
        {"ModelSetting", "{0} : {1}"},
		{"Contiguous_single_column_header_msg", "Selected values in column {0} are "},
		{"Num_records_headings_are", "There are {0} records "},
		{"Table.accessibility_rows_by_col_grid", "Table is {0} rows by {1} columns,"},
		{"Table.accessibility_selection_rows_by_col_grid", "Selection is {0} rows by {1} columns,"},
		{"Table.accessibility_selected_cols_are", "selected columns are {0}"},
		{"Table.accessibility_cols_names_are", "columns names are {0}"},
		{"Table.accessibility_selected_rows_are", "selected rows are {0}"},
		{"Table.accessibility_values_are", "{0}"},
		{"Table.accessibility_labelInfo", "{0} table use control tab to exit this"},
		{"messagePanel.accessibility_tableName", "Error description table, the first error encountered was {0}"},	   				
		
		{"Row_header_msg", "Selected {0} {1} values are "},
		{"Row_equals_msg", "{0} {1} = {2} "},
		{"Single_cell_selected_msg", "{0} = {1}"},
		};

	@Override
	public Object[][] getContents()
		{
		// Returns the static array itself, not a copy.
		return contents;
		}

}
