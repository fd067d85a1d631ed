/*
 * Builds gains tables from the qa models and compares their tab-separated text, row by row, with
 * values worked out by hand from the node counts. The helpers make settings of a type and target
 * category, create the table, fail on an error status and split the text into lines, the first
 * being the column header. The tests cover node-by-node, cumulative and percentile tables, profit
 * columns, a test sample ordered by a training table, empty nodes, regression means and the error
 * statuses.
 */
package com.qualara.tree.gains;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;

import org.junit.Test;

/**
 * Gains tables of the qa models, checked by hand against their counts. German8Records: terminal nodes
 * 1 (3 cases: 1 good, 2 bad), 3 (2: 2 good) and 4 (3: 2 good, 1 bad).
 */
public class GainsTableTest {
    /** the folder of the gains qa models */
    public static final String GAINS = "qa/model_viewer/treeviewer/java/test/Data/Gains/";

    /**
     * Reads a qa model.
     * @param pFile the file below the gains folder
     * @return the model
     */
    public static ITreeModel model(String pFile) {
        return ATreeModelFactory.createTreeModel(GAINS + pFile, 0, null, null);
    }

    static GainsSettings settings(GainsType pType, String pTarget) {
        GainsSettings settings = new GainsSettings();
        settings.setType(pType);
        settings.setTargetCategory(pTarget);
        return settings;
    }

    /** Returns the lines of the table made with the settings, failing on an error status. */
    static String[] lines(GainsSettings pSettings, ITreeModel pModel, GainsTable pTrainingTable) {
        // create reports problems through the returned status; its text becomes the assertion
        // message.
        GainsTable table = new GainsTable();
        GainsStatus status = table.create(pSettings, pModel, pTrainingTable);
        assertFalse(status.toString(), status.isError());
        return table.toString().split("\n");
    }

    static String[] lines(GainsType pType, String pTarget, String pFile) {
        return lines(settings(pType, pTarget), model(pFile), null);
    }

    @Test
    public void nodeByNodeIsInDescendingIndexOrder() {
        // 8 cases, 5 good: node 3 has 2 cases (25%), 2 good (40% of gain), response 100%, index
        // 100 / 62.5 = 160%; rows fall by index.
        assertArrayEquals(new String[] {
                "Nodes\tNode N\tNode %\tGain N\tGain %\tResponse %\tIndex %\tLift",
                "3\t2.00\t25.00\t2.00\t40.00\t100.00\t160.00\t1.60",
                "4\t3.00\t37.50\t2.00\t40.00\t66.67\t106.67\t1.07",
                "1\t3.00\t37.50\t1.00\t20.00\t33.33\t53.33\t0.53" },
                lines(GainsType.NODE_BY_NODE, "good", "German8Records/German8Records.xml"));
    }

    @Test
    public void cumulativeAddsTheRowsUp() {
        // Node 4's row sums nodes 3 and 4: 5 cases (62.5%), 4 good (80%), response 80%, index 80 /
        // 62.5 = 128%.
        assertArrayEquals(new String[] {
                "Nodes\tNode N\tNode %\tGain N\tGain %\tResponse %\tIndex %\tLift",
                "3\t2.00\t25.00\t2.00\t40.00\t100.00\t160.00\t1.60",
                "4\t5.00\t62.50\t4.00\t80.00\t80.00\t128.00\t1.28",
                "1\t8.00\t100.00\t5.00\t100.00\t62.50\t100.00\t1.00" },
                lines(GainsType.CUMULATIVE, "good", "German8Records/German8Records.xml"));
    }

    @Test
    public void percentileSharesAStraddlingNode() {
        String[] lines = lines(GainsType.PERCENTILE, "good", "German8Records/German8Records.xml");
        // Header plus ten rows of 10%, each 0.8 of the 8 cases.
        assertEquals(11, lines.length);
        assertEquals("Nodes\tPercentile\tPercentile N\tGain N\tGain %\tResponse %\tIndex %\tLift", lines[0]);
        assertEquals("3\t10.00\t0.80\t0.80\t16.00\t100.00\t160.00\t1.60", lines[1]);
        // 2.4 cases: node 3 (2) and 0.4 of node 4's 3 cases, 2 good
        assertEquals("3,4\t30.00\t2.40\t2.27\t45.33\t94.44\t151.11\t1.51", lines[3]);
        assertEquals("4\t40.00\t3.20\t2.80\t56.00\t87.50\t140.00\t1.40", lines[4]);
        // 5.6 cases: nodes 3 and 4 (5 cases, 4 good) and 0.6 of node 1, adding 0.6 x 1/3 = 0.2
        // good, so 4.2 good, 84% of gain, response 75%.
        assertEquals("4,1\t70.00\t5.60\t4.20\t84.00\t75.00\t120.00\t1.20", lines[7]);
        assertEquals("1\t100.00\t8.00\t5.00\t100.00\t62.50\t100.00\t1.00", lines[10]);
    }

    @Test
    public void profitTableIsInDescendingProfitOrder() {
        // a "yes" has revenue 50 and expense 15, a "no" expense 10: node 2 (40 yes, 40 no) makes
        // (40 x 35 - 40 x 10) / 80 = 12.5 a case, for an expense of (40 x 15 + 40 x 10) / 80 = 12.5
        assertArrayEquals(new String[] {
                "Nodes\tNode N\tNode %\tProfit\tROI %\tExpense",
                "2\t80.00\t40.00\t12.50\t100.00\t12.50",
                "3\t50.00\t25.00\t3.50\t30.43\t11.50",
                "4\t70.00\t35.00\t-6.79\t-65.52\t10.36" },
                lines(GainsType.NODE_BY_NODE, null, "customers_model/customers_model_Training.xml"));
        assertEquals("Nodes\tNode N\tNode %\tGain N\tGain %\tResponse %\tProfit\tIndex %\tLift\tROI %\tExpense",
                lines(GainsType.NODE_BY_NODE, "yes", "customers_model/customers_model_Training.xml")[0]);
    }

    @Test
    public void modelWithoutRevenueHasNoProfitColumns() {
        // Without revenue or target only the count columns remain.
        assertArrayEquals(new String[] { "Nodes\tNode N\tNode %", "1\t3.00\t37.50", "3\t2.00\t25.00",
                "4\t3.00\t37.50" }, lines(GainsType.NODE_BY_NODE, null, "German8Records/German8Records.xml"));
    }

    @Test
    public void testSampleTakesTheTrainingOrderOnlyWithTrainingSortKey() {
        GainsTable training = new GainsTable();
        // The training table is made with default settings and serves as the ordering for the test
        // sample.
        training.create(new GainsSettings(), model("customers_model/customers_model_Training.xml"));
        ITreeModel test = model("customers_model/customers_model_Testing.xml");
        GainsSettings settings = settings(GainsType.NODE_BY_NODE, null);
        settings.setDataSample(DataSample.TEST);
        // Rows keep the training order 2, 3, 4 although node 4's test profit 0.29 beats node 3's
        // -2.80.
        assertArrayEquals(new String[] { "Nodes\tNode N\tNode %\tProfit\tROI %\tExpense",
                "2\t40.00\t40.00\t10.25\t83.67\t12.25",
                "3\t25.00\t25.00\t-2.80\t-25.93\t10.80",
                "4\t35.00\t35.00\t0.29\t2.56\t11.14" }, lines(settings, test, training));
        // Sorting by the test sample puts node 4 second.
        settings.setSortKey(DataSample.TEST);
        assertEquals("4\t35.00\t35.00\t0.29\t2.56\t11.14", lines(settings, test, training)[2]);
        settings.setSortKey(DataSample.TRAINING);
        // Without a training table the test sample's own profit order is used, even with the
        // training sort key.
        assertEquals("4\t35.00\t35.00\t0.29\t2.56\t11.14", lines(settings, test, null)[2]);
    }

    @Test
    public void nodeWithoutCasesHasNoRatesAndComesLast() {
        // bankloan test sample: no case reached node 3; node 2 has 30 of 60 defaults, node 4 20 of 140
        String file = "Bankloan/bankloan_Testing.xml";
        assertEquals("3\t0.00\t0.00\t0.00\t0.00\t.\t.\t.", lines(GainsType.NODE_BY_NODE, "1", file)[3]);
        // The whole sample, 60 + 140 = 200 cases with 50 defaults, gives response 25% and index
        // 100%.
        assertEquals("4\t100.00\t200.00\t50.00\t100.00\t25.00\t100.00\t1.00",
                lines(GainsType.PERCENTILE, "1", file)[10]);
    }

    @Test
    public void regressionIsInDescendingMeanOrder() {
        String file = "DemoReg/demoReg.xml";
        assertArrayEquals(new String[] { "Nodes\tNode N\tNode %\tMean", "3\t20.00\t20.00\t78.00",
                "4\t40.00\t40.00\t51.00", "1\t40.00\t40.00\t35.00" },
                lines(GainsType.NODE_BY_NODE, null, file));
        // Cumulative mean of nodes 3 and 4: (20 x 78 + 40 x 51) / 60 = 60; the 30th percentile
        // gives (20 x 78 + 10 x 51) / 30 = 69.
        assertEquals("4\t60.00\t60.00\t60.00", lines(GainsType.CUMULATIVE, null, file)[2]);
        // the 30th percentile falls in node 4; up to it: node 3's 20 cases (mean 78), 10 of node 4 (mean 51)
        assertEquals("4\t30.00\t30.00\t69.00", lines(GainsType.PERCENTILE, null, file)[3]);
    }

    @Test
    public void errorsComeBackAsStatus() {
        GainsTable table = new GainsTable();
        ITreeModel german = model("German8Records/German8Records.xml");
        assertFalse(table.create(settings(GainsType.NODE_BY_NODE, "good"), german).isError());

        // A category the model does not have fails with its quoted name and empties a table that
        // held rows.
        GainsStatus status = table.create(settings(GainsType.NODE_BY_NODE, "neutral"), german);
        assertTrue(status.isError());
        assertTrue(status.toString(), status.toString().contains("'neutral'"));
        assertEquals(0, table.getNumRows());

        // A target category on a regression model and a null model also come back as error
        // statuses.
        status = table.create(settings(GainsType.NODE_BY_NODE, "good"), model("DemoReg/demoReg.xml"));
        assertTrue(status.toString(), status.isError() && status.toString().contains("regression"));

        status = table.create(new GainsSettings(), null);
        assertTrue(status.toString(), status.isError() && status.toString().contains("no tree model"));
    }
}
