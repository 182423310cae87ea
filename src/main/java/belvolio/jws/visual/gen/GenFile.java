package belvolio.jws.visual.gen;

import java.applet.Applet;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import belvolio.jws.visual.rt.base.AMContainer;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Global;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.type.AMConverter;
import belvolio.jws.visual.rt.type.DoubleHolder;

public class GenFile {
    private GenMain genMain;

    private String filename;	// will be either a local or remote filename
    private String cwd;
    private String outputDirectory;
    private boolean readOnly;
    private boolean isURL;

    private AMConverter amConverter;

    public GenFile(GenMain genMain, String filename) {
        this.genMain = genMain;
	amConverter = new AMConverter();
	// Routed through setFileName so the constructor derives readOnly, isURL and cwd the same way;
	// a null name is read-only.
	setFileName(filename); // sets isReadOnly,  sets CWD.
    }

    public GenFile(GenMain genMain) {
	this(genMain, null);
    }

    public String getCWD() {
	return cwd;
    }

    public void setCWD(String cwd) {
	// The designer runtime gets the directory as well as this object; null is passed on for URLs.
	DesignerAccess.setCWD(cwd);
	this.cwd = cwd;
    }

    public String getOutputDirectory() {
	return outputDirectory;
    }

    public void setOutputDirectory(String outputDirectory) {
	this.outputDirectory = outputDirectory;
    }

    public boolean isReadOnly() {
	return readOnly;
    }

    private void setReadOnly(boolean ro) {
	readOnly = ro;
    }

    public boolean isURL() {
	return isURL;
    }

    private void setIsURL(boolean isURL) {
	this.isURL = isURL;
    }

    /**
     * An existing path is writable only if it is a regular file we can write; a missing one only
     * if its parent directory exists and is writable. Null and security refusals count as
     * read-only.
     */
    public boolean isReadOnly(String filename) {
	if (filename == null) {
	    return true;
	}

	try {
	    File f = new File(filename);
	    if (f.exists()) {
		return !(f.isFile() && f.canWrite());
	    } else {
		// if it doesn't exist, but we can create it, then it's
		// not readonly.
		String parent = getParentDirectory(filename);
		f = new File(parent);
		return !(f.exists() && f.canWrite());
	    }
	} catch (SecurityException e) {
	    return true;
	}
    }

    /**
     * A name with no directory part maps to ".", e.g. "app.gui" gives "." and "dir/app.gui" gives
     * "dir".
     */
    private String getParentDirectory(String filename) {
	if (filename == null) {
	    return ".";
	}

	String parent;
	File f = new File(filename);
	parent = f.getParent();
	if (parent == null) {
	    return ".";
	}
	return parent;
    }

    public boolean isURL(String filename) {
	try {
	    URL url = new URL(filename);

	    if (url == null) {
		return false;
	    } else {
		return true;
	    }
	} catch (MalformedURLException e) {
	    return false;
	}
    }
    
    public String filenameFromURL(String name, Applet applet) {
	return GenUtil.util.specToFilename(name, applet);
    }

    public String getFileName() {
	return filename;
    }

    /**
     * readOnly and isURL are derived from the new name first, because the cwd choice depends on
     * isURL; a URL has no local working directory.
     */
    public void setFileName(String filename) {
	this.filename = filename;
	setReadOnly(isReadOnly(filename));
	setIsURL(isURL(filename));
	if (isURL()) {
	    setCWD(null);
	} else {
	    setCWD(getParentDirectory(filename));
	}
    }

    /**
     * This version header comes before the tree; loadApplicationFromString strips it with
     * stripVersion.
     */
    private void appendVersion(StringBuffer sb) {
	sb.append(GenGlobal.getGuiString());
	sb.append(GenGlobal.getGuiVersion());
	Global.newline(sb);
    }


    //////////////////////////////////////////////////////////////////////
    //
    // Checking for potential name conflicts when merging an application
    // into an existing tree.
    //
    //////////////////////////////////////////////////////////////////////

    private void enforceUniqueNames(AttributeManager am,
				    Root incomingRoot,
				    Root existingRoot) {

	// Only names that clash with existingRoot are replaced; getUniqueName is given both roots.
	if (!DesignerAccess.isUniqueName(existingRoot,
					 (String) am.get("name"))) {
	    am.set("name",
		   DesignerAccess.getUniqueName(existingRoot,
						am, incomingRoot));
	}
	
	// A parent is renamed before its descendants are checked.
	if (am instanceof AMContainer) {
	    AMContainer amCont = (AMContainer) am;
	    for (Enumeration e = amCont.getChildList();
		 e.hasMoreElements(); ) {
		enforceUniqueNames((AttributeManager) e.nextElement(),
				   incomingRoot,
				   existingRoot);
	    }
	}
    }


    //////////////////////////////////////////////////////////////////////
    //
    // Commands associated with primary file IO operations:
    // 1. Creating new application
    // 2. Loading an existing file
    // 3. Merging in an existing file
    // 4. Saving a current tree to disk
    //
    //////////////////////////////////////////////////////////////////////

    private void setEditedRootAttributes(Root rt) {
	// Hook for adjustments to a freshly created or loaded Root.
    }


    //
    // Create a new application (empty file).
    //
    public Root newApplication() {
	// New applications generate a group class by default.
	Root rt = new Root();
	// the root is named like its children (root1): the root class declares it as a field
	rt.set("name", DesignerAccess.getUniqueName(rt, rt));
	rt.set("willGenerateGroup", Boolean.TRUE);
	setEditedRootAttributes(rt);
	return rt;
    }


    // 
    // Takes a string prefixed with its version.  Returns Root, or null
    // if the string is null or empty.
    //
    public Root loadApplicationFromString(String buf) {
	Root rt = null;
	// Null or empty input returns null without calling the converter.
	if ((buf != null) && (buf.length() > 0)) {
	    DoubleHolder version = new DoubleHolder();
	    String str = GenUtil.util.stripVersion(buf, version);

	    // The version stripped from the header selects how the text is parsed, and the same
	    // version is then passed to upgradeOldTree.
	    rt = (Root) amConverter.convertFromString(version.value, str);

	    setEditedRootAttributes(rt);

	    Compat compat = new Compat();
	    compat.upgradeOldTree(rt, version.value);
	}

	return rt;
    }


    //
    // Read the entire contents of filename (local file or URL) as a
    // string and return the application it contains.
    //
    public Root loadApplication(String filename)
	throws FileNotFoundException, IOException, SecurityException {
	String buf;

	if (isURL(filename)) {
	    buf = GenUtil.util.readURLToString(filename, null);
	} else {
	    buf = Global.util.fileToString(filename);
	}
	
	return loadApplicationFromString(buf);
    }


    //
    // Builds a vector containing problem gadgets (name clash) that
    // may occur when adding a gadget into the loaded root.
    //
    private void buildMergeProblems(Vector badApples,
				   AttributeManager am, Root loadedRoot) {
	// Unlike enforceUniqueNames, this only reports clashes and renames nothing.
	if (!DesignerAccess.isUniqueName(loadedRoot, (String)am.get("name"))) {
	    badApples.addElement(am);
	}
	if (am instanceof AMContainer) {
	    AMContainer amCont = (AMContainer) am;
	    for (Enumeration e = amCont.getChildList();
		 e.hasMoreElements(); ) {
		buildMergeProblems(badApples,
				   (AttributeManager) e.nextElement(),
				   loadedRoot);
	    }
	}
    }

    //
    // Returns an array containing gadgets the user may wish to alter
    // when having the contents of root merged into loadedRoot.
    //
    public AttributeManager[] mergeProblems(Root rt) {
	// Only the children of rt are checked, not rt itself, because a merge moves only the children.
	Vector badApples = new Vector();
	for (Enumeration e = rt.getChildList(); e.hasMoreElements(); ) {
	    buildMergeProblems(badApples,
			       (AttributeManager) e.nextElement(),
			       genMain.getLoadedRoot());
	}

	// null, never an empty array, means nothing clashes.
	if (badApples.size() == 0) {
	    return null;
	} else {
	    AttributeManager[] apples = new AttributeManager[badApples.size()];
	    badApples.copyInto(apples);
	    return apples;
	}
    }

    //
    // Merges and clears all children of Root rt into the loadedRoot.
    // Does not check for potential name conflicts (see mergeApplication)
    //
    private void mergeApplicationNoCheck(Root rt) {
	for (Enumeration e = rt.getChildList(); e.hasMoreElements(); ) {
	    AttributeManager child = (AttributeManager) e.nextElement();
	    rt.remove(child);
	    genMain.getLoadedRoot().add(child);
	}
	// rt is destroyed once its children have moved; callers must not use it after a merge.
	rt.destroy();
    }



    //
    // This merges the tree rooted at Root rt into the existing tree
    // of the loadedRoot by moving all of the children over.  The loaded
    // root itself and the file name are not changed.
    // 
    public void mergeApplication(Root rt) {

	// Names are made unique before anything moves, so the moved children do not clash with the
	// loaded tree.
	for (Enumeration e = rt.getChildList(); e.hasMoreElements(); ) {
	    enforceUniqueNames((AttributeManager) e.nextElement(),
			       rt, genMain.getLoadedRoot());
	}

	mergeApplicationNoCheck(rt);
    }

    //
    // Open the application in filename.  If isMerge is false, then the
    // identified file becomes the loaded root. If true, then the identified
    // file is merged into the loaded root.
    //
    public void openFile(boolean isMerge)
	throws FileNotFoundException, IOException, SecurityException {

	// Reads the current filename field, so setFileName must come first.
	Root freshRoot = loadApplication(filename);
	if (isMerge) {
	    mergeApplication(freshRoot);
	} else {
	    genMain.replaceLoadedRoot(freshRoot);
	}

	if (isURL()) {
	    String newName = filenameFromURL(filename, null);
	    if (newName != null) {
		// Switching to the local name also recomputes readOnly, isURL and cwd.
		setFileName(newName);
	    }
	}
    }


    //
    // Saves the entire persistent state of the current
    // application to filename.
    //
    public void saveFile(String filename)
	throws FileNotFoundException, IOException, SecurityException {
	// Layout: version header, then the converter's text for the whole loaded root, the form
	// loadApplicationFromString reads back.
	StringBuffer sb = new StringBuffer();
	appendVersion(sb);
	amConverter.convertToString(genMain.getLoadedRoot(), sb);
	Global.util.stringToFile(sb.toString(), filename);
    }

}
