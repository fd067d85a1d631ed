/*
 * A JUnit 3 test case that loads tree models from XML files, builds gains tables from them and
 * writes those tables as tab-separated text into a file that replaces standard output. Each test
 * method picks an input model, an optional test-sample model and an output name, then calls
 * generateGainsTable. That method redirects System.out and sets isProfit from the output name, and
 * generateGains then builds node-by-node and cumulative tables, or percentile tables, and prints
 * them through the two display methods. One GainsSettings object is changed step by step across
 * all of these calls, so the order of the setType calls decides what each create call builds.
 */
import com.qualara.tree.gains.DataSample;
import com.qualara.tree.gains.GainsSettings;
import com.qualara.tree.gains.GainsStatus;
import com.qualara.tree.gains.GainsTable;
import com.qualara.tree.gains.GainsType;
import com.qualara.tree.gains.PercentileIncrement;
import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;

import java.io.PrintStream;
import java.text.DecimalFormat;
import java.util.Locale;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/*
 * Gains Table
 */
public class GainsOutputAsSPSS extends TestCase {
	
	/**
	 * Values whose size is above this bound are printed in scientific notation. For example
	 * 123456789.0 is greater than 1E08, so getDecimalFormat gives it an exponent pattern instead
	 * of fixed fraction digits.
	 */
	public static final double VWR_MAX_NON_E_DOUBLE_VAL = 1E08;
	public static final double VWR_MIN_NON_E_DOUBLE_VAL = -VWR_MAX_NON_E_DOUBLE_VAL; 
	
	
	/**
	 * Chooses between two directory layouts. When true, output names use an underscore prefix such
	 * as "_nodes_TV" under outFile. When false, they use a subdirectory such as "\german\nodes_TV"
	 * under root.
	 */
	boolean withTVBuild = true;
	 
	
	/**
	 * Filled in by setUp before each test and empty until then. Every data path is built by
	 * appending to it.
	 */
	String root = "";
	String outFile = "";
	
	/**
	 * Set by generateGainsTable for each table from the output name, then read by generateGains
	 * and displayGainsData to choose profit columns.
	 */
	boolean isProfit;
	
  /**
   * Runs every test method of this class through the text runner, so the tables can be produced
   * without an IDE.
   */
  public static void main (String[] args) {
    TestRunner.run (GainsOutputAsSPSS.class);
  }
  
  /**
   * JUnit calls this before each test, so root and outFile always match withTVBuild when
   * generateGainsTable reads them.
   */
  public void setUp() {
	  if (withTVBuild) {
		root = "\\model_viewer\\treeviewer\\java\\test\\Data\\Gains";
		outFile = "\\\\fileserver.example\\QA\\Projects\\ModelViewer\\TreeViewer\\3.1\\TestExecution\\Gains\\Actual";
	  } else {
		root = "C:\\spss\\TreeViewer\\3.0\\data\\Gains\\accuracy";
		outFile = "C:\\spss\\TreeViewer\\3.0\\TestExecution\\Gains\\Actual";
	  }
  }
  /**
   * Node-by-node and cumulative gains for one training model with no test sample, because the
   * empty second argument fails the length check in generateGains.
   */
  public void testGainsGerman() { 
	   String dataPath =  root + "\\german\\german.xml";
	   if (withTVBuild) {
		generateGainsTable(dataPath, "", "\\german_nodes_TV", false);
	   } else {
		generateGainsTable(dataPath, "", "\\german\\nodes_TV", false);
	   }
 
	
}
 /**
  * The same model as the test above, but with percentile set to true, so percentile tables are
  * printed in place of the node and cumulative table.
  */
 public void testGainsPercentileGerman() { 
	   String dataPath = root + "\\german\\german.xml";
	   if (withTVBuild) {
			generateGainsTable(dataPath, "", "\\german_Percentile_TV", true);
		 } else {
			generateGainsTable(dataPath, "", "\\german\\Percentile_TV", true);
	
	 }
 }
 /**
  * The output name ends with "Profit_TV", which makes generateGainsTable set isProfit. Profit and
  * ROI columns are printed, and only one category pass runs.
  */
 public void testProfitGerman() { 
	   String dataPath = root + "\\german\\german.xml";
	   if (withTVBuild) {
			generateGainsTable(dataPath, "", "\\german_Profit_TV", false);
		 } else {
			generateGainsTable(dataPath, "", "\\german\\Profit_TV", false);
	
	 }
 }
 
/**
 * "PercentileProfit_TV" also ends with "Profit_TV", so this run combines profit mode with
 * percentile output.
 */
public void testProfitPercentileGerman() { 
	   String dataPath = root + "\\german\\german.xml";
	   if (withTVBuild) {
			generateGainsTable(dataPath, "", "\\german_PercentileProfit_TV", true);
		 } else {
			generateGainsTable(dataPath, "", "\\german\\PercentileProfit_TV", true);
	
	 }
}
 public void testGainsGerman8Records() { 
	   String dataPath = root + "\\German8Records\\German8Records.xml";
	   if (withTVBuild) {
			generateGainsTable(dataPath, "", "\\German8Records_nodes_TV", false);
		 } else {
			generateGainsTable(dataPath, "", "\\German8Records\\nodes_TV", false);
	
	  }
}

public void testGainsPercentileGerman8Records() { 
	   String dataPath = root + "\\German8Records\\German8Records.xml";
	   if (withTVBuild) {
			generateGainsTable(dataPath, "", "\\German8Records_Percentile_TV", true);
		 } else {
			generateGainsTable(dataPath, "", "\\German8Records\\Percentile_TV", true);
	
	 }

}
 
/**
 * A non-empty test path is passed here, so each category is also scored on the testing model
 * against the training node table.
 */
public void testGainsCustomersClsPartition() { 
	   String dataPath = root + "\\customers_model\\customers_model_Training.xml";
	   String testDataPath = root + "\\customers_model\\customers_model_Testing.xml";
	   
	   if (withTVBuild) {
			generateGainsTable(dataPath, testDataPath, "\\customers_model_nodes_TV", false);
		 } else {
			generateGainsTable(dataPath, testDataPath, "\\customers_model\\nodes_TV", false);
	
	   }

}
    

public void testGainsPercentileCustomersClsPartition() { 
	   String dataPath = root + "\\customers_model\\customers_model_Training.xml";
	   String testDataPath = root + "\\customers_model\\customers_model_Testing.xml";
	   
	   if (withTVBuild) {
			generateGainsTable(dataPath, testDataPath, "\\customers_model_Percentile_TV", true);
		 } else {
			generateGainsTable(dataPath, testDataPath, "\\customers_model\\Percentile_TV", true);
	
	 }
}

 
public void testGainsFlyingMising() { 
	   String dataPath = root + "\\FlyingMissing\\flying.xml";
	   
	   if (withTVBuild) {
			generateGainsTable(dataPath, "", "\\FlyingMissing_nodes_TV", false);
		 } else {
			generateGainsTable(dataPath, "", "\\FlyingMissing\\nodes_TV", false);
	 
	 }
  }
 
public void testGainsPercentileFlyingMissing() { 
	   String dataPath = root + "\\FlyingMissing\\flying.xml";
	   
	   if (withTVBuild) {
			generateGainsTable(dataPath, "", "\\FlyingMissing_Percentile_TV", true);
		 } else {
			generateGainsTable(dataPath, "", "\\FlyingMissing\\Percentile_TV", true);
	 
	 }
 }

public void testGainsDemoReg() { 
	   String dataPath = root + "\\DemoReg\\demoReg.xml";
	   
	   if (withTVBuild) {
			generateGainsTable(dataPath, "", "\\DemoReg_nodes_TV", false);
		 } else {
			generateGainsTable(dataPath, "", "\\DemoReg\\nodes_TV", false);
	
	  }
 }

public void testGainsPercentileDemoReg() { 
	   String dataPath = root+ "\\DemoReg\\demoReg.xml";
	   
	   if (withTVBuild) {
			generateGainsTable(dataPath, "", "\\DemoReg_Percentile_TV", true);
		 } else {
			generateGainsTable(dataPath, "", "\\DemoReg\\Percentile_TV", true);
	
	 }
}

public void testGainsDateReg() { 
	   String dataPath = root + "\\DateReg\\DateReg_Training.xml";
	   String testDataPath = root + "\\DateReg\\DateReg_Testing.xml";
	   
	   if (withTVBuild) {
			generateGainsTable(dataPath, testDataPath, "\\DateReg_nodes_TV", false);
		 } else {
			generateGainsTable(dataPath, testDataPath, "\\DateReg\\nodes_TV", false);
	
	 }
 }

public void testGainsPercentileDateReg() { 
	   String dataPath = root + "\\DateReg\\DateReg_Training.xml";
	   String testDataPath = root + "\\DateReg\\DateReg_Testing.xml";
	   
	   if (withTVBuild) {
			generateGainsTable(dataPath, testDataPath, "\\DateReg_Percentile_TV", true);
		 } else {
			generateGainsTable(dataPath, testDataPath, "\\DateReg\\Percentile_TV", true);
	
	 }
}



public void testGainsIris() { 
	   String dataPath = root + "\\Iris\\Iris.xml";
	   
	   if (withTVBuild) {
			generateGainsTable(dataPath, "", "\\Iris_nodes_TV", false);
		 } else {
			generateGainsTable(dataPath, "", "\\Iris\\nodes_TV", false);
	
	 }
}
 
public void testGainsPercentileIris() { 
	   String dataPath = root + "\\Iris\\Iris.xml";
	   
	   if (withTVBuild) {
			generateGainsTable(dataPath, "", "\\Iris_Percentile_TV", true);
		 } else {
			generateGainsTable(dataPath, "", "\\Iris\\Percentile_TV", true);
	
	 }
}
 /**
  * Opens the text output for one table, decides on profit mode and delegates the building and
  * printing to generateGains.
  */
 private void generateGainsTable(String dataPath, String testDataPath, String tableName, boolean percentile) {
	
	try{
	      // Generate output file name.
		  String outputFile = "";
		  // With the test-viewer layout the file goes to the shared output directory. Otherwise it
		  // goes under the data root.
		  if (withTVBuild) {
		  	outputFile = outFile;
		  } else {
			outputFile = root;
		  }
		  Common common = new Common();
		  // The stream is built from the output directory, the table name and the "txt" extension.
		  PrintStream outTxt = common.createTextOutFile(outputFile, tableName, "txt");
		  // From here on every print in this class goes to that file. It stays redirected until
		  // the next call installs another stream.
		  System.setOut(outTxt);						
		  
		  // For example "\german_Profit_TV" and "\german_PercentileProfit_TV" both match, but
		  // "\german_Percentile_TV" does not.
		  if (tableName.endsWith("Profit_TV")) {
		  	isProfit = true;
		  } else {
			isProfit = false;
		  }
		  generateGains(dataPath, testDataPath, percentile);
    	  
    } catch (Exception e) {
         // Exceptions are printed instead of rethrown, so the test method returns normally.
         e.printStackTrace();
    }
	
}
	
/*
 *  Generates gains data for each target category.
 */
private void generateGains(String dataPath, String testDataPath, boolean percentile) {
	
    // Any exception while loading or building tables is printed below, and the rest of this
    // table's output is skipped.
    try{
      System.out.println("Processing PMML: " + dataPath);
      
      //Load the PMML file information
      ITreeModel model = ATreeModelFactory.createTreeModel(Common.mapPath(dataPath), 0, null, null);
      GainsSettings settings = new GainsSettings();
      // Classification models get one table set per target category. Other models get a single
      // table set whose columns show means.
      if(model.getStatistics().isClassification()) {
	   	//Classification
	   	String categories[] = model.getMetadata().getTarget().getValidValueNames();
	    // The category order is taken from the target's valid value names, and the loop below
	    // indexes the same array.
	    settings.setCategoriesOrder(categories);
			
		for (int i = 0; i < categories.length; ++i) {
			if (!isProfit) {
		 		// In profit mode the target category is cleared instead, and the loop breaks after
		 		// its first pass.
		 		settings.setTargetCategory(categories[i]);
			} else {
				settings.setTargetCategory(null);
			}
		    // The printed label is read from getCategories at the same index i as the category
		    // being set.
		    String catName = (model.getMetadata().getTarget().getCategories().get(i)).toString();
 			System.out.println("Running target category: " + catName);
			
 			//Node Gains
 			System.out.println("Training Tree");
 			// Training sample, sorted by the training sample, so the node order matches what the
 			// test tables reuse later.
 			settings.setDataSample(DataSample.TRAINING);
 			settings.setSortKey(DataSample.TRAINING);
 			GainsTable nodeGainsTable = new GainsTable();
 			GainsStatus status = nodeGainsTable.create(settings, model);
 			// Errors are only printed. Processing goes on with whatever the table holds.
 			if (status.isError()) {
 			   System.out.println("ERROR: " + status);
 		    }
 			
 			//Cumulative Gains
 			settings.setType(GainsType.CUMULATIVE);
 			// The CUMULATIVE type stays on settings for later create calls until setType is called
 			// again.
 			GainsTable cumulativeGainsTable = new GainsTable();
 			status = cumulativeGainsTable.create(settings, model);
 			if (status.isError()) {
 			   System.out.println("ERROR: " + status);
 		    }
 			
 			
 			if (!percentile) {
 				 //Display gains as a table
 				 displayGainsData(nodeGainsTable, cumulativeGainsTable, settings, true);	
 			 
 			} else {
 				
 				 //Create percentile table.
 				 settings.setType(GainsType.PERCENTILE);
 				 // This rebuilds nodeGainsTable in place with the PERCENTILE type. The test branch
 				 // below then passes this same object as its reference table.
 				 nodeGainsTable.create(settings, model);  //this applies it.
 				 displayPercentileData(nodeGainsTable, settings, true);
 			}
		 			
 			// An empty path has length 0 and is skipped. Any path of 10 characters or fewer is
 			// skipped too.
 			if (testDataPath.length() > 10) {
 				System.out.println("Testing Tree");
 				// The testing model is loaded again on each category pass.
 				ITreeModel testModel = ATreeModelFactory.createTreeModel(Common.mapPath(testDataPath), 0, null, null);
 				
 				//Node Gains
 				settings.setDataSample(DataSample.TEST);
 				settings.setSortKey(DataSample.TRAINING);
 				// The type must be reset, because the steps above left settings at CUMULATIVE or
 				// PERCENTILE.
 				settings.setType(GainsType.NODE_BY_NODE);
 				GainsTable testNodeGainsTable = new GainsTable();
 				// The third argument is the training node table, which the test tables are built
 				// against while keeping the training sort key.
 				status = testNodeGainsTable.create(settings, testModel, nodeGainsTable);
 				if (status.isError()) {
 				   System.out.println("ERROR: " + status);
 			    }
 				
 				//Cumulative
 				settings.setType(GainsType.CUMULATIVE);
 				GainsTable testCumulativeGainsTable = new GainsTable();
 				status = testCumulativeGainsTable.create(settings, testModel, nodeGainsTable);
 				if (status.isError()) {
 				   System.out.println("ERROR: " + status);
 			    }
 				
 				
 				if (!percentile) {//Display gains as a table
 					displayGainsData(testNodeGainsTable, testCumulativeGainsTable, settings, true);	
 				} else {
 					
 					//Create Percentile table.
 					settings.setType(GainsType.PERCENTILE);
 					testNodeGainsTable.create(settings, testModel);
 					displayPercentileData(testNodeGainsTable, settings, true);
 					 
 				}
 				
 				
 	     	}//end test testTree  
 			
 			// Profit mode uses no target category, so a second pass would repeat the same output.
 			if (isProfit) {
 				//just run once.
 				break;
 			}
		} //end for categories
		
		
    } else {
         // This branch builds the first table from settings as they were constructed. Only the
         // type is changed afterwards.
         GainsTable nodeGainsTable = new GainsTable();
         GainsStatus status = nodeGainsTable.create(settings, model);
         if (status.isError()) {
		    System.out.println("ERROR: " + status);
	     }
		 settings.setType(GainsType.CUMULATIVE);
		 GainsTable cumulativeGainsTable = new GainsTable();
		   status = cumulativeGainsTable.create(settings, model);
		 if (status.isError()) {
		    System.out.println("ERROR: " + status);
	     }
		
		 if (!percentile) {
			 //Display gains as a table
			 displayGainsData(nodeGainsTable, cumulativeGainsTable, settings, false);
		 } else {
			
			 //Create Percentile table.
			 settings.setType(GainsType.PERCENTILE);
			 nodeGainsTable.create(settings, model);  //this applies it.
			 displayPercentileData(nodeGainsTable, settings, false);
		 }
		 // The same length rule as the classification branch decides whether a testing model is
		 // processed.
		 if (testDataPath.length() > 10) {
			 System.out.println("Testing Tree");
			 ITreeModel testModel = ATreeModelFactory.createTreeModel(Common.mapPath(testDataPath), 0, null, null);
			 // The sample switches to TEST but keeps the training sort key, so the test rows
			 // follow the training node order.
			 settings.setDataSample(DataSample.TEST);
			 settings.setSortKey(DataSample.TRAINING);
			 settings.setType(GainsType.NODE_BY_NODE);
			 GainsTable testNodeGainsTable = new GainsTable();
			 status = testNodeGainsTable.create(settings, testModel, nodeGainsTable);
			 if (status.isError()) {
			    System.out.println("ERROR: " + status);
		     }
			 settings.setType(GainsType.CUMULATIVE);
			 GainsTable testCumulativeGainsTable = new GainsTable();
			 status = testCumulativeGainsTable.create(settings, testModel, nodeGainsTable);
			 if (status.isError()) {
			    System.out.println("ERROR: " + status);
		     }
			 if (!percentile) {
				 displayGainsData(testNodeGainsTable, testCumulativeGainsTable, settings, false);
			 } else {
				 settings.setType(GainsType.PERCENTILE);
				 testNodeGainsTable.create(settings, testModel);
				 displayPercentileData(testNodeGainsTable, settings, false);
			 }
		 }
    }
  } catch (Exception e) {
       e.printStackTrace();
  }
	
}



/*
 * Displays gains as a table
 * 
 */
void displayGainsData(GainsTable nodeGainsTable, GainsTable cumulativeGainsTable, GainsSettings settings, boolean useTCat) {
	
	 
	 System.out.println("Gains for Nodes\t");
		
	 //print the CGains table
	 System.out.println("Node\tNode-by-Node\tCumulative");
	 
	 // There are three header layouts: target-category gains, target-category profit, and mean for
	 // models without categories.
	 if (useTCat) {
		if (!isProfit) {
		 System.out.println("\t" + "Node" + "\t\t" +"Gain" + "\t\t" +"Response" + "\t" +"Index" + "\t" +
								"Node" + "\t\t" +"Gain" + "\t\t" +"Response" + "\t" +"Index");
		 System.out.println("\t" + "N" + "\t" +"Percent" + "\t" +"N" + "\t" +"Percent" + "\t\t\t" +
								"N" + "\t" +"Percent" + "\t" +"N" + "\t" +"Percent" + "\t\t\t\t\t\t");
	    } else {
	    	
	    	 System.out.println("N" + "\t" + "Percent" + "\t" + "Profit" +
				"\t" + "ROI" + "\t" + "N" + "\t" + "Percent" + "\t" + "Profit" + "\t" + "ROI");	
		
	    }
	} else {
		System.out.println( "N" + "\t" + "Percent" + "\t" + "Mean" +
								"\t" + "N" + "\t" + "Percent" + "\t" + "Mean");		
	}
	
	 
	 // Settings are shared, so this leaves the type at NODE_BY_NODE. The next category's node
	 // table in generateGains is then built with that type.
	 settings.setType(GainsType.NODE_BY_NODE);
	 int numRows = nodeGainsTable.getNumRows();
	 // Each row is one node. Column 1 is the node count with no decimals and column 2 its percent
	 // with one decimal.
	 for (int x = 0; x < numRows; ++x) {
	          
	       //print node id
	       System.out.print(nodeGainsTable.getNode(x, 0).getId() + "\t");
	       String value = getFormattedString(nodeGainsTable.getValue(x, 1), 0); //no decimals.
	       System.out.print(value + "\t");
	       
	       // The percent cell is formatted here but printed inside each branch below, so every
	       // layout keeps the same first three cells.
	       value =  getFormattedString(nodeGainsTable.getValue(x, 2), 1) + "%";
	       
	       if (useTCat) {
	    	 if (isProfit) {
	    		  System.out.print(value + "\t");
	    		  // Profit rows print column 8 as profit with two decimals and column 11 as ROI
	    		  // with a percent sign, matching the profit header.
	    		  value =  getFormattedString(nodeGainsTable.getValue(x, 8), 2) + "\t" + getFormattedString(nodeGainsTable.getValue(x, 11), 1) + "%";
	    		  System.out.print(value + "\t");
	    	 } else {
		         System.out.print(value + "\t");
			
			     // Columns 5, 6, 7 and 9 give gain N, gain percent, response and index, in the
			     // order of the target-category header.
			     value = getFormattedString(nodeGainsTable.getValue(x, 5), 0);
			     System.out.print(value + "\t");
			
			     value =  getFormattedString(nodeGainsTable.getValue(x, 6), 1) + "%";
			     System.out.print(value + "\t");
			
			     value =  getFormattedString(nodeGainsTable.getValue(x, 7), 1) + "%";
			     System.out.print(value + "\t");
			     value =  getFormattedString(nodeGainsTable.getValue(x, 9), 1) + "%";
			     System.out.print(value + "\t");
		    }
	      } else {
	    	 System.out.print(value + "\t"); 
	    	 // Without a target category, column 8 holds the mean, printed with two decimals.
	    	 value =  getFormattedString(nodeGainsTable.getValue(x, 8), 2);  //Mean
	    	 System.out.print(value + "\t"); 
	    	
	      }
	       
	       // The cumulative table is read with the same row index x, so both tables must have the
	       // same row order and row count.
	       value = getFormattedString(cumulativeGainsTable.getValue(x, 1), 0);
	       System.out.print(value + "\t");
	       value =  getFormattedString(cumulativeGainsTable.getValue(x, 2), 1) + "%";
	       if (useTCat && isProfit) {
	            System.out.print(value + "\t");
	            value =  getFormattedString(cumulativeGainsTable.getValue(x, 8), 2) + "\t" + getFormattedString(cumulativeGainsTable.getValue(x, 11), 1) + "%";
	            System.out.print(value + "\t");
	       } else if (useTCat) {
	            System.out.print(value + "\t");
			     value = getFormattedString(cumulativeGainsTable.getValue(x, 5), 0);
			     System.out.print(value + "\t");
			
			     value =  getFormattedString(cumulativeGainsTable.getValue(x, 6), 1) + "%";
			     System.out.print(value + "\t");
			
			     value =  getFormattedString(cumulativeGainsTable.getValue(x, 7), 1) + "%";
			     System.out.print(value + "\t");
			     value =  getFormattedString(cumulativeGainsTable.getValue(x, 9), 1) + "%";
			     System.out.print(value + "\t");
	       } else {
	    	 System.out.print(value + "\t");
	    	 value =  getFormattedString(cumulativeGainsTable.getValue(x, 8), 2); //Mean
		     System.out.print(value + "\t");
	       }
	     // This ends the row after the node cells and the cumulative cells are both printed.
	     System.out.println();  //for next row.
	        
	  }

}

 

/*
 * Display the percentile display.
 * 
 */
void displayPercentileData(GainsTable gainsTable, GainsSettings settings, boolean useTCat) {
	
  //print the CGains table
  System.out.println("Gains for Percentiles");
  // The two-line header is used only when a target category is in use. Otherwise one line with a
  // Mean column is printed.
  if (useTCat) {
  	 System.out.println("Percentile" + "\t" + "Nodes" + "\t"+ "N" + "\t" + "Gain"+ "\t\t" + "Response" + "\t" + "Index");
  	 System.out.println( "\t\t\t"  + "\t" + "N" + "\t" + "Percent" );
  } else {
  	 System.out.println( "Percentile" + "\t" + "Nodes" + "\t"+ "N" + "\t" + "Mean");
  }
  
  // The increment is set after gainsTable was built, so it only affects tables created later from
  // the same settings.
  settings.setType(GainsType.PERCENTILE);
  
  // Set the percentile increment.
  settings.setPercentileIncrement(PercentileIncrement.TEN);
  
  int numRows = gainsTable.getNumRows();
  for (int x = 0; x < numRows; ++x) {
 	       // Column 3 holds the percentile value, printed with no decimals.
 	       String value = getFormattedString( gainsTable.getValue(x, 3), 0); //percentile value no decimals.
 	       System.out.print(value + "\t");
 	       
 	       
 	      // A percentile row can span several nodes. Their ids are joined with " ;", so nodes 4
 	      // and 7 print as "4 ;7".
 	      int numNodes = gainsTable.getNumNodes(x);
          for( int y = 0; y < numNodes; ++y ) {
               if( y > 0 ) {
                    System.out.print (" ;");
               }
               int id = gainsTable.getNode(x, y).getId();
               System.out.print (id);
          }
          System.out.print("\t");
          
          
          // Optional columns are printed only if present. A missing column shifts later cells left
          // instead of leaving an empty one.
          if (gainsTable.hasColumn(4)) {
              value = getFormattedString(gainsTable.getValue(x, 4), 0);
              System.out.print(value + "\t");
          }
          
          if(useTCat) { 
	          if (gainsTable.hasColumn(5)) {
	              value = getFormattedString(gainsTable.getValue(x, 5), 0);
	              System.out.print(value + "\t");
	          }
	          if (gainsTable.hasColumn(6)) {
	             value = getFormattedString(gainsTable.getValue(x, 6), 1) + "%";
	             System.out.print(value + "\t");
	          }
	          if (gainsTable.hasColumn(7)) {
	              value =  getFormattedString(gainsTable.getValue(x, 7), 1) + "%";
	              System.out.print(value + "\t");
	          }
	          if (gainsTable.hasColumn(9)) {
	              value =  getFormattedString(gainsTable.getValue(x, 9), 1) + "%";
	              System.out.print(value + "\t");
	          }
	          
          } else {
        	  // The mean in column 8 is printed without a hasColumn check.
        	  value = getFormattedString(gainsTable.getValue(x, 8), 2); 
         	  System.out.print(value + "\t");
          }
         
          System.out.println();  //for next row.
           
  }
}

 	
 /**
  * Builds a pattern from the value's size. For 2 digits and 1234.5 the pattern is "#,##0.00". Any
  * value beyond the bounds gets "#,##0.0E0" whatever digit count is asked for.
  */
 public static DecimalFormat getDecimalFormat(int numFractionDigits, Double value) {
 		
 		String pattern = "#,##0.";
 		boolean useE_Pattern = false;
 		
 		// Check that value is not too large; large values use scientific notation.
 	    if((	(value > VWR_MAX_NON_E_DOUBLE_VAL) ||
 	    		(value < VWR_MIN_NON_E_DOUBLE_VAL)
 	      )) {
 	        useE_Pattern  = true;
 	    } else { //double is OK
 	    	
	 		for (int i = 0; i < numFractionDigits; ++i)
	 		{
	 				pattern += "0";
	 		}
 		
 	   } //end double is OK
	
 	   if (useE_Pattern) {	
 		
 		    pattern += "0E0";
 	    }
 	
 		// The pattern uses the standard '.' and ',' symbols, but the output uses the default
 		// locale's symbols. In a German locale, for example, 1234.5 prints as "1.234,50".
 		DecimalFormat formatter = (DecimalFormat) java.text.DecimalFormat.getNumberInstance (Locale.getDefault());
		formatter.applyPattern(pattern);
		
		// If there are no fraction digits the "." will be displayed, do not want to show it.
		if (numFractionDigits == 0)
		{
			// With zero digits the pattern is "#,##0.", so without this call 42.0 would print as
			// "42." instead of "42".
			formatter.setDecimalSeparatorAlwaysShown(false);
		}
 		
		return formatter;
 	}
 	
 	 public static String getFormattedString (Double value, int numberOfFractionDigits)
 	 {
		 // A missing cell becomes an empty string, so callers still print its tab and later
		 // columns stay aligned.
		 if (value == null)
		 {
		 	  return "";
		 }
 		 return  (getDecimalFormat(numberOfFractionDigits, value).format(value));
 	 }
 	  
 		
   

	

	 
}//end class
