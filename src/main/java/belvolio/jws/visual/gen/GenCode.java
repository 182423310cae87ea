package belvolio.jws.visual.gen;

import java.awt.Dimension;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import belvolio.jws.visual.rt.base.AMContainer;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Global;
import belvolio.jws.visual.rt.shadow.java.awt.WindowShadow;
import belvolio.jws.visual.rt.type.AMRef;
import belvolio.jws.visual.rt.type.AttributeListConverter;
import belvolio.jws.visual.rt.type.Converter;
import belvolio.jws.visual.rt.type.Op;

public class GenCode {
    private GenMain genMain;
    private GenFile genFile;

    private Dimension appletSize;


    public GenCode(GenMain genMain, GenFile genFile) {
	this.genMain = genMain;
	setFileHandler(genFile);
    }

    public void setFileHandler(GenFile genFile) {
	this.genFile = genFile;
    }



    private static AttributeListConverter alc =
	new AttributeListConverter();

    private String getDirectory() {
	AttributeManager rt = genMain.getLoadedRoot();

	return GenUtil.util.makeDirectory(
			     genFile.getOutputDirectory(),
			     genFile.getCWD(),
			     (String) rt.get("generateDirectory"),
			     (String) rt.get("generatePackage"));
    }



    private String getPackageName() {
	return (String) genMain.getLoadedRoot().get("generatePackage");
    }

    /**
     * A null or empty package gives "", so the PACKAGELINE placeholder leaves no package line at
     * all.
     */
    private String generatePackage() {
	String pname = getPackageName();
	if ((pname == null) || (pname.length() == 0))
	    return "";
	return "package " + pname + ";" + Global.newline();
    }

    /**
     * With package "a.b" this gives "a.b.", without one it gives "", so templates can prefix class
     * names either way.
     */
    private String generatePackagePrefix() {
        String pname = getPackageName();
        if ((pname == null) || (pname.length() == 0))
            return "";
        return pname + ".";
    }


    /**
     * Simple names of java.lang classes; a generated class with one of these names would shadow
     * the java.lang type inside its package.
     */
    private static final String[] reservedClassNames = {
	"AbstractMethodError", "ArithmeticException",
	"ArrayIndexOutOfBoundsException", "ArrayStoreException",
	"Boolean", "Character", "Class", "ClassCastException",
	"ClassCircularityError", "ClassFormatError", "ClassLoader",
	"ClassNotFoundException", "CloneNotSupportedException",
	"Cloneable", "Compiler", "Double", "Error", "Exception",
	"Float", "IllegalAccessError", "IllegalAccessException",
	"IllegalArgumentException", "IllegalMonitorStateException",
	"IllegalThreadStateException", "IncompatibleClassChangeError",
	"IndexOutOfBoundsException", "InstantiationError",
	"InstantiationException", "Integer", "InternalError",
	"InterruptedException", "LinkageError", "Long", "Math",
	"NegativeArraySizeException", "NoClassDefFoundError",
	"NoSuchFieldError", "NoSuchMethodError", "NoSuchMethodException",
	"NullPointerException", "Number", "NumberFormatException",
	"Object", "OutOfMemoryError", "Process", "ProcessReaper",
	"Runnable", "Runtime", "RuntimeException", "SecurityException",
	"SecurityManager", "StackOverflowError", "String",
	"StringBuffer", "StringIndexOutOfBoundsException", "System",
	"Thread", "ThreadDeath", "ThreadGroup", "Throwable",
	"UNIXProcess", "UnknownError", "UnsatisfiedLinkError",
	"VerifyError", "VirtualMachineError"
    };

    /**
     * Loads a library template and fills in the keys below; every class name is derived from
     * getClassName() plus the root's suffix attributes.
     */
    private String readFromLib(String filename) {
	Hashtable subTable = new Hashtable();
	subTable.put("MAINCLASSNAME", getMainClassName(getClassName()));
	subTable.put("GROUPCLASSNAME", getGroupClassName(getClassName()));
	subTable.put("ROOTCLASSNAME", getRootClassName(getClassName()));
	subTable.put("OPSCLASSNAME", getOpsClassName(getClassName()));
	subTable.put("ADDATTRIBUTES", getGroupAddAttributes());
	subTable.put("RUNTIMEVERSION",
		     Double.toString(Global.getVersion()));
	subTable.put("RUNTIMEVENDOR", Global.getVendor());
	subTable.put("VISUALVERSION",
		     Double.toString(GenGlobal.getVersion()));
	subTable.put("VISUALVENDOR", GenGlobal.getVendor());
	subTable.put("PACKAGELINE", generatePackage());
	subTable.put("PACKAGEPREFIX", generatePackagePrefix());

	// appletSize is set only by generateHTML and generateWhatever and keeps its last value; before
	// either runs, or when the root has none, templates get 612 x 792.
	Dimension d = appletSize;
	if (d == null)
	    d = new Dimension(612, 792);
	subTable.put("WIDTH", Integer.toString(d.width));
	subTable.put("HEIGHT", Integer.toString(d.height));

	return GenUtil.util.readFromLib(filename, subTable);
    }

    //
    // Returns false if and only if name is invalid.
    //
    public static boolean isValidClassName(String name) {
	// The name must first pass the designer's name check; the reserved list is then matched
	// exactly and case-sensitively.
	if (!DesignerAccess.isValidName(name)) {
	    return false;
	}

	for (int i = 0; i < reservedClassNames.length; ++i) {
	    if (name.equals(reservedClassNames[i])) {
		return false;
	    }
	}

	return true;
    }

    public String getDefaultClassName() {
	return GenUtil.util.fileNameToClassName(genFile.getFileName());
    }

    public String getClassName() {
	String className =
	    (String) genMain.getLoadedRoot().get("generateClass");

	// An empty generateClass counts as unset, and the file name supplies the class name.
	if ((className == null) || (className.length() == 0)) {
	    className = getDefaultClassName();
	}

	return className;
    }

    /**
     * Suffixes are appended as they stand, e.g. class "Foo" with suffix "Group" gives "FooGroup".
     */
    private String getGroupClassName(String className) {
	return (className +
		(String) genMain.getLoadedRoot().get("suffixForGroupClass"));
    }

    private String getRootClassName(String className) {
	return (className +
		(String) genMain.getLoadedRoot().get("suffixForGUIClass"));
    }

    private String getOpsClassName(String className) {
	return (className +
		(String) genMain.getLoadedRoot().get("suffixForOpsClass"));
    }

    /**
     * A groupType of "X" gives "addXAttributes();"; with no groupType the placeholder expands to
     * nothing.
     */
    private String getGroupAddAttributes() {
	String groupType =
	    (String) genMain.getLoadedRoot().get("groupType");

	if (groupType != null) {
	    return "add" + groupType + "Attributes();";
	} else {
	    return "";
	}
    }

    private String getMainClassName(String className) {
	return (className +
		(String) genMain.getLoadedRoot().get("suffixForMainClass"));
    }

    //
    // Generate the class declaration part of a class.
    //
    private void generateClassDeclaration(StringBuffer sb,
					  String className) {
	sb.append("public class " + className +
		  " extends Root {" + Global.newline());
    }

    //
    // Generate the class internal variables of the internal classes.
    //
    private void generateClassVariables(StringBuffer sb,
					AMContainer root) {
	// Retrieve a list of the children of the root
	Hashtable table = new Hashtable();
	// Keys are each manager's name attribute, the root included; a later manager with an already
	// used name replaces the earlier one, so the class gets one field per distinct name.
	makeAMTable(root, table);

	// Sort the list of names with a quick sort to ensure reproducible
	// order; hashtables don't enforce order.
	String[] names = new String[table.size()];
	int index = 0;
	for (Enumeration e = table.keys(); e.hasMoreElements(); ) {
	    names[index++] = (String) e.nextElement();
	}
	Global.util.qsort(names);

	for (int i = 0; i < names.length; ++i) {
	    AttributeManager am = (AttributeManager) table.get(names[i]);

	    String className = Converter.shortClassName(am.getClass().getName());
            // Panel-form windows get no field; generateChildren replaces each one with its first
            // child, which is added to the root class directly.
            if ((am instanceof WindowShadow) && ((WindowShadow) am).isPanel())
                continue;
	    sb.append("  public " + className + " " + names[i]
		      + ";" + Global.newline());
	}
    }

    //
    // A recursive procedure to stuff the names of the children of
    // the root into a hastable. This list will be written out into
    // the variable declarations of the root class.
    //
    private void makeAMTable(AttributeManager am,
			     Hashtable amTable) {
	amTable.put(am.get("name"), am);
	if (am instanceof AMContainer) {
	    AMContainer amCont = (AMContainer) am;

	    for (Enumeration e = amCont.getChildList(); e.hasMoreElements(); ) {
		AttributeManager child = (AttributeManager) e.nextElement();
		makeAMTable(child, amTable);
	    }
	}
    }

    //
    // Generate a list of all imported classes seen here
    //
    private void generateImports(StringBuffer sb,
				 AttributeManager am) {
	// A single import table is passed through the whole recursion so genImportLine sees every
	// class already handled.
	generateImportsHelper(sb,
			      GenUtil.util.newRootImportTable(),
			      am);
	Global.newline(sb);
    }


    //
    // A helper function to (recursively) generate the import
    // statements needed by the root at the top of the root class.
    //
    private void generateImportsHelper(StringBuffer sb,
				       Hashtable importsTable,
				       AttributeManager am) {
	GenUtil.util.genImportLine(am.getClass().getName(),
				   importsTable, sb);
	if (am instanceof AMContainer) {
	    AMContainer amCont = (AMContainer) am;

	    for (Enumeration e = amCont.getChildList(); e.hasMoreElements(); ) {
		AttributeManager child =
		    (AttributeManager) e.nextElement();
		generateImportsHelper(sb, importsTable, child);
	    }
	}
    }

  
    //
    // Generate a single line of code to add child to its parent.
    //
    private void generateChildAdd(StringBuffer sb, AttributeManager am) {
	AMContainer parent = am.getParent();

	// If the parent of this child is the root Root, then
	// generate a call to add(child) (as opposed to
	// parent.add(child)). 
        if (parent == genMain.getLoadedRoot()) {
	    sb.append("    add(" + am.getName() + ");"
		      + Global.newline());
	} 
        else if (parent instanceof WindowShadow && ((WindowShadow)parent).isPanel()) {
	    sb.append("    add(" + am.getName() + ");"
		      + Global.newline());
        }
	else {
	    sb.append("    " + parent.getName()
		      + ".add(" + am.getName() + ");"
		      + Global.newline());
	}
    }


    //
    // Generate the lines of code to set up the attributes of a
    // particular child.
    //
    // This calls the generic AttributeListConverter.
    //
    private void generateChildAttributes(StringBuffer sb,
				         AttributeManager am) {
	// 4 is the indentation of the generated statements, matching the four spaces used in
	// generateChild.
	alc.convertToCodeBlock(am.getName(),
			       am.getAttributeList(),
			       4,
			       sb);
    }


    //
    // Generate lines of code to set up a single child.
    //
    private void generateChild(StringBuffer sb,
			       AttributeManager am) {
	// Instantiate the AttributeManager
	String className = Converter.shortClassName(am.getClass().getName());
	// The field is assigned first because the name attribute, the add call and the attribute block
	// that follow all refer to it.
	sb.append("    " + am.getName() + " = new " + className
		+ "();" + Global.newline());

	// Set the name attribute.
	GenUtil.util.generateNameAttribute(sb, am.getName());
	
	// Add this child to its parent
	generateChildAdd(sb, am);

	// Set the values of its attributes
	generateChildAttributes(sb, am);
    }


    //
    // A recursive function to write out the children of a
    // particular container, starting from the root.
    //
    private void generateChildren(StringBuffer sb,
				  AMContainer root) {
	for (Enumeration e = root.getChildList(); e.hasMoreElements(); ) {
	    AttributeManager child =
		(AttributeManager) e.nextElement();
            // A panel-form window is swapped for its first child: that child is instantiated,
            // added and recursed into in place of the window, and any further children of the
            // window are not visited here.
            if ((child instanceof WindowShadow) && ((WindowShadow) child).isPanel()) {
                child = (AttributeManager) ((AMContainer)child).getChildList().nextElement();
            }
	    Global.newline(sb);

	    generateChild(sb, child);

	    // Depth-first order: a container's line is written before its children's, so each parent
	    // field is assigned before any parent.add(child) line uses it.
	    if (child instanceof AMContainer) {
		generateChildren(sb, (AMContainer) child);
	    }
	}
    }


    //
    // This method generates the class initializer for the internal class.  The
    // code written out at this point creates the entire internal tree of
    // instances of the widgets being created, and stuffs them all into
    // instance variables in the same class.
    //
    // The attributes of each component are set using the
    // AttributeListConverter.
    //
    private void generateClassInitializer(StringBuffer sb,
					  String className, Op[] ops) {
	Global.newline(sb);
	// The group is set before any child is built.
	sb.append("  public " + className + "(Group group) {" +
		  Global.newline());
	sb.append("    setGroup(group);" + Global.newline());

	// Recursively instantiate and set up the children of the
	// root.
	generateChildren(sb, genMain.getLoadedRoot());

	// Mirrors generateOperations: with no operations the ops class is neither written nor
	// instantiated.
	if (ops != null) {
	    Global.newline(sb);
	    sb.append("    group.addOperations(new ");
	    sb.append(getOpsClassName(getClassName()));
	    sb.append("());" + Global.newline());
	}

	sb.append("  }" + Global.newline());
    }

    //
    // This method generates the class that includes the entire set of
    // variable declarations and creates all of the instances that are being
    // defined graphically using the tool.
    //
    private void generateRootClass(StringBuffer sb,
				     String className, Op[] ops) {

	generateClassDeclaration(sb, className);
	generateClassVariables(sb, genMain.getLoadedRoot());
	generateClassInitializer(sb, className, ops);
	sb.append(readFromLib("methods.java"));

	sb.append("}" + Global.newline());
    }


    public String getRootFilename(String className) {
	return (getDirectory() + File.separator
		+ getRootClassName(className) + ".java");
    }


    // this returns null if there's an error, else returns the pathname written
    public String generateRoot(Op[] ops) {
	String filename = getRootFilename(getClassName());

	StringBuffer sb = new StringBuffer();
	// Order follows Java source layout: the root.java header first, then the imports, then the
	// class body.
	sb.append(readFromLib("root.java"));
	generateImports(sb, genMain.getLoadedRoot());
	generateRootClass(sb, getRootClassName(getClassName()), ops);

	try {
	    Global.util.stringToFile(sb.toString(), filename);
	} catch (FileNotFoundException e) {
	    return null;
	} catch (IOException e) {
	    return null;
	} catch (SecurityException e) {
	    return null;
	}
	
	return filename;
    }

    public String getOpsFilename(String className) {
	return (getDirectory() + File.separator +
		getOpsClassName(className) + ".java");
    }

    public String generateOperations(Op[] ops) {
	String filename = getOpsFilename(getClassName());

	// Null means no operations anywhere: any earlier ops file is removed and "" is returned, which
	// gatherNames treats as success without a file.
	if (ops == null) {
	    GenUtil.util.deleteExistingFile(filename);
	    return "";
	}

	StringBuffer sb = new StringBuffer();
	sb.append(readFromLib("opsHeader.java"));
	GenUtil.util.generateOpImports(sb, ops);
	sb.append(readFromLib("ops.java"));
	// Order follows source layout: header and imports, the class opening from ops.java,
	// initialization, callbacks, then shared methods and the closing brace.
	GenUtil.util.generateOpInitialize(sb, ops);
	GenUtil.util.generateOpCallbacks(sb, ops);
	sb.append(readFromLib("methods.java"));
	sb.append("}" + Global.newline());

	try {
	    Global.util.stringToFile(sb.toString(), filename);
	} catch (FileNotFoundException e) {
	    return null;
	} catch (IOException e) {
	    return null;
	} catch (SecurityException e) {
	    return null;
	}
	
	return filename;
    }

    /**
     * Returns null, never an empty array, when no manager has operations; callers test for null.
     */
    public Op[] collectOperations() {
	Vector operations = new Vector();

	recurseCollectOperations(genMain.getLoadedRoot(), operations);

	if (operations.size() == 0)
	    return null;

	Op[] rval = new Op[operations.size()];
	int i = 0;
	for (Enumeration e = operations.elements(); e.hasMoreElements(); ) {
	    rval[i++] = (Op) e.nextElement();
	}

	return rval;
    }

    private void recurseCollectOperations(AttributeManager child,
					  Vector operations) {
	// Every manager is read, the root included, so operations are gathered in depth-first order.
	Op[] localOps = (Op[]) child.get("operations");
	if (localOps != null) {
	    for (int i = 0; i < localOps.length; ++i) {
		// Fill in the targetRef from the owning child's name.
		localOps[i].filter.targetRef = new AMRef(child.getName());
		operations.addElement(localOps[i]);
	    }
	}

	if (child instanceof AMContainer) {
	    for (Enumeration e = ((AMContainer) child).getChildList();
		 e.hasMoreElements(); /* Increment is done in body */) {
		recurseCollectOperations((AttributeManager) e.nextElement(), operations);
	    }
	}
    }
 

    public String getMainFilename(String className) {
	return (getDirectory() + File.separator
		+ getMainClassName(className) + ".java");
    }


    public String generateMain() {
	String filename = getMainFilename(getClassName());

	try {
	    Global.util.stringToFile(readFromLib("main.java"), filename);
	} catch (FileNotFoundException e) {
	    return null;
	} catch (IOException e) {
	    return null;
	} catch (SecurityException e) {
	    return null;
	}
	
	return filename;
    }

    public String getGroupFilename(String className) {
	return (getDirectory() + File.separator
		+ getGroupClassName(className) + ".java");
    }


    /**
     * True only for an existing regular file; a directory, a missing file or a security refusal
     * all give false.
     */
    public boolean wouldOverwriteGroup(String className) {
	try {
	    File file = new File(getGroupFilename(className));
	    // Fancy way of saying "does the file exist and isn't a dir"
	    return file.isFile();
	} catch (SecurityException e) {
	    return false;
	}
    }

    public String generateGroup() {
	String filename = getGroupFilename(getClassName());

	try {
	    Global.util.stringToFile(readFromLib("group.java"), filename);
	} catch (FileNotFoundException e) {
	    return null;
	} catch (IOException e) {
	    return null;
	} catch (SecurityException e) {
	    return null;
	}
	
	return filename;
    }

    public String getHTMLFilename(String className) {
	return (getDirectory() + File.separator
		+ className + ".html"); 
    }

    public String generateHTML() {
	String filename = getHTMLFilename(getClassName());

	// Kept in the field so readFromLib can fill WIDTH and HEIGHT; later templates see it too.
	appletSize = (Dimension) genMain.getLoadedRoot().get("appletSize");

	try {
	    Global.util.stringToFile(readFromLib("applet.html"), filename);
	} catch (FileNotFoundException e) {
	    return null;
	} catch (IOException e) {
	    return null;
	} catch (SecurityException e) {
	    return null;
	}
	
	return filename;
    }

    /**
     * Folds one generator result into the status. A null result clears ok for good; "" counts as
     * success with no file recorded; any other value is kept as a generated path.
     */
    private boolean gatherNames(Vector v, boolean ok, String name) {
	if (name == null)
	    return false;
	if (name.length() > 0)
	    v.addElement(name);
	return ok;
    }

    //
    // Generate code for the loaded root.
    // Returns a vector of Strings which are the names of the files generated.
    // Returns null if an error occurs.
    //
    public Vector generateWhatever() {
	// Every requested generator runs even after one fails; if any failed, the collected names are
	// dropped and null is returned.
	boolean ok = true;

	Vector v = new Vector();

	AttributeManager rt = genMain.getLoadedRoot();

	// Set before any generator runs so every template, not only the HTML page, substitutes the
	// current applet size.
	appletSize = (Dimension) rt.get("appletSize");

	// Each will... flag is cast to Boolean, so it must be present on the root as a Boolean.
	if (((Boolean) rt.get("willGenerateGUI")).booleanValue()) {
	    Op[] operations = collectOperations();
	    // One operations array drives both the root class, which instantiates the ops class only
	    // when it is non-null, and the ops file itself, so the two stay in step.
	    ok = gatherNames(v, ok, generateRoot(operations));
	    ok = gatherNames(v, ok, generateOperations(operations));
	}
	if (((Boolean) rt.get("willGenerateMain")).booleanValue()) {
	    ok = gatherNames(v, ok, generateMain());
	}
	if (((Boolean) rt.get("willGenerateGroup")).booleanValue()) {
	    ok = gatherNames(v, ok, generateGroup());
	}
	if (((Boolean) rt.get("willGenerateHTML")).booleanValue()) {
	    ok = gatherNames(v, ok, generateHTML());
	}

	if (ok) {
	    return v;
	} else {
	    return null;
	}
    }
}
