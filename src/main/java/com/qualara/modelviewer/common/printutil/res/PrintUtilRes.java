/*
 * Supplies the English base strings for the print preview's print, close and zoom controls.
 * ResourceBundle falls back to these for any key that a locale bundle lacks.
 */
package com.qualara.modelviewer.common.printutil.res;

import java.util.ListResourceBundle;

public class PrintUtilRes extends ListResourceBundle {
	
	/**
	 * Built as String[][], so storing any non-String value in this array throws
	 * ArrayStoreException.
	 */
	static final Object[][] contents = new String[][] { { "IDS_PRINT", "Print"},

		{ "IDS_PRINT_TIP", "Print the preview contents" }, //$NON-NLS-1$

		{ "IDS_CLOSE", "Close" }, //$NON-NLS-1$
		{ "IDS_CLOSE_TIP", "Close Preview" }, //$NON-NLS-1$

		{ "IDS_ZOOM_10", "10 %" }, //$NON-NLS-1$
		{ "IDS_ZOOM_25", "25 %" }, //$NON-NLS-1$
		{ "IDS_ZOOM_50", "50 %" }, //$NON-NLS-1$
		{ "IDS_ZOOM_100", "100 %" }, //$NON-NLS-1$
		{ "IDS_ZOOM_TIP", "Zoom" }, //$NON-NLS-1$

	};

	public Object[][] getContents() {
		return contents;
	}

}
