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
		this(new File(mapPath(path)));
	}

	public Common(File filepath) throws IOException {
		if (filepath.isDirectory()) {
			// Stored canonical, so listed files carry absolute resolved paths.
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
		// Only valid after a directory constructor. The no-argument constructor leaves directory
		// null.
		String[] contents = directory.list();
		for(int i=0; i<contents.length; i++) {
			File f = new File(directory,contents[i]);
			// Matches the end of the whole path, so "xml" also accepts a name ending in "xml"
			// without a dot. "" accepts every file.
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
		// Uses the parameter, not the outDir field. Example: "\\\\h\\Q\\out", "German", "out" ->
		// "\\\\h\\Q\\out/German.out" on Linux, mapped to "qa/Q/out/German.out".
		String _filepath = outDir + File.separatorChar + fileName + "." + extension;
		PrintStream _out = null;
		FileOutputStream _fileOut = null;
		
		try {
			_fileOut = new FileOutputStream(mapPath(_filepath), false);
			_out = new PrintStream(_fileOut);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return _out;
	}
	
	/**
	 * Maps a Windows location of the harnesses (a drive such as C:, or a share \\host) onto this
	 * machine. Where File.separatorChar is '\\' the location stays as written; elsewhere its
	 * backslashes become '/', a leading drive or share host is dropped, and the rest is taken below
	 * the folder named by the system property qa.root (default "qa", relative to the working
	 * directory). A location with neither backslash nor drive is already local and stays as written.
	 */
	public static String mapPath(String pPath) {
		boolean drive = pPath.matches("[A-Za-z]:.*");
		if (File.separatorChar == '\\' || (!drive && pPath.indexOf('\\') < 0)) {
			return pPath;
		}
		String local = pPath.replace('\\', '/');
		if (drive) {
			// Drops "C:". Example: "C:\\spss\\a.xml" -> "/spss/a.xml" -> "qa/spss/a.xml".
			local = local.substring(2);
		} else if (local.startsWith("//")) {
			// Drops the share host. Example: "\\\\qa-server.example\\QA\\x" -> "/QA/x" ->
			// "qa/QA/x". A share with no path after the host throws, because indexOf returns -1.
			local = local.substring(local.indexOf('/', 2));
		}
		return new File(System.getProperty("qa.root", "qa"), local).getPath();
	}

	public static String fileName(String path)
	{
		// Needs a dot after the last native separator. Example: "d/b.c.xml" -> "b.c". Backslashes
		// do not count as separators off Windows.
		return path.substring(path.lastIndexOf(File.separatorChar)+1, path.lastIndexOf("."));
	}
}
