/*
 * Holds the Spanish strings for the print preview controls, chosen for Spanish locales by the _es
 * suffix on the class name.
 */
package com.qualara.modelviewer.common.printutil.res;

import java.util.ListResourceBundle;

/**
 * Spanish translation of PrintUtilRes class
 */
public class PrintUtilRes_es extends ListResourceBundle {
	/**
	 * ListResourceBundle reads this array once, when the bundle first loads. A null key or value
	 * in it throws NullPointerException.
	 */
	static final Object[][] contents = new String[][] { { "IDS_PRINT", "Presentación preliminar"},

		{ "IDS_PRINT_TIP", "Imprimir el contenido de la presentación preliminar" }, //$NON-NLS-1$
		
		{ "IDS_CLOSE", "Cerrar" }, //$NON-NLS-1$
		{ "IDS_CLOSE_TIP", "Cerrar la presentación preliminar" }, //$NON-NLS-1$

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
