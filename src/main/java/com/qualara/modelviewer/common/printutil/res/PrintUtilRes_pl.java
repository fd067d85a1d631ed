/*
 * Holds the Polish strings for the print preview controls, chosen for Polish locales by the _pl
 * suffix on the class name.
 */
package com.qualara.modelviewer.common.printutil.res;

import java.util.ListResourceBundle;

public class PrintUtilRes_pl extends ListResourceBundle {
    /**
     * Row order does not affect lookup, because values are found by key, so rows can be reordered
     * freely.
     */
    static final Object[][] contents = new String[][]{{"IDS_PRINT", "Drukuj"},

            {"IDS_PRINT_TIP", "Drukuj zawartość podglądu"}, //$NON-NLS-1$

            {"IDS_CLOSE", "Zamknij"}, //$NON-NLS-1$
            {"IDS_CLOSE_TIP", "Zamknij podgląd"}, //$NON-NLS-1$

            {"IDS_ZOOM_10", "10 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_25", "25 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_50", "50 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_100", "100 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_TIP", "Powiększenie"}, //$NON-NLS-1$

    };

    public Object[][] getContents() {
        return contents;
    }

}
