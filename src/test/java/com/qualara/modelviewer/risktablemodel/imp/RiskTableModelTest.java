package com.qualara.modelviewer.risktablemodel.imp;

import static org.junit.Assert.assertEquals;

import com.qualara.modelviewer.risktablemodel.external.ARiskTableModel;
import com.qualara.modelviewer.risktablemodel.external.ARiskTableModelFactory;
import com.qualara.tree.gains.GainsTableTest;

import org.junit.Test;

/**
 * The risk table of German8Records: node 1 predicts bad (1 good, 2 bad), nodes 3 and 4 predict good
 * (2 good; 2 good, 1 bad). Rows are the predicted categories, columns the observed ones.
 */
public class RiskTableModelTest {

    @Test
    public void riskTableCountsMisclassifications() {
        ARiskTableModel table = ARiskTableModelFactory.createRiskTableModel(
                GainsTableTest.model("German8Records/German8Records.xml"), null);
        // The table is filled by update(); toString before it would not show these counts.
        table.update();
        // Row Good is nodes 3 and 4 (4 good, 1 bad) and row Bad is node 1 (1 good, 2 bad): 6 of 8
        // cases are on the diagonal.
        assertEquals("null , Good , Bad , Total\nGood , 4 , 1 , 5\nBad , 1 , 2 , 3\nTotal , 5 , 3 , 8\n",
                table.toString());
    }
}
