/*
 * Builds a JUnit suite with one test per input tree-model file, and each test writes gains tables
 * to a matching result file. suite picks one set of input and output folders by withTVBuild.
 * createNAddTestCases then turns each listed file into a GainsTest that holds its input and output
 * paths. Each test's runTest makes its output file System.out, loads the model and prints
 * node-by-node, cumulative and percentile tables through generateTable. For classification models
 * these are printed once per target category and once more with no category. suite and
 * testCaseArray are static and shared across these calls.
 */
import com.qualara.tree.gains.DataSample;
import com.qualara.tree.gains.GainsSettings;
import com.qualara.tree.gains.GainsStatus;
import com.qualara.tree.gains.GainsType;
import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class GainsTest extends TestCase{
    
    public final static String separatorChar = File.separator;
    /**
     * Holds only the cases from the most recent createNAddTestCases call; each call replaces it.
     */
    static SingleTreeModel[] testCaseArray;
    static String inFile1, inFile2, inFile3, outFile;
    /**
     * Chooses between the two folder sets, and is checked each time suite runs.
     */
    static boolean withTVBuild = true;
    static String testName;
    /**
     * Input and output paths for this test; runTest reads them, so tests are built through the
     * two-argument constructor.
     */
    SingleTreeModel eachTree;
    static TestSuite suite;
    
    ArrayList list = new ArrayList();
    
    public static void main(String args[]) {
        junit.textui.TestRunner.run(suite());
    }
    
    /**
     * The name becomes the JUnit test name, which createNAddTestCases takes from the input file
     * name.
     */
    public GainsTest(String name, SingleTreeModel singleTree) {
        super(name);
        eachTree = singleTree;
    }
    
    public GainsTest(String name) {
        super(name);
    }
    
    /**
     * Rebuilds the shared suite on each call and adds the cases of all three input folders in
     * order, each with its output path under outFile.
     */
    public static Test suite() {
        
        if(withTVBuild){
            inFile1 = "\\model_viewer\\treeviewer\\java\\test\\Data\\RegressionPMML";
            inFile2 = "\\model_components\\treemodel\\java\\test\\data";
            inFile3 = "\\model_components\\treemodel\\java\\test\\data\\morePMML";
            outFile = "\\\\qa-share.example\\QA\\Projects\\ModelViewer\\TreeViewer\\3.1\\TestExecution\\Gains\\Actual";
        }else{
            
            inFile1 = "C:\\spss\\ClearCase\\Snapshot\\model_viewer\\treeviewer\\java\\test\\Data\\RegressionPMML";
            inFile2 = "C:\\spss\\ClearCase\\Snapshot\\model_components\\treemodel\\java\\test\\data";
            inFile3 = "C:\\spss\\ClearCase\\Snapshot\\model_components\\treemodel\\java\\test\\data\\error";
            
            
            
            outFile = "C:\\spss\\TreeViewer\\2.0\\TreeModel_Test\\Actual";
            
        }
        
        // A fresh suite here keeps a second call from adding every case again.
        suite = new TestSuite();
        
        createNAddTestCases(inFile1, "txt");
        createNAddTestCases(inFile2, "txt");
        createNAddTestCases(inFile3, "txt");
        
        
        return suite;
    }
    
    /**
     * Asks CreateTestCases for the input and output paths of files with the given extension, then
     * wraps each pair in a GainsTest named after its input file; outFile must already be set,
     * which suite does before calling this.
     */
    public static void createNAddTestCases(String inFile, String extension){
        testCaseArray = CreateTestCases.createTestCases(inFile, outFile, extension);
        String fileName = "";
        
        for(int i = 0; i < testCaseArray.length; i++){
            fileName = Common.fileName(testCaseArray[i].inFile);
            // A new holder per test keeps each test's paths after testCaseArray is replaced by the
            // next folder's cases.
            SingleTreeModel eachTree = new SingleTreeModel(testCaseArray[i].inFile, testCaseArray[i].outFile);
            suite.addTest(new GainsTest(fileName, eachTree));
            
        }
        
    }
    
    /**
     * JUnit calls this for each test in place of test-method lookup; it always asks for
     * training-sample gains.
     */
    public void runTest() {
        processGainsPMML(eachTree.inFile, eachTree.outFile, true);
    }
    
    /**
     * Opens the result file for overwrite and makes it System.out, so every later println,
     * including those in generateTable, lands there; System.out is not restored afterwards. Errors
     * are written into that same file rather than failing the test.
     */
    void processGainsPMML(String xmlFile, String resultFile, boolean forTraining){
        try{
            FileOutputStream fos = new FileOutputStream(Common.mapPath(resultFile), false);
            PrintStream pos = new PrintStream(fos);
            System.setOut(pos);
            
            
            System.out.println("Processing PMML: " + xmlFile);
            
            ITreeModel itreeModel = ATreeModelFactory.createTreeModel(Common.mapPath(xmlFile), 0, null, null);
            
            GainsSettings settings = new GainsSettings();
            initGainsSettings(settings, forTraining);
            
            
            // For a classification target the settings keep the category order from the target's
            // valid values, and one set of tables is printed per category; e.g. with categories A
            // and B the file holds the A tables, the B tables, then a third set.
            if(itreeModel.getStatistics().isClassification()){
                
                String[] cats = itreeModel.getMetadata().getTarget().getValidValueNames();
                settings.setCategoriesOrder(cats);
                for (int i = 0; i < cats.length; i++){
                    settings.setTargetCategory(cats[i]);
                    System.out.println("Running target category: "+ settings.getTargetCategory());
                    generateTable(settings, itreeModel, pos);
                    
                }
                
                // Clearing the category before the last run gives the tables printed under the
                // profit heading.
                settings.setTargetCategory(null);
                System.out.println("+++++++++++   Profit Table   ++++++++++++");
                generateTable(settings, itreeModel, pos);
                
                
            }else{
                generateTable(settings, itreeModel, pos);
            }
            
        }catch (com.qualara.tree.treemodel.exceptions.TreeModelException ex){
            
            ex.printStackTrace();
            System.out.println("Error - TreeModelException: "+ex);
        }catch (Exception ex){
            System.out.println("Error - General Exception: "+ex);
        }
    }
    
    /**
     * The sample follows forTraining, but the sort key is the training sample in both cases.
     */
    private void initGainsSettings(GainsSettings settings, boolean forTraining)
    {
        settings.setType(GainsType.NODE_BY_NODE);
        if(forTraining){
            settings.setDataSample(DataSample.TRAINING);
        }else{
            settings.setDataSample(DataSample.TEST);
        }
        settings.setSortKey(DataSample.TRAINING);
    }
    
    /**
     * Prints three tables from one settings object and changes only its type before each, so the
     * type is left as PERCENTILE on return. If create reports an error for a table, the status
     * text is printed in its place and the next table is still attempted.
     */
    void generateTable(GainsSettings settings, ITreeModel itreeModel, PrintStream pos){
        GainsStatus status;
        
        System.out.println("+++++++++++   Gains Table   ++++++++++++");
        // Set again here because a previous call leaves the type at PERCENTILE.
        settings.setType(GainsType.NODE_BY_NODE);
        com.qualara.tree.gains.GainsTable gainsNode = new com.qualara.tree.gains.GainsTable();
        status = gainsNode.create(settings, itreeModel);
        if(status.isError())
        {
            System.out.println("Error in Gains Table: " + status.toString());
        }else{
            System.out.println(gainsNode);
        }
        
        System.out.println("+++++++++++   Cumulative Gains Table   ++++++++++++");
        settings.setType(GainsType.CUMULATIVE);
        com.qualara.tree.gains.GainsTable gainsCum = new com.qualara.tree.gains.GainsTable();
        status = gainsCum.create(settings, itreeModel);
        if(status.isError())
        {
            System.out.println("ERROR in Gains Cumulative Table: " + status);
        }else{
            System.out.println(gainsCum);
        }
        
        System.out.println("+++++++++++  Percentile Gains Table   ++++++++++++");
        settings.setType(GainsType.PERCENTILE);
        com.qualara.tree.gains.GainsTable gainsPercentile = new com.qualara.tree.gains.GainsTable();
        status = gainsPercentile.create(settings, itreeModel);
        if(status.isError())
        {
            System.out.println("ERROR in Gains Percentile Table: " + status);
        }else{
            
            System.out.println(gainsPercentile);
        }
        
    }
    
}//end class
