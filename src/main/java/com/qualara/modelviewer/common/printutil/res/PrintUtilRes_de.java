/*
 * Holds the German strings for the print preview controls. ResourceBundle.getBundle picks this
 * class for German locales because of the _de suffix on its name.
 */
package com.qualara.modelviewer.common.printutil.res;

import java.util.ListResourceBundle;

/**
 * German translation of PrintUtilRes class
 */
public class PrintUtilRes_de extends ListResourceBundle {
    /**
     * Keys must match the base bundle exactly, since lookup is by key. A key missing here resolves
     * through the parent bundle instead of failing.
     */
    static final Object[][] contents = new String[][]{{"IDS_PRINT", "Drucken"},

            {"IDS_PRINT_TIP", "Inhalt der Vorschau drucken"}, //$NON-NLS-1$

            {"IDS_CLOSE", "Schließen"}, //$NON-NLS-1$
            {"IDS_CLOSE_TIP", "Vorschau schließen"}, //$NON-NLS-1$

            {"IDS_ZOOM_10", "10 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_25", "25 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_50", "50 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_100", "100 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_TIP", "Zoomen"}, //$NON-NLS-1$

    };

    @Override
    public Object[][] getContents() {
        return contents;
    }
}
