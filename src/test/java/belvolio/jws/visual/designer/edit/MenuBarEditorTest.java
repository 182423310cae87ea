/*
 * Builds frame1's menu bar in the menu bar editor and checks a help menu read from a design
 * string. The helpers act on the shadows of the editor's generated Root. They post the old AWT
 * events that a press, typed text or a checkbox click would produce, then wait for the designer to
 * settle. buildMenuBar applies its menu bar to frame1 through the attribute editor.
 * helpMenuReadFromFile sets a menu bar directly and finally clears it again with Reset.
 */
package belvolio.jws.visual.designer.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.MenuBar;
import java.awt.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

import belvolio.jws.visual.rt.awt.TextList;
import belvolio.jws.visual.rt.base.AMContainer;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.Shadow;
import belvolio.jws.visual.rt.shadow.java.awt.MenuBarShadow;
import belvolio.jws.visual.rt.type.AMConverter;

/**
 * A frame's menu bar built in the menu bar editor: menus and items, a separator, shifts,
 * enable, tear-off and the help menu; a name that is not legal is refused.
 */
public class MenuBarEditorTest {

    /**
     * The editor's Root from buildMenuBar; helpMenuReadFromFile uses a local of the same name
     * instead.
     */
    static MenuBarEditorRoot g;

    @BeforeClass
    public static void start() throws Exception {
	Edits.designer();
    }

    static void press(Shadow s) throws Exception {
	Edits.press(Edits.body(s));
    }

    static void type(Shadow s, String text) throws Exception {
	Edits.type((TextField)Edits.body(s), text);
	Edits.settle();
    }

    static void check(Shadow s, final boolean on) throws Exception {
	final Checkbox c = (Checkbox)Edits.body(s);
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		c.setState(on);
		// The state is set first and then reported in the ACTION_EVENT as a Boolean, as a checkbox
		// click reports it.
		c.postEvent(new Event(c, Event.ACTION_EVENT, new Boolean(on)));
	    }
	});
	Edits.settle();
    }

    /**
     * Skips i children of the enumeration; for i = 1 the first child is passed over and the second
     * is returned.
     */
    static AttributeManager child(AttributeManager am, int i) {
	java.util.Enumeration e = ((AMContainer)am).getChildList();
	while (i-- > 0)
	    e.nextElement();
	return (AttributeManager)e.nextElement();
    }

    @Test(timeout = 60000)
    public void buildMenuBar() throws Exception {
	Edits.edit("frame1");
	MenuBarEditor me = (MenuBarEditor)Edits.typeEditor("frame1", "menubar");
	assertTrue(me.isShowing());
	g = (MenuBarEditorRoot)Edits.gui(me);
	press(g.insertbutton);		// the menu bar
	// This insert adds the entry that becomes the File menu, the bar's first child.
	press(g.insertbutton);
	type(g.textfield, "File");
	check(g.tearoffcheckbox, true);
	press(g.insertbutton);
	// Shifting right nests Open under File, so it becomes File's first child.
	press(g.shiftright);
	type(g.textfield, "Open");
	press(g.insertbutton);
	// The checked entry becomes a separator, File's second child.
	check(g.separatorcheckbox, true);
	press(g.insertbutton);
	type(g.textfield, "Quit");
	check(g.enablecheckbox, false);
	// A name with a space is refused on Apply with an Error window, which takeError closes.
	type(g.namefield, "bad name");
	press(g.applybutton);
	assertNotNull(Edits.takeError());
	// The legal name lets Edits.am find the Quit item below.
	type(g.namefield, "quitItem");
	// The help menu added here is the bar's second child; the insert and shift that follow put
	// About inside it.
	press(g.addhelp);
	press(g.insertbutton);
	press(g.shiftright);
	type(g.textfield, "About");
	press(g.okbutton);
	// OK only hands the value to the slot, and Apply then sets it on frame1.
	Edits.press(Edits.button(Edits.attributeEditor, "Apply"));

	MenuBarShadow mb = (MenuBarShadow)Edits.am("frame1").get("menubar");
	assertEquals(2, mb.getChildCount());
	AttributeManager file = child(mb, 0);
	assertEquals("File", file.get("text"));
	assertEquals(Boolean.TRUE, file.get("canTearOff"));
	assertEquals(3, ((AMContainer)file).getChildCount());
	assertEquals("Open", child(file, 0).get("text"));
	assertEquals(Boolean.TRUE, child(file, 1).get("separator"));
	assertEquals(Boolean.FALSE, Edits.am("quitItem").get("enabled"));
	AttributeManager help = child(mb, 1);
	assertEquals("About", child(help, 0).get("text"));
	// The shadows' bodies must be the very MenuBar and help Menu that the frame shows.
	MenuBar bar = ((Frame)((Shadow)Edits.am("frame1")).getBody()).getMenuBar();
	assertSame(mb.getBody(), bar);
	assertSame(((Shadow)help).getBody(), bar.getHelpMenu());
    }

    @Test(timeout = 60000)
    public void helpMenuReadFromFile() throws Exception {
	// Version 6.0 matches the design's header; the helpMenu reference names the child MenuShadow
	// "help".
	MenuBarShadow mb = (MenuBarShadow)new AMConverter().convertFromString(6.0,
	    "belvolio.jws.visual.rt.shadow.java.awt.MenuBarShadow bar {\n"
	    + " belvolio.jws.visual.rt.type.AMRef helpMenu help\n"
	    + " child list {\n"
	    + "  belvolio.jws.visual.rt.shadow.java.awt.MenuShadow help {\n"
	    + "   java.lang.String text Help\n"
	    + "  }\n }\n}\n");
	Edits.am("frame1").set("menubar", mb);
	Edits.edit("frame1");
	// The menu bar was set behind the editor's back, so Reset reloads the slots before the type
	// editor opens.
	Edits.press(Edits.button(Edits.attributeEditor, "Reset"));
	MenuBarEditor me = (MenuBarEditor)Edits.typeEditor("frame1", "menubar");
	MenuBarEditorRoot g = (MenuBarEditorRoot)Edits.gui(me);
	TextList list = (TextList)Edits.body(g.menulist);
	// The list's last row shows the help menu's text in brackets, followed by its help marker.
	assertEquals(" [Help] (HELP MENU)", list.items().elementAt(list.items().size() - 1));
	press(g.cancelbutton);
	// The menu bar is cleared and the slots are reset so that frame1 carries no menu bar
	// afterwards.
	Edits.am("frame1").set("menubar", null);
	Edits.press(Edits.button(Edits.attributeEditor, "Reset"));
    }
}
