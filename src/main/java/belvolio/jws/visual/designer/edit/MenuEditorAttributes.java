/*
 * Holds the editable state of one menu entry for the menu bar editor: its kind, nesting level,
 * name, text, font, enabled and tearoff flags, and attached operations. Values come either
 * straight from the seven-argument constructor or are read by key from a menu bar or menu item
 * shadow. listEntry turns that state into one indented line of text, and clone copies it
 * shallowly.
 */
package belvolio.jws.visual.designer.edit;

import java.awt.Font;

import belvolio.jws.visual.rt.shadow.java.awt.MenuBarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.MenuComponentShadow;
import belvolio.jws.visual.rt.shadow.java.awt.MenuItemShadow;
import belvolio.jws.visual.rt.type.Op;

/*
 *
 * MenuEditorAttributes implements a structure for holding the
 * data on a particular menu item from the MenuBarEditor.
 *
 */
public class MenuEditorAttributes {

    /**
     * The copy is built through the seven-argument constructor, so it shares the same Font
     * reference and operations array as this object.
     */
    public Object clone() {
	MenuEditorAttributes copy = new MenuEditorAttributes(menuType, level,
					menuName, menuText,
					menuFont, enabled, tearoff);
	copy.ops = ops;
	return copy;
    }

    public int menuType;
    public int level;
    public String menuName;
    public String menuText;
    public Font menuFont;
    public boolean enabled;
    public boolean tearoff;
    public Op ops[];

    public static int MENUBAR   = 1;
    public static int MENUITEM  = 2;
    public static int HELPMENU  = 3;
    public static int SEPARATOR = 4;

    public MenuEditorAttributes () {}

    public MenuEditorAttributes (int menuType, int level,
				 String menuName, String menuText,
				 Font menuFont, boolean enabled,
				 boolean tearoff) {
	this.menuType = menuType;
	this.level = level;
	this.menuName = menuName;
	this.menuText = menuText;
	this.menuFont = menuFont;
	this.enabled = enabled;
	this.tearoff = tearoff;
    }

    /**
     * Level is not set here and stays 0; a shadow of neither kind keeps menuType 0, with only name
     * and operations read.
     */
    public MenuEditorAttributes(MenuComponentShadow rt) {

	menuName = (String) rt.get("name");

	if (rt instanceof MenuBarShadow) {
	    menuFont  = (Font)    rt.get("font");
	    menuType  = MENUBAR;
	    enabled = true;
	}

	if (rt instanceof MenuItemShadow) {
	    menuType  = MENUITEM;
	    menuText  = (String)  rt.get("text");
	    enabled = ((Boolean) rt.get("enabled")).booleanValue();
	    // A set separator flag turns the type from MENUITEM into SEPARATOR, while text and enabled
	    // are still read.
	    if (((Boolean) rt.get("separator")).booleanValue())
	        menuType = SEPARATOR;
	    menuFont  = (Font)    rt.get("font");
	}

	ops       = (Op[]) rt.get("operations");
    }

    public String listEntry() {
	if (menuType == MENUBAR)
	    return "MENUBAR";

	StringBuffer sb = new StringBuffer();

	// Each level adds two dashes: level 2 with text File gives "---- [File]", and level 0 gives "
	// [File]".
	for (int x = level;x > 0;x--)
	    sb.append("--");

	sb.append(" [");
	sb.append(menuText); 
	sb.append("]");

	if (menuType == SEPARATOR)
	    sb.append(" (SEPARATOR)");
	else if (menuType == HELPMENU)
	    sb.append(" (HELP MENU)");

	return sb.toString();
    }
}
