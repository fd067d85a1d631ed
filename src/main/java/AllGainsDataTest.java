/*
 * JUnit tests that turn sample tree models into printed gains tables, one output file per data
 * set. Each test names a training PMML file and, optionally, a testing file. generateGains opens
 * the output file, points System.out at it, and calls processGainsPMML once per file.
 * processGainsPMML loads the model, prepares a GainsSettings with initGainsSettings, then calls
 * generateTable, which prints node-by-node, cumulative and percentile tables from that same
 * settings object. The tests assert nothing; results are judged by the contents of the output
 * files.
 */
import com.qualara.tree.gains.DataSample;
import com.qualara.tree.gains.GainsSettings;
import com.qualara.tree.gains.GainsStatus;
import com.qualara.tree.gains.GainsTable;
import com.qualara.tree.gains.GainsType;
import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.exceptions.TreeModelException;

import java.io.PrintStream;

import junit.framework.TestCase;

/**
 * Tests which create Gains statistics on trees and output these to an output file.
 * 
 *
 */
public class AllGainsDataTest extends TestCase {


	String root= "\\model_viewer\\treeviewer\\java\\test\\Data\\Gains";
	/**
	 * createTextOutFile adds the data set name and an "out" extension, so the German run writes
	 * German.out in this folder.
	 */
	String outFile="\\\\qa-server.example\\QA\\Projects\\ModelViewer\\TreeViewer\\3.1\\TestExecution\\Gains\\Actual";

	
	public AllGainsDataTest() {
		super();
	}
		
	
	/**
	 * Main method.
	 */
	public static void main(String[] args) {
		junit.textui.TestRunner.run(AllGainsDataTest.class);
	}

	
	public void testGainsGerman()
	{	
		String file = root + "\\german\\german.xml";
		// An empty testing name makes generateGains run the training pass only.
		generateGains(file, "", "German");
	}
	

	public void testGainsGerman8Records()
	{	
		String file = root + "\\German8Records\\German8Records.xml";
		generateGains(file, "", "German8Records");
	}
	
	public void testGainsCustomersModel()
	{	
		String file = root + "\\customers_model\\customers_model_Training.xml";
		String file2 = root + "\\customers_model\\customers_model_Testing.xml";
		generateGains(file, file2, "customers_model");
	}
	
	public void testGainsBankLoan()
	{	
		String file = root + "\\Bankloan\\bankloan_Training.xml";
		String file2 = root + "\\Bankloan\\bankloan_Testing.xml";
		generateGains(file, file2, "bankloan");
	}
	
	
	public void testGainsDemoReg()
	{	
		String file = root + "\\DemoReg\\demoReg.xml";
		generateGains(file, "", "demoReg");
	}
	

	public void testGainsFlyingMising()
	{	
		String file = root + "\\FlyingMissing\\flying.xml";
		generateGains(file, "", "FlyingMissing");
	}
	
	public void testGainsDateReg()
	{	
		String file = root + "\\DateReg\\DateReg_Training.xml";
		String file2 = root + "\\DateReg\\DateReg_Testing.xml";
		generateGains(file, file2, "DateReg");
	}

	
	public void testGainsIris()
	{	
		String file = root + "\\Iris\\Iris.xml";
		generateGains(file, "", "Iris");
	}
	
	
	//--------------------------------------------------------------
	//   Generate Gains
	//--------------------------------------------------------------
		
	
	private void generateGains (String trainingFile, String testingFile, String outName)
	{
		PrintStream _out;
		Common utils;
		
		try{
			utils = new Common();
			_out = utils.createTextOutFile(outFile, outName, "out");
			// System.out stays redirected after the test returns, so any later printing in the
			// same JVM goes to this file until another test replaces the stream.
			System.setOut(_out);
			processGainsPMML (trainingFile, _out, true);
			// Any name of five or more characters counts as a testing file, and the empty string
			// used by single-file tests skips the second pass.
			if (testingFile.length() > 4){
				processGainsPMML (testingFile, _out, false);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		
	}
		
	
	/** Opens the tree from PMML, sets up GainsSettings and creates the gains tables (one run per target category for classification trees). */
	void processGainsPMML(String pmmlModelfile, PrintStream _out, boolean bTraining){
		
		try{		
			System.out.println("Processing PMML: " + pmmlModelfile);
			// read the xml model file
			ITreeModel mod = ATreeModelFactory.createTreeModel(Common.mapPath(pmmlModelfile), 0, null, null);
			GainsSettings gsS = new GainsSettings();	
			initGainsSettings(gsS, bTraining);
			 
			// Classification models get one set of tables per target category, in the order of the
			// target's valid values, and then a final set with the category cleared. Other models
			// get a single set.
			if(mod.getStatistics().isClassification()){
				String []catNames=mod.getMetadata().getTarget().getValidValueNames();
				gsS.setCategoriesOrder(catNames);
				for (int i=0; i<catNames.length; i++){
					gsS.setTargetCategory(catNames[i]);
					System.out.println("Running target category: " + gsS.getTargetCategory());
					generateTable(gsS, mod, _out);
				}	
				// Clearing the category before the last run produces the set printed under the
				// Profit Table banner.
				gsS.setTargetCategory(null);
				System.out.println("+++++++++++   Profit Table   ++++++++++++");
				generateTable(gsS, mod, _out);
				
			}else{
				generateTable(gsS, mod, _out);
			}
		}
		catch(TreeModelException exc){
				exc.printStackTrace();
				System.out.println("Error - TreeModelException: " + exc);
		}catch(Exception exc){
				System.out.println("Error - General Exception: " + exc);
		}	
	}
	
	

	private void initGainsSettings(GainsSettings gs, boolean training) {
		gs.setType(GainsType.NODE_BY_NODE);		
		
		if( training) {
			gs.setDataSample(DataSample.TRAINING);
		} else { 
			gs.setDataSample(DataSample.TEST);
		}
		
		// Both passes use the training sample as the sort key; only the data sample differs
		// between them.
		gs.setSortKey(DataSample.TRAINING);
	}

	
	
	/**
	 * Prints the node-by-node, cumulative and percentile gains tables.
	 */
	void generateTable(GainsSettings gSet, ITreeModel pmmlModel, PrintStream _out)	{
		
		System.out.println("+++++++++++   Gains Table   ++++++++++++");
		// The type is written into the shared settings before each create, so the settings leave
		// this method set to PERCENTILE. The next call resets the type here first.
		gSet.setType(GainsType.NODE_BY_NODE);
		GainsTable tab = new GainsTable();
		GainsStatus stat = tab.create(gSet, pmmlModel);
        // A failed status is printed in place of the table, and the next table type is still
        // tried.
        if (stat.isError()){
        	System.out.println("Error in Gains Table: " + stat.toString());
        }else{
        	System.out.println( tab );
        }

       System.out.println("+++++++++++   Cumulative Gains Table   ++++++++++++");
        gSet.setType(GainsType.CUMULATIVE);
        GainsTable tabCum = new GainsTable();
        GainsStatus statCum = tabCum.create(gSet, pmmlModel);
        if (statCum.isError()){
        	System.out.println("ERROR in Gains Cumulative Table: " + statCum);
        }else{
        	System.out.println( tabCum );
     	}
        
         System.out.println("+++++++++++  Percentile Gains Table   ++++++++++++");
         gSet.setType(GainsType.PERCENTILE);
         GainsTable tabPerc = new GainsTable();
         GainsStatus statPerc = tabPerc.create(gSet, pmmlModel);
         if (statPerc.isError()){
        	 System.out.println("ERROR in Gains Percentile Table: " + statPerc);
         }
         else{
        	 System.out.println( tabPerc );
     	}
	}

	
	
	
}
