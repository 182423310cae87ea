/*
 * Runs the code generator from the command line. main builds a GenMain, whose constructor creates
 * the file handler and the code generator. It then parses the arguments into an output directory,
 * an input file name and a set of generation flags, and runs one batch pass. That pass loads the
 * input and either generates what the file's saved settings ask for, or only the kinds selected by
 * flags. A ParseException from either step is printed, and the process exits with status 1.
 */
package belvolio.jws.visual.gen;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Global;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.type.Op;
import belvolio.jws.visual.rt.type.ParseException;

/**
 * Command line code generator.  Reads a GUI description file and
 * generates the root and ops, main, group and/or HTML files, either
 * as requested on the command line or according to the settings
 * saved in the input file.
 */
public class GenMain {
    /**
     * Bit flags that combine with OR; for example, "-root -html" gives 1 | 8 = 9. GEN_ACCORDING is
     * the absence of all flags and means "use the settings saved in the input file".
     */
    private static final int GEN_ACCORDING = 0;
    private static final int GEN_GUI = 1;
    private static final int GEN_MAIN = 2;
    private static final int GEN_GROUP = 4;
    private static final int GEN_HTML = 8;

    /**
     * Static and starting at 0; checkArguments ORs flags into it and batchRun tests it, so it must
     * be parsed before the run.
     */
    private static int whatToGen;

    public GenFile genFile;
    public GenCode genCode;

    /**
     * batchRun dereferences this without a null check after opening the input file.
     */
    private Root loadedRoot;

    public GenMain() {

        // A runtime older than required only prints a warning; generation still goes ahead.
        if (Global.getVersion() < GenGlobal.runtimeVersionNeeded()) {
            System.out.println("Warning: need runtime version " +
                               GenGlobal.runtimeVersionNeeded() +
                               ", version " + Global.getVersion() +
                               " is what is available, continuing...");
        }

	/*
	 * Create the file handler and the code generator.
	 */
        genFile = new GenFile(this, null);
        // GenCode is handed the GenFile, so the file handler has to be built first.
        genCode = new GenCode(this, genFile);
    }

    /**
     * Get the Root.
     */
    public Root getLoadedRoot() {
        return loadedRoot;
    }

    /**
     * Set the loaded root.
     */
    public void replaceLoadedRoot(Root tree) {

	// A null replacement is refused with an Error, so the field never goes from set to null by
	// this path.
	if (tree == null) {
            throw new Error("replacement loadedRoot tree " +
                            "must not be null");
	}
	// The old root is detached from its group before being destroyed, so the group no longer
	// refers to a destroyed root.
	if (loadedRoot != null) {

	    /*
	     * Unhook the old root from its group
	     * and destroy it.
	     */
	    loadedRoot.setGroup(null);
	    loadedRoot.destroy();
	}
	loadedRoot = tree;
        DesignerAccess.setLoadedRoot(loadedRoot, true);
    }

    /**
     * Clearing the field after destroy makes getLoadedRoot return null afterwards and turns a
     * repeated call into a no-op.
     */
    public void destroyLoadedRoot() {
	if (loadedRoot != null) {
	    loadedRoot.destroy();
	    loadedRoot = null;
	}
    }

    private void printUsage() {
	System.out.println("Usage: vjavagen [-d dir] [-root] [-main] " +
                           "[-group] [-html] [input_file]");
	System.out.println("    -d dir   output directory");
	System.out.println("    -root    generate the root and ops .java files");
	System.out.println("    -main    generate the main() .java file");
	System.out.println("    -group   generate the user-editable group " +
                           ".java file");
	System.out.println("    -html    generate the HTML file");
	System.out.println("Note: when none of the above options are " +
                           "specified (the default), the files");
	System.out.println("generated will depend upon the option settings " +
                           "saved in the input file.");
    }

    /**
     * Each token advances i by one, except "-d", which also consumes the following directory. For
     * example, "-d out -main in.gui" sets the directory to "out", sets whatToGen to 2 and sets the
     * input file to "in.gui". A help request is handled as an error so that usage is printed and
     * the process exits with 1.
     */
    private void checkArguments(String[] args) {
	boolean errors = false;
        boolean fileNameSet = false;
	int i = 0;

	while (i < args.length) {
	    if (args[i].startsWith("-")) {
                String arg = args[i].substring(1);
		if (arg.equals("h") || arg.equals("help")) {
		    errors = true;
		    i++;
		} else if (arg.equals("d")) {
		    i++;
		    // When "-d" is the last token there is no directory to read, so the process exits at
		    // once rather than indexing past the array.
		    if (i == args.length) {
			System.out.println("Missing directory argument.");
			printUsage();
			System.exit(1);
		    }
		    genFile.setOutputDirectory(args[i]);
		    i++;
		} else if (arg.equals("root")) {
		    whatToGen |= GEN_GUI;
		    i++;
		} else if (arg.equals("main")) {
		    whatToGen |= GEN_MAIN;
		    i++;
		} else if (arg.equals("html")) {
		    whatToGen |= GEN_HTML;
		    i++;
		} else if (arg.equals("group")) {
		    whatToGen |= GEN_GROUP;
		    i++;
		} else {
		    System.out.println("Unknown command line option: " +
                                       args[i]);
		    errors = true;
		    i++;
		}
	    } else {
		// Only the first bare argument is taken as the input file; any further bare argument
		// counts as an unknown option.
		if (fileNameSet == false) {
		    genFile.setFileName(args[i]);
		    fileNameSet = true;
		    i++;
		} else {
		    System.out.println("Unknown command line option: " +
                                       args[i]);
		    errors = true;
		    i++;
		}
	    }
	}

	// A missing input file is reported only when nothing else failed, and usage is printed once
	// either way.
	if (errors == false && genFile.getFileName() == null) {
	    System.out.println("Cannot generate without an input file.");
	    errors = true;
	}

	if (errors) {
	    printUsage();
	    System.exit(1);
	}
    }

    private void batchRun() {
	boolean filesGenerated = true;

	// Load the input file unconditionally
	try {
	    // I/O and security failures are rethrown as ParseException, carrying a message that main
	    // prints before exiting with 1.
	    genFile.openFile(false);
	} catch (FileNotFoundException e) {
	    throw new ParseException("File not found: " + e.getMessage());
	} catch (IOException ioe) {
	    String fileName = genFile.getFileName();
	    throw new ParseException("An error occurred while reading the" +
				     " file \"" + fileName + "\".");
	} catch (SecurityException se) {
	    String fileName = genFile.getFileName();
	    throw new ParseException("A security exception occurred while" +
				 " reading the file \"" + fileName + "\".");
	}

	// Generate user requests or whatever was in the input file
	Vector generatedFilesList;
	if (whatToGen == GEN_ACCORDING) {
            AttributeManager root = getLoadedRoot();
            // If willGenerateGroup is about to be set (from the
            // input file) but the target file already exists, we can't
            // do that.  Temporarily change willGenerateGroup to
            // FALSE so that that it won't try to update this
            // one time...
            boolean changed = false;
            // When the file asks for the group source but that file already exists, the flag is
            // cleared for this one run so the existing group file is not overwritten. It is set
            // back to TRUE after generation.
            if ((((Boolean)root.get("willGenerateGroup"))).
                booleanValue() == true &&
                genCode.wouldOverwriteGroup(genCode.getClassName())) {
                root.set("willGenerateGroup", Boolean.FALSE);
                changed = true;
            }
            generatedFilesList = genCode.generateWhatever();
            // A null list from generateWhatever marks a failed write.
            filesGenerated = (generatedFilesList != null);
            // We changed it..change it back!
            if (changed == true) {
                root.set("willGenerateGroup", Boolean.TRUE);
            }
        }
        else {
            generatedFilesList = new Vector();
            if ((whatToGen & GEN_GUI) != 0) {
                // The operations are collected once and used by both the root and the operations
                // generators.
                Op[] ops = genCode.collectOperations();
                String rootClassName = genCode.generateRoot(ops);
                filesGenerated = filesGenerated &&
                                     (rootClassName != null);
                // A null name marks a failure through filesGenerated; an empty name is simply left
                // out of the printed list.
                if (rootClassName != null && rootClassName.length() > 0) {
                    generatedFilesList.addElement(rootClassName);
                }
                String opClassName = genCode.generateOperations(ops);
                filesGenerated = filesGenerated &&
                                     (opClassName != null);
                if (opClassName != null && opClassName.length() > 0) {
                    generatedFilesList.addElement(opClassName);
                }
            }
            if ((whatToGen & GEN_MAIN) != 0) {
                // Generate the source for the main program.
                String mainClassName = genCode.generateMain();
                filesGenerated = filesGenerated &&
                                     (mainClassName != null);
                if (mainClassName != null && mainClassName.length() > 0) {
                    generatedFilesList.addElement(mainClassName);
                }
            }
            if ((whatToGen & GEN_GROUP) != 0) {
                String groupClassName = genCode.generateGroup();
                filesGenerated = filesGenerated &&
                                     (groupClassName != null);
                if (groupClassName != null && groupClassName.length() > 0) {
                    generatedFilesList.addElement(groupClassName);
                }
            }
            if ((whatToGen & GEN_HTML) != 0) {
                String htmlFileName = genCode.generateHTML();
                filesGenerated = filesGenerated &&
                                     (htmlFileName != null);
                if (htmlFileName != null && htmlFileName.length() > 0) {
                    generatedFilesList.addElement(htmlFileName);
                }
            }
        }
        // Each collected name is printed on success. Any failure prints one error line and exits
        // with status 1 without listing anything.
        if (filesGenerated) {
            Enumeration e = generatedFilesList.elements();
            while (e.hasMoreElements()) {
                System.out.println("Generated file " + e.nextElement());
            }
            return;
        }
        else {
            System.out.println("Error: couldn't write generated file(s).");
            System.exit(1);
        }
    }

    /**
     * Command line entry point.
     */
    public static void main(String[] args) {

        GenMain genMain;

        genMain = new GenMain();
	// Argument checking must come first, because it sets the input file, the output directory and
	// whatToGen that batchRun depends on.
	try {
	    // Make sure the command line arguments are valid
	    genMain.checkArguments(args);
	    genMain.batchRun();
	} catch (ParseException pe) {
	    System.out.println(pe.getMessage());
	    System.exit(1);
        }

        return;
    }
}
