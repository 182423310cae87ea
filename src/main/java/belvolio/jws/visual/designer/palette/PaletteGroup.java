package belvolio.jws.visual.designer.palette;

import java.applet.Applet;
import java.io.FileNotFoundException;
import java.io.IOException;

import belvolio.jws.visual.designer.dialog.NewWindowDialog;
import belvolio.jws.visual.gen.GenGlobal;
import belvolio.jws.visual.gen.GenUtil;
import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.Global;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.VJException;
import belvolio.jws.visual.rt.shadow.java.awt.ComponentShadow;
import belvolio.jws.visual.rt.type.DoubleHolder;
import belvolio.jws.visual.rt.type.ImageRef;
import belvolio.jws.visual.rt.type.ParseException;

/**
 * This class represents the top level of the object palette.  It consists
 * of a paletteMenu and a palette.
 */
public class PaletteGroup {

    /**
     * The applet.
     */
    private Applet applet;

    /**
     * The converter used to write and read the palette.
     */
    private PaletteConverter converter;

    /**
     * The palette.
     */
    private Palette palette;

    /**
     * The paletteMenu.
     */
    private PaletteMenu paletteMenu;

    /**
     * The windowDialog used to put up the New Window dialog.
     */
    private NewWindowDialog windowDialog;

    /**
     * Initialize the palette group.
     */
    public PaletteGroup(Applet applet) {
	this.applet = applet;
    }

    /**
     * Setup the palette targets.  Read the palette from the pluggable
     * palette if one is given, otherwise from the first readable file
     * in a list of relative pathnames.
     */
    public void setTargets(Palette palette, PaletteMenu paletteMenu, 
      NewWindowDialog windowDialog, String pluggablePalette) {

	this.palette = palette;
	this.paletteMenu = paletteMenu;
	this.windowDialog = windowDialog;
	converter = new
           PaletteConverter(palette, paletteMenu, windowDialog);
	// The palette and menu are linked both ways before any palette text is converted, so entries
	// read below can reach either one.
	palette.setPaletteMenu(paletteMenu);
	palette.setApplet(applet);
	paletteMenu.setPalette(palette);
	String paletteStr = null;
	// Tried in this order; the first file that reads successfully wins, so the broker palette
	// takes priority over the plain one.
	String filesToTry[] = { "../lib/visual/palette/brokerPalette.cfg",
				"../lib/visual/palette/palette.cfg",
				"../test/testPalette.cfg" };
	// A pluggable palette that cannot be read is not an error; it falls back to the file list
	// below.
	if (pluggablePalette != null) {
	    try {
		paletteStr = GenUtil.util.readURLToString(pluggablePalette,
			                                  applet);
	    } catch (FileNotFoundException e) {
		paletteStr = null;
	    } catch (IOException e) {
		paletteStr  = null;
	    }
	}
	if (paletteStr == null) {
	   int len = filesToTry.length;
	   for (int i = 0; i < len; ++i) {
	     try {
		paletteStr = GenUtil.util.readURLToString(filesToTry[i], 
			                                  applet);
	     } catch (FileNotFoundException e) {
		paletteStr = null;
	     } catch (IOException e) {
		paletteStr = null;
	     }
	     if (paletteStr != null) {
		break;
	     }
	   }
	}
	// Only reached when the pluggable palette and every listed file have failed.
	if (paletteStr == null) {
throw new VJException("Failed to find palette file.");
	} else {
            DoubleHolder version = new DoubleHolder();
            // The converter gets the body without the header line, plus the version taken from it.
            String body = stripVersion(paletteStr, version);
	    converter.convertFromString(version.value, body);
	}
    }

    /**
     * Load a new palette from the file named by fileName.
     */
    public void loadPalette(String fileName) {
	// Unlike setTargets there is no fallback; every read failure becomes a ParseException naming
	// the file.
	String data = null;
	try {
	    data = Global.util.fileToString(fileName);
	} catch (FileNotFoundException e) {
	    throw
	       new ParseException("Unable to open the file " +
				  "\"" + fileName + "\".");
	} catch (IOException e) {
	    throw
	       new ParseException("An error occurred while reading the file " +
				  "\"" + fileName + "\".");
	} catch (SecurityException e) {
	    throw
	      new ParseException("SecurityException for file \"" +
				 fileName + "\": " + e.getMessage());
	}
	DoubleHolder version = new DoubleHolder();
	String body = stripVersion(data, version);
	converter.convertFromString(version.value, body);
	// The menu's items may have changed, so it is laid out again.
	paletteMenu.invalidate();
	paletteMenu.validate();
    }

    /**
     * Save the current palette in the file named by fileName.
     */
    public void savePalette(String fileName) {
	StringBuffer data = new StringBuffer();
 	// The header is the palette string followed directly by the version, with no separator;
 	// stripVersion reads back exactly this first line.
 	data.append(GenGlobal.getPaletteString() + GenGlobal.getPaletteVersion());
	Global.newline(data);
	converter.convertToString(null, data);
	try {
	    Global.util.stringToFile(data.toString(), fileName);
	} catch (FileNotFoundException e) {
	    throw new ParseException("Could not save file: " +
				      "\"" + fileName + "\"");
	} catch (IOException e) {
	    throw new ParseException("IOException occurred while " +
				      "saving file: " + "\"" + fileName + "\"");
	} catch (SecurityException e) {
	    throw new ParseException("SecurityException occurred  " +
				      "while saving file: " + "\"" + fileName + "\"");
	}
    }		

    /**
     * Send the current palette to stdout.
     */
    public void dumpPalette() {
         System.out.println(GenGlobal.getPaletteString() +
        GenGlobal.getPaletteVersion());
         // Same format as savePalette writes, but to stdout.
         System.out.println(converter.convertToString(null));
    }

    /**
     * Return the palette.
     */
    public Palette getPalette() {
	return palette;
    }

    /**
     * Return the palette menu.
     */
    public PaletteMenu getPaletteMenu() {
	return paletteMenu;
    }

    /**
     * Return the window dialog.
     */
    public NewWindowDialog getWindowDialog() {
	return windowDialog;
    }

    /**
     * Return true if the cursor is selected.
     */
    public boolean isCursor() {
	return palette.isCursorSelected();
    }
 
    /**
     * Set the cursor to be selected.
     */
    public void setCursor() {
	palette.selectCursor();
    }

    /**
     * Return an array of strings which represent the AttributeManager classes
     * used by all of the palette buttons in all of the palettes.
     */
    public String[] classesFromAllPalettes() {
	return converter.classesFromAllPalettes();
    }

    /**
     * Return a new instantiation of the currently selected palette object.
     */
    public AttributeManager makeDrop() { 
	// With the cursor selected there is nothing to drop.
	if (palette.isCursorSelected()) {
	    return null;
	}

	Class selectedClass = palette.getSelectedClass();
	if (selectedClass == null) {
	    return null;
	}
	AttributeManager am = instantiate(selectedClass);
	// Only component shadows and groups may be dropped; any other palette class is treated as a
	// fatal Error, not a recoverable exception.
	if (am instanceof ComponentShadow || am instanceof Group) {
	    return am;
	} else {
	    throw new Error("Palette object must be either a component shadow " +
			     "or a panel group: " + am);
	}
    }

    /**
     * Instantiate the object.  Set the default image or icon.
     */
    private AttributeManager instantiate(Class cl) {
	AttributeManager obj;
	try {
	    // The class needs an accessible no-argument constructor; failures become Errors carrying
	    // only the message.
	    obj = (AttributeManager) cl.newInstance();
	} catch (IllegalAccessException e) {
	    throw new Error(e.getMessage());
	} catch (InstantiationException e) {
	    throw new Error(e.getMessage());
	}
	// An object with both attributes gets only the default image, never the icon.
	if (obj.hasAttribute("image")){
	    obj.set("image", new ImageRef("../lib/visual/images/defaults/imagelabel.gif"));
	} else if (obj.hasAttribute("icon")) {
	    obj.set("icon", new ImageRef("../lib/visual/images/defaults/windowicon.gif"));
	}
	return obj;
    }

    /**
     * Look up and return the GBConstraints for the
     * object.  If not found, return default ones.
     */
    private GBConstraints lookupConstraints(AttributeManager obj) {
	GBConstraints theGBConstraints =
	    (GBConstraints) obj.get("GBConstraints");
	if (theGBConstraints == null) {
	    return new GBConstraints();
	} else {
	    return (GBConstraints) theGBConstraints.clone();
	}
    }

    /**
     * Given a palette string, strip the version off the
     * string and return a new palette string.
     */
    private String stripVersion(String paletteStr, DoubleHolder version) { 
	if (!paletteStr.startsWith(GenGlobal.getPaletteString())) {
	    throw new
	      ParseException(Global.newline() +
			     "\tPalette file must begin with \"" +
			     GenGlobal.getPaletteString() + GenGlobal.getPaletteVersion() + "\"");
	}
	// Only "\n" ends the header; Double.valueOf trims surrounding whitespace, so a trailing "\r"
	// from a CRLF file still parses.
	int newlinePos = paletteStr.indexOf("\n");
	if (newlinePos == -1) {
	    throw new
	      ParseException(Global.newline() +
				 "\tImproperly formatted first line " +
				 "in palette file");
	}
	String versionStr = paletteStr.substring(GenGlobal.getPaletteString().length(),
	                                         newlinePos);
	int versionNum;
	try {
	      // Fractional versions are truncated toward zero, e.g. "2.7" is treated as version 2.
	      versionNum = (Double.valueOf(versionStr)).intValue();
        } catch (NumberFormatException e) {
            throw new
              ParseException(Global.newline() +
	                             "\tBad version number format \"" +
                                     versionStr + "\" in palette file");
	}
	// Older versions are accepted and left for the converter to handle; only newer ones are
	// rejected.
	if (versionNum > GenGlobal.getPaletteVersion()) {
	    throw new
	      ParseException(Global.newline() +
				 "\tPalette file is version " +
				 versionNum + ", only version " +
				 GenGlobal.getPaletteVersion() +
				 " or less is understood");
	}
        version.value = versionNum;
	String newPaletteStr;
	// When the newline is the last character, the body is the empty string.
	if (paletteStr.length() > newlinePos) {
	    newPaletteStr = paletteStr.substring(newlinePos+1);
	} else {
	    newPaletteStr = "";
	}
	return newPaletteStr;
    }
}
