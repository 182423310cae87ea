package belvolio.jws.visual.gen;

import java.applet.Applet;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;

import belvolio.jws.visual.rt.base.Global;
import belvolio.jws.visual.rt.type.DoubleHolder;
import belvolio.jws.visual.rt.type.ListParser;
import belvolio.jws.visual.rt.type.Op;
import belvolio.jws.visual.rt.type.ParseException;

/**
 * A utility class for the gen package.
 */
public class GenUtil {

    /**
     * Shared instance used by the gen package.
     */
    public static GenUtil util = new GenUtil();

    /**
     * Convert from a spec String to a filename.
     * Return null if there is no valid mapping.
     */
    public String specToFilename(String spec, Applet applet) {

        // Only a file: URL maps to a filename. Any other protocol, or a spec that resolves to no
        // URL, gives null.
        URL url = Global.util.pathToURL(spec, applet);
        return ((url != null && url.getProtocol() != null &&
                 url.getProtocol().equals("file")) ? url.getFile() : null);
    }

    /**
     * Convert from a spec String to a URL
     * and then read the whole contents into a String.
     */
    public String readURLToString(String spec, Applet applet) throws
            FileNotFoundException, IOException {

        URL url = Global.util.pathToURL(spec, applet);
        // A spec that resolves to no URL is reported as FileNotFoundException carrying the spec.
        if (url != null) {
            return Global.util.readURLToString(url);
        } else {
            throw new FileNotFoundException(spec);
        }
    }

    /**
     * Make a directory in which the source file can be output.
     * The user may give a dirHint explicitly, or only a dirRelHint;
     * also the package may say where to put the file.
     * Create the directories if they do not already exist.
     * The routine returns the path to the directory.
     */
    public String makeDirectory(String dirHint, String dirOutput,
				String dirRelHint, String pkgName) {
	// Precedence is dirHint, then dirRelHint, then dirOutput, then ".". Package directories are
	// created only for the two hints. For example, dirHint "out" with package "a.b" on Unix
	// returns "out/a/b". With only dirOutput, the package is ignored and nothing is created.
	String path;
	if (dirHint != null && dirHint.length() > 0) {
	    String pkgPath = packageToPath(pkgName);
	    mkdir(dirHint, pkgPath);
	    path = appendPath(dirHint, pkgPath);
	} else if (dirRelHint != null && dirRelHint.length() > 0) {
	    // dirRelHint is relative to dirOutput, both where it is created and in the returned path.
	    mkdir(appendPath(dirOutput, dirRelHint));
	    String pkgPath = packageToPath(pkgName);
	    mkdir(appendPath(dirOutput, dirRelHint), pkgPath);
	    path = appendPath(appendPath(dirOutput, dirRelHint), pkgPath);
	} else if (dirOutput != null && dirOutput.length() > 0) {
	    path = dirOutput;
	} else {
	    path = ".";
	}
	return path;
    }

    /**
     * Null stays null. "a.b.c" becomes "a/b/c" where the separator is '/'.
     */
    private String packageToPath(String pkgName) {
	if (pkgName == null)
	    return null;
	char[] replaceMe = pkgName.toCharArray();
	int n = replaceMe.length;
	for (int i = 0; i < n; i++)
	    if (replaceMe[i] == '.')
		replaceMe[i] = File.separatorChar;
	return new String(replaceMe);
    }

    /**
     * An empty side yields the other side. A subPath that starts with the separator replaces root
     * entirely.
     */
    private String appendPath(String root, String subPath) {
	if (root == null || root.length() == 0)
	    return subPath;
	if (subPath == null || subPath.length() == 0)
	    return root;
	if (subPath.charAt(0) == File.separatorChar)
	    return subPath;
	return root + File.separator + subPath;
    }

    /**
     * Creates each missing level one at a time, starting from the filesystem root when the path
     * starts with the separator and from "." otherwise. The path must be non-empty because
     * charAt(0) is read.
     */
    private void mkdir(String path) {
	StringTokenizer tokens = new StringTokenizer(path, File.separator);
	File dir;
	if (path.charAt(0) == File.separatorChar) {
	    dir = new File(File.separator);
	} else {
	    dir = new File(".");
	}
	while (tokens.hasMoreTokens()) {
	    dir = new File(dir, tokens.nextToken());
	    if (!dir.isDirectory()) {
		if (!dir.mkdir()) {
		     throw new ParseException(Global.newline() +
				"    Could not create directory \"" +
				dir.getPath() + "\"");
		}
	    }
	}
    }

    /**
     * A null subdir creates nothing. dir itself is not created here, only the levels of subdir
     * below it.
     */
    private void mkdir(String dir, String subdir) {
	if (subdir == null)
	    return;
	StringTokenizer tokens = new StringTokenizer(subdir, File.separator);
	File path = new File(dir);
	while (tokens.hasMoreTokens()) {
	    path = new File(path, tokens.nextToken());
	    if (!path.isDirectory()) {
		if (!path.mkdir()) {
		     throw new ParseException(Global.newline() +
				"    Could not create directory \"" +
				path.getPath() + "\"");
		}
	    }
	}
    }

    /*
     * Extract the version number from data previously read
     * from a GUI description file.
     */
    String stripVersion(String data, DoubleHolder versionNumber) {

        // The header must match exactly at the start of the data. Its error message shows the
        // current version as an example.
        if (data.startsWith(GenGlobal.getGuiString()) == false) {
            throw new ParseException("Load file must begin with \"" +
                                GenGlobal.getGuiString() +
                                GenGlobal.getGuiVersion() + "\"");

        }
        int versionEnd = data.indexOf("\n");
        if (versionEnd == -1) {
            throw new ParseException
                ("Improperly formatted first line in load file");
        }
        // The version text lies between the prefix and the first newline. Double.valueOf ignores
        // surrounding whitespace, so a carriage return before the newline still parses.
        String versionString = data.substring(GenGlobal.getGuiString().length(),
                                              versionEnd);
        double version;
        try {
            version = Double.valueOf(versionString);
        } catch (NumberFormatException n) {
            throw new ParseException("Dad version number format "
                                + "\"" + versionString + "\" in load file");
        }
        // Newer files are rejected; older ones are upgraded below by Compat before their contents
        // are returned.
        if (version > GenGlobal.getGuiVersion()) {
            throw new ParseException("Load file is version " + version +
                                     ", only version " +
                                     GenGlobal.getGuiVersion() +
                                     " or less is understood");
        }
        versionNumber.value = version;
        String retVal = "";
        if (data.length() > versionEnd) {
            retVal = data.substring(versionEnd+1);
        }

        // Translate old files into new ones.
        if (version < GenGlobal.getGuiVersion()) {
            Compat compat = new Compat();
            retVal = compat.upgradeOldFile(retVal, version);
        }

        return retVal;
    }

    /**
     * Read the contents of a file in library.
     */
    String readFromLib(String fileName, Hashtable table) {

        // Library templates are read relative to this path, and their %KEY% placeholders are
        // replaced from table.
        String baseName = "../lib/visual/gen/";
        String contents;
        try {
            contents = replaceFromTable(readURLToString(baseName + fileName,
                                                        null), table);
        } catch (FileNotFoundException fileNotFound) {
            throw new ParseException("Cannot find file " + baseName +
                                     fileName);
        } catch (IOException ioe) {
            throw new ParseException("IOException while reading " +
                                     baseName + fileName + ": " +
                                     ioe.getMessage());
        }
        return contents;
    }

    /**
     * Replace sequences of text of the form
     *
     *    %MAC_NEWLINE%
     *
     * with the String found by doing a look up in the hashtable
     * for the key "MAC_NEWLINE".  Also fix up end of lines appropriately
     * for the type of machine we're currently running on.
     */
    private String replaceFromTable(String source, Hashtable table) {

        // Read once outside the per-character loop.
        boolean isWindows = Global.isWindows(); // optimization

        int sourceLen = source.length();
        StringBuffer dest = new StringBuffer();

        int substStart = -1;
        char lastChar = '\0';
        for (int i = 0; i < sourceLen; i++) {
            char c = source.charAt(i);
            // Ensure that all line feeds are preceded by carriage returns.
            // Windows only.
            if (isWindows &&
                    (c == '\n') &&
                    (lastChar != '\r')) {
                dest.append('\r');
                dest.append(c);
            }
            else if (c == '%') {
                if (substStart == -1) {
                    substStart = i;
                } else {
                    String value = (String)table.get(
                                       source.substring(substStart + 1, i));
                    if (value != null) {
                        dest.append(value);
                    }
                    substStart = -1;
                }
            } else if (substStart == -1) {
                dest.append(c);
            }
            lastChar = c;
        }

        return dest.toString();
    }

    /**
     * Run through the code in the operations and find the imports that
     * are made.
     * Put them in an output buffer as the import statements so
     * that they can be imported in when the operation gets compiled.
     */
    void generateOpImports(StringBuffer output, Op[] ops) {

        // These packages are always imported already,
        // so don't write them out again.
        Hashtable imported = new Hashtable();
        // Pre-seeded so that op code importing these packages does not repeat them.
        String[] toImport = { "belvolio.jws.visual.rt.base.*",
	    "belvolio.jws.visual.rt.type.*" };
        for (int i = 0; i < toImport.length; i++) {
            imported.put(toImport[i], toImport[i]);
        }
        for (int i = 0; i < ops.length; i++) {
            if (ops[i].hasCode() && ops[i].action.code != null) {
                StringTokenizer code = new StringTokenizer(ops[i].action.code,
                                                           "\r\n");
                while (code.hasMoreTokens()) {
                    String line = code.nextToken();
                    if (isImportLine(line)) {
                        // Grab the package path from the import line
                        StringTokenizer j = new StringTokenizer(line);
                        if (j.hasMoreTokens()) {
                            // isImportLine guarantees that the first token is the import keyword.
                            j.nextToken(); // "import" should be first
                            if (j.hasMoreTokens()) {
                                String s = j.nextToken();
                                // Chop off the semi-colon
                                int len = s.length();
                                // Tokens are non-empty, so len is at least 1. "a.b;" becomes
                                // "a.b".
                                if (s.charAt(len - 1) == ';') {
                                    s = s.substring(0, len-1);
                                }
                                // Don't write out the same one twice
                                Object previous = imported.put(s, s);
                                if (previous == null) {
                                    output.append("import ");
                                    output.append(s);
                                    output.append(";" + Global.newline());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Generate the initializeOps method.
     */
    void generateOpInitialize(StringBuffer output, Op[] ops) {
        output.append("  private void initializeOps() {" +
                      Global.newline());
        // The array holds every op, and a null op leaves its slot null. The index i must match the
        // case numbers in handleCallback.
        output.append("    ops = new Op[" + ops.length + "];" +
                      Global.newline());
        for (int i = 0; i < ops.length; i++) {
            if (ops[i] != null) {
                ops[i].genInitCode(output, "ops[" + i + "]");
            }
        }
        output.append("  }" + Global.newline() + Global.newline());
    }

    /**
     * Generate the handleCallback method.
     */
    void generateOpCallbacks(StringBuffer output, Op[] ops) {
        output.append("  private void handleCallback(");
        output.append("int index, Message msg, Event evt) {" +
                      Global.newline());
        output.append("    switch (index) {" + Global.newline());
        // Only ops with code get a case, numbered by array position. The generated default throws
        // an Error for any other index.
        for (int i = 0; i < ops.length; i++) {
            if (ops[i].hasCode()) {
                output.append("    case ");
                output.append(i);
                output.append(":" + Global.newline());
                if (ops[i].action.code != null) {
                    output.append("      {" + Global.newline());
                    StringTokenizer code =
                                new StringTokenizer(ops[i].action.code,
                                                    "\r\n");
                    while (code.hasMoreTokens()) {
                        String line = code.nextToken();
                        // Imports are generated separately, skip them
                        if (isImportLine(line) == false) {
                            output.append(line);
                            Global.newline(output);
                        }
                    }
                    output.append("      }" + Global.newline());
                }
                output.append("      break;" + Global.newline());
            }
        }
        output.append("    default:" + Global.newline());
        output.append("      throw new Error(\"Bad callback index: \"");
        output.append(" + index);" + Global.newline());
        output.append("    }" + Global.newline());
        output.append("  }" + Global.newline() + Global.newline());
    }

    // Used by generateOpImports and generateOpCallbacks to check
    // the op code for imports.  These imports are not copied to the root
    // when opCode is copied.
    private boolean isImportLine(String line) {
        // Determine if there's an import statement
        int start = 0;
        int lineLen = line.length();
        while (start < lineLen &&
                Character.isSpace(line.charAt(start))) {
            start++;
        }
        // Leading whitespace is skipped. "import" must be followed by at least one more character,
        // so a bare "import" line does not count.
        if ((start + 6) < lineLen &&
                line.substring(start, start + 6).equals("import")) {
            return true;
        }
        return false;
    }

    /**
     * Generate an import line for the package of the given class name.
     * Add the import statement to output
     * only if that package has not already been imported.
     */
    public void genImportLine(String className, Hashtable usedImports,
                              StringBuffer output) {

        // Import the whole package containing the class
        StringBuffer pkgToImport = new StringBuffer();
        StringTokenizer classDotted = new StringTokenizer(className,".");
        // "java.awt.Button" imports "java.awt.*". A name without a dot imports nothing and leaves
        // usedImports unchanged.
        if (classDotted.countTokens() > 1) {
            while (classDotted.hasMoreElements()) {
                String componentName = (String)classDotted.nextElement();
                if (classDotted.hasMoreElements()) {
                    pkgToImport.append(componentName);
                    pkgToImport.append(".");
                }
            }
            pkgToImport.append("*");
        } else {
            return; // no package to import
        }

        // Put package import in output only if it hasn't yet been
        // put in there.
        String importToGen = pkgToImport.toString();
        if (usedImports.containsKey(importToGen) == false) {
            usedImports.put(importToGen, importToGen);
            output.append("import ");
            output.append(importToGen);
            output.append(";");
            Global.newline(output);
        }
    }

    /* The imports that are common
     * to all Root subclasses.
     */
    private static final String[] rootImports =
                      { "belvolio.jws.visual.rt.base.*",
                        "belvolio.jws.visual.rt.shadow.*",
                        "belvolio.jws.visual.rt.shadow.java.awt.*",
		        "belvolio.jws.visual.rt.type.*" };

    /**
     * Returns a fresh table pre-seeded with the common root imports, so genImportLine skips them.
     */
    public Hashtable newRootImportTable() {
        Hashtable imported = new Hashtable();
        for (int i = 0; i < rootImports.length; i ++) {
            imported.put(rootImports[i], rootImports[i]);
        }
        return imported;
    }

    /**
     * Generate the line that sets the "name" attribute of a root.
     */
    public void generateNameAttribute(StringBuffer output, String rootFileTag) {
        // For tag "frame" this emits: frame.set("name", followed by the quoted tag and ");".
        output.append("    ");
        output.append(rootFileTag);
        output.append(".set(\"name\", ");
	ListParser.quote(rootFileTag,output,true);
        output.append(");");
        Global.newline(output);
    }

    /**
     * Generate a default Java class name for the file name provided.
     */
    public String fileNameToClassName(String fileName) {
	// Null or empty gives "Unnamed". Only the last extension is removed, e.g. "/x/a.b.gui" gives
	// "a.b".
	if (fileName == null || fileName.length() == 0) {
	    return "Unnamed";
	} else {
	    // Strip the directory and the extension (after the
	    // last period, if any)
	    int filenameStart = fileName.lastIndexOf(File.separatorChar);
	    String strippedPath = (filenameStart != -1) ?
		    fileName.substring(filenameStart + 1) :
		    fileName;
	    int periodIndex = strippedPath.lastIndexOf('.');
	    String filenameBase = (periodIndex != -1) ?
		    strippedPath.substring(0, periodIndex) :
		    strippedPath;
	    return filenameBase;
	}
    }

    /**
     * Delete the existing file.
     * Security exceptions are ignored.
     */
    public void deleteExistingFile(String filename) {
        try {
            File f = new File(filename);
            // Directories and missing paths are left alone. The result of delete() is ignored, so
            // a failed delete goes unreported.
            if (f.isFile() == false) { // don't bother
                return;
            } else {
                f.delete();
            }
        } catch (SecurityException e) {
            return;
        }
        return;
    }
}
