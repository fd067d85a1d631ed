/*
 * Holds the Traditional Chinese strings for the print preview controls, matched by the zh_TW
 * suffix for Chinese locales with country TW.
 */
package com.qualara.modelviewer.common.printutil.res;

import java.util.ListResourceBundle;

/**
 * Traditional Chinese translation of PrintUtilRes class
 */
public class PrintUtilRes_zh_TW extends ListResourceBundle {

    /**
     * A new key must be added here and in every sibling bundle, or this locale shows the base
     * English text for it.
     */
    static final Object[][] contents = new String[][]{{"IDS_PRINT", "列印"},

            {"IDS_PRINT_TIP", "列印預覽內容"}, //$NON-NLS-1$

            {"IDS_CLOSE", "關閉"}, //$NON-NLS-1$
            {"IDS_CLOSE_TIP", "關閉預覽"}, //$NON-NLS-1$

            {"IDS_ZOOM_10", "10 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_25", "25 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_50", "50 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_100", "100 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_TIP", "縮放"}, //$NON-NLS-1$

    };

    public Object[][] getContents() {
        return contents;
    }

}
