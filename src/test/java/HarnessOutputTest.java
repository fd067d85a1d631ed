/*
 * Runs harnesses that write their results into files, through JUnit 3 TestResult objects, and
 * checks the lines written and the number of failed cases. The harnesses' files are found with
 * Common.mapPath, so they land below qa/. The stream captured in mOut is put back after each test,
 * so a harness that changes System.out does not change the output of later tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import junit.framework.TestCase;
import junit.framework.TestResult;
import junit.framework.TestSuite;

import org.junit.After;
import org.junit.Test;

/**
 * The harnesses that write their results into files: what they write there, and the cases they fail.
 */
public class HarnessOutputTest {
    /**
     * A share root that Common.mapPath maps below qa/, the folder the custom split and gains
     * harnesses write into.
     */
    private static final String ACTUAL = "\\\\qa-share.example\\QA\\Projects\\ModelViewer\\TreeViewer\\";
    private final PrintStream mOut = System.out;

    @After
    public void restore() {
        System.setOut(mOut);
    }

    @Test
    public void treeModelAndRulesHarnessesFailACaseTheyCannotRun() throws IOException {
        File out = Files.createTempDirectory("out").toFile();
        TestResult result = new TestResult();
        // The broken model can't be read, and the Rules case has an output folder, missing/, that
        // nothing creates; each of these is expected to add one failure to the shared result.
        new TestCreateTreeModelNodeAPI("broken", new SingleTreeModel(Common.mapPath(
            "\\model_components\\treemodel\\java\\test\\data\\error\\broken.xml"), out.getPath() + "/broken.txt")).run(result);
        new TestRules("Brakes_reg", new SingleTreeModel("\\model_viewer\\treeviewer\\java\\test\\Data\\RegressionPMML\\Brakes_reg.xml",
            out.getPath() + "/missing/Brakes_reg.txt")).run(result);
        assertEquals(2, result.failureCount());
    }

    @Test
    public void customSplitHarnessWritesEachTestIntoItsFile() throws IOException {
        new TestSuite(CustomSplitTest.class).run(new TestResult());
        List<String> lines = Files.readAllLines(Paths.get(Common.mapPath(ACTUAL
            + "3.0\\TestExecution\\Risks\\Actual\\german_customSplit.txt")));
        // The dump writes a name and a value per line, joined by a tab.
        assertTrue(lines.toString(), lines.contains("getNumChildren:\t2") && lines.contains("getSplitRuleType:\tTV_SPLITRULE_CUSTOM"));
    }

    @Test
    public void gainsAsSPSSAlignsProfitAndGivesARegressionItsTestingSample() throws IOException {
        for (String name : new String[] {"testProfitGerman", "testGainsDateReg"}) {
            TestCase test = new GainsOutputAsSPSS();
            test.setName(name);
            test.run(new TestResult());
        }
        String actual = ACTUAL + "3.1\\TestExecution\\Gains\\Actual\\";
        List<String> lines = Files.readAllLines(Paths.get(Common.mapPath(actual + "german_Profit_TV.txt")));
        // The seventh line of the profit table is a node row; the whole row is compared as text,
        // percent signs and the trailing tab included.
        assertEquals("6\t175\t17.5%\t7.14\t227.3%\t175\t17.5%\t7.14\t227.3%\t", lines.get(6));
        lines = Files.readAllLines(Paths.get(Common.mapPath(actual + "DateReg_nodes_TV.txt")));
        // A regression gains dump has a Testing Tree section; its node row is the fourth line
        // after that heading.
        assertEquals("1\t12\t40.0%\t1,500.00\t12\t40.0%\t1,500.00\t", lines.get(lines.indexOf("Testing Tree") + 4));
    }
}
