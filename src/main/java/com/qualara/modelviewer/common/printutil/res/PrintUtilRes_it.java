/*
 * Holds the Italian strings for the print preview controls, loaded for Italian locales by the _it
 * suffix on the class name.
 */
package com.qualara.modelviewer.common.printutil.res;

import java.util.ListResourceBundle;

/**
 * Italian translation of PrintUtilRes class
 */
public class PrintUtilRes_it extends ListResourceBundle {
	
	/**
	 * The doubled apostrophes are the MessageFormat escape for one quote. A plain getString call
	 * returns both characters.
	 */
	static final Object[][] contents = new String[][] { { "IDS_PRINT", "Stampa"},

		{ "IDS_PRINT_TIP", "Stampa il contenuto dell''anteprima" }, //$NON-NLS-1$

		{ "IDS_CLOSE", "Chiudi" }, //$NON-NLS-1$
		{ "IDS_CLOSE_TIP", "Chiude l''anteprima" }, //$NON-NLS-1$

		{ "IDS_ZOOM_10", "10 %" }, //$NON-NLS-1$
		{ "IDS_ZOOM_25", "25 %" }, //$NON-NLS-1$
		{ "IDS_ZOOM_50", "50 %" }, //$NON-NLS-1$
		{ "IDS_ZOOM_100", "100 %" }, //$NON-NLS-1$
		{ "IDS_ZOOM_TIP", "Percentuale di ingrandimento/riduzione" }, //$NON-NLS-1$
		
	};

	public Object[][] getContents() {
		return contents;
	}

}
