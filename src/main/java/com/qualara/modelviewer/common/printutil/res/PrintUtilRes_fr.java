/*
 * Holds the French strings for the print preview controls, selected for French locales through the
 * _fr suffix of the class name.
 */
package com.qualara.modelviewer.common.printutil.res;

import java.util.ListResourceBundle;

/**
 * French translation of PrintUtilRes class
 */
public class PrintUtilRes_fr extends ListResourceBundle {
    static final Object[][] contents = new String[][]{{"IDS_PRINT", "Imprimer"},

            {"IDS_PRINT_TIP", "Imprimer le contenu de l'aperçu"}, //$NON-NLS-1$

            {"IDS_CLOSE", "Fermer"}, //$NON-NLS-1$
            {"IDS_CLOSE_TIP", "Fermer l'aperçu"}, //$NON-NLS-1$

            {"IDS_ZOOM_10", "10 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_25", "25 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_50", "50 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_100", "100 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_TIP", "Zoom"}, //$NON-NLS-1$

    };

    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle copies its rows into
     * a lookup table on first use.
     */
    public Object[][] getContents() {
        return contents;
    }
}
