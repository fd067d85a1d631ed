/*
 * Writes risk output for a fixed set of tree models, one text file per test method. setUp chooses
 * the input root and the output folder by withTVBuild before each test. Each test passes its model
 * paths and an output name to generateRisksTable, which sends System.out to a new text file. That
 * file gets the training tree and, when one is given, the testing tree. generateRisks loads a
 * model, prints the risk table with totals for classification models, and for every model prints
 * the risk estimate and its standard error.
 */
import com.qualara.modelviewer.risktablemodel.external.ARiskTableModel;
import com.qualara.modelviewer.risktablemodel.external.ARiskTableModelFactory;
import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;

import junit.framework.TestCase;
import junit.textui.TestRunner;

public class RisksTest extends TestCase {
    
    boolean      withTVBuild = true;
    String      root = "";
    String      outFile = "";
    
    /**
     * JUnit runs this before each test, so root and outFile are set when a test builds its paths.
     */
    public void setUp(){
        if(withTVBuild){
            root = "\\model_viewer\\treeviewer\\java\\test\\Data\\Gains";
            outFile = "\\\\qa-share.example\\QA\\Projects\\ModelViewer\\TreeViewer\\3.1\\TestExecution\\Risks\\Actual";
        }else{
            root = "C:\\spss\\TreeViewer\\3.0\\data\\Gains\\accuracy";
            outFile = "C:\\spss\\TreeViewer\\3.0\\TestExecution\\Risks\\Actual";
        }
    }
    
    public static void main(String[] args) {
        
        // Looks up the class by name and passes it to the runner, which builds a suite from its
        // test methods.
        TestRunner.run(loadClass("RisksTest"));
    }
    
    public void testRisksGerman() {
        
        generateRisksTable(root +"\\german\\german.xml", "", "\\german_risks_TV");
        
    }
    
    public void testRisksGerman8Records() {
        
        generateRisksTable(root +"\\German8Records\\German8Records.xml", "", "\\German8Records_risks_TV");
        
    }
    
    public void testRisksCustomersClsPartition() {
        
        // The only case with a testing model, so its output holds both sections.
        generateRisksTable(root +"\\customers_model\\customers_model_Training.xml", root +"\\customers_model\\customers_model_Testing.xml", "\\customers_model_risks_TV");
        
    }
    
    public void testRisksFlyingMising() {
        
        generateRisksTable(root +"\\FlyingMissing\\flying.xml", "", "\\FlyingMissing_risks_TV");
        
    }
    
    
    public void testRisksDemoReg() {
        
        generateRisksTable(root + "\\DemoReg\\demoReg.xml", "", "\\demoreg_risks_TV");
        
    }
    
    public void testRisksIris() {
        
        generateRisksTable(root + "\\Iris\\Iris.xml", "", "\\iris_risks_TV");
        
    }
    
    
    
    /**
     * Turns a missing class into an error that carries the original exception as its cause.
     */
    static Class loadClass(String className){
        try{ return Class.forName(className); }
        catch(ClassNotFoundException e){ throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e); }
    }
    
    private void generateRisksTable(String xmlFileTraining, String xmlFileTesting, String out){
        try{
            Common common = new Common();
            // The output folder, name and extension go to Common.createTextOutFile, and System.out
            // stays pointed at that stream after this method.
            System.setOut(common.createTextOutFile(outFile, out, "txt"));
            
            System.out.println("Training Tree");
            generateRisks(xmlFileTraining);
            // Every other test passes an empty testing path, which this length check skips.
            if(xmlFileTesting.length() > 4){
                System.out.println();
                System.out.println("Testing Tree");
                generateRisks(xmlFileTesting);
            }
            
        }catch (Exception ex){
            ex.printStackTrace();
        }
        
    }
    
    /**
     * Any exception is printed into the output file, and the test still passes.
     */
    private void generateRisks(String xmlFile){
        try{
            
            ITreeModel itreeModel = ATreeModelFactory.createTreeModel(Common.mapPath(xmlFile), 0, null, null);
            
            if(itreeModel.getStatistics().isClassification()){
                ARiskTableModel rTable = ARiskTableModelFactory.createRiskTableModel(itreeModel, null);
                rTable.showTotals(true);
                rTable.update();
                // print the table row by row, leaving the top-left cell blank
                for(int i = 0; i < rTable.getRowCount(); i++){
                    for(int j = 0; j < rTable.getColumnCount(); j++){
                        // Only the corner cell is printed as a bare tab; every other cell prints
                        // its value and then a tab, so each output line is one tab-separated row.
                        if((i == 0)&& (j == 0))
                            System.out.print("\t");
                        else
                            System.out.print(rTable.getValueAt(i,j).toString()+"\t");
                        
                    }
                    System.out.println();
                }
                
            }
            System.out.println();
            // Printed after a blank line for classification and non-classification models alike.
            System.out.println("Risk Estimate: "+itreeModel.getStatistics().getRisk());
            System.out.println("Standard Error of Risk Estimate: "+itreeModel.getStatistics().getSEofRisk());
            
        }catch (Exception ex){
            System.out.println(ex.toString());
        }
        
    }
}
