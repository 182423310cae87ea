/*
 * Saves and restores the item lists of a palette, a palette menu and a new-window dialog as one
 * nested text block per component. Writing walks each component's items and emits the manager
 * class name followed by a braced body of description and either icon or text fields. Reading
 * needs a version: it clears all three components, splits the text into name and body pairs, and
 * re-adds each item whose class can be loaded. A missing required field throws a ParseException,
 * leaving any items already added in place.
 */
package belvolio.jws.visual.designer.palette;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import belvolio.jws.visual.designer.dialog.NewWindowDialog;
import belvolio.jws.visual.rt.type.Converter;
import belvolio.jws.visual.rt.type.ImageRef;
import belvolio.jws.visual.rt.type.ListParser;
import belvolio.jws.visual.rt.type.ParseException;

/**
 * A Converter for saving the palette to disk.
 */
public class PaletteConverter extends Converter {
    private Palette palette;
    private PaletteMenu paletteMenu;
    private NewWindowDialog windowDialog;

    public PaletteConverter(Palette palette, PaletteMenu paletteMenu,
			NewWindowDialog windowDialog) {
	this.palette = palette;
	this.paletteMenu = paletteMenu;
	this.windowDialog = windowDialog;
    }

    /**
     * Converts the object to an externally readable/writeable format.
     *
     * @param obj 	the object to be converted, ignored.
     * @param sb    the StringBuffer to which the text is appended.
     */
    public void convertToString(Object obj, StringBuffer sb) {
	convertPalette(sb);
	newline(sb);
	convertPaletteMenu(sb);
	newline(sb);
	convertPaletteWindow(sb);
    }

    private void convertPalette(StringBuffer sb) {
	Enumeration ex = palette.getItems();
	sb.append("Palette {");
	newline(sb);
	while (ex.hasMoreElements()) {
	    PaletteButton b = (PaletteButton)ex.nextElement();
	    sb.append("  ");
	    sb.append(b.getMgrClass().getName());
	    sb.append(" {");
	    newline(sb);

	    sb.append("    description ");
	    ListParser.quote(b.getDescription(), sb, false);
            newline(sb);

	    sb.append("    icon ");
	    // Items in the palette's list are added with an ImageRef, so each has a file name to store
	    // as its icon.
	    ListParser.quote(b.getImageRef().getFileName(), sb, false);
            newline(sb);

	    sb.append("  }");
            newline(sb);
	}
	sb.append("}");
	newline(sb);
    }

    private void convertPaletteMenu(StringBuffer sb) {
	Enumeration ex = paletteMenu.getItems();
	sb.append("PaletteMenu {");
	newline(sb);
	while (ex.hasMoreElements()) {
	    // Menu items are enumerated by their text, which is then used as the key for the class and
	    // description lookups.
	    String text = (String)ex.nextElement();
	    sb.append("  ");
	    sb.append(paletteMenu.getMgrClass(text).getName());
	    sb.append(" {");
	    newline(sb);

	    sb.append("    description ");
	    ListParser.quote(paletteMenu.getDescription(text), sb, false);
            newline(sb);

	    sb.append("    text ");
	    ListParser.quote(text, sb, false);
            newline(sb);

	    sb.append("  }");
            newline(sb);
	}
	sb.append("}");
	newline(sb);
    }

    private void convertPaletteWindow(StringBuffer sb) {
	Enumeration ex = windowDialog.getItems();
	sb.append("PaletteWindow {");
	newline(sb);
	while (ex.hasMoreElements()) {
	    String text = (String)ex.nextElement();

	    sb.append("  ");
	    sb.append(windowDialog.getMgrClass(text).getName());
	    sb.append(" {");
	    newline(sb);

	    sb.append("    description ");
	    // The item's key is stored as its description, which parsePaletteWindow passes back to
	    // addItem when reading.
	    ListParser.quote(text, sb, false);
            newline(sb);

	    sb.append("  }");
            newline(sb);
	}
	sb.append("}");
	newline(sb);
    }

    /**
     * Converts a String to an object.  Used for reading it back in from disk.
     *
     * @param str	the string to be converted.
     */
    public Object convertFromString(String str) {
	// Reading always requires the file version, so this overload refuses to parse.
	throw new Error("PaletteConverter convertFromString " +
			"needs a version");

    }


    /**
     * Converts a String to an object.  Used for reading it back
     * in from disk.
     *
     * @param version	the version number of the file being converted.
     * @param str       the string to be converted.
     */
    public Object convertFromString(double version, String str) {
	// Clearing first makes the loaded text replace the current contents rather than add to them;
	// the components hold the result, so null is returned.
	palette.clear();
	paletteMenu.clear();
	windowDialog.clear();

	parseConfigFile(version, str, 0);
	return null;
    }

    // Parses the sections of the config file into the palettes.
    private void parseConfigFile(double version, String s, int i) {
	if (s == null) {
	    return;
	}

	// Elements come in name and body pairs, so two are taken per pass; block names other than the
	// three known ones are skipped.
	Enumeration ex = ListParser.getListElements(s, 2);
	while (ex.hasMoreElements()) {
	    String type = (String)ex.nextElement();
	    String data = (String)ex.nextElement();

	    if (type.equals("Palette")) {
		parsePalette(version, data);
	    } else if (type.equals("PaletteMenu")) {
		parsePaletteMenu(version, data);
	    } else if (type.equals("PaletteWindow")) {
		parsePaletteWindow(version, data);
	    }
	}
    }

    private static String versionTwoLibDir = "../lib/images/palette/";

    private static String versionThreeLibDir = "../lib/visual/images/palette/";

    private void parsePalette(double version, String s) {
	Enumeration ex = ListParser.getListElements(s, 2);
	while (ex.hasMoreElements()) {
	    String classname = (String)ex.nextElement();
	    String data = (String)ex.nextElement();

	    Hashtable t = ListParser.makeListTable(data);
	    String description = (String)t.get("description");
	    if (description == null) {
		throw new ParseException("Description is missing: " + data);
	    }

	    String imageFile = (String)t.get("icon");
	    if (imageFile == null) {
		throw new ParseException("Icon is missing: " + data);
	    }

	    // If the version is v2.0, then it may have had the images
	    // located in the v2 library directory.  Transform those
	    // strings to point into the v3 library directory.
	    if (version == 2.0) {
		if (imageFile.startsWith(versionTwoLibDir)) {
		    imageFile = versionThreeLibDir +
			imageFile.substring(versionTwoLibDir.length());
		}
	    }

	    // An entry whose class cannot be loaded is dropped, and parsing continues with the next
	    // one.
	    Class mgrClass = resolveClass(classname);
	    if (mgrClass != null) {
		palette.addItem(mgrClass, description,
				new ImageRef(imageFile));
	    }
	}
    }

    private void parsePaletteMenu(double version, String s) {
	Enumeration ex = ListParser.getListElements(s, 2);
	while (ex.hasMoreElements()) {
	    String mgrClassName = (String)ex.nextElement();
	    String data = (String)ex.nextElement();

	    Hashtable t = ListParser.makeListTable(data);
	    String description = (String)t.get("description");
	    if (description == null) {
		throw new ParseException("Description is missing: " + data);
	    }

	    String menuItemText = (String)t.get("text");
	    if (menuItemText == null) {
		throw new ParseException("Text is missing: " + data);
	    }

	    Class mgrClass = resolveClass(mgrClassName);
	    if (mgrClass != null) {
		paletteMenu.addItem(mgrClass, description, menuItemText);
	    }
	}
    }

    private void parsePaletteWindow(double version, String s) {
	Enumeration ex = ListParser.getListElements(s, 2);
	while (ex.hasMoreElements()) {
	    String mgrClassName = (String)ex.nextElement();
	    String data = (String)ex.nextElement();

	    Hashtable t = ListParser.makeListTable(data);
	    String description = (String)t.get("description");
	    if (description == null) {
		throw new ParseException("Description is missing: " + data);
	    }

	    Class mgrClass = resolveClass(mgrClassName);
	    if (mgrClass != null) {
		windowDialog.addItem(mgrClass, description);
	    }
	}
    }

    /**
     * Returns null after printing a message, which every caller treats as a cue to skip the entry.
     */
    private Class resolveClass(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    System.out.println("Palette class not found: " + name);
	    return null;
	}
    }

    // Grab all of the classes present in any of the 3 given
    // palettes.
    String[] classesFromAllPalettes() {
	Vector v = new Vector();

	// palette
	for (Enumeration ex = palette.getItems(); ex.hasMoreElements(); ) {
	    PaletteButton b = (PaletteButton)ex.nextElement();
	    v.addElement(b.getMgrClass().getName());
	}
	// paletteMenu
	for (Enumeration ex = paletteMenu.getItems(); ex.hasMoreElements(); ) {
	    String d = (String)ex.nextElement();
	    v.addElement(paletteMenu.getMgrClass(d).getName());
	}
	// windowDialog
	for (Enumeration ex = windowDialog.getItems(); ex.hasMoreElements(); ) {
	    String d = (String)ex.nextElement();
	    v.addElement(windowDialog.getMgrClass(d).getName());
	}

	String[] names = new String[v.size()];
	v.copyInto(names);
	return names;
    }
}
