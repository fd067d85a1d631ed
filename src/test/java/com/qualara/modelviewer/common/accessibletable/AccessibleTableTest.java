/*
 * Checks TableUtilities' row and column arithmetic for a table with no columns, and the default
 * row header text that RowHeaderSpeechManager gives for speech.
 */
package com.qualara.modelviewer.common.accessibletable;

import static org.junit.Assert.assertEquals;

import com.qualara.modelviewer.common.accessibletable.accessibility.RowHeaderSpeechManager;
import com.qualara.modelviewer.common.accessibletable.util.TableUtilities;

import javax.swing.JTable;

import org.junit.Test;

/**
 * Row and column arithmetic and row header speech of the accessible tables.
 */
public class AccessibleTableTest {

    @Test(timeout = 5000)
    public void aTableWithoutColumnsHasNoRowOrColumnForAnIndex() {
        // With zero columns, index 3 maps to row -1 and column -1.
        assertEquals(-1, TableUtilities.calculateRowFromIndex(3, 0));
        assertEquals(-1, TableUtilities.calculateColFromIndex(3, 0));
    }

    @Test
    public void theDefaultRowHeaderIsTheRowNumberAlone() {
        // Row index 2 of a 5 x 2 table is voiced as "3": the header is the one-based row number.
        assertEquals("3", new RowHeaderSpeechManager().getRowHeaderSpeechText(new JTable(5, 2), 2));
    }
}
