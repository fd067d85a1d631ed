/*
 * Checks Common.mapPath, which rewrites Windows locations (a leading backslash, a network share or
 * a drive letter) into paths below qa/, or below the qa.root system property when it is set, and
 * leaves a Unix absolute path as it is. It also checks that createTextOutFile writes into the
 * local folder given, and runs the tree model harness over every model of one folder. Each test
 * deletes the temporary folders and files it makes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The harnesses' Windows locations mapped onto qa/, and a harness run through them.
 */
public class CommonTest {

    @Test
    public void mapsWindowsLocationsBelowQaRoot() {
        assertEquals("qa/model_viewer/treeviewer/java/test/Data/Gains/german/german.xml",
            Common.mapPath("\\model_viewer\\treeviewer\\java\\test\\Data\\Gains\\german\\german.xml"));
        // The server part of a share path is dropped, so only the share folders follow qa/.
        assertEquals("qa/QA/Projects/Gains/Actual/x.txt", Common.mapPath("\\\\qa-share.example\\QA\\Projects\\Gains\\Actual\\x.txt"));
        assertEquals("qa/SPSS/TreeViewer/Data/Date", Common.mapPath("C:/SPSS/TreeViewer/Data/Date"));
        // The case of each folder name is kept: "spss" stays lower case, unlike "SPSS" above.
        assertEquals("qa/spss/TreeViewer/3.0/x.txt", Common.mapPath("C:\\spss\\TreeViewer\\3.0\\x.txt"));
        assertEquals("/tmp/out/x.txt", Common.mapPath("/tmp/out/x.txt"));
        System.setProperty("qa.root", "/data/qa");
        // The property is cleared in finally, so the tests that follow map onto qa/ again even
        // when this assertion fails.
        try {
            assertEquals("/data/qa/Data/x.xml", Common.mapPath("\\Data\\x.xml"));
        } finally {
            System.clearProperty("qa.root");
        }
    }

    @Test
    public void textOutFileIsWrittenIntoTheLocalFolderGiven() throws Exception {
        File out = Files.createTempDirectory("out").toFile();
        // The file is closed first; the delete then succeeds only if x.txt was written into the
        // folder given.
        new Common().createTextOutFile(out.getPath(), "x", "txt").close();
        assertTrue(new File(out, "x.txt").delete());
        out.delete();
    }

    @Test
    public void treeModelHarnessDumpsEachModelOfAFolder() throws Exception {
        File out = Files.createTempDirectory("actual").toFile();
        SingleTreeModel[] cases = CreateTestCases.createTestCases(
            "\\model_viewer\\treeviewer\\java\\test\\Data\\RegressionPMML", out.getPath(), "txt");
        // Seven models in the regression folder give seven cases, each with an in and an out file.
        assertEquals(7, cases.length);
        for (SingleTreeModel each : cases) {
            new TreeModelTest(Common.fileName(each.inFile), each).runTest();
            File dump = new File(each.outFile);
            assertTrue(dump.getPath(), new String(Files.readAllBytes(dump.toPath()), "UTF-8").startsWith("Tree model "));
            dump.delete();
        }
        out.delete();
    }
}
