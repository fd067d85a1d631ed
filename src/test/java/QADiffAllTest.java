/*
 * Checks the QA cycle, where QADiffAll compares each actual file of the Gains, TreeModel and Rules
 * harnesses with its baseline. The first test runs the three harnesses to write the actual files,
 * then expects all five comparisons to pass. The second builds a qa root in a temporary folder
 * with Baseline, Actual and mismatch folders for each area and one case per area, and expects each
 * case to fail in its own way. restore() resets System.out and clears qa.root, so the paths of
 * later tests map onto qa/ again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Enumeration;

import junit.framework.TestFailure;
import junit.framework.TestResult;
import junit.framework.TestSuite;

import org.junit.After;
import org.junit.Test;

/**
 * The QA cycle: the results of the Gains, TreeModel and Rules harnesses compared with their baselines.
 */
public class QADiffAllTest {
    private final PrintStream mOut = System.out;

    @After
    public void restore() {
        System.setOut(mOut);
        System.clearProperty("qa.root");
    }

    @Test
    public void harnessResultsMatchTheirBaselines() {
        TreeModelTest.suite().run(new TestResult());
        GainsTest.suite().run(new TestResult());
        new TestSuite(RulesGeneratorTest.class).run(new TestResult());
        TestResult result = new TestResult();
        // The harnesses run first, because the comparison reads the files they write.
        QADiffAll.suite().run(result);
        assertEquals(5, result.runCount());
        assertEquals(0, result.failureCount());
    }

    @Test
    public void aDifferingExtraOrMissingLineFailsItsCase() throws IOException {
        File root = Files.createTempDirectory("qa").toFile();
        String execution = "QA/Projects/ModelViewer/TreeViewer/3.1/TestExecution/";
        for (String area : new String[] {"Gains", "TreeModel", "Rules"}) {
            for (String folder : new String[] {"Baseline", "Actual", "mismatch"}) {
                new File(root, execution + area + "/" + folder).mkdirs();
            }
        }
        write(new File(root, execution + "Rules/Baseline/case.txt"), "Processing PMML: C:\\a.xml\nsame\nbaseline\n");
        write(new File(root, execution + "Rules/Actual/case.txt"), "Processing PMML: /b.xml\nsame\nactual\n");
        // The baseline has one line more than the actual file, which gives the Extra lines
        // failure.
        write(new File(root, execution + "Gains/Baseline/case.txt"), "same\nbaseline only\n");
        write(new File(root, execution + "Gains/Actual/case.txt"), "same\n");
        // TreeModel has a baseline but no actual file, so its case fails with
        // FileNotFoundException.
        write(new File(root, execution + "TreeModel/Baseline/case.txt"), "same\n");
        System.setProperty("qa.root", root.getPath());
        TestResult result = new TestResult();
        QADiffAll.suite().run(result);
        // One case per area; the failures are read in the order Gains, TreeModel, Rules.
        assertEquals(3, result.runCount());
        assertEquals(3, result.failureCount());
        Enumeration<TestFailure> failures = result.failures();
        String message = failures.nextElement().exceptionMessage();
        assertTrue(message, message.startsWith("Extra lines after line number 2"));
        message = failures.nextElement().exceptionMessage();
        assertTrue(message, message.contains("FileNotFoundException"));
        message = failures.nextElement().exceptionMessage();
        assertTrue(message, message.startsWith("Mismatch at line number 3"));
    }

    private static void write(File pFile, String pText) throws IOException {
        Files.write(pFile.toPath(), pText.getBytes("UTF-8"));
    }
}
