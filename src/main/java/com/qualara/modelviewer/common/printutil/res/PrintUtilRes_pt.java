/*
 * Holds the Portuguese strings for the print preview controls, selected for Portuguese locales by
 * the _pt suffix on the class name.
 */
package com.qualara.modelviewer.common.printutil.res;

import java.util.ListResourceBundle;

/**
 * Portuguese translation of PrintUtilRes class
 */
public class PrintUtilRes_pt extends ListResourceBundle {
	
	/**
	 * Each row must hold exactly a key and then its value. ListResourceBundle reads index 0 as the
	 * key and index 1 as the value.
	 */
	static final Object[][] contents = new String[][] { { "IDS_PRINT", "Imprimir"},

		{ "IDS_PRINT_TIP", "Imprimir conteúdo da visualização" }, //$NON-NLS-1$

		{ "IDS_CLOSE", "Fechar" }, //$NON-NLS-1$
		{ "IDS_CLOSE_TIP", "Fechar Visualização" }, //$NON-NLS-1$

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
