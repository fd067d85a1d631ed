/*
 * JUnit tests for the risk table model built from one tree model. The constructor, which JUnit 3
 * runs for each test method, redirects System.out to a fixed output file, loads the tree, and
 * creates factory settings and a risk table model. Each test changes one setting on that model, or
 * rebuilds the model with a new locale, and then calls writeOutput, which updates the model and
 * prints every cell. Only the two locale tests assert; the rest are judged by the printed output.
 */
import com.qualara.modelviewer.risktablemodel.exceptions.RiskTableModelException;
import com.qualara.modelviewer.risktablemodel.external.ARiskTableModel;
import com.qualara.modelviewer.risktablemodel.external.ARiskTableModelFactory;
import com.qualara.modelviewer.risktablemodel.external.IRiskFactorySettings;
import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.exceptions.TreeModelException;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Locale;

import junit.framework.TestCase;

/**
 * API tests for the Risk 
 * 
 *
 */
public class AllRiskAPITest  extends TestCase {

	//In order to test "System.out" we need to redirect it to this file. 

	String inFile = "\\model_viewer\\treeviewer\\java\\test\\Data\\Gains\\german\\german.xml";
	/**
	 * Every new instance reopens this file without append, truncating it, and System.out then
	 * points at the newest stream.
	 */
	String outFile="\\\\qa-server.example\\QA\\Projects\\ModelViewer\\TreeViewer\\3.1\\TestExecution\\Risks\\Actual\\german_api.txt";
	
	ITreeModel tree;
	ARiskTableModel riskTableModel;
	IRiskFactorySettings riskFactorySettings;
	
	/**
	 * Main method.
	 */
	public static void main(String[] args) {
		junit.textui.TestRunner.run(AllRiskAPITest.class);
	}
	
	
	/**
	 * test for method setTreeModel 
	 */
	public void testSetTreeModel()
	{
		// Passes the same tree the constructor used to build the model.
		getRiskTableModel().setTreeModel(tree);
		System.out.println("System out after setTreeModel");
		this.writeOutput();
	}

	/**
	 * test for method setTreeModel 
	 */
	public void testSetTreeModelToNull()
	{
		// Any exception this raises during update or the cell loop is caught and printed by
		// writeOutput.
		getRiskTableModel().setTreeModel(null);
		System.out.println("System out after setTreeModel to null");
		this.writeOutput();
	}
	/**
	 * test for method setNumericPrecision 
	 */
	public void testsetNumericPrecision()
	{
		getRiskTableModel().setNumericPrecision(4);
		System.out.println("System out after setNumericPrecision to 4");
		this.writeOutput();
	}

	/**
	 * test for method setNumericPrecision 
	 */
	public void testsetNumericPrecisionToNegative()
	{
		// The negative precision goes to the model unchanged; its effect shows in the printed
		// values or as a printed exception.
		getRiskTableModel().setNumericPrecision(-4);
		System.out.println("System out after setNumericPrecision to -4");
		this.writeOutput();
	}

	/**
	 * test for method setNumericPrecision setNumericPrecisionToDouble
	 */
	public void testsetNumericPrecisionToDouble()
	{
		getRiskTableModel().setNumericPrecision(3);
		System.out.println("System out after setNumericPrecision to 3.2");
		this.writeOutput();
	}

	/**
	 * test for method showTotals 
	 */
	public void testShowTotals()
	{
		getRiskTableModel().showTotals(false);
		System.out.println("System out after showTotalss to false");
		this.writeOutput();
	}

		
	/**
	 * test for method getLocale 
	 */
	public void testGetLocale()
	{
		getRiskFactorySettings().setLocale(Locale.JAPANESE);
		// Rebuilding hands the changed settings to a new model. The assertion below reads the
		// locale back from the settings, not from the model.
		riskTableModel = ARiskTableModelFactory.createRiskTableModel(getTreeModel(), getRiskFactorySettings());

		// Locale.JAPANESE carries only a language, so its toString is just the language code.
		String expectedLocale = "ja";
		
		String actualLocale = getRiskFactorySettings().getLocale().toString();
		System.out.println("getLocale after setting the Locale to Japanese: " + getRiskFactorySettings().getLocale().toString());
		assertEquals("Mismatch in getLocale", expectedLocale, actualLocale);
	}

	/**
	 * test for method getNumericLocale 
	 */
	public void testGetNumericLocale()
	{
		getRiskFactorySettings().setNumericLocale(Locale.FRENCH);
		riskTableModel = ARiskTableModelFactory.createRiskTableModel(getTreeModel(), getRiskFactorySettings());
		
		// As above, Locale.FRENCH has only a language, so toString gives "fr".
		String expectedNumericLocale = "fr";
		String actualNumericLocale = getRiskFactorySettings().getNumericLocale().toString();		
		System.out.println("getNumericLocale after setting the NumericLocale to French: " + actualNumericLocale);
		assertEquals("Mismatch in getNumericLocale", expectedNumericLocale, actualNumericLocale);

		// Prints the table with four decimals after the French numeric locale has been set.
		getRiskTableModel().setNumericPrecision(4);
		this.writeOutput();

	}

	
	/**
	 * @return the tree model
	 */
	public ITreeModel getTreeModel() {
		return tree;
	}
	
	/**
	 * @return the risk table model
	 */
	public ARiskTableModel getRiskTableModel() {
		return riskTableModel;
	}
	
	/**
	 * @return the risk factory settings
	 */
	public IRiskFactorySettings getRiskFactorySettings() {
		return riskFactorySettings;
	}
	
	
	public AllRiskAPITest()
	{
		FileOutputStream fileOut=null;
		
		try {
			 // false means truncate rather than append.
			 fileOut = new FileOutputStream(Common.mapPath(outFile), false);
			PrintStream _out = new PrintStream(fileOut);
			// If opening the file fails, the redirect has not happened yet, so the catch messages
			// below go to the original console.
			System.setOut(_out);
			
			tree = ATreeModelFactory.createTreeModel(Common.mapPath(inFile), 0, null, null);
			riskFactorySettings = ARiskTableModelFactory.createRiskFactorySettings(null, null, null);
			riskTableModel = ARiskTableModelFactory.createRiskTableModel(tree, riskFactorySettings);

		}catch(RiskTableModelException exc){
			System.out.println("RiskTableModelException : " + exc.toString());
		} catch (TreeModelException exc) {
			System.out.println("TreeModelException : " + exc.toString());
		}catch (Exception exc) {
			System.out.println("General Exception : " + exc.toString());
		}
	}

	/**
	 * method to write the risk table
	 */
	public void writeOutput()
	{
		try
		{
			// Calling update before reading makes the counts and cells reflect any setting the
			// test just changed.
			riskTableModel.update();
			
			// The top-left cell is printed as an empty tab-separated field. Every other cell goes
			// through toString, so a null cell throws and the rest of the table is replaced by the
			// caught message.
			for (int i = 0; i < riskTableModel.getRowCount(); i++)
			{
				for (int c = 0; c < riskTableModel.getColumnCount(); c++)
				{
					if(i==0 && c==0){
						System.out.print("\t");
					}
					else
					{
						System.out.print(riskTableModel.getValueAt(i, c).toString() + "\t");
					}
				}
				System.out.println("");
			}

		}catch(RiskTableModelException exc){
			System.out.println("RiskTableModelException : " + exc.toString());
		} catch (TreeModelException exc) {
			System.out.println("TreeModelException : " + exc.toString());
		}catch (Exception exc) {
			System.out.println("General Exception : " + exc.toString());
		}
	}
}
