package com.qualara.modelviewer.common.printutil.res;

import java.util.ListResourceBundle;

/**
 * Japanese translation of PrintUtilRes class
 */
public class PrintUtilRes_ja extends ListResourceBundle {
	
	/**
	 * ResourceBundle selects this class for Japanese locales by its class-name suffix alone, so
	 * renaming the class breaks that lookup.
	 */
	static final Object[][] contents = new String[][] { { "IDS_PRINT", "印刷"},

		{ "IDS_PRINT_TIP", "プレビューの内容を印刷" }, //$NON-NLS-1$

		{ "IDS_CLOSE", "閉じる" }, //$NON-NLS-1$
		{ "IDS_CLOSE_TIP", "プレビューを閉じる" }, //$NON-NLS-1$

		{ "IDS_ZOOM_10", "10 %" }, //$NON-NLS-1$
		{ "IDS_ZOOM_25", "25 %" }, //$NON-NLS-1$
		{ "IDS_ZOOM_50", "50 %" }, //$NON-NLS-1$
		{ "IDS_ZOOM_100", "100 %" }, //$NON-NLS-1$
		{ "IDS_ZOOM_TIP", "ズーム(Z)" }, //$NON-NLS-1$
		
	};

	public Object[][] getContents() {
		return contents;
	}

}
