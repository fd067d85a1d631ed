/*
 * Loads one tree model from a PMML file while JUnit constructs the test, and prints each category
 * name reported by a fresh GainsSettings. Any exception from the load is raised during
 * construction, before a test method runs; the getters only hand back the fields.
 */
import com.qualara.tree.gains.GainsSettings;
import com.qualara.tree.gains.GainsTable;
import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;

import junit.framework.TestCase;

/**
 * 
 * API test for Gains
 *
 */
public class AllGainsAPITest extends TestCase {

	String inFile = "\\model_viewer\\treeviewer\\java\\test\\Data\\Gains\\german\\german.xml";

	/**
	 * Common.mapPath maps the backslash location to a local path where the separator is not a
	 * backslash.
	 */
	ITreeModel tree = ATreeModelFactory.createTreeModel(Common.mapPath(inFile), 0, null, null);
	GainsSettings gs;
	GainsTable table;
	
	/** Constructor
	 * 
	 */
	public AllGainsAPITest() {
		gs = new GainsSettings();
	}

	/**
	 * Main method.
	 */
	public static void main(String[] args) {
		junit.textui.TestRunner.run(AllGainsAPITest.class);
	}
		
	public void testGainsSettings_getCategories()
	{
		// Prints nothing when no categories come back; with no assertion, the test passes unless
		// getCategories throws.
		String[]cats=gs.getCategories();
		for (int i = 0; i < cats.length; i++)
		{
			System.out.println("Category name: "+cats[i]);
		}		
	}
	
	
	
	/**
	 * @return the tree model
	 */
	public ITreeModel getTreeModel() {
		return tree;
	}
	
	/**
	 * @return the GainTable
	 */
	public GainsTable getGainsTable() {
		return table;
	}
}
