package com.qualara.modelviewer.common.accessibletable;

import static org.junit.Assert.assertEquals;

import com.qualara.modelviewer.common.accessibletable.util.TableUtilities;

import org.junit.Test;

/**
 * Row and column arithmetic of the accessible tables.
 */
public class AccessibleTableTest {

    @Test(timeout = 5000)
    public void aTableWithoutColumnsHasNoRowOrColumnForAnIndex() {
        assertEquals(-1, TableUtilities.calculateRowFromIndex(3, 0));
        assertEquals(-1, TableUtilities.calculateColFromIndex(3, 0));
    }
}
