/*
 * Builds a JUnit 3 suite with one test per model file listed by CreateTestCases in up to seven
 * input directories. Each test loads the tree and walks it in preorder, writing for every node a
 * header line and six rule texts to that file's result file: SQL, SPSS and generic rules, each
 * with and without surrogates. suite() must set outFile before it calls createNAddTestCases,
 * because that static is passed on as the result location. The static suite and TestCaseArray are
 * shared by all calls.
 */
import com.qualara.tree.rules.GenericSQLLikeRulesGenerator;
import com.qualara.tree.rules.IConcreteRulesGenerator;
import com.qualara.tree.rules.RulesExportOptions;
import com.qualara.tree.rules.SPSSRulesGenerator;
import com.qualara.tree.rules.SQLRulesGenerator;
import com.qualara.tree.rules.TreeModelRulesBuilder;
import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.util.expression.Node;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Locale;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/** 
 *Test cases that write the SQL, SPSS and generic rules,
 *with and without surrogates, for every node of each tree model.
 */
public class TestRules extends TestCase 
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
 
	
	/**
	 * Overwritten on every createNAddTestCases call. Only the current directory's entries are read
	 * from it.
	 */
	static SingleTreeModel TestCaseArray[];
    
	/**
	 * Picks one of the two path sets in suite(). In the true branch the four data-folder fields
	 * are not assigned, yet they are still passed to createNAddTestCases.
	 */
	static boolean withTVBuild = false;
	  
	//test cases
	static String testName;
	
	/**
	 * Set only by the two-argument constructor and read by runTest, so runTest needs instances
	 * built that way.
	 */
	SingleTreeModel eachTree;
	static  TestSuite  suite;
	
	
	public static void main (String[] args) 
    {
		TestRunner.run(suite());
	}

	  public TestRules(String name, SingleTreeModel t) 
	{
			super(name);
			eachTree = t;	  
	}
	  
	public TestRules(String name)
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
			inFile1 = "C:\\spss\\ClearCase\\model_viewer\\treeviewer\\java\\test\\Data\\RegressionPMML";
			inFile2 = "C:\\spss\\ClearCase\\model_components\\treemodel\\java\\test\\data";
			inFile3 = "C:\\spss\\ClearCase\\model_components\\treemodel\\java\\test\\data\\error";
			
			inFileClem10 = "C:/SPSS/TreeViewer/Data/Clem_10";
			inFileSPSS = "C:/SPSS/TreeViewer/Data/SPSS_Trees";
			inFileDate = "C:/SPSS/TreeViewer/Data/Date";
			inFileNew = "C:/SPSS/TreeViewer/Data/TransformationDictionary";
				
			outFile = "C:\\SPSS\\TreeViewer\\3.2\\TestExecution\\TreeModel\\69";
			
		}
	  
		// A new suite is created on each call, so calling suite() twice does not duplicate tests.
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
	 * Overriding runTest replaces JUnit's reflective lookup of a method by name, so the test name
	 * is only the model's file name used as a label. Model loading sits outside the try, so an
	 * exception there reaches JUnit as an error rather than through fail().
	 */
	public  void runTest() 
	{
					
	    //build the tree model from the PMML file and write the rules of all its nodes
		 ITreeModel treeModel = ATreeModelFactory.createTreeModel( Common.mapPath(eachTree.inFile),0,null,Locale.getDefault()  );
		      
			try{
				// Truncates any previous result for this model.
				FileOutputStream pOutFile = new FileOutputStream(Common.mapPath(eachTree.outFile), false);            
				PrintStream pStream = new PrintStream(pOutFile);
				System.setOut(pStream);
				 
				// The stream is passed explicitly and also installed as System.out, so all
				// per-node output goes to the same file.
				traversePreorder( treeModel.getRoot(), treeModel, pStream );
		   
			} catch (Exception e)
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
		
		TestCaseArray = CreateTestCases.createTestCases ( dir, outFile, extension );
		for (int i =0; i < TestCaseArray.length; i++)
		{
			// use input file name as test case name	
			String name = Common.fileName(TestCaseArray[i].inFile);
			// The copy keeps its paths only when inFile ends with ".xml". Otherwise both paths
			// stay null.
			SingleTreeModel t = new SingleTreeModel (TestCaseArray[i].inFile, 
				                         TestCaseArray[i].outFile);
			suite.addTest (new TestRules (name, t));
			
		}
		
	}
	
    /**
     * Prints the current node before recursing into its children in index order, so a parent's
     * block always comes before its subtree. Recursion depth equals tree depth.
     */
    public void traversePreorder( ITreeNode node, ITreeModel model, PrintStream pStream )
    {
        String parentId;
        
        int numChild = node.getNumChildren();
        // Builds the child list with a trailing space: children 1 and 2 give "[1 2 ]", and a leaf
        // gives "[]".
        String childList = "[";
        for( int c=0;c<numChild;c++)
        {
            childList += node.getChild(c).getId() + " ";
        }
        childList += "]"; 
        // Only the root has no parent, so its header shows "N/A".
        if(node.getParent() == null)
            parentId = "N/A";
        else
            parentId = String.valueOf(node.getParent().getId());            
        pStream.println("/* Node " + node.getId() +          
                            ", Parent " + parentId + 
                            ", Children " + childList +
                            ", Level: " + node.getLevel() +
                            " */\n");        
		// Options are created fresh for each node, so turning surrogates off below never carries
		// over into the next node's with-surrogate output.
		RulesExportOptions opt = new RulesExportOptions();
		opt.setWithVariableLabels(false);
		opt.setWithValueLabels(false);
        
        //This will generate sql, spss and generic rules with surrogates:
		IConcreteRulesGenerator sqlRulesGen = new SQLRulesGenerator(model, model.getMetadata());
		IConcreteRulesGenerator spssRulesGen = new SPSSRulesGenerator(model, model.getMetadata());
		// A null result from the builder is replaced by an error string below, so the walk goes on
		// to the remaining nodes.
		Node rulesNode = TreeModelRulesBuilder.generateRulesForNode(model, model.getMetadata(), node, opt);
		String rulesSql = (rulesNode != null) ? sqlRulesGen.generateRules(rulesNode,opt) : "ERROR generating sql rules";
		String rulesSpss = (rulesNode != null) ? spssRulesGen.generateRules(rulesNode, opt) : "ERROR generating spss rules";
		IConcreteRulesGenerator genericSqlRulesGen = new GenericSQLLikeRulesGenerator(model, model.getMetadata());
		Node genericRulesNode = TreeModelRulesBuilder.generateRulesForNode(model, model.getMetadata(), node, opt);
		String rulesGeneric = (genericRulesNode != null) ? genericSqlRulesGen.generateRules(genericRulesNode,opt) : "ERROR generating generic rules";
        //This will generate rules without surrogate clauses:
        opt.setWithSurrogates(false);
		// The rule tree is rebuilt after the option change because the surrogate setting is
		// applied when the tree is built. Reusing the earlier tree would repeat the with-surrogate
		// rules.
		rulesNode = TreeModelRulesBuilder.generateRulesForNode(model, model.getMetadata(), node, opt);
		String noAltRulesSql = (rulesNode != null) ? sqlRulesGen.generateRules(rulesNode,opt) : "ERROR generating sql-no surrogates rules";
		String noAltRulesSpss = (rulesNode != null) ? spssRulesGen.generateRules(rulesNode, opt) : "ERROR generating spss - no surrogates rules";
        opt.setWithSurrogates(false);
		genericRulesNode = TreeModelRulesBuilder.generateRulesForNode(model, model.getMetadata(), node, opt);
		String noAltRulesGeneric = (genericRulesNode != null) ? genericSqlRulesGen.generateRules(genericRulesNode,opt) : "ERROR generating generic - no surrogates rules";
		
		// Output order per node: the three with-surrogate sections, then the three without.
		pStream.println("");
		pStream.println("SQL rules with surrogates for Node " + node.getId() + ":\n");
		pStream.println(rulesSql);
		pStream.println("");
		pStream.println("SPSS rules with surrogates for Node " + node.getId() + ":\n");
		pStream.println(rulesSpss);
		pStream.println("");
		pStream.println("Generic rules with surrogates for Node " + node.getId() + ":\n");
		pStream.println(rulesGeneric);
	
		pStream.println("SQL rules for Node " + node.getId() + ":\n");
		pStream.println(noAltRulesSql);
		pStream.println("");
		pStream.println("SPSS rules for Node " + node.getId() + ":\n");
		pStream.println(noAltRulesSpss);  
		pStream.println("");
		pStream.println("Generic rules for Node " + node.getId() + ":\n");
		pStream.println(noAltRulesGeneric);  
		pStream.println("");	
        
        // Children are visited after all six rule sections of this node are written.
        for( int c=0;c<node.getNumChildren();c++)
        {
        	traversePreorder( node.getChild(c), model, pStream );
        }
    }    	
} //end of class declaration.
