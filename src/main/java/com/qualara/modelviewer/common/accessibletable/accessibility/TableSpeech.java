/*
 * Produces spoken text for a table's selection; the factory picks an implementation by selection
 * shape.
 */
package com.qualara.modelviewer.common.accessibletable.accessibility;

import javax.swing.JTable;

public interface TableSpeech {
    public String getSelectedSpeechText(JTable table, boolean isSimple);
}
