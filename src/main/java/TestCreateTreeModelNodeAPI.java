import com.qualara.tree.treemodel.ATreeModelFactory;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** 
 *Test cases that build tree models from PMML documents
 *and dump each tree as text into a result file.
 */
public class TestCreateTreeModelNodeAPI extends TestCase 
{
	
	public static final String separatorChar = File.separator;
	static String inFile1;
	static String inFile2;
	static String inFile3;
	static String outFile;
	
	static String inFileClem10; 
	static String inFileSPSS;   
	static String inFileDate;   
	static String inFileNew;    
	
	static SingleTreeModel TestCaseArray[];
    
	static boolean withTVBuild = false;
	  
	//test cases
	static String testName;
	
	SingleTreeModel eachTree;
	static  TestSuite  suite;
	
	
	Node dictionary;
	Node tree;
	Node transformationDictionary;
	
	public static void main (String[] args) 
    {
		TestRunner.run(suite());
	}

	  public TestCreateTreeModelNodeAPI(String name, SingleTreeModel t) 
	{
			super(name);
			eachTree = t;	  
	}
	  
	public TestCreateTreeModelNodeAPI(String name) 
	{
			super(name);
	  
	}
	static public Test suite () 
	{
		if (withTVBuild==true)	
		{	
			
			inFile1 = "\\model_viewer\\treeviewer\\java\\test\\Data\\RegressionPMML";
			inFile2 = "\\model_components\\treemodel\\java\\test\\data";
			inFile3 = "\\model_components\\treemodel\\java\\test\\data\\morePMML";
			outFile = "\\\\qa-share.example\\QA\\Projects\\ModelViewer\\TreeViewer\\3.1\\TestExecution\\TreeModel\\Actual";
			
		}
		else
		{
			// Only this branch sets the four extra data directories. With withTVBuild true they
			// stay null but are still passed to createNAddTestCases.
			inFile1 = "C:\\spss\\ClearCase\\model_viewer\\treeviewer\\java\\test\\Data\\RegressionPMML";
			inFile2 = "C:\\spss\\ClearCase\\model_components\\treemodel\\java\\test\\data";
			inFile3 = "C:\\spss\\ClearCase\\model_components\\treemodel\\java\\test\\data\\error";
			
			inFileClem10 = "C:/SPSS/TreeViewer/Data/Clem_10";
			inFileSPSS = "C:/SPSS/TreeViewer/Data/SPSS_Trees";
			inFileDate = "C:/SPSS/TreeViewer/Data/Date";
			inFileNew = "C:/SPSS/TreeViewer/Data/TransformationDictionary";
				
			outFile = "C:\\SPSS\\TreeViewer\\3.2\\TestExecution\\TreeModel\\69";
			
		}
	  
		suite = new TestSuite();
  
		createNAddTestCases (inFile1,"txt");//test case results are expected to be in .txt format
		createNAddTestCases (inFile2,"txt");
		createNAddTestCases (inFile3,"txt");
		
		createNAddTestCases (inFileClem10,"txt");
		createNAddTestCases (inFileSPSS,"txt");
		createNAddTestCases (inFileDate,"txt");
		createNAddTestCases (inFileNew,"txt");
				
		return suite;
	}
  
	/**
	 * This overrides JUnit's reflective runTest, so the test name is only a label taken from the
	 * input file name. Every test in the suite runs this same body on its own eachTree.
	 */
	public  void runTest() 
	{
					
	    //build the tree model from the PMML document and dump it as text
		try{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// These turn off external entity resolution during parsing. A parser that lacks these
			// features throws ParserConfigurationException, which is caught below.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder dbuilder = dbf.newDocumentBuilder();
				// a parse error fails the test
				Document res = null;
				try
				{					 
					 res = dbuilder.parse(new File(eachTree.inFile));
				}
				catch (Exception e)
				{
					// fail throws AssertionFailedError, which is an Error, so it passes the outer
					// catch (Exception) and res is never used while null.
					fail("Error - Parse Exception: " + e);
				}
			     // item(0) yields null when an element is absent, and that null is passed on as
			     // is. Only the first element of each name is read.
			     dictionary = res.getElementsByTagName("DataDictionary").item(0);
				 tree = res.getElementsByTagName("TreeModel").item(0);
				 transformationDictionary = res.getElementsByTagName("TransformationDictionary").item(0);
			 ATreeModelFactory.createTreeModel(tree,dictionary,transformationDictionary,
					 ATreeModelFactory.createFactorySettings()).dumpTreeAsText(this.eachTree.outFile);
			
		}catch (ParserConfigurationException pce)
		{
			fail("Error - ParserConfigurationException: " + pce);
		}
		catch (Exception e)
		{ 
			fail("Error - General Exception: " + e);
		}
		
	}
  
  /**create the tcs and fill suite with them
  @param dir the input location of the models
  @param extension the extension of the result files
  */
	static void createNAddTestCases ( String dir, String extension )
	{
		
		// suite() must set outFile before this call. TestCaseArray is replaced on each call, so it
		// holds only the last directory's cases.
		TestCaseArray = CreateTestCases.createTestCases ( dir, outFile, extension );
		for (int i =0; i < TestCaseArray.length; i++)
		{
			// use input file name as test case name	
			String name = Common.fileName(TestCaseArray[i].inFile);
			SingleTreeModel t = new SingleTreeModel (TestCaseArray[i].inFile, 
				                         TestCaseArray[i].outFile);
			suite.addTest (new TestCreateTreeModelNodeAPI (name, t));
			
		}
		
	}
	
	
} //end of class declaration.
