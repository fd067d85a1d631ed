/*
 * JUnit tests that print the properties of one competitor split rule after its rule type has been
 * changed. setUp runs before every test. It picks the input and output locations, redirects
 * System.out to an output file opened once and shared through a static stream, and reloads the
 * tree. It then changes the rule type on the first competitor of nodes 2 and 3 and keeps node 2's
 * as customSplit. Each test prints one property of that rule, with no assertions.
 */
import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ISplitRule;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.IValueSet;
import com.qualara.tree.treemodel.IVariable;
import com.qualara.tree.treemodel.imp.SplitRule;

import java.io.FileOutputStream;
import java.io.PrintStream;

import junit.framework.TestCase;

/**
 * Tests for custom split rules.
 * 
 *
 */
public class CustomSplitTest extends TestCase {

	/**
	 * Chooses in setUp between the shared harness locations and local drive paths.
	 */
	boolean withTVBuild = true;
	String inFile = "";
	String outFile = "";
	
	ITreeModel tree;
	ISplitRule customSplit;
	static FileOutputStream fileOut; // the output file, opened by the first test; each test adds its lines
	

	/**
	 * Main method.
	 */
	public static void main(String[] args) {
		junit.textui.TestRunner.run(CustomSplitTest.class);
	}
	
	/**
	 * set up method
	 */
    public void setUp()
    {

    	if (withTVBuild){
	    	inFile = "\\model_viewer\\treeviewer\\java\\test\\Data\\Gains\\german\\german.xml";
	    	outFile="\\\\qa-server.example\\QA\\Projects\\ModelViewer\\TreeViewer\\3.0\\TestExecution\\Risks\\Actual\\german_customSplit.txt";
    	} else {
    		inFile = "C:\\spss\\TreeViewer\\3.0\\data\\Gains\\accuracy\\german\\german.xml";
    		outFile="C:\\spss\\TreeViewer\\3.0\\TestExecution\\Risks\\Actual\\german_customSplit.txt";
    	}
    	
    	PrintStream _out;
    	
		try
		{
		// The file is opened only on the first setUp, so the whole run writes one file. Later
		// tests wrap the same stream in a new PrintStream, so their lines follow earlier ones
		// instead of truncating them.
		if (fileOut == null)
			fileOut = new FileOutputStream(Common.mapPath(outFile), false);
		_out = new PrintStream(fileOut);
		System.setOut(_out);
	        tree = ATreeModelFactory.createTreeModel(Common.mapPath(inFile), 0, null, null);
			// mark the first competitor of nodes 2 and 3 as custom split rules
			((SplitRule)tree.getTreeNode(2).getCompetitors()[0]).setSplitRuleType((byte) 2);
			((SplitRule)tree.getTreeNode(3).getCompetitors()[0]).setSplitRuleType((byte) 2);
			customSplit = tree.getTreeNode(2).getCompetitors()[0];	
	    } catch (Exception exc) {exc.printStackTrace(); }
    }
    
	public void testGetDumbRuleMapping() {
		
		System.out.println("getDumbRuleMapping:\t"+ customSplit.getDumbRuleMapping());
		
	}
	public void testGetMappedValues() {
		
		int numChildren = tree.getTreeNode(2).getNumChildren();
		// One mapped value set per child of node 2, for indices 0 to numChildren-1.
		for(int i=0; i<numChildren; i++) {
			IValueSet valSet = customSplit.getMappedValues(i);
			System.out.println("getMappedValues:\t" + valSet.toString()) ;
		}
		
	}
	public void testGetMissingValueMapping() {
		
		System.out.println("getMissingValueMapping:\t" + customSplit.getMissingValueMapping()) ;
		
	}
	
	public void testGetNumChildren() {
		
		System.out.println("getNumChildren:\t" + customSplit.getNumChildren());
		
	}
	
	public void testGetPredictor() {
		
		IVariable predictor = customSplit.getPredictor();
		
		System.out.println("getPredictor:\t" + predictor.toString());	
	}
	
	public void testGetSplitRuleType() {
		
		// Any type other than 1 is labeled custom.
		if(customSplit.getSplitRuleType()==1)
			System.out.println("getSplitRuleType:\t" + "TV_SPLITRULE_AUTO") ;
		else
			System.out.println("getSplitRuleType:\t" + "TV_SPLITRULE_CUSTOM") ;
		
	}
	
	
	public void testGetStatistic() {
		Double stat = customSplit.getStatistic((byte) 5);
		System.out.println("getStatistic:\t" + stat.toString());
		
	}
	
}
