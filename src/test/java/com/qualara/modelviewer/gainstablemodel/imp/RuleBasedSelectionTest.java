/*
 * Tests getRuleBasedSelection of the gains table model on small qa models. It covers each
 * selection type and its inverse, cutoffs compared at the precision a column shows, a case limit
 * on fractional counts, column names that stay per model, and a test-sample table that defers to
 * its training table. The expected arrays are node ids. The order varies by rule: ALL returns
 * ascending ids, while others follow the table's row order.
 */
package com.qualara.modelviewer.gainstablemodel.imp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.qualara.modelviewer.gainstablemodel.external.AGainsTableModel;
import com.qualara.modelviewer.gainstablemodel.external.AGainsTableModelFactory;
import com.qualara.tree.gains.DataSample;
import com.qualara.tree.gains.GainsTableTest;
import com.qualara.tree.gains.GainsType;
import com.qualara.tree.gains.RelationType;
import com.qualara.tree.gains.SelectionRule;
import com.qualara.tree.gains.SelectionType;
import com.qualara.tree.treemodel.ATreeModelFactory;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The table model's rule-based selection. German8Records with target category good: rows 3, 4, 1 with
 * index 160, 106.67, 53.33 and cumulative N 2, 5, 8 (25, 62.5, 100 %).
 */
public class RuleBasedSelectionTest {
    /**
     * JUnit gives each test a new folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /**
     * Sets the target category and then calls update, so the rows are ranked for "good".
     */
    static AGainsTableModel german() {
        AGainsTableModel model = AGainsTableModelFactory.createGainsTableModel(
                GainsTableTest.model("German8Records/German8Records.xml"), null);
        model.getGainsSettings().setTargetCategory("good");
        model.update();
        return model;
    }

    /**
     * Puts the one number into both integer limits and the double limit, leaving the cutoff fields
     * empty. This fits ALL, TOP_NODES, CASE_LIMIT and PERCENT_LIMIT rules on the training sample.
     */
    static SelectionRule rule(SelectionType pSelectionType, Integer pNumber, boolean pMatching) {
        return new SelectionRule(pSelectionType, null, 0, null, null, pNumber, pNumber,
                pNumber == null ? null : pNumber.doubleValue(), pMatching, DataSample.TRAINING);
    }

    @Test
    public void selectsForEachSelectionType() {
        AGainsTableModel german = german();
        assertArrayEquals(new int[] { 1, 3, 4 }, german.getRuleBasedSelection(rule(SelectionType.ALL, null, true)));
        // A node-by-node index in column 9 of at least 106.67 passes row 3 (160) and row 4
        // (106.67) but not row 1 (53.33).
        assertArrayEquals(new int[] { 3, 4 }, german.getRuleBasedSelection(new SelectionRule(
                SelectionType.STAT_CUTOFF, GainsType.NODE_BY_NODE, 9, RelationType.OPERATOR_RELATIONAL_GE,
                106.67, null, null, null, true, DataSample.TRAINING)));
        assertArrayEquals(new int[] { 3 }, german.getRuleBasedSelection(new SelectionRule(
                SelectionType.STAT_CUTOFF, GainsType.CUMULATIVE, 7, RelationType.OPERATOR_RELATIONAL_GT,
                80.0, null, null, null, true, DataSample.TRAINING)));
        // The top 2 rows are 3 and 4; the non-matching rule returns the rest, which is row 1.
        assertArrayEquals(new int[] { 3, 4 }, german.getRuleBasedSelection(rule(SelectionType.TOP_NODES, 2, true)));
        assertArrayEquals(new int[] { 1 }, german.getRuleBasedSelection(rule(SelectionType.TOP_NODES, 2, false)));
        // Cumulative N of 2 and then 5 stays within 5, and row 1 would bring it to 8.
        assertArrayEquals(new int[] { 3, 4 }, german.getRuleBasedSelection(rule(SelectionType.CASE_LIMIT, 5, true)));
        // 25 % is within 62 but 62.5 % exceeds it, so only row 3 matches; the inverse returns 4
        // and 1 in table order.
        assertArrayEquals(new int[] { 3 }, german.getRuleBasedSelection(rule(SelectionType.PERCENT_LIMIT, 62, true)));
        assertArrayEquals(new int[] { 4, 1 },
                german.getRuleBasedSelection(rule(SelectionType.PERCENT_LIMIT, 62, false)));
    }

    @Test
    public void aCutoffIsRoundedWithItsColumnsPrecision() {
        AGainsTableModel german = german();
        // Precision 0 on column 9. Row 4's 106.67 passes a cutoff of at least 107 only because it
        // is compared as it shows, 107; compared raw it would fail.
        german.setColumnPrecision(9, 0);
        // index 106.67 shows as 107
        assertArrayEquals(new int[] { 3, 4 }, german.getRuleBasedSelection(new SelectionRule(
                SelectionType.STAT_CUTOFF, GainsType.NODE_BY_NODE, 9, RelationType.OPERATOR_RELATIONAL_GE,
                107.0, null, null, null, true, DataSample.TRAINING)));
    }

    @Test
    public void aCaseLimitHoldsForAFractionalCumulativeN() throws Exception {
        // each count of 2 made 2.5: rows 3, 4, 1 with cumulative N 2.5, 5.5, 8.5
        File file = mFolder.newFile("weighted.xml");
        // Copies the model into the temporary folder with every recordCount of 2 changed to 2.5.
        Files.writeString(file.toPath(), Files.readString(new File(GainsTableTest.GAINS + "German8Records/German8Records.xml")
                .toPath()).replace("recordCount=\"2\"", "recordCount=\"2.5\""));
        AGainsTableModel weighted = AGainsTableModelFactory.createGainsTableModel(
                ATreeModelFactory.createTreeModel(file.getPath(), 0, null, null), null);
        weighted.getGainsSettings().setTargetCategory("good");
        // Cumulative 2.5 is within 5 and 5.5 is over it, so only row 3; taking 5.5 as 5 would have
        // let row 4 in.
        assertArrayEquals(new int[] { 3 }, weighted.getRuleBasedSelection(rule(SelectionType.CASE_LIMIT, 5, true)));
    }

    @Test
    public void aModelKeepsItsColumnNamesWhenAnotherIsMade() {
        AGainsTableModel german = german();
        // Only column 8 is visible, so column 0 carries column 8's name.
        german.setVisibleColumns(new int[] { 8 });
        String profit = german.getColumnName(0);
        // The new model is discarded; the test checks that building it leaves the first model's
        // name unchanged.
        AGainsTableModelFactory.createGainsTableModel(GainsTableTest.model("DemoReg/demoReg.xml"), null);
        assertEquals(profit, german.getColumnName(0));
    }

    @Test
    public void testSampleSelectsOnTheTrainingTableWhenTheRuleAsks() {
        // profit table: training rows 2, 3, 4; test rows 2, 4, 3
        AGainsTableModel training = AGainsTableModelFactory.createGainsTableModel(
                GainsTableTest.model("customers_model/customers_model_Training.xml"), null);
        AGainsTableModel test = AGainsTableModelFactory.createGainsTableModel(
                GainsTableTest.model("customers_model/customers_model_Testing.xml"), null);
        // The test-sample model is given the training model it can select on.
        test.setTrainingGainsTableModel(training);
        test.getGainsSettings().setDataSample(DataSample.TEST);
        // rule() asks for DataSample.TRAINING, so the top 2 come from the training order, giving 2
        // and 3; the next rule asks for TEST and gets 2 and 4.
        assertArrayEquals(new int[] { 2, 3 }, test.getRuleBasedSelection(rule(SelectionType.TOP_NODES, 2, true)));
        assertArrayEquals(new int[] { 2, 4 }, test.getRuleBasedSelection(new SelectionRule(
                SelectionType.TOP_NODES, null, 0, null, null, 2, null, null, true, DataSample.TEST)));
    }
}
