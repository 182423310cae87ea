/*
 * Tests palette loading and saving, new window creation, the main window choice, mode switching
 * and the window list, all on one designer launched with a two-item palette written into a
 * temporary directory. Most tests add windows to whatever design is loaded, so helpers look at the
 * most recent child rather than at fixed positions. Commands run through DesignerDriver; list and
 * view events are posted straight on the event thread, and where the designer reacts later the
 * test polls with a bounded number of sleeps.
 */
package belvolio.jws.visual.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import belvolio.jws.visual.designer.awt.FrameView;
import belvolio.jws.visual.designer.base.DesignerCommand;
import belvolio.jws.visual.designer.base.DesignerRoot;
import belvolio.jws.visual.designer.palette.Palette;
import belvolio.jws.visual.rt.awt.TextList;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.java.awt.DialogShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FileDialogShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;

/**
 * The designer's window and palette handling, on one designer started as
 * DesignerFrameMain starts it with "-palette file" and no design file.
 */
public class DesignerWindowTest {
    static DesignerDriver d;
    static DesignerRoot gui;
    static File dir;

    @BeforeClass
    public static void start() throws Exception {
	dir = DesignerDriver.tempDir();
	File cfg = new File(dir, "two.cfg");
	// The Palette section lists two components, the count the first test expects; PaletteWindow
	// lists the three window kinds whose descriptions newWindow picks by label.
	Files.write(cfg.toPath(), ("PALETTE DESCRIPTION VERSION 3.0\nPalette {\n"
	    + "  belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow {\n"
	    + "    description Button\n    icon ../lib/visual/images/palette/button.gif\n  }\n"
	    + "  belvolio.jws.visual.rt.shadow.java.awt.LabelShadow {\n"
	    + "    description Label\n    icon ../lib/visual/images/palette/label.gif\n  }\n}\n"
	    + "PaletteWindow {\n"
	    + "  belvolio.jws.visual.rt.shadow.java.awt.FrameShadow {\n    description Frame\n  }\n"
	    + "  belvolio.jws.visual.rt.shadow.java.awt.DialogShadow {\n    description Dialog\n  }\n"
	    + "  belvolio.jws.visual.rt.shadow.java.awt.FileDialogShadow {\n"
	    + "    description \"File Dialog\"\n  }\n}\n").getBytes());
	// No design file is passed, only the palette option.
	d = new DesignerDriver(new String[] { "-palette", cfg.getPath() });
	gui = d.gui;
    }

    static Root root() {
	return d.designer.getLoadedRoot();
    }

    static AttributeManager last() {
	AttributeManager am = null;
	// Walks the whole list and keeps the last child, which the tests take as the window just
	// added; null when the root has no children.
	for (java.util.Enumeration e = root().getChildList(); e.hasMoreElements(); )
	    am = (AttributeManager) e.nextElement();
	return am;
    }

    /** The offset of a design window's edited area: 15 in layout mode, 0 in preview. */
    static int border(AttributeManager window) {
	// Casts to FrameShadow, so only frames may be passed here.
	return ((Container) ((FrameShadow) window).getBody()).getComponent(0).getLocation().x;
    }

    @Test(timeout = 60000)
    public void paletteComesFromCommandLineAndOpenPaletteSavePalette() throws Exception {
	Palette p = (Palette) gui.palette.getBody();
	assertEquals(2, p.countItems());
	// A relative path, resolved against the working directory; this full palette holds more than
	// two items.
	d.perform(DesignerCommand.OPEN_PALETTE, "../lib/visual/palette/palette.cfg");
	int full = p.countItems();
	assertTrue(full > 2);
	File out = new File(dir, "saved.cfg");
	d.perform(DesignerCommand.SAVE_PALETTE, out.getPath());
	assertTrue(new String(Files.readAllBytes(out.toPath()))
		   .startsWith("PALETTE DESCRIPTION VERSION 3.0"));
	// Reopening the saved copy must give back the same item count, so saving keeps every item.
	d.perform(DesignerCommand.OPEN_PALETTE, out.getPath());
	assertEquals(full, p.countItems());
    }

    /** Insert > New Window with the kind labelled label; the window made. */
    AttributeManager newWindow(String label) throws Exception {
	// Counted first so the creation below can be checked as exactly one new window.
	int n = root().getChildCount();
	d.perform(DesignerCommand.NEW_WINDOW, null);
	DesignerDriver.waitShown(gui.newWindowDialog, true);
	final TextList list = (TextList) DesignerDriver.find(
	    DesignerDriver.window(gui.newWindowDialog), TextList.class, null);
	// Highlighting is followed by a posted LIST_SELECT, the event a user's pick in the list
	// produces, so the dialog acts on the chosen kind.
	gui.newWindowDialog.highlight(label);
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		list.postEvent(new Event(list, Event.LIST_SELECT, null));
	    }
	});
	d.press(gui.newWindowDialog, "Create");
	assertEquals(n + 1, root().getChildCount());
	return last();
    }

    @Test(timeout = 60000)
    public void newWindowMakesEachKind() throws Exception {
	AttributeManager frame = newWindow("Frame");
	assertTrue(frame instanceof FrameShadow);
	assertTrue(((Component) ((FrameShadow) frame).getBody()).isShowing());
	// A new frame starts in layout mode, hence the 15 offset.
	assertEquals(15, border(frame));
	AttributeManager dialog = newWindow("Dialog");
	assertTrue(dialog instanceof DialogShadow);
	assertTrue(((Component) ((DialogShadow) dialog).getBody()).isShowing());
	AttributeManager files = newWindow("File Dialog");
	assertTrue(files instanceof FileDialogShadow);
	// Unlike a frame or a dialog, a newly made file dialog is not shown.
	assertFalse(((Component) ((FileDialogShadow) files).getBody()).isShowing());
    }

    @Test(timeout = 60000)
    public void setMainWindowMakesTheChosenWindowMain() throws Exception {
	d.perform(DesignerCommand.NEW_DIALOG, null);
	final AttributeManager dialog = last();
	d.perform(DesignerCommand.MAIN_CONTAINER, null);
	DesignerDriver.waitShown(gui.containerDialog, true);
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		gui.containerDialog.select(dialog);
	    }
	});
	// Cleared just before Ok so the check below proves that Ok itself marked the design as
	// changed.
	DesignerAccess.setChangesMade(false);
	d.press(gui.containerDialog, "Ok");
	assertSame(dialog, root().getMainChild());
	// an unsaved edit, so Quit, New and Open ask first
	assertTrue(DesignerAccess.getChangesMade());
	// the choice survives a save and a load
	String file = new File(dir, "main.gui").getPath();
	d.perform(DesignerCommand.SET_SAVE_FILE, file);
	d.perform(DesignerCommand.SAVE_FILE, null);
	d.perform(DesignerCommand.OPEN_FILE, file);
	// Reloading builds new objects, so the main child is matched by name, not identity.
	assertEquals(dialog.getName(), root().getMainChild().getName());
    }

    @Test(timeout = 60000)
    public void previewAndLayoutModes() throws Exception {
	d.perform(DesignerCommand.NEW_FRAME, null);
	AttributeManager frame = last();
	assertEquals(15, border(frame));
	// Checks the mode checkbox as a click would; the edited area moves from offset 15 to 0 in
	// preview and back to 15 in layout mode.
	d.check("Preview Mode");
	assertFalse(d.designer.isLayoutMode());
	assertEquals(0, border(frame));
	d.check("Layout Mode");
	assertEquals(15, border(frame));
    }

    @Test(timeout = 60000)
    public void windowListSelectsTheWindow() throws Exception {
	d.perform(DesignerCommand.NEW_FRAME, null);
	final AttributeManager frame = last();
	final Component list = (Component) gui.frameEditor.getBody();
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		// The frame rides as the event argument, as a selection of that window in the list carries
		// it.
		list.handleEvent(new Event(list, Event.LIST_SELECT, frame));
	    }
	});
	// The selection reaches the tracker later, so poll up to 50 times 100 ms, five seconds, before
	// asserting.
	for (int i = 0; i < 50 && d.designer.AMTracker().getSelected() != frame; i++)
	    Thread.sleep(100);
	assertSame(frame, d.designer.AMTracker().getSelected());
    }

    @Test(timeout = 60000)
    public void windowListDoubleClickOpensTheAttributeEditor() throws Exception {
	d.perform(DesignerCommand.NEW_FRAME, null);
	final AttributeManager frame = last();
	final Component view = DesignerDriver.find((Component) gui.frameEditor.getBody(),
						   FrameView.class, null);
	// what the list's view posts on a double click; posted again while AMTracker drops it, as it
	// does a selection asked for while it still notifies the last one
	for (int i = 0; i < 50 && (!gui.attributeEditor.isShowing()
				   || d.designer.AMTracker().getSelected() != frame); i++) {
	    EventQueue.invokeAndWait(new Runnable() {
		public void run() {
		    view.postEvent(new Event(view, Event.ACTION_EVENT, frame));
		}
	    });
	    // The loop stops as soon as the editor shows with the frame selected, and otherwise after
	    // 50 posts.
	    Thread.sleep(100);
	}
	assertTrue(gui.attributeEditor.isShowing());
	assertSame(frame, d.designer.AMTracker().getSelected());
    }
}
