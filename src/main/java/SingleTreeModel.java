/** 
 *Essential variables for a single test case.
 *Include input file and output file.
 */
public class SingleTreeModel
{
	String  inFile;
	String  outFile;
	boolean ok;
		
	public SingleTreeModel(String inFile, String outFile)
	{	
		// Any other name leaves both fields null, and the object is still created.
		if (inFile.endsWith(".xml"))
		{
			this.inFile = inFile;		
			this.outFile = outFile;
		}
		else
			System.out.println("The input file is not PMML.");
		
	}
	
}
