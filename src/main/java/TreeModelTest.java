/*
 * Runs a regression pass over tree model files: suite() picks input folders and an output folder,
 * then adds one test per file found there with the extension "txt". Each test's runTest loads its
 * input through ATreeModelFactory and writes the model as text to its paired output path. The
 * static suite, outFile and TestCaseArray are shared, so suite() must set outFile and create suite
 * before createNAddTestCases runs.
 */
import com.qualara.tree.treemodel.ATreeModelFactory;

import java.io.File;
import java.util.Locale;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TreeModelTest extends TestCase {
	public static final String separatorChar = File.separator;
	static SingleTreeModel TestCaseArray[];
	static String inFile1;
	static String inFile2;
	static String inFile3;
	static String outFile;
	/**
	 * Picks between the two folder sets in suite(); false selects the local drive paths.
	 */
	static boolean withTVBuild = true;//when build comes from TreeViewer build area
	static String testName;
	SingleTreeModel eachTree;
	static TestSuite suite;

	public static void main(String[] args) {
		TestRunner.run(suite());
	}

	/**
	 * Used for the generated cases; the test name is the input file's name.
	 */
	public TreeModelTest(String testName, SingleTreeModel eachTree) {
		super(testName);
		this.eachTree = eachTree;
	}
	
	public TreeModelTest(String testName) {
		super(testName);
	}

	public static Test suite() {
		if (withTVBuild) {
			inFile1 = "\\model_viewer\\treeviewer\\java\\test\\Data\\RegressionPMML";

			inFile2 = "\\model_components\\treemodel\\java\\test\\data";
			
			inFile3 = "\\model_components\\treemodel\\java\\test\\data\\morePMML";

			outFile = "\\\\qa-host.example\\QA\\Projects\\ModelViewer\\TreeViewer\\3.1\\TestExecution\\TreeModel\\Actual";

		} else {// for local dev, the folders in C drive

			inFile1 = "C:\\acme\\ClearCase\\Snapshot\\model_viewer\\treeviewer\\java\\test\\Data\\RegressionPMML";
						
			inFile2 = "C:\\acme\\ClearCase\\Snapshot\\model_components\\treemodel\\java\\test\\data";
			
			inFile3 = "C:\\acme\\ClearCase\\Snapshot\\model_components\\treemodel\\java\\test\\data\\error";

			outFile = "C:\\acme\\TreeViewer\\2.0\\TreeModel_Test\\Actual";
		}

		// A fresh suite on each call; createNAddTestCases adds its cases into this static field.
		suite = new TestSuite();

		createNAddTestCases(inFile1,"txt");
		createNAddTestCases(inFile2,"txt");
		createNAddTestCases(inFile3,"txt");

		return suite;
	}

	/**
	 * Replaces TestCase's name-based dispatch, so every instance dumps its own model instead of
	 * calling a test method; eachTree must be set for this to work.
	 */
	public void runTest() {
		ATreeModelFactory.createTreeModel(Common.mapPath(eachTree.inFile), 0, null,Locale.getDefault()).dumpTreeAsText(eachTree.outFile);
	}

	static void createNAddTestCases(String dir, String ext) {
		String fileName;
		TreeModelTest eachTestCase;
		SingleTreeModel eachTree;

		TestCaseArray = CreateTestCases.createTestCases(dir, outFile, ext);

		for (int count = 0; count < TestCaseArray.length; count++) {

			fileName = Common.fileName(TestCaseArray[count].inFile);
			eachTree = new SingleTreeModel(TestCaseArray[count].inFile,TestCaseArray[count].outFile);

			eachTestCase = new TreeModelTest(fileName, eachTree);
			suite.addTest(eachTestCase);
		}
	}

	public void testViewer() {
		System.out.println("Executed");
	}

}
