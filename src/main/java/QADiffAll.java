/*
 * Compares each baseline text output with the latest actual output of the same name and writes the
 * differences to a mismatch file. suite picks three result roots by withTVBuild. For each root,
 * createNAddTestCases lists the .txt files in the Baseline folder and pairs each one with the same
 * name under Actual and mismatch. It adds one QADiffAll test per file, named with a Gains_,
 * TreeModel_ or Rules_ prefix. Each test's runTest calls diff, which makes the mismatch file
 * System.out and reads both files in step. diff skips lines that checkThisLine rejects and
 * compares the rest after trimming, ignoring case.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.io.PrintStream;
import java.util.Vector;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class QADiffAll extends TestCase{
    
    static boolean withTVBuild = true;
    static String rootGains, rootTrees, rootRules;
    
    static TestSuite suite;
    SingleTestCase eachCase;
    
    /**
     * Overwritten by each createTestCases call and read straight after by createNAddTestCases, so
     * the two run together for one root at a time.
     */
    static SingleTestCase[] TestCaseArray;
    
    /**
     * Static count shared by all tests; diff resets it to zero when it starts.
     */
    private static int mismatch = 0;
    private static int max = 50; // max number of mismatch allowed before stop testing
    
    public static void main(String args[]) {
        junit.textui.TestRunner.run(suite());
    }
    
    public QADiffAll(String name, SingleTestCase singleCase) {
        super(name);
        eachCase = singleCase;
    }
    
    public QADiffAll(String name) {
        super(name);
    }
    
    /**
     * Cases are added in the order gains, tree model, rules; the prefixes keep test names distinct
     * when two roots hold a file of the same name.
     */
    public static Test suite() {
        
        if(withTVBuild){
            
            rootGains = "\\\\qa-share.example\\QA\\Projects\\ModelViewer\\TreeViewer\\3.1\\TestExecution\\Gains";
            rootTrees = "\\\\qa-share.example\\QA\\Projects\\ModelViewer\\TreeViewer\\3.1\\TestExecution\\TreeModel";
            rootRules = "\\\\qa-share.example\\QA\\Projects\\ModelViewer\\TreeViewer\\3.1\\TestExecution\\Rules";
            
        }else{
            rootGains = "C:\\spss\\TreeViewer\\3.0\\TestExecution\\Gains";
            rootTrees = "C:\\spss\\TreeViewer\\2.0\\TreeModel_Test";
            rootRules = "C:\\spss\\TreeViewer\\2.0\\TestExecution\\RulesGenerator";
        }
        
        suite = new TestSuite();
        
        createNAddTestCases("Gains_", rootGains);  // for Gains Test
        createNAddTestCases("TreeModel_", rootTrees);  // for TreeModel Test
        createNAddTestCases("Rules_", rootRules);  // for Rules Test
        
        return suite;
    }
    
    public void runTest() {
        diff(eachCase.baseline, eachCase.actual, eachCase.mismatch);
    }
    
    //create test cases info and then add each test case to the suite
    static void createNAddTestCases(String preName, String root){
        // Fills TestCaseArray for this root before the loop below reads it.
        createTestCases(root);
        String fileName = "";
        
        for(int i = 0; i < TestCaseArray.length; i++){
            fileName = preName+Common.fileName(TestCaseArray[i].baseline);
            SingleTestCase singleCase = new SingleTestCase(TestCaseArray[i].baseline, TestCaseArray[i].actual, TestCaseArray[i].mismatch);
            suite.addTest(new QADiffAll(fileName, singleCase));
            
        }
        
    }
    
    //build baseline, actual and mismatch paths for each .txt file in the Baseline folder
    static void createTestCases(String root){
        // The name from Common.fileName plus .txt is joined onto each of the three folders, so all
        // three paths share one file name.
        String fullName = "", fileName = "";
        
        String baselineDir = root + "\\Baseline";
        String actualDir = root + "\\Actual";
        String mismatchDir = root + "\\mismatch";
        
        try{
            
            Common files = new Common(baselineDir);
            files.setFilter("txt");
            Vector v = files.folderlist();
            // Sized to the number of listed files, one case per entry.
            TestCaseArray = new SingleTestCase[v.size()];
            
            for(int i = 0; i < v.size(); i++){
                if(!v.isEmpty()){
                    fullName = v.elementAt(i).toString();
                    fileName = Common.fileName(fullName)+".txt";
                    
                    String baseline = baselineDir+File.separatorChar+fileName;
                    String actual = actualDir+File.separatorChar+fileName;
                    String mismatch = mismatchDir+File.separatorChar+fileName;
                    
                    SingleTestCase singleCase = new SingleTestCase(baseline, actual, mismatch);
                    TestCaseArray[i]  = singleCase;
                    
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
            // A listing failure fails with the name last read; fail is static in JUnit's Assert,
            // so it can be called from this static method.
            fail(("File: "+fullName));
        }
    }
    
    /**
     * Reads the two files line by line together, and the loop ends as soon as either file runs
     * out. Each reported mismatch names the baseline reader's current line count.
     */
    public void diff(String baselineFile, String actualFile, String mismatchFile){
        try{
            // Reset per file because the counter is static and shared by every test.
            mismatch = 0;
            System.out.println("Comparing "+baselineFile+" and "+actualFile+". writing Mismatch to " +mismatchFile);
            // Opened for overwrite, so each run leaves only its own report, and the messages that
            // follow land in this file.
            FileOutputStream fos = new FileOutputStream(Common.mapPath(mismatchFile), false);
            PrintStream pos = new PrintStream(fos);
            System.setOut(pos);
            
            // line numbering readers, used to report where a mismatch occurs
            LineNumberReader lnrBaseline = new LineNumberReader(new FileReader(Common.mapPath(baselineFile)));
            LineNumberReader lnrActual = new LineNumberReader(new FileReader(Common.mapPath(actualFile)));
            
            String strBaseline = "";
            String strActual = "";
            
            // Both readers advance once per pass, but the baseline read comes first in the
            // condition, so in the pass where the baseline ends the actual file is not read.
            while(((strBaseline = lnrBaseline.readLine()) != null)&&((strActual = lnrActual.readLine()) != null)){
                
                // Skipped lines are not paired, so a path header in either file does not shift the
                // comparison of the lines after it.
                while(!checkThisLine(strBaseline)){ // this is a line we don't care
                    strBaseline = lnrBaseline.readLine();
                }
                while(!checkThisLine(strActual)){
                    strActual = lnrActual.readLine();
                }
                
                
                // Once more than max mismatches, here more than 50, have been counted, the
                // comparison stops without reading further.
                if(mismatch > max){ // if there are too many mismatch, stop diff
                    break;
                    
                }else {
                    
                    if (!strBaseline.trim().equalsIgnoreCase(strActual.trim())){
                        assertEquals("Mismatch at line number "+lnrBaseline.getLineNumber()+"  ", strBaseline.trim(), strActual.trim());
                        System.out.println();
                        System.out.println("*************************************************************");
                        System.out.println("There is a mismatch at line "+lnrBaseline.getLineNumber());
                        System.out.println("=============================================================");
                        System.out.println("Output from Baseline");
                        System.out.println(strBaseline);
                        System.out.println("=============================================================");
                        System.out.println("Output from Component");
                        System.out.println(strActual);
                        System.out.println("=============================================================");
                        System.out.println();
                        mismatch++;
                        
                    }
                }
            }
            // When the baseline is used up, one more actual line is read, and the assertion passes
            // only if that read is also null, so an actual file with extra lines fails. If the
            // loop stopped because the actual file ended first, strBaseline still holds a line and
            // the assertion fails the same way.
            if(strBaseline == null) // the baseline has ended: so must the actual file
                strActual = lnrActual.readLine();
            assertEquals("Extra lines after line number "+lnrBaseline.getLineNumber()+"  ", strBaseline, strActual);
            if(mismatch == 0)
                System.out.println("No mismatch found.");
            else
                System.out.println("# of mismatch found: "+mismatch);
            
            // close all opened streams
            lnrBaseline.close();
            lnrActual.close();
            pos.close();
            fos.close();
            
            System.out.print("Testing complete for file ."+baselineFile);
            
            
        }catch(Exception ex){
            fail("File: "+actualFile+" "+ex);
        }
        
    }
    
    /**
     * Returns false only for the header line that starts with the processing message, whose model
     * path differs between machines; every other line is compared.
     */
    private static boolean checkThisLine(String s){
        boolean ok = true;
        if(s.length() < 0 || s.startsWith("Processing PMML: ")) // the model's location differs from machine to machine
            ok = false;
        return ok;
    }
    
    
    /**
     * Holder for one file's baseline, actual and mismatch paths.
     */
    static class SingleTestCase{
        
        String baseline;
        String actual; // latest actual test output
        String mismatch; // saved mismatch file
        
        public SingleTestCase(String baselineFile, String actualFile, String mismatchFile){
            baseline = baselineFile;
            actual = actualFile;
            mismatch = mismatchFile;
        }
    }
    
}
