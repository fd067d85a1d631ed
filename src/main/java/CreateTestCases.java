/*
 * Builds one SingleTreeModel per file that Common.folderlist lists in a directory, pairing each
 * input with an output path in outDir named after the input's base name and the given extension.
 * Failures are printed, and the method returns the array as it stands, which is null if listing
 * failed.
 */
import java.io.File;
import java.util.Vector;

public class CreateTestCases {

	 static SingleTreeModel[] createTestCases(String dir, String outDir, String outExt)
	   {
	 		String out = "";
	 		SingleTreeModel []treeModel_array = null;
	    
	        try {
	        	Vector modelFiles = new Common(dir).folderlist();
	        	treeModel_array = new SingleTreeModel[modelFiles.size()];
	        	for(int i=0; i < modelFiles.size(); i++)
	        	{
	        		if(!modelFiles.isEmpty())
	                {
	                     String file  = modelFiles.elementAt(i).toString();
	                     // For input german.xml, outDir out and extension txt, the path is
	                     // out/german.txt, passed through mapPath.
	                     out = Common.mapPath(outDir + File.separatorChar + Common.fileName(file) + "." + outExt);
	                     System.out.println("Running " + modelFiles.elementAt(i).toString() + " and writing to " + out);
	                     treeModel_array[i] = new SingleTreeModel(file, out);
	                     
	                }
	        	}
	        	
	        }catch (Exception exc) { exc.printStackTrace(); }
	        
	        return treeModel_array;
	    }

}
