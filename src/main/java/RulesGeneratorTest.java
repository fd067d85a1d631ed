/*
 * JUnit 3 test with 28 cases that loads a tree-model XML file, looks up a fixed list of node ids,
 * builds one combined rule expression for those nodes with TreeModelRulesBuilder and writes that
 * expression as SQL and SPSS rule text into one text file per case. Each test method only supplies
 * the model file, the node ids and a case name, and generateRules does all the work. The nodes
 * gather in the instance field list, which is fresh for each test because JUnit 3 creates a
 * separate test instance per test method.
 */
import com.qualara.tree.debug.Debug;
import com.qualara.tree.rules.IConcreteRulesGenerator;
import com.qualara.tree.rules.RulesExportOptions;
import com.qualara.tree.rules.SPSSRulesGenerator;
import com.qualara.tree.rules.SQLRulesGenerator;
import com.qualara.tree.rules.TreeModelRulesBuilder;
import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.exceptions.TreeModelException;
import com.qualara.util.expression.Node;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import junit.framework.TestCase;
import junit.textui.TestRunner;

public class RulesGeneratorTest extends TestCase {
	/**
	 * Holds the ITreeNode objects looked up by generateRules, in the order of the id array and
	 * with duplicates kept. It is converted with makeNodeArray before being handed to the rules
	 * builder.
	 */
	ArrayList list = new ArrayList();
    String rootFolder = "\\model_viewer\\treeviewer\\java\\test\\Data\\RegressionPMML";
    /**
     * Result directory: each case writes outFile + "\" + testCaseName + ".txt", so Testcase5
     * writes to this folder + "\Testcase5.txt".
     */
    String outFile = "\\\\qa-share.example\\QA\\Projects\\ModelViewer\\TreeViewer\\3.1\\TestExecution\\Rules\\Actual";

    public static void main(String args[]) {
        TestRunner.run(RulesGeneratorTest.class);
    }

    /**
     * The cases come in groups of four per model file, seven files in all, each mixing repeated
     * ids and several distinct ids.
     */
    public void testRulesTestCase1() {
        // Ids are passed through unchanged, so {1,1,2,2,2} puts node 1 twice and node 2 three
        // times into the list given to the rules builder.
        int nodeArray[] = {1,1,2,2,2};
        generateRules(rootFolder + "\\TestRuleMultipleSel.xml",nodeArray,"Testcase1");
    }
         
    public void testRulesTestCase2() {
        int nodeArray[] = {15,13};
        generateRules(rootFolder + "\\TestRuleMultipleSel.xml",nodeArray,"Testcase2");
    }
    
    public void testRulesTestCase3() {
        int nodeArray[] = {5,11};
        generateRules(rootFolder + "\\TestRuleMultipleSel.xml",nodeArray,"Testcase3");
    }

    public void testRulesTestCase4() {
        int nodeArray[] = {8,13,14,15,16};
        generateRules(rootFolder + "\\TestRuleMultipleSel.xml",nodeArray,"Testcase4");
    }

    public void testRulesTestCase5() {
        int nodeArray[] = {13,13};
        generateRules(rootFolder + "\\GermanClassification_CART.xml",nodeArray,"Testcase5");
    }

    public void testRulesTestCase6() {
        int nodeArray[] = {18,4};
        generateRules(rootFolder + "\\GermanClassification_CART.xml",nodeArray,"Testcase6");
    }        
    
    public void testRulesTestCase7() {
        int nodeArray[] = {1,7};
        generateRules(rootFolder + "\\GermanClassification_CART.xml",nodeArray,"Testcase7");
    }

    public void testRulesTestCase8() {
        int nodeArray[] = {12,13,14};
        generateRules(rootFolder + "\\GermanClassification_CART.xml",nodeArray,"Testcase8");
    }                 
     
    public void testRulesTestCase9() {
        int nodeArray[] = {9,9};
        generateRules(rootFolder + "\\GermanRegression_CART.xml",nodeArray,"Testcase9");
    } 
    
    public void testRulesTestCase10() {
        int nodeArray[] = {5,2};
        generateRules(rootFolder + "\\GermanRegression_CART.xml",nodeArray,"Testcase10");
    }  
   
    public void testRulesTestCase11() {
        int nodeArray[] = {1,3};
        generateRules(rootFolder + "\\GermanRegression_CART.xml",nodeArray,"Testcase11");
    }     
    
    public void testRulesTestCase12() {
        int nodeArray[] = {2,5,6};
        generateRules(rootFolder + "\\GermanRegression_CART.xml",nodeArray,"Testcase12");
    }     

    public void testRulesTestCase13() {
        int nodeArray[] = {26,26,27,27,27};
        generateRules(rootFolder + "\\customers_nominalTarget.xml",nodeArray,"Testcase13");
    }     
    
    public void testRulesTestCase14() {
        int nodeArray[] = {20,7};
        generateRules(rootFolder + "\\customers_nominalTarget.xml",nodeArray,"Testcase14");
    }  

    public void testRulesTestCase15() {
        int nodeArray[] = {12,24};
        generateRules(rootFolder + "\\customers_nominalTarget.xml",nodeArray,"Testcase15");
    }          

    public void testRulesTestCase16() {
        int nodeArray[] = {30,31,32};
        generateRules(rootFolder + "\\customers_nominalTarget.xml",nodeArray,"Testcase16");
    }        

    public void testRulesTestCase17() {
        int nodeArray[] = {0,0};
        generateRules(rootFolder + "\\Brakes_reg.xml",nodeArray,"Testcase17");
    }      
    
    public void testRulesTestCase18() {
        int nodeArray[] = {3,1};
        generateRules(rootFolder + "\\Brakes_reg.xml",nodeArray,"Testcase18");
    }      
    
    public void testRulesTestCase19() {
        int nodeArray[] = {9,28};
        generateRules(rootFolder + "\\Brakes_reg.xml",nodeArray,"Testcase19");
    }      
    
    public void testRulesTestCase20() {
        int nodeArray[] = {7,8,9,10};
        generateRules(rootFolder + "\\Brakes_reg.xml",nodeArray,"Testcase20");
    }          
    
    public void testRulesTestCase21() {
        int nodeArray[] = {5,5,5,5,5};
        generateRules(rootFolder + "\\Excel1_CART.xml",nodeArray,"Testcase21");
    }    
    
    public void testRulesTestCase22() {
        int nodeArray[] = {11,6,9,5};
        generateRules(rootFolder + "\\Excel1_CART.xml",nodeArray,"Testcase22");
    }    
    
    public void testRulesTestCase23() {
        int nodeArray[] = {9,14,11,17};
        generateRules(rootFolder + "\\Excel1_CART.xml",nodeArray,"Testcase23");
    }        
    
    public void testRulesTestCase24() {
        int nodeArray[] = {17,18,19,20};
        generateRules(rootFolder + "\\Excel1_CART.xml",nodeArray,"Testcase24");
    }        
    
    public void testRulesTestCase25() {
        int nodeArray[] = {39,39,46,46,23};
        generateRules(rootFolder + "\\IrisMissing_Gains.xml",nodeArray,"Testcase25");
    }     
    
    public void testRulesTestCase26() {
        int nodeArray[] = {39,13,14};
        generateRules(rootFolder + "\\IrisMissing_Gains.xml",nodeArray,"Testcase26");
    }     
    
    public void testRulesTestCase27() {
        int nodeArray[] = {17,41,42,43};
        generateRules(rootFolder + "\\IrisMissing_Gains.xml",nodeArray,"Testcase27");
    }     
    
    public void testRulesTestCase28() {
        int nodeArray[] = {18,45,46};
        generateRules(rootFolder + "\\IrisMissing_Gains.xml",nodeArray,"Testcase28");
    }         
     
    /**
     * Writes one result file per call: opens it, redirects System.out into it, loads the model,
     * resolves the ids and prints the SQL and then the SPSS rendering of one shared rule tree.
     * Errors are printed rather than rethrown, so the JUnit method itself completes normally.
     */
    public void generateRules(String inFile, int nodeArray[], String testCaseName) {
        String resultOut;
        try {
			resultOut = outFile + "\\" + testCaseName + ".txt";
            // The false append flag truncates any earlier result file for the same case name.
            FileOutputStream pOutFile = new FileOutputStream(Common.mapPath(resultOut), false);            
            PrintStream pStream = new PrintStream(pOutFile);
        	// System.out is replaced before anything else is printed, so the rule text and any
        	// exception message raised after this point land in the result file. A failure while
        	// opening the file happens earlier and prints to the previous stream.
        	System.setOut(pStream);
            Debug.toggleOutput(true);
        	ITreeModel treeModel = 
        			ATreeModelFactory.createTreeModel(Common.mapPath(inFile),0,null,null);
        	
        	// Each id is resolved through the model and added as returned, in array order.
        	for (int i=0; i<nodeArray.length; i++) {
        		list.add(treeModel.getTreeNode(nodeArray[i]));
        	}
        	
        	RulesExportOptions options = new RulesExportOptions();
        	
        	// get sql and spss rules for an array of nodes
        	Node ruleTree = TreeModelRulesBuilder.generateRules(treeModel, treeModel.getMetadata(), RulesGeneratorTest.makeNodeArray(list), options);
        	// Both generators render the same ruleTree built above, so the SQL and SPSS sections
        	// always describe the same selection of nodes.
        	IConcreteRulesGenerator sqlRulesGen = new SQLRulesGenerator(treeModel, treeModel.getMetadata());
        	IConcreteRulesGenerator spssRulesGen = new SPSSRulesGenerator(treeModel, treeModel.getMetadata());
        	
        	String sqlRules = sqlRulesGen.generateRules(ruleTree, options);
        	String spssRules = spssRulesGen.generateRules(ruleTree, options);
        	System.out.println("SQL rules with surrogates:\n");
        	System.out.println(sqlRules);
            System.out.println("");

        	System.out.println("SPSS rules with surrogates:\n");
        	System.out.println(spssRules);                
        }catch( TreeModelException e )
        {
            // A TreeModelException writes only its message. The next branch also sends a stack
            // trace to System.err, which is not redirected.
            System.out.println(e.toString());
        }catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
        }		
    }    
         
    /**
     * Copies the list of nodes into an array
     */    
    private static ITreeNode[] makeNodeArray( ArrayList nodes ){
    	// The array is sized from the list, and the index loop keeps list order. An element that
    	// is not an ITreeNode throws ClassCastException.
    	ITreeNode[] nodeArray = new ITreeNode[nodes.size()];
        for( int c=0;c<nodes.size();c++)
        {
        	nodeArray[c] = (ITreeNode)nodes.get(c);
        }
        return nodeArray;
    }
    
    /**
     * Collects the terminal nodes below the given node in postorder
     */
     public static ArrayList traversePostorder( ITreeNode node )
  	{
     	// Recurses into each child first and adds a node only when it has no children, so only
     	// leaves are returned. For a root with children A (a leaf) and B (with leaves C and D) the
     	// result is [A, C, D]. A childless node on its own returns a one-element list.
     	ArrayList postList = new ArrayList();
      	for( int c=0;c<node.getNumChildren();c++)
      	{
      		postList.addAll( traversePostorder( node.getChild(c) ) );
      	}
      	if( node.getNumChildren() == 0 )
      	{
       		postList.add( node );
      	}
      	return postList;
  	}     
}
