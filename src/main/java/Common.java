import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

/**
 * Commonly used utilities by the test scripts.
 *
 */
public class Common {

	File directory;
	String filter;
	String outDir;

	public Common(String path) throws IOException {
		this(new File(path));
	}

	public Common(File filepath) throws IOException {
		if (filepath.isDirectory()) {
			directory = new File(filepath.getCanonicalPath());
		} else {
			throw new IOException(filepath.toString() +
			                      " is not a directory");
		}
		this.filter = "xml";
		this.outDir = "";
	}
	
	public Common() throws IOException {
		this.filter = "xml";
		this.outDir = "";
	}


	/**
	 * Creates a folder list object from the current folder .. only files whose
	 * names end with the current filter are registered. Then return this folder list object.
	 */

	public Vector folderlist() throws IOException {
		Vector files = new Vector();
		String[] contents = directory.list();
		for(int i=0; i<contents.length; i++) {
			File f = new File(directory,contents[i]);
			if(f.isFile() && f.toString().endsWith(filter))
			files.add(f);
		}
		return files;
	}
	/**
	 * Creates a new file in the folder
	 */
	public void addFile(String fname) throws IOException {
		File f = fname == null ? directory : new File(directory, fname);
		f.createNewFile();
	}
	/**
	 * Sets the filter option for the new folderlist sessions
	 */
	public void setFilter(String extns) {
		this.filter = extns;
	}
	/**
	 * Gets the current filter : if this is "" then all files are displayed ...
	 */
	public String getFilter() {
		return this.filter;
	}
	
	public void setOutDir(String out) {
		this.outDir = out;
	}
	
	public String getOutDir() {
		return this.outDir;
	}
	
	public PrintStream createTextOutFile(String outDir, String fileName, String extension){
		String _filepath = outDir + "\\" + fileName + "." + extension;
		PrintStream _out = null;
		FileOutputStream _fileOut = null;
		
		try {
			_fileOut = new FileOutputStream(_filepath, false);
			_out = new PrintStream(_fileOut);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return _out;
	}
	
	public static String fileName(String namePrefix)
	{
		return namePrefix.substring(namePrefix.lastIndexOf(File.separatorChar)+1, namePrefix.lastIndexOf("."));
	}
}
